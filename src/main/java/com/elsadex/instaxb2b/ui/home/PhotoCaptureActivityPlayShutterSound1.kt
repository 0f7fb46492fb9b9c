/*
 * Plays sound 0 on PhotoCaptureActivity's shared mediaActionSound from a coroutine scope.
 */
package com.elsadex.instaxb2b.ui.home

import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.playShutterSound1() {
    PhotoCaptureActivity.mediaActionSound.play(0)
}
