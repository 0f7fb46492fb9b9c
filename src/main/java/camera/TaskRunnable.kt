/*
 * Runs one deferred action per instance: the constructor fixes a target and two arguments, and
 * run() picks a branch by kind and casts them to the types that branch expects, so a mismatched
 * pairing fails with ClassCastException. The camera branches register capture callbacks, start
 * focus and metering by replacing the helper's listeners, completers and auto-cancel future before
 * updating the session, and apply or reset zoom. Other branches forward to session, live-data,
 * emoji font, printer, text editor, card preview, task chaining and intent handling code. Any kind
 * without its own branch runs the personalization logging path.
 */
package camera

import android.content.Context
import android.content.Intent
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.net.Uri
import android.os.Bundle
import android.util.Rational
import android.view.Surface
import android.view.View
import android.widget.FrameLayout

import androidx.camera.core.CameraControl
import analytics.EventLogger
import cameraapi.FocusMeteringRequest
import cameraapi.ZoomValue
import cameracompat.SessionCallbackCompat
import cameracompat.SessionStateCallbackWrapper
import cameraimpl.CaptureCallback
import cameraimpl.StateObserver
import camerainternal.ImmutableZoomValue
import com.elsadex.instaxb2b.printerservice.PrinterService
import com.elsadex.instaxb2b.texteditor.TextEditor
import com.elsadex.instaxb2b.ui.component.cardpreview.BaseCardPreviewFragment
import com.google.android.gms.internal.measurement.m4_2
import config.ConfigDefaults
import config.FetchedConfig
import dispatch.ExecutorHolder
import dispatch.TaskForwarder
import emojisupport.EmojiFontLoader
import functions.Callback
import futures.CaptureConfig
import inject.LazyProvider
import livedata.LiveDataBridge
import personalization.PersonalizationHandler
import tasks.PendingTask
import tasks.TaskCompleter

import java.util.concurrent.Callable
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Runs one of several deferred actions, selected by [kind], on the given arguments.
 */
