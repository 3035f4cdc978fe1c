package mars.nomad.com.m0_NsFrameWork.Abstract;

import android.widget.SeekBar;

/**
 * SeekBar listener whose tracking callbacks do nothing, so users only write onProgressChanged.
 */
public abstract class AbstractSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

    /**
     * Left empty on purpose; override only when the start or end of a drag matters.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
