/*
 * Dispatches one deferred action per instance: run() switches on taskNumber, casts target and data
 * to the types that case expects, and performs the action with them, so a mismatched pairing fails
 * with a ClassCastException. The cases finish a scheduled job, hand a value provider to a waiting
 * handler or to a provider set, run a runnable under a chosen thread priority and optional
 * StrictMode policy, settle a future from a Callable, force an upload and then release a latch,
 * register an experiment, and forward a result to a sink. Every other number packages a barcode
 * scan into a result Intent. The two locals declared at the top are used only by that scan branch.
 */
package com.elsadex.instaxb2b.ui.settings

import android.app.job.JobParameters
import android.content.Intent
import android.database.SQLException
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.YuvImage
import android.os.Process
import android.os.StrictMode
import android.util.Log
import app.core.TaggedWrapper
import barcode.MetadataKey
import callback.SettingCallback
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.firebase.abt.AbtException
import com.google.firebase.messaging.p_2
import components.DeferredProvider
import components.ProviderSet
import executors.ResultFuture
import executors.ThreadConfig
import experiments.ExperimentInfo
import experimentsync.ExperimentUpdater
import futures.BaseFuture
import headless.HeadlessLogger
import inject.ProviderHandler
import inject.ValueProvider
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Date
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.q_2
import app.media.NativeMemory
import priority.SendPriority
import rollouts.RolloutAssignment
import scanner.ScanResult
import scanner.ScanResultCallback
import sender.PrioritySender
import tasks.ResultSink
import transport.ExecutorHolder
import transport.SendingTransport

