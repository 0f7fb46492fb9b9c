/*
 * Single-method callback that hands a caller an integer progress value.
 */
package com.elsadex.instaxb2b.api.callback;

public interface InstaxRestServiceFileUploadCallback {
    void onProgress(int progress);
}
