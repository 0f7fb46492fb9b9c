/*
 * Static helpers that share no state with each other: converting a duration between two unit
 * values, building two kinds of q8.b_2 component for a library name, moving a progression's end to
 * the last value the step reaches, and passing a coroutine exception to registered handlers and
 * then to the current thread's uncaught-exception handler.
 */
package app.metrics;

import android.content.Context;

import java.util.Collection;

import kotlinx.coroutines.internal.DiagnosticCoroutineContextException;
import kotlinx.coroutines.internal.ExceptionSuccessfullyProcessed;

public abstract class CoroutineHelpers {

    public static final long convertDuration(long duration, ze.c_2 sourceUnit, ze.c_2 targetUnit) {
        com.google.firebase.messaging.f_2.k(sourceUnit, "sourceUnit");
        com.google.firebase.messaging.f_2.k(targetUnit, "targetUnit");
        // The target's x value does the conversion, given the duration and the source's x value.
        return targetUnit.x.convert(duration, sourceUnit.x);
    }

    /**
     * The na.a_2 holding name and version is made once per call and handed to the aa.j_2 stored as
     * g.
     */
    public static q8.b_2 createComponent(String libraryName, String version) {
        na.a_2 libraryInfo = new na.a_2(libraryName, version);
        q8.a_2 builder = q8.b_2.a(na.a_2.class);
        builder.b = 1;
        builder.g = new aa.j_2(1, libraryInfo);
        return builder.b();
    }

    public static q8.b_2 createComponentWithContext(String libraryName, v.d0_2 contextComponentFactory) {
        q8.a_2 builder = q8.b_2.a(na.a_2.class);
        builder.b = 1;
        builder.a(q8.l_2.b(Context.class));
        builder.g = new na.d_2(0, contextComponentFactory, libraryName);
        return builder.b();
    }

    /**
     * Returns the last value reached from start toward to in steps of step: the result minus start
     * is a multiple of step, and the result never passes to. If start is already past to in the
     * step's direction, to comes back unchanged. Example: start 0, to 10, step 3 gives endMod 1,
     * startMod 0, difference 1, result 9.
     */
    public static final int coerceToStep(int start, int to, int step) {
        if (step > 0) {
            if (start < to) {
                int endMod = to % step;
                if (endMod < 0) {
                    endMod += step;
                }
                int startMod = start % step;
                if (startMod < 0) {
                    startMod += step;
                }
                int difference = (endMod - startMod) % step;
                if (difference < 0) {
                    difference += step;
                }
                to -= difference;
            }
        } else {
            if (step >= 0) {
                throw new IllegalArgumentException("Step is zero.");
            }
            // Negative-step example: start 10, to 0, step -3 gives startMod 1, endMod 0,
            // difference 1, result 1.
            if (start > to) {
                int negatedStep = -step;
                int startMod = start % negatedStep;
                if (startMod < 0) {
                    startMod += negatedStep;
                }
                int endMod = to % negatedStep;
                if (endMod < 0) {
                    endMod += negatedStep;
                }
                int difference = (startMod - endMod) % negatedStep;
                if (difference < 0) {
                    difference += negatedStep;
                }
                to += difference;
            }
        }
        return to;
    }

    /**
     * Handlers from ff.e_2.a run in order. A handler that throws ExceptionSuccessfullyProcessed
     * ends delivery. Any other throw goes to the thread's uncaught handler, wrapped unless it is
     * the original exception, and the loop continues. The original reaches that handler only if no
     * handler stopped delivery.
     */
    public static final void handleUncaughtException(ke.h_2 context, Throwable exception) {
        for (af.v_2 handler : (Collection<af.v_2>) ff.e_2.a) {
            try {
                // Lets the checked exception be caught below.
                if (false) {
                    throw (ExceptionSuccessfullyProcessed) null;
                }
                handler.handleException(context, exception);
            } catch (ExceptionSuccessfullyProcessed processed) {
                return;
            } catch (Throwable handlerException) {
                Throwable reported;
                if (exception == handlerException) {
                    reported = exception;
                } else {
                    reported = new RuntimeException("Exception while trying to handle coroutine exception", handlerException);
                    s6.v0_2.b(reported, exception);
                }
                Thread thread = Thread.currentThread();
                // Thread.getUncaughtExceptionHandler falls back to the thread group when no
                // handler is set, so this call has a target for a live thread.
                thread.getUncaughtExceptionHandler().uncaughtException(thread, reported);
            }
        }
        try {
            s6.v0_2.b(exception, new DiagnosticCoroutineContextException(context));
        } catch (Throwable ignored) {}
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, exception);
    }
}
