/*
 * Callback that receives the ButtonModel of the button that was clicked.
 */
package com.elsadex.instaxb2b.ui.custom_views.multioption_button;

public interface ButtonClickListener {
    void OnButtonClicked(ButtonModel buttonModel);
}
