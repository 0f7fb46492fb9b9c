/*
 * Turns a LabModel into a JSON string with Gson and parses such a string back, building a new Gson
 * for each call.
 */
package com.elsadex.instaxb2b.db.convertor;

import com.elsadex.instaxb2b.autocorrection.LabModel;

import com.google.gson.Gson;

public final class AutoCorrectionConverter {

    public final String autoCorrectionDataToString(LabModel labModel) {
        return new Gson().toJson(labModel).toString();
    }

    public final LabModel fromStringToAutoCorrectionComponents(String modelString) {
        // Gson returns null for a null string.
        Object obj = new Gson().fromJson(modelString, LabModel.class);
        return (LabModel) obj;
    }
}
