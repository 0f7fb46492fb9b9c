/*
 * Runs one printer task at a time over either a classic Bluetooth socket or a GATT writer. A
 * caller passes checkReady, sets task, then calls beginTask. The task sends requests through send,
 * which arms a 15-second timeout and writes the bytes whole to the socket or in MTU-sized chunks
 * to the GATT queue. onDataReceived cancels the timeout and hands each reply to the task.
 * finishTask clears the task and the busy flag before it reports to the stored callback.
 * handleError marks the printer disconnected, and checkReady then refuses work with
 * CONNECTION_LOSE.
 */
package app.printer;

import android.os.Handler;
import android.os.Looper;


import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

import ble.gatt.GattWriter;
import kotlin.collections.ArraysKt;
import logging.AppLog;
import app.printer3.Dimensions;
import app.printer3.InstaxInfo;
import printer.response.BasePacket;
import printer.PrinterResponse;
import device.protocol.ResponseCode;
import kotlin.ranges.RangesKt;
import state.StateNames;
import printer.instax.BaseTask;
import task.TaskHost;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

public abstract class BasePrinter implements GattListener, TaskHost {
    public BluetoothConnection connection;
    public GattWriter settings;
    public TaskCallback callback;
    public BaseTask task;
    public Dimensions lastModel;
    public InstaxInfo model;
    /**
     * Set by handleError; while true, checkReady fails every request.
     */
    public boolean disconnected;
    /**
     * True from beginTask until finishTask.
     */
    public boolean busy;
    /**
     * received is set by any reply that arrives after the last send. writing is set when the
     * timeout fires, and from then on replies are only logged.
     */
    public boolean received;
    public boolean writing;
    /**
     * Selects the GATT chunked path in send; when false, the socket path is used.
     */
    public boolean splitPackets;
    // Set by PrinterService while the connect-time InstaxInfoTask runs, with the callback it reports to.
    public boolean isInitializing;
    public TaskCallback initCallback;
    public final Handler handler = new Handler(Looper.getMainLooper());
    // The timeout: the BasePrinter slice (case 17) of the R8-merged androidx.activity.d_2, whose
    // other cases can't be compiled here. Its task.cancel() is the task's timeout handler.
    public final Runnable timeoutRunnable = () -> {
        // writing is set first, so onDataReceived ignores a reply that arrives after the timeout
        // has already gone to the task.
        this.writing = true;
        if (!this.received) {
            BaseTask task = this.task;
            if (task != null) {
                task.onTimeout();
            }
        }
    };