class TaskRunnable(
    val target: Any?,
    val arg1: Any?,
    val arg2: Any?,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val session = target as CameraSession
                val executor = arg1 as Executor
                val callback = arg2 as CaptureCallback
                // The set records the callback and the map records which executor it runs on;
                // adding the same callback again leaves the set unchanged but replaces its
                // executor in the map.
                val registry = session.callbackRegistry
                (registry.callbacks as MutableSet<Any?>).add(callback)
                (registry.executors as MutableMap<Any?, Any?>).put(callback, executor)
            }

            1 -> {
                val helper = target as MeteringHelper
                val completer = arg1 as CaptureConfig
                val request = arg2 as FocusMeteringRequest
                // An inactive camera only cancels the completer with this message; no listener,
                // region or future on the helper is touched.
                if (!helper.isActive) {
                    Logger2.cancelCompleter("Camera is not active.", completer)

                } else {
                    // This crop region is passed to every toMeteringRectangles call below.
                    val sensorRect =
                        (helper.camera.zoomController.zoomImpl as ZoomStrategy).getCropSensorRegion()
                    // Without a preview aspect ratio, the crop region's own ratio is used; a
                    // 4000x3000 crop gives Rational(4000, 3000), that is 4:3.
                    val defaultDenominator = helper.previewAspectRatio
                        ?: (helper.camera.zoomController.zoomImpl as ZoomStrategy).getCropSensorRegion().let {
                            Rational(it.width(), it.height())
                        }

                    // A camera that does not report CONTROL_MAX_REGIONS_AF is given 0 as the
                    // region limit; the AE and AWB lookups below follow the same rule.
                    val maxAfRegions = helper.camera.cameraCharacteristics
                        .get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF) as Int?
                    val afRegions = MeteringHelper.toMeteringRectangles(
                        request.for_AF,
                        maxAfRegions ?: 0,
                        defaultDenominator,
                        sensorRect,
                    )

                    val maxAeRegions = helper.camera.cameraCharacteristics
                        .get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE) as Int?
                    val aeRegions = MeteringHelper.toMeteringRectangles(
                        request.for_AE,
                        maxAeRegions ?: 0,
                        defaultDenominator,
                        sensorRect,
                    )

                    val maxAwbRegions = helper.camera.cameraCharacteristics
                        .get(CameraCharacteristics.CONTROL_MAX_REGIONS_AWB) as Int?
                    val awbRegions = MeteringHelper.toMeteringRectangles(
                        request.for_AWB,
                        maxAwbRegions ?: 0,
                        defaultDenominator,
                        sensorRect,
                    )

                    // If no region of any kind comes back, the completer fails with
                    // IllegalArgumentException and the helper's earlier listeners, completers and
                    // future stay in place.
                    if (afRegions.isEmpty() &&
                        aeRegions.isEmpty() &&
                        awbRegions.isEmpty()
                    ) {
                        completer.setException(
                            IllegalArgumentException(
                                "None of the specified AF/AE/AWB MeteringPoints is supported" +
                                        " on this camera."
                            )
                        )

                    } else {
                        // Drop the previous listeners and fail their pending completers.
                        (helper.camera.sessionCallback.callbacks as MutableSet<Any?>).remove(helper.focusListener)
                        // A still-pending earlier focus completer is cancelled before it is
                        // replaced, so the helper holds at most one at a time.
                        helper.focusCompleter?.let {
                            Logger2.cancelCompleter("Cancelled by another startFocusAndMetering()", it)
                            helper.focusCompleter = null
                        }

                        (helper.camera.sessionCallback.callbacks as MutableSet<Any?>).remove(helper.meteringListener)
                        // The metering listener's completer is cancelled and cleared as well,
                        // since the new request supersedes it.
                        helper.cancelCompleter?.let {
                            Logger2.cancelCompleter("Cancelled by another startFocusAndMetering()", it)
                            helper.cancelCompleter = null
                        }

                        // The earlier auto-cancel timer is cancelled with interruption and
                        // dropped, so it cannot fire against the new request.
                        helper.autoCancelFuture?.let {
                            it.cancel(true)
                            helper.autoCancelFuture = null
                        }

                        // From here on the caller's completer is the one held by the helper.
                        helper.focusCompleter = completer
                        // toArray with EMPTY_RECTANGLES turns each list into a typed array; an
                        // empty list gives an empty array.
                        val t = MeteringHelper.EMPTY_RECTANGLES
                        val requiredAFRegions = (afRegions as java.util.Collection<*>).toArray(t)
                        val requiredAERegions = (aeRegions as java.util.Collection<*>).toArray(t)
                        val requiredAWBRegions = (awbRegions as java.util.Collection<*>).toArray(t)

                        val camera = helper.camera
                        (camera.sessionCallback.callbacks as MutableSet<Any?>).remove(helper.focusListener)
                        helper.autoCancelFuture?.cancel(true)
                        helper.autoCancelFuture = null

                        // Store the required regions.
                        helper.afRects = requiredAFRegions
                        helper.aeRects = requiredAERegions
                        helper.awbRects = requiredAWBRegions

                        // Only a non-empty AF array puts the helper in AF auto mode with focus not
                        // yet completed; otherwise focus counts as completed but unsuccessful.
                        val afRegionsSupported = requiredAFRegions.isNotEmpty()
                        var timeout = 0L
                        if (afRegionsSupported) {
                            helper.isInAfAutoMode = true
                            helper.isAutoFocusCompleted = false
                            helper.isFocusSuccessful = false

                            // cancel current auto-focus operation if there's any.
                            timeout = camera.updateSession()
                            // cancelFocus runs after updateSession, whose return value is kept as
                            // the timeout handed to the listener.
                            helper.cancelFocus(null, true)

                        } else {
                            helper.isInAfAutoMode = false
                            helper.isAutoFocusCompleted = true
                            helper.isFocusSuccessful = false

                            timeout = camera.updateSession()
                        }

                        // The stored AF state is reset to 0 before the new listener is registered.
                        helper.currentAfState = 0

                        // True only when supportedAfMode returns 1 for the argument 1.
                        val shouldTriggerAF =
                            camera.supportedAfMode(1) == 1

                        // The listener is stored on the helper before it is registered, so a later
                        // request can find and remove it.
                        val listener = FocusResultListener(
                            helper,
                            shouldTriggerAF,
                            timeout,
                        )
                        helper.focusListener = listener
                        camera.addCaptureResultListener(listener)

                        // Perform a timeout callback if autoCancelDuration is set greater than 0.
                        val autoCancelDuration = request.autoCancelDuration
                        // A zero or negative autoCancelDuration schedules nothing. Otherwise the
                        // counter is bumped first and the task gets the new value, e.g. counter 4
                        // becomes 5 and the task carries 5, so each scheduled task has a distinct
                        // id.
                        if (autoCancelDuration > 0) {
                            helper.autoCancelId += 1
                            val id: Long = helper.autoCancelId
                            helper.autoCancelFuture = helper.scheduler.schedule(
                                AutoCancelTask(0, id, helper),
                                autoCancelDuration,
                                TimeUnit.MILLISECONDS,
                            )
                        }
                    }
                }
            }

            2 -> {
                val controller = target as ZoomController
                val completer = arg1 as CaptureConfig
                val future = arg2 as ZoomValue
                // An inactive camera resets zoom to 1.0 and posts that state before failing the
                // completer, so observers see the reset ratio rather than the rejected one.
                if (!controller.isActive) {
                    // The ratio is set and the snapshot copied while holding the state holder's
                    // monitor, so the copy reflects the 1.0 write; posting happens after the lock
                    // is released.
                    val resetState = synchronized(controller.zoomState as ZoomStateHolder) {
                        (controller.zoomState as ZoomStateHolder).setZoomRatio(1.0f)
                        ImmutableZoomValue.copyOf(controller.zoomState as ZoomStateHolder)
                    }
                    controller.postZoomState(resetState)

                    completer.setException(
                        CameraControl.OperationCanceledException("Camera is not active.")
                    )

                } else {
                    // The requested value is posted before the zoom strategy applies it and before
                    // updateSession runs.
                    controller.postZoomState(future)

                    (controller.zoomImpl as ZoomStrategy).setZoomRatio(future.zoomRatio(), completer)
                    (controller.camera as CameraSession).updateSession()
                }
            }

            // Forwards the surface-prepared event for this session and surface to the wrapped
            // callback.
            3 -> SessionCallbackCompat.onSurfacePrepared(
                (target as SessionStateCallbackWrapper).callback,
                arg1 as CameraCaptureSession,
                arg2 as Surface,
            )

            // On the bridge's live data, i is called only when arg1 is non-null, then f is called
            // with arg2, which may be null.
            4 -> (target as LiveDataBridge).liveData.apply {
                if (arg1 != null) {
                    i(arg1 as StateObserver)
                }

                f(arg2 as StateObserver?)
            }

            5 -> {
                val loader = target as EmojiFontLoader
                val listener = arg1 as m4_2
                val executor = arg2 as ThreadPoolExecutor
                // Any Throwable here, including the RuntimeException raised when no font
                // configuration is found, is passed to listener.a and the executor is shut down,
                // so the pool accepts no further work after a failed load.
                try {
                    val config = com.google.firebase.messaging.f_2.n(loader.context as Context)
                        ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    val metadataLoader = config.a as androidx.emoji2.text.s_2
                    // The executor is stored while holding the monitor of metadataLoader.P, before
                    // the loading call is made with a wrapper over the same listener and executor.
                    synchronized(metadataLoader.P) {
                        metadataLoader.R = executor
                    }
                    config.a.a(androidx.emoji2.text.n_2(listener, executor))
                } catch (e: Throwable) {
                    listener.a(e)
                    executor.shutdown()
                }
            }

            // Kinds 6, 7 and 8 only cast the three fields and pass them, in order, to a static
            // helper on the target's class.
            6 -> PrinterService.callGetTotalPrintCount(
                target as PrinterService,
                arg1 as Callback,
                arg2 as kotlin.jvm.internal.q_2,
            )

            7 -> TextEditor.recordInitialSize(target as TextEditor, arg1 as FrameLayout, arg2 as View)

            8 -> BaseCardPreviewFragment.applyCropImageUris(target as BaseCardPreviewFragment, arg1 as Uri, arg2 as Uri)

            9 -> {
                val task = target as Callable<*>
                val executor = arg1 as Executor
                val adapter = arg2 as TaskCompleter
                val setPermit = ExecutorHolder.executor

                // The Callable runs on the current thread and its result must be a PendingTask
                // whose completion is forwarded to the adapter on the given executor; an exception
                // from call() or from the cast goes to adapter.fail, so a failure before the
                // listener is attached still reaches the adapter.
                try {
                    (task.call() as PendingTask).addCompleteListener(executor, TaskForwarder(1, adapter))

                } catch (e: Exception) {
                    adapter.fail(e)
                }
            }

            12 -> {
                val service = target as com.google.firebase.messaging.i_2
                val intent = arg1 as Intent
                val completer = arg2 as TaskCompleter
                val unusedFlag = com.google.firebase.messaging.i_2.x
                // The finally block completes the completer with null even when handleIntent
                // throws; that exception still propagates out of run.
                try {
                    service.handleIntent(intent)
                } finally {
                    completer.complete(null)
                }
            }

            else -> {
                val handler = target as PersonalizationHandler
                val key = arg1 as String
                val config = arg2 as FetchedConfig
                val defaultFlag = ConfigDefaults.DEFAULT_INT

                // Logging needs, in order: an analytics instance from the lazy provider, non-empty
                // personalization metadata and configs, a metadata entry for key, and a non-empty
                // choiceId; failing any check ends run without logging.
                val state = handler.state
                val campaigns = state.analyticsProvider as LazyProvider
                val analytics = campaigns.get() as EventLogger?

                if (analytics != null) {
                    val choices = config.personalizationMetadata
                    if (choices.length() >= 1) {
                        val attributes = config.configs
                        if (attributes.length() >= 1) {
                            val choice = choices.optJSONObject(key)
                            if (choice != null) {
                                val choiceId = choice.optString("choiceId")
                                if (!choiceId.isEmpty()) {
                                    (state.loggedChoices as MutableMap<String, String>).let {
                                        // The check and the write happen under the map's monitor,
                                        // so runs with the same key and choiceId log at most once:
                                        // choiceId c1 logs, a repeat c1 returns here, and a later
                                        // c2 logs again and replaces it.
                                        synchronized(it) {
                                            if (choiceId == it[key]) {
                                                return
                                            }

                                            it[key] = choiceId
                                        }

                                        // Events are built and logged after the lock is released;
                                        // a missing armIndex is logged as -1.
                                        val logParams =
                                            Bundle().apply {
                                                putString("arm_key", key)
                                                putString(
                                                    "arm_value",
                                                    attributes.optString(key),
                                                )
                                                putString(
                                                    "personalization_id",
                                                    choice.optString("personalizationId"),
                                                )
                                                putInt("arm_index", choice.optInt("armIndex", -1))
                                                putString("group", choice.optString("group"))
                                            }

                                        analytics.logEvent("fp", "personalization_assignment", logParams)

                                        val choiceIdParams =
                                            Bundle().apply {
                                                putString("_fpid", choiceId)
                                            }

                                        // A second event carries only the choiceId, under _fpid.
                                        analytics.logEvent("fp", "_fpc", choiceIdParams)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
