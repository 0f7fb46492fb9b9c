/*
 * Concurrency and reactive helpers that share no state. They compare nullable values with nulls
 * first, claim a reusable Cancellable from a ResumableContinuation through its atomic STATE field
 * or create a new one, and load service providers. Provider loading instantiates a class list on
 * Android or uses ServiceLoader elsewhere, then filters and sorts the results. The last helper
 * subscribes directly when the source is a Callable, mapping the value it returns to a publisher.
 */
package app.metrics;

import camera.FilteredComparator;
import cancellation.Cancellable;
import cancellation.CancellableMarkers;
import cancellation.Completed;
import com.bumptech.glide.c_2;
import context.Continuation;
import filters.Filter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ServiceConfigurationError;
import java.util.ServiceLoader;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import mappers.Mapper;
import reactive.core.Source;
import reflect.ResumableContinuation;
import streams.Publisher;
import streams.Upstream;
import subscriptions.EmptySubscription;
import subscriptions.ScalarSubscription;
import symbols.Marker;

public abstract class ConcurrencyUtils {
    public static final int compareNullable(Comparable left, Comparable right) {
        // Equal references, including both null, compare as 0; null sorts before any non-null
        // value.
        if (left == right) {
            return 0;
        } else if (left == null) {
            return -1;
        } else if (right == null) {
            return 1;
        } else {
            return left.compareTo(right);
        }
    }

    public static final Cancellable claimSuspendedCallback(Continuation continuation) {
        boolean isResumable = continuation instanceof ResumableContinuation;
        int reusable = 1;
        if (!isResumable) {
            // A continuation that is not resumable never has a stored callback to reuse, so a new
            // Cancellable with mode 1 is built at once.
            return new Cancellable(1, continuation);
        }
        ResumableContinuation resumableCont = (ResumableContinuation) continuation;
        Cancellable result;
        Cancellable claimed;
        // Swaps the stored state for TAKEN; spins while it is TAKEN or a Throwable
        while (true) {
            AtomicReferenceFieldUpdater stateUpdater = ResumableContinuation.STATE;
            Object state = stateUpdater.get(resumableCont);
            Marker taken = Markers.TAKEN;
            result = null;
            // An empty state is marked TAKEN and there is nothing to reuse, so the method later
            // builds a new Cancellable with mode 2.
            if (state == null) {
                stateUpdater.set(resumableCont, taken);
                claimed = null;
                break;
            }
            if (state instanceof Cancellable) {
                boolean swapped;
                while (true) {
                    if (stateUpdater.compareAndSet(resumableCont, state, taken)) {
                        swapped = true;
                        break;
                    }
                    // The CAS is retried only while the field still holds the same Cancellable; if
                    // another thread changed it, the outer loop re-reads and decides again.
                    if (stateUpdater.get(resumableCont) != state) {
                        swapped = false;
                        break;
                    }
                }
                if (swapped) {
                    claimed = (Cancellable) state;
                    break;
                }
                continue;
            }
            // TAKEN or a Throwable makes the outer loop re-read the field; any other object is an
            // illegal state.
            if (state != taken && !(state instanceof Throwable)) {
                throw new IllegalStateException(("Inconsistent state " + state).toString());
            }
        }
        if (claimed != null) {
            AtomicReferenceFieldUpdater handleUpdater = Cancellable.PARENT_HANDLE;
            Object handle = handleUpdater.get(claimed);
            // A claimed Cancellable whose parent handle is a Completed with a token cannot be
            // reused: it is released, and a new mode-2 Cancellable is returned instead.
            if (handle instanceof Completed && ((Completed) handle).token != null) {
                claimed.release();
                reusable = 0;
            } else {
                // Otherwise the reference count and the parent handle are reset to their starting
                // values so the same object can serve the next suspension.
                Cancellable.REFS.set(claimed, 536870911);
                handleUpdater.set(claimed, CancellableMarkers.UNDECIDED);
            }
            if (reusable != 0) {
                result = claimed;
            }
            if (result != null) {
                return result;
            }
        }
        return new Cancellable(2, continuation);
    }

