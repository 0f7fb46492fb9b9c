/*
 * Stores an image's position, size and scale factors in a mutable form that both Gson and Java
 * serialization can handle. Java serialization is what lets it be embedded in a Parcel. The four
 * @SerializedName fields keep fixed JSON keys. The secondary constructors fill progressively more
 * fields, and copy builds a new instance from the current values.
 */
package com.elsadex.instaxb2b.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PositionCoordinatesModel : Serializable {

    @SerializedName("xPosition")
    var xPosition: Float = 0.0f

    @SerializedName("yPosition")
    var yPosition: Float = 0.0f

    @SerializedName("width")
    var width: Float = 0.0f

    @SerializedName("height")
    var height: Float = 0.0f
    /**
     * These nullable fields stay null with the no-argument and two-argument constructors. The full
     * constructor defaults the first four of them to 0, 0, 1 and 1.
     */
    var initialXPosition: Float? = null
    var initialYPosition: Float? = null
    var scaleFactor: Float? = null
    var fitScaleFactor: Float? = null
    var initialScaleFactor : Float? = null
    var tempScaleFactor: Float = 1.0f

    constructor()

    constructor(xPosition: Float, yPosition: Float) {
        this.xPosition = xPosition
        this.yPosition = yPosition
    }

    constructor(
        xPosition: Float,
        yPosition: Float,
        width: Float,
        height: Float,
        initialXPosition: Float? = 0.0f,
        initialYPosition: Float? = 0.0f,
        scaleFactor: Float? = 1.0f,
        fitScaleFactor: Float? = 1.0f,
    ) {
        this.xPosition = xPosition
        this.yPosition = yPosition
        this.width = width
        this.height = height
        this.initialXPosition = initialXPosition
        this.initialYPosition = initialYPosition
        this.scaleFactor = scaleFactor
        this.fitScaleFactor = fitScaleFactor
    }

    /**
     * Null initial positions become 0 and null scale factors become 1. initialScaleFactor and
     * tempScaleFactor are not carried over and come back as null and 1.
     */
    fun copy(): PositionCoordinatesModel {
        return PositionCoordinatesModel(
            xPosition,
            yPosition,
            width,
            height,
            initialXPosition ?: 0.0f,
            initialYPosition ?: 0.0f,
            scaleFactor ?: 1.0f,
            fitScaleFactor ?: 1.0f
        )
    }

    override fun toString(): String {
        return "PositionCoordinatesModel(xPosition=$xPosition, yPosition=$yPosition, height=$height, width=$width, initialXPosition=$initialXPosition, initialYPosition=$initialYPosition, scaleFactor=$scaleFactor, fitScaleFactor=$fitScaleFactor, initialScaleFactor=$initialScaleFactor, tempScaleFactor=$tempScaleFactor)"
    }
}