    public final void send(BasePacket request) {
        byte[] bytes = request.toBytes();
        AppLog.debug(request.describe(bytes));
        // Both flags are reset so the new timeout and the next reply apply to this request alone.
        this.writing = false;
        this.received = false;
        this.handler.postDelayed(this.timeoutRunnable, 15000L);
        BluetoothConnection packet;
        if (this.splitPackets) {
            GattWriter gattWriter = this.settings;
            if (gattWriter != null) {
                Intrinsics.checkNotNullParameter(bytes, "byteArray");
                // connectionId serves as the chunk size here; only a positive value leads to
                // anything being queued or written.
                int connectionId = gattWriter.connectionId;
                if (connectionId > 0) {
                    int length = bytes.length;
                    ArrayList writePackets = gattWriter.writePackets;
                    if (length <= connectionId) {
                        // Packet was smaller than mtu, just add it
                        writePackets.add(bytes);
                    } else {
                        ArrayList<byte[]> packets = new ArrayList<>();
                        // A non-positive chunk size keeps the packet whole
                        if (connectionId <= 0) {
                            packets.add(bytes);
                        } else {
                            // Steps through the packet's start indices, connectionId bytes at a time
                            IntRange range = new IntRange(0, bytes.length - 1);
                            // Example: 45 bytes with connectionId 20 gives start indices 0, 20 and
                            // 40, which produce chunks of 20, 20 and 5 bytes.
                            IntProgression iterator = RangesKt.step(range, connectionId);
                            int first = iterator.getFirst();
                            int last = iterator.getLast();
                            int step = iterator.getStep();
                             if ((step>= 0) ? first <= last : first>= last) {
                                while(true) {
                                    // Copy the next chunk of at most the mtu size out of the original packet
                                    packets.add(ArraysKt.copyOfRange(bytes, first, Math.min(first+ connectionId, bytes.length)));
                                    // Stop at the last chunk before stepping past the range
                                    if(first == last) break;
                                    first+= step;
                                }
                             }
                           }
                            writePackets.addAll(packets);
                    }
                    // Only the head of the queue is written here; the remaining chunks stay in
                    // writePackets.
                    if (!writePackets.isEmpty()) {
                        Object next = writePackets.remove(0);
                        Intrinsics.checkNotNullExpressionValue(next, "writePackets.removeAt(0)");
                        gattWriter.writePacket((byte[]) next);
                    }
                }
            }
        } else {
            packet= this.connection;
            if (packet != null) {
                Intrinsics.checkNotNullParameter(bytes, "byteArray");
                // The socket path writes the whole packet through the reader thread's buffered
                // output, and flush pushes it out at once.
                if (packet.socket.isConnected()) {
                    BluetoothReaderThread thread = packet.readerThread;
                    if (thread == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    OutputStream output = thread.output;
                    try {
                        if (output == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        output.write(bytes);
                        output.flush();
                    } catch (IOException e) {
                        e.printStackTrace();
                        GattListener listener = thread.listener;
                        if (listener != null) {
                            ((BasePrinter) listener).handleError(BluetoothError.STREAM_CLOSED);
                        }
                    }
                } else {
                    GattListener connectionListener = packet.listener;
                    if (connectionListener != null) {
                        ((BasePrinter) connectionListener).handleError(BluetoothError.SOCKET_NOT_CONNECTED);
                    }
                }
            }
        }

    }

    public final boolean checkReady(TaskCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Disconnection is checked first, so a lost printer reports CONNECTION_LOSE even while
        // busy; true comes back only when neither check fails.
        TaskCallback lost = this.disconnected ? callback : null;
        if (lost != null) {
            lost.onCompleted(PrinterStatus.CONNECTION_LOSE, null);
            return false;
        } else {
            callback = this.busy ? callback : null;
            if (callback != null) {
                callback.onCompleted(PrinterStatus.CONCURRENT_REQUEST, null);
                return false;
            } else {
                return true;
            }
        }
    }

    public final void beginTask(TaskCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        // The callback is kept for finishTask. task must already be set, because onStart is called
        // on it here.
        this.callback = callback;
        this.busy = true;
        BaseTask task = this.task;
        if (task != null) {
            task.onStart();
        }

    }

    public final void finishTask(PrinterStatus status, ResponseCode code) {
        Intrinsics.checkNotNullParameter(status, "status");
        StringBuilder builder = new StringBuilder();
        builder.append("Task[");

        int taskType;
        // A missing task or a task type of 0 is logged as "null".
        if (this.task != null && (taskType = this.task.taskType) != 0) {
            builder.append(StateNames.nameOf(taskType));
        } else {
            builder.append((Object) null);
        }
        builder.append("] Completed, status:[");
        builder.append(status.name());
        builder.append("], ");

        builder.append("instaxError:[");
        builder.append(code);
        builder.append(']');
        AppLog.debug(builder.toString());

        // The task and busy flag are cleared before the callback runs, so the callback can start
        // the next task without getting CONCURRENT_REQUEST.
        this.task = null;
        this.busy = false;
        TaskCallback callback = this.callback;
        if (callback != null) {
            callback.onCompleted(status, code);
        }
    }

    public final void handleError(BluetoothError error) {
        AppLog.error("Error: " + (error.name()));
        BaseTask task = this.task;
        if (task != null) {
            // The task is told before the flag is set, so it still sees the printer as connected.
            task.onConnectionLost();
        }
        this.disconnected = true;
    }

    public final void onDataReceived(byte[] bytes) throws IOException {
        AppLog.debug((new PrinterResponse(bytes)).toString());
        this.received = true;
        if (!this.writing) {
            Handler handler = this.handler;
            // A null token removes every pending post on this handler, which includes the timeout.
            handler.removeCallbacksAndMessages(null);

            BaseTask task = this.task;
            if (task != null) {
                task.onResponse(bytes);
            }
        }
    }
}
