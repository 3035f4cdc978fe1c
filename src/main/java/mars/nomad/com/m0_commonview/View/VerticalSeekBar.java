package mars.nomad.com.m0_commonview.View;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * A SeekBar standing upright: drawn rotated by -90 degrees, with width and height swapped for
 * measuring and layout, and touched along its height (bottom = 0, top = max).
 *
 * The change listener is kept here, not in SeekBar: only a touch that changes the progress calls
 * onProgressChanged (with fromUser true), so a programmatic setProgress moves the bar without
 * calling the listener; call updateThumb() after it to re-lay the thumb.
 */
public class VerticalSeekBar extends SeekBar {

    private OnSeekBarChangeListener mListener;

    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        // Not passed to super, so SeekBar's own callbacks stay unset; only onTouchEvent and
        // trackTouch call this listener.
        this.mListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Swapped to match onMeasure: SeekBar lays out its track as if horizontal, with the view's
        // height as its length.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        // super measured with swapped specs, so its width is the bar's length; swapping back gives
        // the upright size.
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // After rotating, x points up. The shift by the height puts the start of the track at the
        // bottom edge.
        canvas.rotate(-90);
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }

        // getAction is not masked, so an event carrying a second pointer matches no case and
        // changes nothing.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                setSelected(true);
                if (mListener != null) {
                    mListener.onStartTrackingTouch(this);
                }
                trackTouch(event);
                break;
            case MotionEvent.ACTION_MOVE:
                trackTouch(event);
                break;
            case MotionEvent.ACTION_UP:
                trackTouch(event);
                setPressed(false);
                setSelected(false);
                if (mListener != null) {
                    mListener.onStopTrackingTouch(this);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                setSelected(false);
                if (mListener != null) {
                    mListener.onStopTrackingTouch(this);
                }
                break;
        }
        // Returning true keeps the later events of the gesture coming to this view.
        return true;
    }

    /**
     * Re-lays the thumb for the current progress, e.g. after setProgress.
     */
    public void updateThumb() {
        // Reruns the swapped onSizeChanged with the current size, so SeekBar recomputes the thumb
        // position for the progress.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

    /**
     * Maps the touch height to a progress in 0..max and reports it when it changed.
     */
    private void trackTouch(MotionEvent event) {
        int height = getHeight();
        if (height <= 0) {
            // The height is 0 before layout; returning avoids dividing by it.
            return;
        }
        int max = getMax();
        // Example with max 100 and height 400: y 100 gives 100 - 25 = 75. y -20 gives 105, clamped
        // to 100. y 500 gives -25, clamped to 0.
        int progress = max - (int) (max * event.getY() / height);
        if (progress < 0) {
            progress = 0;
        } else if (progress > max) {
            progress = max;
        }

        // An unchanged value is neither redrawn nor reported.
        if (progress != getProgress()) {
            setProgress(progress);
            updateThumb();
            if (mListener != null) {
                mListener.onProgressChanged(this, progress, true);
            }
        }
    }
}
