package app.glance.resources;

import android.os.Trace;

// Opens and closes android.os.Trace's async sections.
public final class TraceLog {
    public static final TraceLog instance = new TraceLog();

    public final void begin(String name, int cookie) {
        Trace.beginAsyncSection(name, cookie);
    }

    public final void end(String name, int cookie) {
        Trace.endAsyncSection(name, cookie);
    }
}
