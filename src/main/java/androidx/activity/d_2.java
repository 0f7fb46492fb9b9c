/*
 * Runs one deferred step per integer kind against a single target object, and holds two helpers
 * used by those steps. b() drains a queue of runnables on the calling thread. It uses the queue's
 * state field under the queue's lock, so a second drainer returns while one is running. Kind 6
 * wraps b() to reset that state when an Error escapes. a() reads invalidated table ids for kind
 * 13, which runs under the database close lock inside a non-exclusive transaction. Other kinds
 * rebuild menus, auto-scroll, send lifecycle events, handle Bluetooth pairing and GATT reconnects,
 * wake-lock timeouts, sheet settling, in-app message windows and scheduled refreshes.
 */
package androidx.activity;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.u1_2;
import androidx.lifecycle.h0_2;
import androidx.lifecycle.z_2;
import androidx.room.InvalidationTracker;

import com.google.android.gms.internal.measurement.ga_2;
import com.google.android.gms.internal.measurement.ja_2;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.messaging.v_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.locks.Lock;

import analytics.AppLogger;
import analytics.AppService;
import analytics.BackgroundEvent;
import analytics.Features;
import analytics.SessionController;
import analytics.TriggerData;
import analytics.TriggerEligibility;
import analytics.TriggerManager;
import analytics.TriggerRunnable;

import background.BackgroundHandler;

import camera.ResultHandler;

import clicks.ClickHandler;

import db.SqlQuery;

import debug.DebugLog;

import delivery.PendingDelivery;

import dragging.DragHelper;

import drawable.AnimatedDrawable;

import executors.PendingRunnable;
import executors.SequentialQueue;

import futures.CancellableFuture;

import ble.gatt.GattCallback;
import ble.gatt.GattServiceManager;

import holders.ViewHolder;

import inapp.FiamRenderer;
import inapp.FiamTask;

import inappdisplay.AnimationHelper;
import inappdisplay.DragTouchListener;
import inappdisplay.FiamConfig;
import inappdisplay.FiamManager;
import inappdisplay.ModalTouchListener;

import inapplayout.ModalFiam;

import iterables.IterableMap;
import iterables.MapIterator;

import logging.AppLog;

import metrics.Logger2;
import metrics.TaskUtils;

import app.printer.BasePrinter;
import app.printer.BluetoothError;
import app.printer.BtcConnectionManager;

import printer.instax.BaseTask;

import references.ReferenceCleaner;
import references.TrackedReference;

import refresh.Refresher;
import refresh.Snapshot;

import sheet.SheetRunnable;

import sources.TaskPair;

import storage.Database;

import tasks.ResponseHandler;
import tasks.Task;

import timer.Callback;

import app.core.DeviceConnector;
import ui.WindowMenuHolder;

import views.FadeListener;
import views.ViewCompatHelper;
import views.ViewCompatTags;

import wakelock.WakeLockHolder;

import widgets.FiamDisplay;
import widgets.MenuBuilder;

// Runs one of several small actions on the target object, chosen by the kind in x.
public final class d_2 implements Runnable {
    /**
     * Picks the branch in run(). Values with no case, including negatives and anything above 28,
     * reach default and treat y as a PendingDelivery.
     */
    public final int x;
    /**
     * Target object; each kind casts it to the type it expects, so a mismatched pair throws
     * ClassCastException.
     */
    public final Object y;

    public d_2(int kind, Object target) {
        x = kind;
        y = target;
    }

    // Collects the ids of tables marked as invalidated in the modification log.
    public final HashSet a() {
        // Reads column 0 of every matching row as an int, so duplicate ids collapse into one
        // entry. The cursor is closed in finally even if a read throws.
        HashSet set = new HashSet<>();
        Cursor cursor = ((InvalidationTracker) y).c
                .query(new SqlQuery("SELECT * FROM room_table_modification_log WHERE invalidated = 1;"));
        try {
            while (cursor.moveToNext()) {
                set.add(cursor.getInt(0));
            }
        } finally {
            cursor.close();
        }
        // Refreshes f only when at least one row matched; an empty result leaves it untouched and
        // the empty set is returned.
        if (!set.isEmpty()) {
            ((InvalidationTracker) y).f.refresh();
        }
        return set;
    }

