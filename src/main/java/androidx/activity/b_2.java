/*
 * Runs one small deferred action, picked by the integer kind given to the constructor, on the
 * target object stored with it. run() casts the target to the type that kind expects and does a
 * single step. Steps include invalidating a menu, releasing camera or image resources under their
 * locks, cancelling futures and timers, and clearing invalidation flags. Others advance side-sheet
 * settling, popup state or a toggle.
 */
package androidx.activity;

import android.os.HandlerThread;
import android.widget.ImageView;

import androidx.camera.core.ImageCaptureException;
import androidx.room.InvalidationTracker;

import com.elsadex.instaxb2b.ui.component.camera.BaseCameraFragment;
import com.elsadex.instaxb2b.ui.component.cardpreview.BaseCardPreviewFragment;
import com.elsadex.instaxb2b.ui.component.cardpreview.BaseCardPreviewFragment$mImageListener$1;
import com.elsadex.instaxb2b.util.StatusBarUpdater;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import callbacks.CallbackDispatcher;
import callbacks.CallbackHolder;

import camera.CameraCallback;
import camera.CameraDefaults;
import camera.CameraRequest;
import camera.CameraSessionHolder;
import camera.CaptureRequest;
import camera.TaskRunnable;
import camera.Viewfinder;
import camera.ViewfinderState;

import capture.CameraResources;
import capture.CancellableHolder;
import capture.CaptureCallback;
import capture.CaptureConstants;
import capture.CaptureStatus;
import capture.ResourceHolder;
import app.camera.ViewHelper;

import dragging.DragHelper;

import futures.CancellableFuture;

import imaging.PendingOperation;
import imaging.ResourceProxy;
import imaging.SourceHolder;

import jobs.Holder;

import queues.Executor;

import sheet.SheetRunnable;

import textinput.DoubleTapDetector;
import textinput.TouchHelper;

import timer.Callback;
import timer.TimerHolder;

import toggle.Toggle;

// Runs one of several small actions on the target object, chosen by the kind in x.
public final class b_2 implements Runnable {
    /**
     * Selects the branch in run(). Any value without its own case, such as 6, 7, 18, 25 or a
     * negative number, falls to the default branch and is treated as a Toggle.
     */
    public final int x;
    /**
     * Target of the action. Its runtime type must match what the chosen kind casts it to, or run()
     * throws ClassCastException.
     */
    public final Object y;

    public b_2(int kind, Object target) {
        x = kind;
        y = target;
    }

