/*
 * Mutable holder pairing an integer id with an icon string; until set, the id is 0 and the icon is
 * null.
 */
package com.elsadex.instaxb2b.model;

public final class FrameModel {

    private int id;

    private String icon;

    public final void setId(int id) {
        this.id = id;
    }

    public final void setIcon(String icon) {
        this.icon = icon;
    }

    public final int getId() {
        return id;
    }

    public final String getIcon() {
        return icon;
    }
}
