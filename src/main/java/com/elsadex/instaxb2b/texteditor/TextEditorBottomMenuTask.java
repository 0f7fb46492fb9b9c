/*
 * Runnable that runs one pending action on a TextEditorBottomMenu later: selector 0 runs the
 * pending update, 1 the pending scroll, and any other value the pending reset.
 */
package com.elsadex.instaxb2b.texteditor;

public final class TextEditorBottomMenuTask implements Runnable {
    public final int selector;
    public final TextEditorBottomMenu menu;

    public TextEditorBottomMenuTask(TextEditorBottomMenu menu, int selector) {
        this.selector = selector;
        this.menu = menu;
    }

    @Override
    public final void run() {
        switch(selector) {
            case 0:
                TextEditorBottomMenu.runPendingUpdate(this.menu);
                break;
            case 1:
                TextEditorBottomMenu.runPendingScroll(this.menu);
                break;
            default:
                TextEditorBottomMenu.runPendingReset(this.menu);
        }

    }
}