    /**
     * Every branch returns right after its single step, so no case falls through into the next.
     */
    @Override
    public final void run() {
        int kind = this.x;
        // Never set to true; it serves as the false result of the two conditional expressions
        // below.
        boolean flag = false;
        switch (kind) {
            case 0:
                ((ComponentActivity) this.y).invalidateMenu();
                return;
            case 1:
                j_2.a((j_2) this.y);
                return;
            case 2:
                ((p_2) this.y).b();
                return;
            case 3:
                ((PendingOperation) this.y).perform();
                return;
            case 4:
                {
                    ViewfinderState viewfinderState = (ViewfinderState) this.y;
                    // Only an owner that is not ready yet is touched. checkState receives whether
                    // the controller's state equals 6, and then the controller is switched active.
                    if (!viewfinderState.ready) {
                        ViewHelper.checkState(null,
                                ((Viewfinder) viewfinderState.owner).controller.state == 6 ? true : flag);
                        ((Viewfinder) viewfinderState.owner).controller.setActive(true);
                    }
                    return;
                }
            case 5:
                {
                    // The target is a LinkedHashSet of camera callbacks, so each gets onEvent,
                    // with itself as argument, in insertion order.
                    Set listeners = (LinkedHashSet) this.y;
                    int value = CameraDefaults.value;
                    for (CameraCallback callback : (Set<CameraCallback>) listeners) {
                        // getClass() throws NullPointerException for a null entry before onEvent
                        // is reached.
                        callback.getClass();
                        callback.onEvent(callback);
                    }
                    return;
                }
            case 8:
                {
                    CameraCallback callback = (CameraCallback) this.y;
                    callback.onClosed(callback);
                    return;
                }
            case 9:
                CameraRequest.process((CameraRequest) this.y);
                return;
            case 10:
                CallbackDispatcher.dispatch(((CallbackHolder) this.y).callback);
                return;
            case 11:
                {
                    ResourceHolder holder = (ResourceHolder) this.y;
                    // Marks the holder released and releases its resource under the holder's lock.
                    // The holder is closed here only when held is zero; with holds remaining it
                    // stays open after this call.
                    synchronized (holder.lock) {
                        holder.released = true;
                        ((ResourceProxy) holder.resource).release();
                        if (holder.held == 0) {
                            holder.close();
                        }
                        return;
                    }
                }
            case 12:
                {
                    CaptureRequest request = (CaptureRequest) this.y;
                    CaptureStatus status = CaptureConstants.DEFAULT_STATUS;
                    // The request's callback receives an ImageCaptureException with the message
                    // Request is canceled and no cause.
                    ImageCaptureException exception = new ImageCaptureException("Request is canceled", null);
                    ((CaptureCallback) request.callback).onError(exception);
                    return;
                }
            // quitSafely lets messages already due be handled before the thread's looper stops.
            case 13:
                {
                    ((HandlerThread) this.y).quitSafely();
                    return;
                }
            case 14:
                {
                    CameraResources resources = (CameraResources) this.y;
                    // The released flag is read and set under the same lock, so this teardown runs
                    // once and a repeated run finds it true and does nothing. The image reader is
                    // closed before the surface texture is released and the callbacks are flushed.
                    synchronized (resources.lock) {
                        if (!resources.released) {
                            resources.imageReader.close();
                            resources.surfaceTexture.release();
                            resources.callbacks.flush();
                            resources.released = true;
                        }
                        return;
                    }
                }
            // Cancelling with true lets the future interrupt a task that is already running.
            case 15:
                {
                    ((CancellableFuture) ((CancellableHolder) this.y).reason).cancel(true);
                    return;
                }
            case 16:
                {
                    CameraSessionHolder holder = (CameraSessionHolder) (SourceHolder) this.y;
                    // Only a controller in state 2 is deactivated; other states are left as they
                    // are.
                    if (holder.controller.state == 2) {
                        holder.controller.setActive(false);
                    }
                    return;
                }
            case 17:
                {
                    TimerHolder holder = (TimerHolder) this.y;
                    Callback callback = holder.callback;
                    // Cancels the pending callback and clears the field, so a repeated run finds
                    // null and does nothing.
                    if (callback != null) {
                        callback.cancel();
                        holder.callback = null;
                    }
                    return;
                }
            case 19:
                {
                    InvalidationTracker tracker = (InvalidationTracker) this.y;
                    // Locks the tracker, then g inside it. While both are held, e is cleared,
                    // every entry of the boolean array O is set false, and x is set true.
                    synchronized (tracker) {
                        tracker.e = false;
                        androidx.room.l_2 observedTables = tracker.g;
                        synchronized (observedTables) {
                            Arrays.fill((boolean[]) observedTables.O, false);
                            observedTables.x = true;
                        }
                        return;
                    }
                }
            case 20:
                BaseCameraFragment.hideFocusIndicator((ImageView) this.y);
                return;
            case 21:
                BaseCameraFragment.lockAutoExposure((BaseCameraFragment) this.y);
                return;
            case 22:
                BaseCardPreviewFragment$mImageListener$1.onImageLoaded((BaseCardPreviewFragment) this.y);
                return;
            case 23:
                StatusBarUpdater.refreshStatusBar((StatusBarUpdater) this.y);
                return;
            case 24:
                {
                    Holder holder = (Holder) this.y;
                    holder.getClass();
                    // Wraps the holder in a new TaskRunnable of kind 19 and hands it to the
                    // holder's executor rather than running it on this thread.
                    TaskRunnable task = new TaskRunnable(19, holder);
                    ((Executor) holder.executor).submit(task);
                    return;
                }
            case 26:
                {
                    SheetRunnable sheetRunnable = (SheetRunnable) this.y;
                    // Cleared first so the runnable can be posted again while settling continues.
                    sheetRunnable.posted = false;
                    DragHelper dragHelper = ((SideSheetBehavior) sheetRunnable.sheet).i;
                    // While the drag helper still reports movement, settle is called again with
                    // the same target. Once it stops, a behavior whose h is 2 is moved to the
                    // target state through r.
                    if (dragHelper != null && dragHelper.continueSettling()) {
                        sheetRunnable.settle(sheetRunnable.targetState);
                    } else {
                        SideSheetBehavior behavior = (SideSheetBehavior) sheetRunnable.sheet;
                        if (behavior.h == 2) {
                            behavior.r(sheetRunnable.targetState);
                        }
                    }
                    return;
                }
            case 27:
                ((TouchHelper) this.y).setPopupShowing(true);
                return;
            case 28:
                {
                    DoubleTapDetector detector = (DoubleTapDetector) this.y;
                    // Reads the text view's current popup state, passes it to updatePopupShowing,
                    // then stores it in popupShowing.
                    boolean popupShowing = detector.textView.isPopupShowing();
                    detector.updatePopupShowing(popupShowing);
                    detector.popupShowing = popupShowing;
                    return;
                }
            default:
                {
                    Toggle toggle = (Toggle) this.y;
                    boolean active = toggle.active;
                    // Equivalent to active && !locked. An active, unlocked toggle stays active, an
                    // active locked one becomes inactive, and an inactive one stays inactive.
                    toggle.active = (!active || !toggle.locked) && active ? true : flag;
                    return;
                }
        }
    }
}
