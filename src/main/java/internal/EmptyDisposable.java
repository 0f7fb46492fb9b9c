package internal;

import disposables.Disposable;

/**
 * The Disposable returned when nothing was scheduled: disposing it does nothing (as RxJava's EmptyDisposable.INSTANCE).
 */
public enum EmptyDisposable implements Disposable {
    INSTANCE;

    @Override
    public void dispose() {
    }
}
