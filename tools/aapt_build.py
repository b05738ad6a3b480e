#!/usr/bin/env python3
"""Build the app's resource table and the R classes of the app and of every AAR library with
Debian's aapt v1, the way AGP would (roughly).

usage: aapt_build.py <target dir> <app package>

Inputs : <target>/aars/<group>.<artifact>-<version>/{res,R.txt,AndroidManifest.xml}  (unzipped AARs)
         src/main/res, src/main/AndroidManifest.xml
Outputs: <target>/res-prep/<aar>/   preprocessed copies of the AARs' res folders
         <target>/generated-sources/r/**/R.java   R classes for the app and each library package
         <target>/resources.ap_        the resource table + compiled XML that Robolectric loads

aapt v1 here is linked against framework-res.apk of API 29, so:
  * <id name="x"/> (values) -> <item type="id" name="x"/>   (aapt v1: "Found tag id where item is expected")
  * android:XXX attributes unknown to API 29 are stripped from XML files (e.g. android:clipToOutline)
  * <item name="android:XXX"> style items for such attributes are dropped
  * references to @android:<type>/<name> resources unknown to API 29 are reported (and handled below)
"""
import os, re, shutil, subprocess, sys, glob

FW = '/usr/share/android-framework-res/framework-res.apk'

def fw_resources():
    out = subprocess.run(['aapt', 'dump', 'resources', FW], capture_output=True, text=True).stdout
    return set(re.findall(r'spec resource 0x[0-9a-f]+ android:([a-z]+/[A-Za-z0-9_.]+)', out))

def main():
    target, app_pkg = sys.argv[1], sys.argv[2]
    fw = fw_resources()
    fw_attrs = {r.split('/', 1)[1] for r in fw if r.startswith('attr/')}
    log = []

    def fix_android_refs(text, where):
        # @android:color/system_accent1_100 etc. (API 31+) cannot be linked against API 29
        def repl(m):
            kind, name = m.group(1), m.group(2)
            if f'{kind}/{name}' in fw:
                return m.group(0)
            log.append(f'{where}: unknown framework resource @android:{kind}/{name}')
            return fallback(kind, name, m.group(0))
        return re.sub(r'@android:([a-z]+)/([A-Za-z0-9_.]+)', repl, text)

    def fix_values(text, where):
        text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
        def drop_item(m):
            attr = m.group(1)
            if attr in fw_attrs:
                return m.group(0)
            log.append(f'{where}: dropped style item android:{attr}')
            return ''
        text = re.sub(r'<item\s+name="android:([A-Za-z0-9_]+)"[^>]*?(?:/>|>.*?</item>)', drop_item, text, flags=re.S)
        # <declare-styleable><attr name="android:lStar"/> (API 31): aapt v1 cannot find the attribute.
        # Declare an app attribute "android_lStar" instead: the styleable field keeps its name
        # (R.styleable.ColorStateListItem_android_lStar), it just never matches, as on an old platform.
        def styleable_attr(m):
            attr = m.group(1)
            if attr in fw_attrs:
                return m.group(0)
            log.append(f'{where}: styleable attr android:{attr} -> app attr android_{attr}')
            return f'<attr name="android_{attr}" format="float"/>'
        text = re.sub(r'<attr\s+name="android:([A-Za-z0-9_]+)"\s*/>', styleable_attr, text)
        return fix_android_refs(text, where)

    def fix_xml(text, where):
        def drop_attr(m):
            attr = m.group(1)
            if attr in fw_attrs:
                return m.group(0)
            log.append(f'{where}: stripped attribute android:{attr}')
            return ''
        text = re.sub(r'\s+android:([A-Za-z0-9_]+)\s*=\s*"[^"]*"', drop_attr, text)
        return fix_android_refs(text, where)

    prep_root = os.path.join(target, 'res-prep')
    shutil.rmtree(prep_root, ignore_errors=True)
    res_dirs, packages = [], []
    for aar in sorted(glob.glob(os.path.join(target, 'aars', '*'))):
        name = os.path.basename(aar)
        manifest = os.path.join(aar, 'AndroidManifest.xml')
        if os.path.exists(manifest):
            m = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read())
            rtxt = os.path.join(aar, 'R.txt')
            # an R class only for libraries that declare resources (like AGP's non-transitive R)
            if m and os.path.exists(rtxt) and os.path.getsize(rtxt) > 0:
                packages.append(m.group(1))
        res = os.path.join(aar, 'res')
        if not os.path.isdir(res) or not any(os.scandir(res)):
            continue
        out = os.path.join(prep_root, name)
        for dirpath, _, files in os.walk(res):
            rel = os.path.relpath(dirpath, res)
            for f in files:
                src = os.path.join(dirpath, f)
                dst = os.path.join(out, rel, f)
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                if not f.endswith('.xml') or rel.startswith('raw'):
                    shutil.copyfile(src, dst)
                    continue
                text = open(src, encoding='utf-8').read()
                where = f'{name}/{rel}/{f}'
                text = fix_values(text, where) if rel.split('-')[0] == 'values' else fix_xml(text, where)
                open(dst, 'w', encoding='utf-8').write(text)
        res_dirs.append(out)

    gen = os.path.join(target, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(target, 'resources.ap_')
    # the app's own res first: aapt v1 gives earlier -S folders priority
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', 'src/main/AndroidManifest.xml',
           '-I', FW,
           '-S', 'src/main/res']
    for d in res_dirs:
        cmd += ['-S', d]
    pk = [p for p in packages if p != app_pkg]
    if pk:
        cmd += ['--extra-packages', ':'.join(pk)]
    cmd += ['-J', gen, '-F', apk]
    with open(os.path.join(target, 'aapt-preprocess.log'), 'w') as f:
        f.write('\n'.join(log) + '\n')
        f.write('aapt command: ' + ' '.join(cmd) + '\n')
    print(f'aapt_build: {len(res_dirs)} library res folders, R classes for {app_pkg} + {len(pk)} packages; '
          f'{len(log)} preprocessing changes (see target/aapt-preprocess.log)')
    r = subprocess.run(cmd)
    if r.returncode:
        sys.exit(r.returncode)
    check_r_txt(target, gen, app_pkg)

