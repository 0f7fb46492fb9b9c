package com.elsadex.instaxb2b.listeners;

/**
 *
 * 카메라 사용 가능 여부 리스너
 *
 */
public interface CameraReadyListener {

    /**
     * 카메라 프리뷰 준비 상태 전달
     *
     * @param isReady 카메라 사용 가능 유무
     */
    void OnCameraPreviewReady(boolean isReady);
}
