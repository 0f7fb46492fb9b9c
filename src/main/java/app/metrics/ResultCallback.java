/*
 * Abstract single-method callback that receives a com.google.android.gms Result.
 */
package app.metrics;

import com.google.android.gms.common.api.Result;

public abstract class ResultCallback {
    public abstract void onResult(Result result);
}
