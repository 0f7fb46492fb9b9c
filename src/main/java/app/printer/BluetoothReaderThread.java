/*
 * Reads the socket input in a loop and rebuilds length-prefixed packets, passing each whole packet
 * to the listener's onDataReceived. A read that holds exactly one packet goes straight through.
 * Otherwise bytes collect in buffer, where fullLength marks a pending partial packet and length
 * gives its expected size. appendBytes splits the bytes one at a time and can be used on its own
 * as a static helper. An IOException reports STREAM_CLOSED and ends the thread.
 */
package app.printer;

import android.bluetooth.BluetoothSocket;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntRange;

public final class BluetoothReaderThread extends Thread {

    public final BluetoothSocket socket;
    public GattListener listener;
    public final BufferedInputStream input;
    public final BufferedOutputStream output;

    public BluetoothReaderThread(BluetoothSocket socket, GattListener listener) {
        this.socket = socket;
        this.listener = listener;
        BufferedInputStream inputStream = null;
        // If getting either stream fails, it stays null, and run reports that as
        // SOCKET_NOT_CONNECTED.
        BufferedOutputStream outputStream = null;
        try {
            inputStream = new BufferedInputStream(socket.getInputStream());
            outputStream = new BufferedOutputStream(socket.getOutputStream());
        } catch (IOException e) {
            e.printStackTrace();
        }
        input = inputStream;
        output = outputStream;
    }

    @Override
    public final void run() {
        if (input == null || output == null) {
            if (listener != null) {
                ((BasePrinter) listener).handleError(BluetoothError.SOCKET_NOT_CONNECTED);
            }
            return;
        }

        byte[] chunk = null;
        boolean fullLength = false;
        ArrayList<Byte> buffer = new ArrayList<>();
        byte[] readBuffer = new byte[4000];
        int length = 0;
        while (true) {
            try {
                int readCount = input.read(readBuffer);
                // A count of zero or less starts another read.
                if (readCount <= 0) {
                    continue;
                }
                int lastIndex = readCount - 1;
                IntRange range = new IntRange(0, lastIndex);
                if (range.isEmpty()) {
                    chunk = new byte[0];
                } else {
                    // Copies only the bytes that were read.
                    chunk = ArraysKt.copyOfRange(readBuffer, 0, (range.getLast()) + 1);
                }
                if (fullLength) {
                    int arrayListSize = buffer.size();
                    int byteSize = chunk.length;
                    // Example: length 100 with 60 bytes buffered and a 30-byte read gives 90 <
                    // 100, so the packet is still waiting.
                    if (arrayListSize + byteSize < length) {
                        // packet still incomplete
                        buffer.addAll(ArraysKt.toList(chunk));
                    } else {
                        int combinedLength = buffer.size() + chunk.length;
                        if (combinedLength == length) {
                            // packet complete
                            buffer.addAll(ArraysKt.toList(chunk));
                            if (listener != null) {
                                byte[] data = CollectionsKt.toByteArray(buffer);
                                ((BasePrinter) listener).onDataReceived(data);
                            }
                            fullLength = false;
                        } else {
                            // The read runs past the pending packet. appendBytes completes that
                            // packet and starts the next one from the extra bytes. fullLength
                            // stays true only when some extra bytes remain.
                            length = appendBytes(listener, buffer, chunk, length);
                            fullLength = !buffer.isEmpty();
                        }
                    }
                } else {
                    if (chunk.length < 4) {
                        // header split across reads: hold the bytes until it is complete
                        buffer.clear();
                        // Passing 0 lets appendBytes set length once four bytes of header have
                        // arrived.
                        length = appendBytes(listener, buffer, chunk, 0);
                        fullLength = true;
                        continue;
                    }
                    // the first two bytes are skipped, the next two hold the packet length
                    DataInputStream dIStream = new DataInputStream(new ByteArrayInputStream(chunk));
                    dIStream.read(new byte[2], 0, 2);
                    // Big-endian unsigned length of the whole packet, header included, from 0 to
                    // 65535. A chunk under 4 bytes is held in buffer above until the header is
                    // complete.
                    length = dIStream.readUnsignedShort();
                    // Usual case: the read is exactly one complete packet.
                    if (length == chunk.length) {
                        if (listener != null) {
                            ((BasePrinter) listener).onDataReceived(chunk);
                        }
                        continue;
                    }

                    buffer.clear();
                    // Example: a 30-byte read whose header says 12 sends the first 12 bytes, then
                    // keeps 18 in buffer, where bytes 2 and 3 give the next packet's length.
                    length = appendBytes(listener, buffer, chunk, 0);
                    fullLength = !buffer.isEmpty();
                }
            } catch (IOException e) {
                e.printStackTrace();
                if (listener != null) {
                    ((BasePrinter) listener).handleError(BluetoothError.STREAM_CLOSED);
                }
                break;
            }
        }
    }

    // Adds bytes to buffer and sends each packet it completes to listener; the header of the next
    // packet sets length once its first four bytes are in buffer. Returns the length of the packet in
    // buffer. GattCallback joins BLE notifications through it too.
    public static int appendBytes(GattListener listener, ArrayList<Byte> buffer, byte[] chunk, int length) throws IOException {
        for (int index = 0; index < chunk.length; ++index) {
            buffer.add((chunk[index]));
            if (buffer.size() == 4) {
                // Example: header bytes 0x00 and 0x0C give a length of 12.
                length = ((buffer.get(2) & 0xFF) << 8) | (buffer.get(3) & 0xFF);
            }
            // While length is still 0 the buffer is never empty at this point, so nothing is sent
            // before the header has been read.
            if (buffer.size() == length) {
                if (listener != null) {
                    byte[] data = CollectionsKt.toByteArray(buffer);
                    ((BasePrinter) listener).onDataReceived(data);
                }
                buffer.clear();
                // Reset so that the header of the next packet sets the length anew.
                length = 0;
            }
        }
        return length;
    }
}
