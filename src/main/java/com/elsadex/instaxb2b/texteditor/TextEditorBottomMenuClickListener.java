/*
 * Click handler bound to one TextEditorBottomMenu: selector 0 runs onMenuClick, 1 runs
 * onBackClick, and any other value runs onApplyClick. Each handler is given the menu and the
 * clicked view.
 */
package com.elsadex.instaxb2b.texteditor;

import android.view.View;

public final class TextEditorBottomMenuClickListener implements View.OnClickListener {
    public final int selector;
    public final TextEditorBottomMenu menu;

    public TextEditorBottomMenuClickListener(TextEditorBottomMenu menu, int selector) {
        this.selector = selector;
        this.menu = menu;
    }

    @Override
    public final void onClick(View it) {
        switch(selector) {
            case 0:
                TextEditorBottomMenu.onMenuClick(this.menu, it);
                break;
            case 1:
                TextEditorBottomMenu.onBackClick(this.menu, it);
                break;
            default:
                TextEditorBottomMenu.onApplyClick(this.menu, it);
        }

    }
}
