/*
 * Static helpers for Android view code. Precondition checks throw IllegalArgumentException,
 * IllegalStateException, IndexOutOfBoundsException or NullPointerException with formatted
 * messages, and the position checks share badPositionIndex to build text. Icon tint helpers
 * resolve a stateful tint against the combined drawable states of a TextInputLayout and its
 * CheckableImageButton. Other helpers set a button's click and accessibility flags, render a
 * Drawable into a Bitmap and map int codes to ImageView.ScaleType.
 */
package app.camera;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

import app.core.Utils;
import drawables.DrawableCompat;
import support.StringFormat;
import views.ViewCompatApi;
import views.ViewCompatHelper;
import views.ViewCompatTags;

import java.util.Arrays;
import java.util.Locale;
import java.util.WeakHashMap;

@SuppressLint("RestrictedApi")
public abstract class ViewHelper {

    public static boolean isMainThread() {
        // Compares thread identity, so it is true only on the thread that runs the main Looper.
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public static void checkArgument(String errorMessage, boolean expression) {
        if (!expression) {
            // String.valueOf turns a null message into the text "null" instead of failing.
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Focusable when either kind of listener exists, but clickable and pressable only with a click
     * listener and long-clickable only when the listener argument is non-null. Accessibility
     * importance becomes 1 (yes) when clickable and 2 (no) otherwise.
     */
    public static void updateClickableState(CheckableImageButton button, View.OnLongClickListener listener) {
        // Reading the field initialises the class that holds it.
        WeakHashMap viewMap = ViewCompatTags.viewMap;

        boolean hasOnClickListeners = ViewCompatApi.hasOnClickListeners(button);

        boolean hasOnLongClickListeners = listener != null;

        boolean clickable = hasOnClickListeners || hasOnLongClickListeners;

        button.setFocusable(clickable);

        button.setClickable(hasOnClickListeners);

        button.setPressable(hasOnClickListeners);

        button.setLongClickable(hasOnLongClickListeners);

        ViewCompatHelper.setImportantForAccessibility(button, !clickable ? 2 : 1);
    }


    /**
     * mutate gives the icon its own state so tinting does not leak into other users of the same
     * drawable. A stateful tint is resolved once against the layout's states followed by the
     * button's, e.g. [focused] plus [pressed] becomes [focused, pressed], and is applied as a
     * single-color list. Any other tint is applied as given.
     */
    public static void applyIconTint(TextInputLayout textInputLayout, CheckableImageButton checkableImageButton, ColorStateList iconTintList, PorterDuff.Mode iconTintMode) {
        Drawable icon = checkableImageButton.getDrawable();
        if (icon != null) {
            icon = icon.mutate();
            if (iconTintList != null && iconTintList.isStateful()) {
                int[] containerState = textInputLayout.getDrawableState();
                int[] drawableState = checkableImageButton.getDrawableState();
                int containerStateSize = containerState.length;
                int[] newState = Arrays.copyOf(containerState, containerState.length + drawableState.length);
                System.arraycopy(drawableState, 0, newState, containerStateSize, drawableState.length);
                ColorStateList colorSateList = ColorStateList.valueOf(iconTintList.getColorForState(newState, iconTintList.getDefaultColor()));
                DrawableCompat.setTintList(icon, colorSateList);
            } else {
                DrawableCompat.setTintList(icon, iconTintList);
            }

            if (iconTintMode != null) {
                DrawableCompat.setTintMode(icon, iconTintMode);
            }
        }

        // mutate may return a new instance, which must be put back on the button. With no drawable
        // both sides are null and nothing is set.
        if (checkableImageButton.getDrawable() != icon) {
            checkableImageButton.setImageDrawable(icon);
        }
    }

    /**
     * Does the same merged-state color resolution only when a drawable and a stateful tint exist;
     * otherwise the icon is left untouched.
     */
    public static void applyIconTintForState(TextInputLayout textInputLayout, CheckableImageButton checkableImageButton, ColorStateList iconTintList) {
        Drawable icon = checkableImageButton.getDrawable();
        if (checkableImageButton.getDrawable() != null && iconTintList != null && iconTintList.isStateful()) {
            int[] containerState = textInputLayout.getDrawableState();
            int[] drawableState = checkableImageButton.getDrawableState();
            int containerStateSize = containerState.length;
            int[] newState = Arrays.copyOf(containerState, containerState.length + drawableState.length);
            System.arraycopy(drawableState, 0, newState, containerStateSize, drawableState.length);
            int iconColor = iconTintList.getColorForState(newState, iconTintList.getDefaultColor());
            icon = icon.mutate();
            DrawableCompat.setTintList(icon, ColorStateList.valueOf(iconColor));
            checkableImageButton.setImageDrawable(icon);
        }
    }

    /**
     * Valid indexes are 0 to size-1, e.g. index 3 with size 3 gives "index (3) must be less than
     * size (3)". A negative size with a non-negative index throws IllegalArgumentException
     * instead.
     */
    public static void checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            String message;
            if (index < 0) {
                message = StringFormat.format("%s (%s) must not be negative", "index", index);
            } else if (size < 0) {
                throw new IllegalArgumentException(Utils.appendInt("negative size: ", size));
            } else {
                message = StringFormat.format("%s (%s) must be less than size (%s)", "index", index, size);
            }
            throw new IndexOutOfBoundsException(message);
        }
    }

    public static void checkNonNegative(int value) {
        if (value < 0) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Both bounds are inclusive. Locale.US keeps the numbers in the message in ASCII digits
     * whatever the device locale.
     */
    public static void checkInRange(String identity, int value, int lowerBound, int upperBound) {
        if (value < lowerBound) {
            throw new IllegalArgumentException(String.format(Locale.US, "%s is out of range of [%d, %d] (too low)", identity, lowerBound, upperBound));
        }

        if (value > upperBound) {
            throw new IllegalArgumentException(String.format(Locale.US, "%s is out of range of [%d, %d] (too high)", identity, lowerBound, upperBound));
        }
    }

    /**
     * Uses the intrinsic size, which is -1 for drawables without one, and that makes
     * Bitmap.createBitmap throw. A BitmapDrawable whose bitmap already matches that size returns
     * the same bitmap object; otherwise a filtered scaled copy is returned.
     */
    public static Bitmap drawableToBitmap(@NonNull Drawable drawable) {
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();

        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() == null) {
                throw new IllegalArgumentException("bitmap is null");
            }
            if ((w == bitmapDrawable.getBitmap().getWidth()) && (h == bitmapDrawable.getBitmap().getHeight())) {
                bitmap = bitmapDrawable.getBitmap();
                com.google.firebase.messaging.f_2.j(bitmap, "bitmap");
            } else {
                bitmap = Bitmap.createScaledBitmap(bitmapDrawable.getBitmap(), w, h, true);
                com.google.firebase.messaging.f_2.j(bitmap, "createScaledBitmap(bitmap, width, height, true)");
            }
        } else {
            Rect bounds = drawable.getBounds();
            com.google.firebase.messaging.f_2.j(bounds, "bounds");
            int left = bounds.left;
            int top = bounds.top;
            int right = bounds.right;
            int bottom = bounds.bottom;

            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            // The drawable is drawn at the bitmap's full size and then given back its old bounds,
            // so a view still showing it keeps its layout.
            drawable.setBounds(0, 0, w, h);
            drawable.draw(new Canvas(bitmap));
            drawable.setBounds(left, top, right, bottom);
            com.google.firebase.messaging.f_2.j(bitmap, "bitmap");
        }
        return bitmap;

    }

