/*
 * Stand-in for SparkButton (com.varunest.sparkbutton), which no registry serves. Written from this
 * project's callers only (the like buttons): an ImageView that shows its active image while
 * checked and its inactive image while not. Images default to 0 (nothing shown); no layout
 * attributes are read. Clicks are ordinary View clicks.
 */
package com.varunest.sparkbutton;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class SparkButton extends ImageView {

    private static final float PRESSED_SCALE = 0.8f;

    private int activeImage;
    private int inactiveImage;
    private boolean checked;
    private boolean pressOnTouch;

    public SparkButton(Context context) {
        this(context, null);
    }

    public SparkButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SparkButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        showImage();
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        showImage();
    }

    public boolean isChecked() {
        return checked;
    }

    public void setActiveImage(int resId) {
        this.activeImage = resId;
        showImage();
    }

    public void setInactiveImage(int resId) {
        this.inactiveImage = resId;
        showImage();
    }

    /** A short grow-back from a smaller size; the checked state is not changed. */
    public void playAnimation() {
        animate().cancel();
        setScaleX(PRESSED_SCALE);
        setScaleY(PRESSED_SCALE);
        animate().scaleX(1f).scaleY(1f).setDuration(250).start();
    }

    /** When on, the button is drawn smaller while a finger is down on it. */
    public void pressOnTouch(boolean pressOnTouch) {
        this.pressOnTouch = pressOnTouch;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (pressOnTouch) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    setScaleX(PRESSED_SCALE);
                    setScaleY(PRESSED_SCALE);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    setScaleX(1f);
                    setScaleY(1f);
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(event);
    }

    private void showImage() {
        int resId = checked ? activeImage : inactiveImage;
        if (resId == 0) {
            setImageDrawable(null);
        } else {
            setImageResource(resId);
        }
    }
}
