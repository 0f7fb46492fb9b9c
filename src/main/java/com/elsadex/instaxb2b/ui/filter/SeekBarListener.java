/*
 * SeekBar.OnSeekBarChangeListener whose three callbacks do nothing, so a subclass can override
 * only the ones it needs.
 */
package com.elsadex.instaxb2b.ui.filter;

import android.widget.SeekBar;

public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
