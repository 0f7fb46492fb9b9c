package com.elsadex.instaxb2b.listeners;

/**
 *
 * 프린터 기기의 연결이 성공하거나 끊겼을시 받는 리스너
 *
 */

public interface PrinterStatusListener {

    /**
     * 프린터 연결 성공시 받는 callback
     */
    void onPrinterConnected();

    /**
     * 프린터 연결 끊겼을시 받는 callback
     */
    void onPrinterDisconnected();
}
