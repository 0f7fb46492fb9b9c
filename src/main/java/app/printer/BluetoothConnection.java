/*
 * Holds a classic Bluetooth socket and the reader thread that serves it. connect installs a
 * socket, closes the previous reader's socket, and starts a new reader with the listener held at
 * that moment; the constructor connects while listener is still null.
 */
package app.printer;

import android.bluetooth.BluetoothSocket;

public final class BluetoothConnection {

    public BluetoothSocket socket;
    public GattListener listener;
    public BluetoothReaderThread readerThread;

    public BluetoothConnection(BluetoothSocket socket) {
        this.socket = socket;
        listener = null;
        readerThread = null;
        connect(socket);
    }

    public final void connect(BluetoothSocket socket) {
        try {
            this.socket = socket;
            // used to stop the previous connection
            if (readerThread != null) {
                readerThread.socket.close();
            }
            BluetoothReaderThread readerThread = new BluetoothReaderThread(socket, listener);
            this.readerThread = readerThread;
            readerThread.start();
        } catch (Throwable thrown) {
            // Checked exceptions, such as one from closing the old socket, leave connect without
            // being declared.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked because of erasure, so the compiler accepts throwing any Throwable
        // here.
        throw (T) thrown;
    }

}
