// Stand-in for ML Kit face detection (not served here), written from its caller
// autocorrection/FaceDetectionManager.kt under the names that file uses. This one: FaceDetectorImpl (x = closed, y = task runner, P = executor, O = cancellation).
package com.google.mlkit.vision.face.internal;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import nb.c_2;
import nb.d_2;
import ob.f_2;

public class FaceDetectorImpl implements c_2 {
    public final f_2 task;
    public final d_2 options;
    public final AtomicBoolean x = new AtomicBoolean(false);
    public final Runner y = new Runner();
    public final Executor P;
    public final CancellationTokenSource O = new CancellationTokenSource();

    public FaceDetectorImpl(f_2 task, Executor executor, d_2 options) {
        this.task = task;
        this.P = executor;
        this.options = options;
    }

    @Override
    public void close() {
        if (!x.getAndSet(true)) {
            O.cancel();
        }
    }

    /** Runs a callable on an executor and hands its result over as a Task. */
    public static final class Runner {
        public <T> Task<T> c(Executor executor, Callable<T> callable, CancellationToken token) {
            TaskCompletionSource<T> source = new TaskCompletionSource<>(token);
            executor.execute(() -> {
                try {
                    source.trySetResult(callable.call());
                } catch (Exception e) {
                    source.trySetException(e);
                }
            });
            return source.getTask();
        }
    }
}
