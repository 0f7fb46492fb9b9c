package com.elsadex.instaxb2b.texteditor.touchutils

import android.graphics.PointF
import kotlin.math.atan2

// Written from MultiTouchListener's use: the vector between two fingers, and the angle (degrees)
// from one such vector to another.
class Vector2D : PointF() {
    fun set(other: Vector2D) {
        x = other.x
        y = other.y
    }

    companion object {
        fun getAngle(vector1: Vector2D, vector2: Vector2D): Float {
            val radians = atan2(vector2.y, vector2.x) - atan2(vector1.y, vector1.x)
            return Math.toDegrees(radians.toDouble()).toFloat()
        }
    }
}
