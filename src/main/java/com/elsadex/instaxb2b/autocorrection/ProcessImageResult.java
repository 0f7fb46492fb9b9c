/*
 * Immutable holder for one processed image: a float chroma value, the image path and lFlag, all
 * fixed by the constructor and read back through getters.
 */
package com.elsadex.instaxb2b.autocorrection;

public class ProcessImageResult {
    private final float chromaValues;
    private final String imagePath;
    private final boolean lFlag;

    public ProcessImageResult(int resultCode, float chromaValues, String imagePath, boolean lFlag) {
        this.chromaValues = chromaValues;
        this.imagePath = imagePath;
        this.lFlag = lFlag;
    }

    public float getChromaValues() {
        return this.chromaValues;
    }

    public String getImagePath() {
        return this.imagePath;
    }

    public boolean getlFlag() {
        return this.lFlag;
    }
}