    // Runs queued tasks one after another until the queue is empty.
    public final void b() {
        // Becomes 1 after the first pass claims the queue, so the state check and runCount
        // increment happen once per call, not once per task.
        int started = 0;
        // Records whether any task left the thread interrupted. Thread.interrupted() clears the
        // flag before each task runs, and finally restores it once at the end.
        boolean interrupted = false;
        try {
            while (true) {
                Runnable runnable;
                synchronized (((SequentialQueue) y).queue) {
                    if (started == 0) {
                        Object queue = y;
                        // State 4 marks a drainer already running, so this call returns at once
                        // without taking any task.
                        if (((SequentialQueue) queue).state == 4) {
                            return;
                        }
                        ((SequentialQueue) queue).runCount += 1L;
                        ((SequentialQueue) queue).state = 4;
                        started = 1;
                    }
                    // Tasks are polled under the queue lock but run outside it, so new tasks can
                    // be queued meanwhile. An empty poll sets state back to 1 under the same lock
                    // and ends the drain.
                    runnable = (Runnable) ((SequentialQueue) y).queue.poll();
                    if (runnable == null) {
                        ((SequentialQueue) y).state = 1;
                        return;
                    }
                }
                interrupted |= Thread.interrupted();
                try {
                    runnable.run();
                } catch (RuntimeException e) {
                    // A RuntimeException from one task is logged and draining continues with the
                    // next. An Error is not caught here and propagates to the caller.
                    Logger2.error("SequentialExecutor", "Exception while executing runnable " + runnable, e);
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Each case returns after its step. Kind 9 reposts itself, and kind 15 blocks in a loop until
     * its thread is interrupted.
     */
    @Override
    public final void run() {
        int kind = this.x;
        // Stays null unless kind 13 actually reads invalidated ids.
        Set set = null;
        // Serves as the true value in kind 9's scroll expiry test.
        int flag = 1;
        switch (kind) {
            case 0:
                try {
                    ComponentActivity.access$001((ComponentActivity) y);
                } catch (IllegalStateException e) {
                    // The exception is swallowed only when its message exactly matches this text;
                    // any other IllegalStateException is rethrown.
                    if (!TextUtils.equals(e.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        throw e;
                    }
                }
                return;
            case 1:
                {
                    WindowMenuHolder holder = (WindowMenuHolder) y;
                    Window.Callback callback = holder.callback;
                    Menu menu = holder.getMenu();
                    MenuBuilder builder;
                    // builder is non-null only when the menu is a MenuBuilder. Its updates are
                    // then bracketed so endUpdate runs in finally even if a callback throws.
                    if (menu instanceof MenuBuilder) {
                        builder = (MenuBuilder) menu;
                    } else {
                        builder = null;
                    }
                    if (builder != null) {
                        builder.beginUpdate();
                    }
                    try {
                        menu.clear();
                        // The menu is emptied before rebuilding, and emptied again when either
                        // callback returns false, so a refused panel ends with no items.
                        // onPreparePanel runs only when onCreatePanelMenu returned true.
                        if (!callback.onCreatePanelMenu(0, menu) || !callback.onPreparePanel(0, null, menu)) {
                            menu.clear();
                        }
                    } finally {
                        if (builder != null) {
                            builder.endUpdate();
                        }
                    }
                    return;
                }
            case 2:
                {
                    AnimatedDrawable drawable = (AnimatedDrawable) y;
                    // The drawable is set running before it is invalidated, so the redraw that
                    // follows sees it running.
                    drawable.setRunning(true);
                    drawable.invalidateSelf();
                    return;
                }
            case 3:
                {
                    u1_2 widget = (u1_2) y;
                    // a0 is cleared before drawableStateChanged() runs.
                    widget.a0 = null;
                    widget.drawableStateChanged();
                    return;
                }
            case 4:
                {
                    // Both the menu view and its i0 may be null; l() is called only when both are
                    // present.
                    ActionMenuView menuView = ((Toolbar) y).x_3;
                    if (menuView != null) {
                        androidx.appcompat.widget.m_2 presenter = menuView.i0;
                        if (presenter != null) {
                            presenter.l();
                        }
                    }
                    return;
                }
            case 5:
                {
                    DeviceConnector connector = (DeviceConnector) y;
                    // getAndSet(null) reads and clears the pending value in one atomic step. The
                    // handler callback is removed only when something was still pending, and two
                    // runs cannot both see the same value.
                    if (((PendingRunnable) connector.runnable).pending.getAndSet(null) != null) {
                        ((Handler) connector.handler).removeCallbacks((PendingRunnable) connector.runnable);
                    }
                    return;
                }
            case 6:
                try {
                    b();
                    return;
                } catch (Error e) {
                    // If an Error escapes b(), the state is set back to 1 under the queue lock
                    // before rethrowing, so a later drain does not return early on a stale state
                    // 4.
                    synchronized (((SequentialQueue) y).queue) {
                        ((SequentialQueue) y).state = 1;
                    }
                    throw e;
                }
            // Cancelling with true lets the future interrupt its running task.
            case 7:
                {
                    ((CancellableFuture) y).cancel(true);
                    return;
                }
            case 8:
                {
                    ViewHolder holder = (ViewHolder) y;
                    // Drops both references so the holder no longer points at its listener or
                    // owner.
                    holder.listener = null;
                    holder.owner = null;
                    return;
                }
            case 9:
                {
                    androidx.core.widget.h_2 helper = (androidx.core.widget.h_2) y;
                    // Runs only while a0 is set. A true Y marks the first pass: Y is cleared, e
                    // and f get the current animation time, g is reset to -1 and h to 0.5.
                    if (helper.a0) {
                        if (helper.Y) {
                            helper.Y = false;
                            androidx.core.widget.a_2 scroller = helper.x;
                            scroller.getClass();
                            long now = scroller.e = AnimationUtils.currentAnimationTimeMillis();
                            scroller.g = -1L;
                            scroller.f = now;
                            scroller.h = 0.5F;
                        }
                        androidx.core.widget.a_2 scroller = helper.x;
                        // Scrolling stops when g is positive and the current time is past g plus
                        // i; otherwise it continues only while f() returns true. Stopping clears
                        // a0, so a later run does nothing.
                        if ((scroller.g <= 0L || AnimationUtils.currentAnimationTimeMillis() <= scroller.g + scroller.i
                                ? 0 : flag) == 0 && helper.f()) {
                            // On the first continuing pass, Z is cleared and a MotionEvent with
                            // action 3 (ACTION_CANCEL) is sent to view O, then recycled.
                            if (helper.Z) {
                                helper.Z = false;
                                long uptimeMillis;
                                long eventTime = uptimeMillis = SystemClock.uptimeMillis();
                                MotionEvent event = MotionEvent.obtain(uptimeMillis, eventTime, 3, 0.0F, 0.0F, 0);
                                helper.O.onTouchEvent(event);
                                event.recycle();
                            }
                            // f is still zero only if the start step never ran, and no delta can
                            // be computed without a start time.
                            if (scroller.f == 0L) {
                                throw new RuntimeException("Cannot compute scroll delta before calling start()");
                            }
                            long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                            float value = scroller.a(currentAnimationTimeMillis);
                            long elapsed = currentAnimationTimeMillis - scroller.f;
                            scroller.f = currentAnimationTimeMillis;
                            // Scales elapsed time by 4v - 4v², which peaks at 1 when v is 0.5, and
                            // then by d. For example, 16 ms elapsed with v = 0.5 and d = 2 gives
                            // 16 * 1 * 2 = 32.
                            int delta = (int) (elapsed * (value * 4.0F + -4.0F * value * value) * scroller.d);
                            androidx.core.widget.i_2.b(helper.c0, delta);
                            View view = helper.O;
                            WeakHashMap registry = ViewCompatTags.registry;
                            // Reposts this same runnable for the next animation frame, which
                            // repeats the step until the stop test above ends it.
                            ViewCompatHelper.postOnAnimation(view, this);
                        } else {
                            helper.a0 = false;
                        }
                    }
                    return;
                }
            case 10:
                ((DragHelper) y).setState(0);
                return;
            case 11:
                {
                    Object pending;
                    // The pending value is taken and replaced by the sentinel k under lock a. j()
                    // is called only after the lock is released.
                    synchronized (((z_2) y).a) {
                        pending = ((z_2) y).f;
                        ((z_2) y).f = z_2.k;
                    }
                    ((z_2) y).j(pending);
                    return;
                }
            case 12:
                {
                    h0_2 owner = (h0_2) y;
                    // When y is zero, O is set and ON_PAUSE is dispatched. ON_STOP follows only
                    // when x is also zero and O has been set, and then P is set.
                    if (owner.y == 0) {
                        owner.O = true;
                        owner.R.e(androidx.lifecycle.m_2.ON_PAUSE);
                    }
                    if (owner.x == 0 && owner.O) {
                        owner.R.e(androidx.lifecycle.m_2.ON_STOP);
                        owner.P = true;
                    }
                    return;
                }
            case 13:
                {
                    // Holds the close lock for the whole check and read; finally releases it on
                    // every exit path, including exceptions.
                    Lock closeLock = ((InvalidationTracker) y).c.getCloseLock();
                    closeLock.lock();
                    update: {
                        try {
                            // Reads only when a() is true, d flips from true to false, and the
                            // database reports no open transaction. The compareAndSet consumes the
                            // request, so two runs cannot both read for it.
                            if (((InvalidationTracker) y).a() && ((InvalidationTracker) y).d.compareAndSet(true, false)
                                    && !((InvalidationTracker) y).c.inTransaction()) {
                                Database database = ((InvalidationTracker) y).c.getOpenHelper().getWritableDatabase();
                                // The ids are read inside a non-exclusive transaction, which is
                                // marked successful only if a() returns without throwing.
                                database.beginTransactionNonExclusive();
                                try {
                                    set = a();
                                    database.setTransactionSuccessful();
                                } finally {
                                    database.endTransaction();
                                }
                                break update;
                            }
                        } catch (IllegalStateException | SQLiteException e) {
                            // A closed or failing database is logged and skipped. set stays null,
                            // so the observer step below does nothing.
                            Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e);
                            break update;
                        } finally {
                            closeLock.unlock();
                            ((InvalidationTracker) y).getClass();
                        }
                        // Reached only when the guard above was false; the two other paths leave
                        // the block by break and go on to the observer step.
                        return;
                    }
                    if (set != null && !set.isEmpty()) {
                        IterableMap observers;
                        observers = ((InvalidationTracker) y).h;
                        synchronized (observers) {
                            MapIterator iterator = (MapIterator) ((InvalidationTracker) y).h.iterator();
                            if (iterator.hasNext()) {
                                ((androidx.room.m_2) ((Map.Entry) iterator.next()).getValue()).getClass();
                                throw null;
                            }
                        }
                    }
                    return;
                }
            case 14:
                {
                    com.bumptech.glide.m_2 manager = (com.bumptech.glide.m_2) y;
                    manager.O.d(manager);
                    return;
                }
            case 15:
                {
                    ReferenceCleaner cleaner = (ReferenceCleaner) y;
                    cleaner.getClass();
                    // remove() blocks until a tracked reference is enqueued, so this loop occupies
                    // its thread until interrupted. The interrupt flag is restored before
                    // returning.
                    while (true) {
                        try {
                            while (true) {
                                cleaner.clean((TrackedReference) cleaner.queue.remove());
                            }
                        } catch (InterruptedException e) {
                            Thread.currentThread().interrupt();
                            return;
                        }
                    }
                }
            case 16:
                {
                    androidx.appcompat.widget.j_2 pairing = (androidx.appcompat.widget.j_2) y;
                    // Acts only if a bond request is still outstanding when this timeout runs.
                    if (((BtcConnectionManager) pairing.y).bondRequested) {
                        ArrayList history = AppLog.history;
                        AppLog.write(((BtcConnectionManager) pairing.y).logTag + " Pairing time out: "
                                + ((BluetoothDevice) pairing.O).getAddress());
                        // Bond state 12 is BOND_BONDED: the request flag is cleared and the device
                        // is connected. Any other state reports REQUESTED_DEVICE_NOT_PAIRED.
                        if (((BluetoothDevice) pairing.O).getBondState() == 12) {
                            BtcConnectionManager connectionManager = (BtcConnectionManager) pairing.y;
                            connectionManager.bondRequested = false;
                            connectionManager.connectDevice((BluetoothDevice) pairing.O);
                        } else {
                            ((BtcConnectionManager) pairing.y).reportError(BluetoothError.REQUESTED_DEVICE_NOT_PAIRED);
                        }
                    }
                    return;
                }
            case 17:
                {
                    BasePrinter basePrinter = (BasePrinter) y;
                    // Sets writing, and cancels the current task only when nothing has been
                    // received and a task exists.
                    basePrinter.writing = true;
                    if (!basePrinter.received) {
                        BaseTask task = basePrinter.task;
                        if (task != null) {
                            task.cancel();
                        }
                    }
                    return;
                }
            case 18:
                {
                    ((BluetoothGatt) y).discoverServices();
                    return;
                }
            case 19:
                {
                    GattServiceManager manager = ((GattCallback) y).manager;
                    BluetoothDevice device = manager.device;
                    if (device != null) {
                        // retrying is read before locking and written back unchanged. The new
                        // connection uses autoConnect true and replaces gatt while the manager's
                        // lock is held.
                        boolean retrying = manager.retrying;
                        synchronized (manager) {
                            manager.device = device;
                            manager.retrying = retrying;
                            manager.gatt = device.connectGatt(manager.context, true, manager.gattCallback);
                        }
                    }
                    return;
                }
            case 20:
                // Fails the pending response with an IOException carrying TIMEOUT; the warning is
                // logged only when trySetError returns true.
                if (((ResponseHandler) y).trySetError(new IOException("TIMEOUT"))) {
                    Log.w("Rpc", "No response");
                }
                return;
            case 21:
                {
                    // Order: log, set the session flag, mark the service backgrounded, end the
                    // session unless the config is disabled, then record the background time.
                    BackgroundEvent event = (BackgroundEvent) y;
                    BackgroundHandler handler = event.listener;
                    long timestamp = event.timestamp;
                    ((AppService) handler.service).ensureInitialized();
                    ((AppService) handler.service).logger().infoLog.log("Application going to the background");
                    ((AppService) handler.service).prefs().sessionPrefs.setFlag(true);
                    AppService service = (AppService) handler.service;
                    service.ensureInitialized();
                    service.backgrounded = true;
                    if (!((AppService) handler.service).config().isDisabled()) {
                        SessionController controller = ((AppService) handler.service).controller;
                        long eventTime = event.eventTime;
                        // The tracker is reset before endSession receives the event's eventTime,
                        // which is separate from the timestamp used for logging below.
                        controller.tracker.reset();
                        ((AppService) handler.service).controller.endSession(false, false, eventTime);
                    }
                    ((ja_2) ga_2.y.get()).getClass();
                    // With BACKGROUND_LOG_ONLY enabled, the timestamp only goes to the debug log.
                    // Otherwise an _ab event with origin auto and an empty Bundle is logged.
                    if (((AppService) handler.service).config().isFeatureEnabled(null, Features.BACKGROUND_LOG_ONLY)) {
                        AppLogger logger = ((AppService) handler.service).logger();
                        Long boxedTimestamp = timestamp;
                        logger.debug.logValue(boxedTimestamp, "Application backgrounded at: timestamp_millis");
                    } else {
                        ((AppService) handler.service).events().logEvent(timestamp, new Bundle(), "auto", "_ab");
                    }
                    return;
                }
            case 22:
                {
                    TriggerManager manager = (TriggerManager) y;
                    TriggerEligibility eligibility = manager.eligibility;
                    // When the app is not eligible, an error and a warning are logged and nothing
                    // starts. Otherwise the pending trigger is checked and run on a new thread via
                    // a TriggerRunnable of kind 3.
                    TriggerManager.checkEligibility(eligibility);
                    if (!eligibility.isEligible()) {
                        AppLogger logger = manager.logger;
                        TriggerManager.logError(logger);
                        logger.warn.log("registerTrigger called but app not eligible");
                    } else {
                        TriggerData trigger = manager.pendingTrigger;
                        TriggerManager.checkTrigger(trigger);
                        TriggerRunnable triggerRunnable = new TriggerRunnable(trigger, 3);
                        new Thread(triggerRunnable).start();
                    }
                    return;
                }
            case 23:
                {
                    WakeLockHolder holder = (WakeLockHolder) y;
                    Object lock;
                    lock = holder.lock;
                    synchronized (lock) {
                        // Under the holder's lock, a still-held wake lock is force-released. If it
                        // is still held afterwards, count is set to 1 and onForceReleased() runs.
                        if (holder.isHeld()) {
                            Log.e("WakeLock", String.valueOf(holder.tag).concat(" ** IS FORCE-RELEASED ON TIMEOUT **"));
                            holder.forceRelease();
                            if (holder.isHeld()) {
                                holder.count = 1;
                                holder.onForceReleased();
                            }
                        }
                    }
                    return;
                }
            case 24:
                {
                    SheetRunnable sheetRunnable = (SheetRunnable) y;
                    // Cleared first so the runnable can be posted again. While the drag helper
                    // keeps settling, settle() re-runs with the same target; when it stops, a
                    // behavior whose L is 2 gets A(targetState).
                    sheetRunnable.posted = false;
                    DragHelper dragHelper = ((BottomSheetBehavior) sheetRunnable.sheet).M;
                    if (dragHelper != null && dragHelper.continueSettling()) {
                        sheetRunnable.settle(sheetRunnable.targetState);
                    } else {
                        BottomSheetBehavior behavior = (BottomSheetBehavior) sheetRunnable.sheet;
                        if (behavior.L == 2) {
                            behavior.A(sheetRunnable.targetState);
                        }
                    }
                    return;
                }
            case 25:
                {
                    // Flag 1 is SHOW_IMPLICIT, asking the input method to show the keyboard for
                    // this view.
                    View view = (View) y;
                    ((InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(view, 1);
                    return;
                }
            // Sets TRUE only in the calling thread's slot of P; other threads keep their own
            // value.
            case 26:
                ((ThreadLocal) ((v_2) y).P).set(Boolean.TRUE);
                return;
            case 27:
                {
                    FiamTask task = (FiamTask) y;
                    FiamManager manager = task.renderer.manager;
                    FiamDisplay display = task.display;
                    Activity activity = task.activity;
                    FiamDisplay current = manager.current;
                    // A current display whose root view is still shown blocks a new one, and a
                    // finishing activity is refused. In both cases no window is added.
                    if (current == null ? false : current.getRootView().isShown()) {
                        DebugLog.warn("Fiam already active. Cannot show new Fiam.");
                    } else if (activity.isFinishing()) {
                        DebugLog.warn("Activity is finishing or does not have valid window token. Cannot show FIAM.");
                    } else {
                        FiamConfig config = display.getLayoutConfig();
                        int width = config.width;
                        int height = config.height;
                        int type = config.type;
                        // The fourth argument, taken from config.type, is the flags value. Format
                        // -3 is PixelFormat.TRANSLUCENT.
                        WindowManager.LayoutParams params = new WindowManager.LayoutParams(width, height, 1003,
                                type, -3);
                        Rect insets = FiamManager.getInsets(activity);
                        // Masking with 0x30 keeps the top bits. Gravity.TOP (0x30) passes and
                        // moves the window down by the top inset, while BOTTOM (0x50) gives 0x10
                        // and stays at y 0.
                        if ((config.gravity.intValue() & 0x30) == 48) {
                            params.y = insets.top;
                        }
                        params.dimAmount = 0.3F;
                        params.gravity = config.gravity;
                        params.windowAnimations = 0;
                        WindowManager windowManager = (WindowManager) activity.getSystemService("window");
                        windowManager.addView(display.getRootView(), params);
                        Rect currentInsets = FiamManager.getInsets(activity);
                        DebugLog.inset("Inset (top, bottom)", currentInsets.top, currentInsets.bottom);
                        DebugLog.inset("Inset (left, right)", currentInsets.left, currentInsets.right);
                        if (display instanceof ModalFiam) {
                            ClickHandler clickHandler = new ClickHandler(manager, display, 21);
                            ModalTouchListener touchListener;
                            // A width of -1 (MATCH_PARENT) gets a plain ModalTouchListener. Any
                            // other width gets a DragTouchListener that also receives the layout
                            // params, window manager and display.
                            if (config.width.intValue() == -1) {
                                View view = display.getDialogView();
                                touchListener = new ModalTouchListener(view, clickHandler);
                            } else {
                                View view = display.getDialogView();
                                touchListener = new DragTouchListener(view, clickHandler, params, windowManager, display);
                            }
                            display.getDialogView().setOnTouchListener(touchListener);
                        }
                        // Stored as current, so the shown check above blocks the next display
                        // while this one is visible.
                        manager.current = display;
                    }
                    // Runs whether or not a window was added above. The root starts fully
                    // transparent, is measured, and is moved up by its own height over 1 ms, with
                    // a FadeListener attached.
                    if (task.display.getLayoutConfig().animate) {
                        FiamRenderer renderer = task.renderer;
                        AnimationHelper helper = renderer.helper;
                        Application application = renderer.application;
                        ViewGroup group = task.display.getRootView();
                        helper.getClass();
                        group.setAlpha(0.0F);
                        group.measure(-2, -2);
                        // For a measured height of 200, the start point is (0, -200), one full
                        // height above its place.
                        int offsetY = group.getMeasuredHeight() * -1;
                        Point point = new Point(0, offsetY);
                        group.animate().translationX(point.x).translationY(point.y).setDuration(1L)
                                .setListener(new FadeListener(group, application));
                    }
                    return;
                }
            case 28:
                {
                    Refresher refresher = (Refresher) y;
                    // Nothing happens until the refresher is ready. A snapshot still before
                    // expiresAt only schedules the next check. An expired one combines the
                    // scheduler's two tasks, continues them on the executor with a Callback of
                    // kind 12, and attaches a ResultHandler of kind 22 for success.
                    if (refresher.isReady()) {
                        Snapshot snapshot = refresher.store.load();
                        refresher.clock.getClass();
                        long currentTimeMillis = System.currentTimeMillis();
                        if (new Date(currentTimeMillis).before(snapshot.expiresAt)) {
                            refresher.scheduleNext();
                        } else {
                            TaskPair pair = (TaskPair) refresher.scheduler;
                            Task first = pair.first();
                            Task second = pair.second();
                            Task combined = TaskUtils.combine(first, second);
                            Callback continuation = new Callback(refresher, first, second, 12);
                            ScheduledExecutorService executor = refresher.executor;
                            Task continued = combined.continueWith(executor, continuation);
                            TaskUtils.combine(continued).addOnSuccessListener(executor,
                                    new ResultHandler(refresher, 22, continued));
                        }
                    }
                    return;
                }
            default:
                {
                    PendingDelivery delivery = (PendingDelivery) y;
                    // Hands the stored payload to its target.
                    delivery.target.deliver(delivery.payload);
                    return;
                }
        }
    }
}
