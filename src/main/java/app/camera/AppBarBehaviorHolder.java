/*
 * Holds a set of untyped slots whose meaning depends on kind. Both constructors set kind 0 and
 * fill the slots with a new single-thread executor, an ExecutorConfig, an ExecutorHolder and a
 * Callback, and they copy the config's index into maskPattern. toString instead reads kind 2 as a
 * QR code description made of mode, error level, version, mask pattern and matrix. The six-int
 * constructor only builds an ExecutorConfig from crop and image sizes and delegates. handle
 * implements BehaviorCallback by reading matrix, ecLevel and maskPattern.
 */
package app.camera;

import android.view.View;

import app.core.Utils;
import behavior.BehaviorCallback;
import bitmatrix.BitMatrix;
import com.google.android.material.appbar.AppBarLayout;
import imaging.Callback;
import qrcode.QrErrorLevel;
import qrcode.QrMode;
import qrcode.QrVersion;

import java.util.concurrent.Executors;

public final class AppBarBehaviorHolder implements BehaviorCallback {
    /**
     * Selects how the untyped slots below are read; both constructors leave it at 0, and toString
     * has a custom layout only for 2.
     */
    public int kind;
    public Object matrix;
    public int maskPattern;
    public Object mode;
    public Object ecLevel;
    public Object version;

    public AppBarBehaviorHolder(ExecutorConfig executorConfig, ExecutorHolder executorHolder, Callback onItemSelected) {
        super();
        this.kind = 0;
        // Each holder gets its own single-thread executor, kept in the slot that kind 2 reads as a
        // BitMatrix.
        this.matrix = Executors.newSingleThreadExecutor();
        this.mode = executorConfig;
        this.ecLevel = executorHolder;
        this.version = onItemSelected;
        // In kind 0 this slot holds the config's index rather than a mask pattern.
        this.maskPattern = executorConfig.getIndex();
    }

    public AppBarBehaviorHolder(int crop_x, int crop_y, int image_width, int image_height, ExecutorHolder executorHolder, Callback onItemSelected) {
        this(new ExecutorConfig(crop_x, crop_y, image_width, image_height), executorHolder, onItemSelected);
    }


    @Override
    public final boolean handle(View view) {
        AppBarLayout.BaseBehavior baseBehavior = (AppBarLayout.BaseBehavior) this.matrix;
        Utils.rejectNonNull(this.ecLevel);
        int n = this.maskPattern;
        baseBehavior.getClass();

        switch (n) {
            case 0:
                throw null;
            default:
                if (n < 0) throw null;
                throw null;
        }
    }

    @Override
    public final String toString() {
        // Only kind 2 gets the custom text; kind 0 and any other value fall back to
        // Object.toString.
        switch (this.kind) {
            case 2:
                // The capacity of 200 only presizes the builder; longer output still grows it.
                StringBuilder sb = new StringBuilder(200);
                sb.append("<<\n mode: ");
                sb.append((QrMode) this.mode);
                sb.append("\n ecLevel: ");
                sb.append((QrErrorLevel) this.ecLevel);
                sb.append("\n version: ");
                sb.append((QrVersion) this.version);
                sb.append("\n maskPattern: ");
                sb.append(this.maskPattern);
                // A null matrix prints on the same line followed by a newline, while a present
                // matrix starts on its own line.
                if ((BitMatrix) this.matrix == null) {
                    sb.append("\n matrix: null\n");
                } else {
                    sb.append("\n matrix:\n");
                    sb.append((BitMatrix) this.matrix);
                }
                sb.append(">>\n");

                return sb.toString();
        }
        return super.toString();
    }
}
