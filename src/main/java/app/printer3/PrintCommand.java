/*
 * Holds a print mode fixed at construction plus mutable x, y, width and height.
 */
package app.printer3;

import app.text.FormatUtil;

public final class PrintCommand {
    public final int mode;
    public int x;
    public int y;
    public int width;
    public int height;

    public PrintCommand(int mode) {
        FormatUtil.checkNotNull(mode, "mode");
        this.mode = mode;
    }
}