def check_r_txt(target, gen, app_pkg):
    """Every symbol of every AAR's R.txt should exist in the generated R (else NoSuchFieldError at run time)."""
    fields, cls = set(), None
    for line in open(os.path.join(gen, *app_pkg.split('.'), 'R.java'), encoding='utf-8'):
        m = re.match(r'\s*public static final class (\w+)', line)
        if m: cls = m.group(1)
        m = re.search(r'public static final int(?:\[\])?\s+(\w+)\s*=', line)
        if m: fields.add((cls, m.group(1)))
    missing = []
    for rt in glob.glob(os.path.join(target, 'aars', '*', 'R.txt')):
        for l in open(rt, encoding='utf-8'):
            p = l.split()
            if len(p) >= 3 and (p[1], p[2]) not in fields:
                missing.append(f'{os.path.basename(os.path.dirname(rt))}: R.{p[1]}.{p[2]}')
    # old support AARs list their dependencies' symbols too (e.g. fragment 1.0.0's colours): only warn
    if missing:
        print('aapt_build: symbols of library R.txt missing from the generated R:\n  ' + '\n  '.join(missing[:50]))

def fallback(kind, name, original):
    """Literal stand-ins for API 31+ framework resources that aapt v1 cannot link against API 29.
    system_{accent,neutral}N_T (Material You palette, T = 0 white .. 1000 black) -> a grey of that tone;
    system_app_widget_background_radius -> 16dp (its value on Android 12+ phones)."""
    m = re.fullmatch(r'system_(?:accent|neutral)\d_(\d+)', name)
    if kind == 'color' and m:
        v = round(255 * (1 - int(m.group(1)) / 1000))
        return '#FF%02X%02X%02X' % (v, v, v)
    if kind == 'dimen' and name == 'system_app_widget_background_radius':
        return '16dp'
    return original

if __name__ == '__main__':
    main()