    @NonNull
    public static ImageView.ScaleType toScaleType(int value) {
        // Codes 0 to 6 map in order from FIT_XY to CENTER_INSIDE; any other value falls back to
        // CENTER, the same as 4.
        switch (value) {
            case 6:
                return ImageView.ScaleType.CENTER_INSIDE;
            case 5:
                return ImageView.ScaleType.CENTER_CROP;
            case 4:
                return ImageView.ScaleType.CENTER;
            case 3:
                return ImageView.ScaleType.FIT_END;
            case 2:
                return ImageView.ScaleType.FIT_CENTER;
            case 1:
                return ImageView.ScaleType.FIT_START;
            case 0:
                return ImageView.ScaleType.FIT_XY;
        }

        return ImageView.ScaleType.CENTER;
    }

    public static void checkState(final String identity, final boolean expression) {
        if (!expression) {
            throw new IllegalStateException(identity);
        }
    }

    public static void checkNotNull(@Nullable final Object object, final String message) {
        if (object == null) {
            throw new NullPointerException(String.valueOf(message));
        }
    }

    /**
     * Throws IllegalStateException when called from any thread but the main one.
     */
    public static void checkMainThread() {
        checkState("Not in application's main thread", isMainThread());
    }

    /**
     * Unlike checkElementIndex, index == size is allowed, e.g. size 3 accepts 3 but rejects 4 with
     * "index (4) must not be greater than size (3)".
     */
    public static void checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(badPositionIndex(index, "index", size));
        }
    }

    /**
     * Valid when 0 <= start <= end <= size. The message reports the first problem found: start,
     * then end, then order, e.g. start 2, end 1, size 5 gives "end index (1) must not be less than
     * start index (2)".
     */
    public static void checkPositionIndexes(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            String message;
            if (start < 0 || start > size) {
                message = badPositionIndex(start, "start index", size);
            } else if (end < 0 || end > size) {
                message = badPositionIndex(end, "end index", size);
            } else {
                // end < start
                message = StringFormat.format(
                        "end index (%s) must not be less than start index (%s)", end, start);
            }
            throw new IndexOutOfBoundsException(message);
        }
    }

    /**
     * Expects an index already known to be out of range, so any non-negative index is reported as
     * greater than size; a negative size throws while the message is being built.
     */
    public static String badPositionIndex(int index, String desc, int size) {
        if (index < 0) {
            return StringFormat.format("%s (%s) must not be negative", desc, index);
        } else if (size < 0) {
            throw new IllegalArgumentException(Utils.appendInt("negative size: ", size));
        } else { // index > size
            return StringFormat.format("%s (%s) must not be greater than size (%s)", desc, index, size);
        }
    }

}
