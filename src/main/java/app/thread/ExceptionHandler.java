/*
 * Callback that receives a Throwable, with a shared DEFAULT_HANDLER built as DefaultHandler(9).
 */
package app.thread;

import model2.DefaultHandler;

public interface ExceptionHandler {
    DefaultHandler DEFAULT_HANDLER = new DefaultHandler(9);

    void handleException(Throwable tr);
}
