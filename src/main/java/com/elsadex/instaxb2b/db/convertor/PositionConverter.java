/*
 * Serialises a PositionCoordinatesModel to a JSON string with Gson and reads it back, using a
 * fresh Gson per call and no shared state.
 */
package com.elsadex.instaxb2b.db.convertor;

import com.elsadex.instaxb2b.model.PositionCoordinatesModel;

import com.google.gson.Gson;

public final class PositionConverter {

    public final PositionCoordinatesModel fromStringToPositionCoordinates(String positionString) {
        // A null string yields null rather than an exception.
        Object obj = new Gson().fromJson(positionString, PositionCoordinatesModel.class);
        return (PositionCoordinatesModel) obj;
    }

    public final String positionDataToString(PositionCoordinatesModel positionCoordinatesModel) {
        return new Gson().toJson(positionCoordinatesModel).toString();
    }
}