    public static List<?> loadProviders(Class<?> service, List<Class<?>> providerNames, ClassLoader classLoader, Filter filter) {
        boolean isAndroid;
        try {
            // The Application class is looked up without being initialized; whether it loads
            // decides which discovery path runs.
            Class.forName("android.app.Application", false, classLoader);
            isAndroid = true;
        } catch (Exception exception) {
            isAndroid = false;
        }

        Iterable candidates;
        if (isAndroid) {
            ArrayList list = new ArrayList();
            candidates = list;
            for (Class<?> element : providerNames) {
                Object obj = null;
                try {
                    // A class that is not a subtype of service makes asSubclass throw
                    // ClassCastException and is skipped. Any other failure while constructing
                    // through the public no-arg constructor aborts the whole load with
                    // ServiceConfigurationError.
                    obj = element.asSubclass(service).getConstructor().newInstance();
                } catch (ClassCastException classCastException) {
                } catch (Throwable e) {
                    throw new ServiceConfigurationError(String.format("Provider %s could not be instantiated %s", element.getName(), e), e);
                }
                if (obj == null) {
                    continue;
                }
                list.add(obj);
            }
        } else {
            ServiceLoader iterableLoad = ServiceLoader.load(service, classLoader);
            candidates = iterableLoad;

            // If the given class loader finds no provider, the lookup repeats with ServiceLoader's
            // default class loader.
            if (!iterableLoad.iterator().hasNext()) {
                candidates = ServiceLoader.load(service);
            }
        }

        ArrayList accepted = new ArrayList();
        for (Object element : candidates) {
            if (!filter.accept(element)) {
                continue;
            }
            accepted.add(element);
        }

        // Only candidates the filter accepts are kept. They are sorted in descending order by the
        // comparator, and the caller gets a list it cannot modify.
        Collections.sort(accepted, Collections.reverseOrder(new FilteredComparator(6, filter)));
        return Collections.unmodifiableList(accepted);
    }

    public static boolean subscribeCallable(Source source, Publisher subscriber, Mapper mapper) {
        EmptySubscription empty = EmptySubscription.INSTANCE;
        if (!(source instanceof Callable)) {
            // Returning false tells the caller this fast path did not apply and that it must
            // subscribe the usual way.
            return false;
        }
        Object value;
        try {
            value = ((Callable) source).call();
        } catch (Throwable e) {
            c_2.v(e);
            // onSubscribe is always delivered before onError or onComplete, so the subscriber sees
            // a subscription before any terminal signal.
            subscriber.onSubscribe(empty);
            subscriber.onError(e);
            return true;
        }
        // A null result from the source completes the subscriber at once, and the mapper is never
        // called.
        if (value == null) {
            subscriber.onSubscribe(empty);
            subscriber.onComplete();
            return true;
        }

        Upstream publisher;
        try {
            Object mapped = mapper.apply(value);
            Preconditions.requireNonNull(mapped, "The mapper returned a null Publisher");
            publisher = (Upstream) mapped;
        } catch (Throwable e) {
            c_2.v(e);
            subscriber.onSubscribe(empty);
            subscriber.onError(e);
            return true;
        }

        // A mapped publisher that is itself Callable is read at once, and its single value is
        // delivered through a ScalarSubscription instead of a real subscribe.
        if (publisher instanceof Callable) {
            Object scalar;
            try {
                scalar = ((Callable) publisher).call();
            } catch (Throwable e2) {
                c_2.v(e2);
                subscriber.onSubscribe(empty);
                subscriber.onError(e2);
                return true;
            }
            if (scalar == null) {
                subscriber.onSubscribe(empty);
                subscriber.onComplete();
                return true;
            }

            subscriber.onSubscribe(new ScalarSubscription(scalar, subscriber));
        } else {
            publisher.subscribe(subscriber);
        }

        // Once the source is a Callable the subscriber has been handled on every path, so the
        // result is true.
        return true;
    }
}
