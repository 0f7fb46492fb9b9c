/*
 * Check change listener that passes the switch and its new checked state to a static
 * TemplateCreationActivity handler: id 0 runs onDateSwitchChecked, and any other id runs
 * onQrSwitchChecked.
 */
package com.elsadex.instaxb2b.ui.frame;

import android.widget.CompoundButton;

public final class TemplateCreationCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int id;
    public final TemplateCreationActivity t;

    public TemplateCreationCheckListener(TemplateCreationActivity templateCreationActivity, int i) {
        this.id = i;
        this.t = templateCreationActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int i = this.id;
        TemplateCreationActivity templateCreationActivity = this.t;
        switch (i) {
            case 0:
                TemplateCreationActivity.onDateSwitchChecked(templateCreationActivity, compoundButton, z);
                return;
            default:
                TemplateCreationActivity.onQrSwitchChecked(templateCreationActivity, compoundButton, z);
                return;
        }
    }
}