/** Runs one of several deferred tasks, chosen by [taskNumber], on [target] with [data]. */
class TaskDispatcher(
    @JvmField val target: Any,
    @JvmField val taskNumber: Int,
    @JvmField val data: Any?
) : Runnable {
    override fun run() {
        var imagePath: String? = null
        var segmentIndex = 0
        when (taskNumber) {
            0 -> `SettingsActivity$getCurrentAutoSleepSetting$1`.deliverResult(target as SettingCallback, data as q_2)
            1 -> {
                val service = target as JobInfoSchedulerService
                val parameters = data as JobParameters
                // Reports the job as done with false, so it is not asked to be rescheduled.
                service.jobFinished(parameters, false)
            }
            2 -> {
                val provider = target as DeferredProvider
                val newDelegate = data as ValueProvider
                // A provider accepts exactly one delegate; a second call throws before any state
                // is touched.
                if (provider.delegate !== DeferredProvider.EMPTY) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                val pendingHandler: ProviderHandler
                // The pending handler is taken and cleared, and the delegate is set, together
                // under the provider's lock; the captured handler is then called with the new
                // delegate after the lock is released.
                synchronized(provider) {
                    pendingHandler = provider.handler
                    provider.handler = null
                    provider.delegate = newDelegate
                }
                pendingHandler.handle(newDelegate)
            }
            3 -> {
                val providerSet = target as ProviderSet
                val provider = data as ValueProvider
                synchronized(providerSet) {
                    // While values is null, providers are kept unresolved; once values exists,
                    // each added provider is resolved at once with get() and only its value is
                    // stored.
                    if (providerSet.values == null) {
                        providerSet.providers.add(provider)
                    } else {
                        providerSet.values.add(provider.get())
                    }
                }
            }
            5 -> {
                val config = target as ThreadConfig
                val runnable = data as Runnable
                // The priority and StrictMode policy apply to the current thread and stay in
                // effect after the runnable returns; a null policy leaves the thread's existing
                // policy unchanged.
                Process.setThreadPriority(config.priority)
                val policy = config.threadPolicy
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy)
                }
                runnable.run()
            }
            6 -> {
                val callable = target as Callable<*>
                val wrapper = data as TaggedWrapper
                // Whatever the callable returns or throws as an Exception settles the ResultFuture
                // held in wrapper.value, so that future gets either a value or the exception.
                try {
                    val result = callable.call()
                    val future: BaseFuture = wrapper.value as ResultFuture
                    future.set(result)
                } catch (e: Exception) {
                    val future: BaseFuture = wrapper.value as ResultFuture
                    future.setException(e)
                }
            }
            7 -> {
                val sender = target as PrioritySender
                val latch = data as CountDownLatch
                try {
                    val transport = sender.transport
                    val priority = SendPriority.HIGHEST
                    // Only a SendingTransport is forced: its context is copied with HIGHEST
                    // priority and passed with 1 to the shared uploader; any other transport only
                    // produces a warning.
                    if (transport is SendingTransport) {
                        val sendContext = transport.transportContext.withPriority(priority)
                        ExecutorHolder.getInstance().uploader.upload(sendContext, 1)
                    } else {
                        val tag = NativeMemory.logTag("ForcedSender")
                        // The message is formatted and written only when the tag is loggable at
                        // level 5.
                        if (Log.isLoggable(tag, 5)) {
                            Log.w(tag, String.format("Expected instance of `TransportImpl`, got `%s`.", transport))
                        }
                    }
                } catch (e: SQLException) {
                    // Ignored: the latch is released below either way
                }
                // The countdown runs both after a successful attempt and after a caught
                // SQLException, so a thread awaiting the latch is released in those cases.
                latch.countDown()
            }
            8 -> {
                val updater = target as ExperimentUpdater
                val rollout = data as RolloutAssignment
                try {
                    HeadlessLogger.debug("Updating active experiment: " + rollout.toString())
                    val manager = updater.experimentManager
                    // The rollout's fields map one-to-one onto an ExperimentInfo, with the start
                    // time converted from epoch milliseconds to a Date.
                    val info = ExperimentInfo(
                        rollout.experimentId(),
                        rollout.variantId(),
                        rollout.triggerEvent(),
                        Date(rollout.startTimeMillis()),
                        rollout.triggerTimeoutMillis(),
                        rollout.ttlMillis()
                    )
                    // The manager is checked first, and the full map, triggerEvent included, is
                    // validated before the trimmed copy is built.
                    manager.ensureAvailable()
                    ExperimentInfo.validate(info.toStringMap())
                    val experiments = ArrayList<Any?>()
                    val map = info.toStringMap()
                    // The experiment that is registered is rebuilt from a map without the
                    // triggerEvent entry, and only that copy goes to addExperiments.
                    map.remove("triggerEvent")
                    experiments.add(ExperimentInfo.fromMap(map))
                    manager.addExperiments(experiments)
                } catch (e: AbtException) {
                    Log.e(
                        "FIAM.Headless",
                        "Unable to set experiment as active with ABT, missing analytics?\n" + e.message
                    )
                }
            }
            12 -> {
                val source = target as p_2
                val sink = data as ResultSink
                try {
                    // The value from source.a() goes to deliver; an Exception thrown by a() or by
                    // deliver itself goes to fail.
                    sink.deliver(source.a())
                } catch (e: Exception) {
                    sink.fail(e)
                }
            }
            else -> {
                // Every taskNumber without its own case, including 4 and 9 to 11, lands here and
                // must carry a ScanResultCallback and a ScanResult.
                val callback = target as ScanResultCallback
                val scan = data as ScanResult
                val controller = callback.controller
                val saveImage = controller.saveImage
                val activity = controller.activity
                // Only when saveImage is set is the frame written to a file; otherwise imagePath
                // stays null and no image-path extra is added.
                if (saveImage) {
                    val source = scan.source
                    val frame = source.frame
                    val rect = Rect(0, 0, frame.width, frame.height)
                    // The raw frame is wrapped as a YuvImage in the source's format and compressed
                    // to JPEG at quality 90 over a rect covering the whole frame.
                    val image = YuvImage(frame.data, source.imageFormat, frame.width, frame.height, null)
                    val stream = ByteArrayOutputStream()
                    image.compressToJpeg(rect, 90, stream)
                    val bytes = stream.toByteArray()
                    val options = BitmapFactory.Options()
                    // A sample size of 2 decodes at half width and half height, so a 1920x1080
                    // frame becomes a 960x540 bitmap.
                    options.inSampleSize = 2
                    var bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
                    val rotation = source.rotation
                    // A non-zero rotation in degrees produces a new rotated bitmap; for example,
                    // 90 turns that 960x540 bitmap into 540x960.
                    if (rotation != 0) {
                        val matrix = Matrix()
                        matrix.postRotate(rotation.toFloat())
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, false)
                    }
                    try {
                        // The bitmap is written at quality 100 to a uniquely named file in the
                        // activity's cache directory; on IOException only a warning is logged and
                        // the intent is sent without an image path.
                        val file = File.createTempFile("barcodeimage", ".jpg", activity.cacheDir)
                        val output = FileOutputStream(file)
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output)
                        output.close()
                        imagePath = file.absolutePath
                    } catch (e: IOException) {
                        Log.w("i", "Unable to create temporary file and store bitmap! $e")
                    }
                }
                val intent = Intent("com.google.zxing.client.android.SCAN")
                intent.addFlags(524288)
                // The decoded text and the format name are always added; the remaining extras are
                // added only when the result carries them.
                intent.putExtra("SCAN_RESULT", scan.result.text)
                val result = scan.result
                intent.putExtra("SCAN_RESULT_FORMAT", result.format.toString())
                val rawBytes = result.rawBytes
                // Raw bytes are attached only when they are non-null and non-empty.
                if (rawBytes != null && rawBytes.size > 0) {
                    intent.putExtra("SCAN_RESULT_BYTES", rawBytes)
                }
                val metadata = result.metadata
                if (metadata != null) {
                    val extensionKey = MetadataKey.UPC_EAN_EXTENSION
                    if (metadata.containsKey(extensionKey)) {
                        intent.putExtra("SCAN_RESULT_UPC_EAN_EXTENSION", metadata[extensionKey].toString())
                    }
                    // Orientation may be any Number and is narrowed to an Int extra.
                    val orientation = metadata[MetadataKey.ORIENTATION] as Number?
                    if (orientation != null) {
                        intent.putExtra("SCAN_RESULT_ORIENTATION", orientation.toInt())
                    }
                    val errorCorrectionLevel = metadata[MetadataKey.ERROR_CORRECTION_LEVEL] as String?
                    if (errorCorrectionLevel != null) {
                        intent.putExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL", errorCorrectionLevel)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val segments = metadata[MetadataKey.BYTE_SEGMENTS] as Iterable<ByteArray>?
                    if (segments != null) {
                        // Each segment gets its own extra numbered from 0, so three segments
                        // produce keys ending in _0, _1 and _2.
                        for (segment in segments) {
                            intent.putExtra("SCAN_RESULT_BYTE_SEGMENTS_$segmentIndex", segment)
                            segmentIndex++
                        }
                    }
                }
                if (imagePath != null) {
                    intent.putExtra("SCAN_RESULT_IMAGE_PATH", imagePath)
                }
                // The result is set on the activity before finishCapture is called.
                activity.setResult(-1, intent)
                controller.finishCapture()
            }
        }
    }
}
