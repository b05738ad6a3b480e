/*
 * traceUpdateBegin and traceUpdateEnd open and close one async section with the same name and
 * cookie 0, so calls must pair. Each call rechecks the shared enabled flag, so flipping it between
 * the two can leave a section open or end one never begun.
 */
package app.glance.resources;

import android.os.Build;
import android.os.Trace;

import java.util.concurrent.atomic.AtomicBoolean;

// Wraps widget updates in trace sections when tracing is enabled on API 29+.
public final class UpdateTracer {
    public static final UpdateTracer instance = new UpdateTracer();
    public static final AtomicBoolean enabled = new AtomicBoolean(false);
    public static final int limit = 8;

    public final void traceUpdateBegin() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && enabled.get()) {
            Trace.beginAsyncSection("GlanceAppWidget::update", 0);
        }

    }

    public final void traceUpdateEnd() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && enabled.get()) {
            Trace.endAsyncSection("GlanceAppWidget::update", 0);
        }

    }
}
