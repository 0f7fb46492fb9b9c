/*
 * Job helpers: cancelling a job, attaching a completion handler with flags taken from a bit mask,
 * and growing a value that holds either one element or an ArrayList.
 */
package app.metrics;

import java.util.ArrayList;

import kotlinx.coroutines.JobCancellationException;

public abstract class JobUtils {
    public static void cancelCoroutine(af.v0_2 job) {
        // A job that is not an af.d1_2 fails here with ClassCastException.
        af.d1_2 jobSupport = (af.d1_2) job;
        jobSupport.l(new JobCancellationException(jobSupport.n(), null, jobSupport));
    }

    /**
     * Mask bit 1 forces onCancelling to false and bit 2 sets invokeImmediately; mask 3 gives false
     * and true.
     */
    public static af.g0_2 attachCompletionHandler(af.v0_2 job, boolean onCancelling, af.y0_2 completionHandler, int mask) {
        if ((mask & 1) != 0) {
            onCancelling = false;
        }
        boolean invokeImmediately = (mask & 2) != 0;
        return ((af.d1_2) job).C(onCancelling, invokeImmediately, completionHandler);
    }

    public static final Object addToList(Object current, Object element) {
        Object result;
        // A null current yields element alone. A non-list value becomes a new list of both, in
        // order.
        if (current == null) {
            result = element;
        } else if (current instanceof ArrayList) {
            ((ArrayList) current).add(element);
            result = current;
        } else {
            ArrayList arrayList = new ArrayList(4);
            arrayList.add(current);
            arrayList.add(element);
            result = arrayList;
        }
        return result;
    }
}
