/*
 * Two final classes nested in the interface, and so implicitly public and static, implement
 * SizeMode; each offers one shared instance and a fixed toString.
 */
package app.glance.resources;

public interface SizeMode {

    final class Exact implements SizeMode {
        public static final Exact instance = new Exact();

        @Override
        public String toString() {
            return "SizeMode.Exact";
        }
    }

    final class Single implements SizeMode {
        public static final Single instance = new Single();

        @Override
        public String toString() {
            return "SizeMode.Single";
        }
    }
}
