/*
 * Abstract font callback that receives either a loaded Typeface with a boolean flag or an int
 * failure status.
 */
package app.metrics;

import android.graphics.Typeface;

public abstract class FontRequestCallback {
    public abstract void onFontLoaded(Typeface typeface, boolean preload);

    public abstract void onFontLoadFailed(int status);
}
