/*
 * One click listener class reused across camera screens, card previews, frame lists, text fields
 * and image pickers. It stores an untyped target and a selector, and on click it casts the target
 * to the type that selector expects and calls one action on it. Most branches forward to a static
 * handler on the target's class, while the text field branches do their work inline. A target
 * whose type does not match the selector compiles but throws ClassCastException at click time.
 */
package com.elsadex.instaxb2b.texteditor;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elsadex.instaxb2b.ui.component.camera.MiniCameraFragment;
import com.elsadex.instaxb2b.ui.component.camera.SquareCameraFragment;
import com.elsadex.instaxb2b.ui.component.camera.WideCameraFragment;
import com.elsadex.instaxb2b.ui.component.cardpreview.MiniCardPreviewFragment;
import com.elsadex.instaxb2b.ui.component.cardpreview.SquareCardPreviewFragment;
import com.elsadex.instaxb2b.ui.component.cardpreview.WideCardPreviewFragment;
import com.elsadex.instaxb2b.ui.component.cardpreview.WideCardPreviewFragmentRotated;
import com.elsadex.instaxb2b.ui.frame.adapter.FrameImagesAdapter;

import jp.co.elsadex.imagepickerlibrary.v2.ImagePickerActivity;
import jp.co.elsadex.imagepickerlibrary.v4.AlbumListActivity;

import z7.ClearableEditField;
import z7.DoubleTapDetector;
import z7.PasswordToggleField;

/**
 *
 * 여러 기능들의 클릭리스너
 *
 */

public final class MultiActionClickListener implements View.OnClickListener {
    public final int selector;

    /**
     * Typed as Object so one listener class can serve unrelated owners; the selector alone decides
     * which cast is applied.
     */
    public final Object target;

    public MultiActionClickListener(int selector, Object target) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void onClick(View it) {
        // Selectors 1 to 3 forward gallery button clicks from the mini, square and wide camera
        // fragments, and 4 to 7 forward card area taps to the matching preview fragments.
        switch(selector) {
            case 0:
                TextEditorBottomMenu.TextSeekbarHelper.onSeekButtonClick((TextEditorBottomMenu.TextSeekbarHelper)target, it);
                break;
            case 1:
                MiniCameraFragment.onGalleryButtonClick((MiniCameraFragment)target, it);
                break;
            case 2:
                SquareCameraFragment.onGalleryButtonClick((SquareCameraFragment)target, it);
                break;
            case 3:
                WideCameraFragment.onGalleryButtonClick((WideCameraFragment)target, it);
                break;
            case 4:
                MiniCardPreviewFragment.onCardAreaClicked((MiniCardPreviewFragment)target, it);
                break;
            case 5:
                SquareCardPreviewFragment.onCardAreaClicked((SquareCardPreviewFragment)target, it);
                break;
            case 6:
                WideCardPreviewFragment.onCardAreaClick((WideCardPreviewFragment)target, it);
                break;
            case 7:
                WideCardPreviewFragmentRotated.onCardAreaClicked((WideCardPreviewFragmentRotated)target, it);
                break;
            case 8:
                // The target is the FrameImagesAdapter itself, though the handler is declared on
                // its EmptyViewHolder class.
                FrameImagesAdapter.EmptyViewHolder.onEmptyClick((FrameImagesAdapter)target, it);
                break;
            case 9: {
                // clear the entered text
                ClearableEditField clearableField = (ClearableEditField)target;
                // A missing editText skips both the clear and refreshState.
                EditText editText = clearableField.editText;
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        // Clearing the Editable in place empties the field without replacing its
                        // text object.
                        text.clear();
                    }
                    // Runs after the clear so the field's state reflects the now empty text.
                    clearableField.refreshState();
                }
                break;
            }
            case 10:
                ((DoubleTapDetector)target).onDoubleTapClicked();
                break;
            case 11: {
                // toggle password visibility, keeping the cursor position
                PasswordToggleField passwordField = (PasswordToggleField)target;
                TextView textView = passwordField.editText;
                if (textView != null) {
                    // Read before switching, because changing the transformation method can reset
                    // the cursor; getSelectionEnd returns -1 when there is no selection.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView currentView = passwordField.editText;
                    // A PasswordTransformationMethod means the text is masked, so it is removed to
                    // show plain text; any other method, including null, is replaced by the
                    // password mask.
                    if (currentView != null && currentView.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        passwordField.editText.setTransformationMethod(null);
                    } else {
                        passwordField.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    // Skipped when the saved value is -1, since setSelection throws on a negative
                    // index.
                    if (selectionEnd >= 0) {
                        passwordField.editText.setSelection(selectionEnd);
                    }
                    passwordField.refreshState();
                }
                break;
            }
            // The activity's cancel handler takes the activity itself as its argument, so the
            // target fills both roles.
            case 12:
                ((ImagePickerActivity)target).handleCancel((ImagePickerActivity)target);
                break;
            // Reached by 13 and by any other unlisted value, and it closes the AlbumListActivity
            // target.
            default:
                AlbumListActivity activity = (AlbumListActivity)target;
                activity.finish();
        }

    }
}
