/*
 * Stand-in for PushDownAnim (com.thekhaeng.pushdownanim), which no registry serves. Written from
 * this project's callers only (the category and story adapters):
 * setPushDownAnimTo(view).setScale(mode, value).setOnClickListener(l). While a finger is down the
 * view is drawn smaller; the touch is never consumed, so the view's own click still reaches l.
 */
package com.thekhaeng.pushdownanim;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

public class PushDownAnim {

    /** setScale value is the factor the view is drawn at while pressed, e.g. 0.95f. */
    public static final int MODE_SCALE = 0;
    /**
     * setScale value is how many dp the view's larger side shrinks by while pressed. The callers
     * pass (1, 10f), and 10 can only be a distance, not a factor.
     */
    public static final int MODE_STATIC_DP = 1;

    private final View[] views;
    private int mode = MODE_SCALE;
    private float scale = 0.95f;

    private PushDownAnim(View[] views) {
        this.views = views;
    }

    public static PushDownAnim setPushDownAnimTo(View... views) {
        PushDownAnim anim = new PushDownAnim(views);
        anim.attach();
        return anim;
    }

    public PushDownAnim setScale(int mode, float scale) {
        this.mode = mode;
        this.scale = scale;
        return this;
    }

    public PushDownAnim setOnClickListener(View.OnClickListener listener) {
        for (View view : views) {
            view.setOnClickListener(listener);
        }
        return this;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void attach() {
        View.OnTouchListener press = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        float factor = pressedFactor(view);
                        view.setScaleX(factor);
                        view.setScaleY(factor);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        view.setScaleX(1f);
                        view.setScaleY(1f);
                        break;
                    default:
                        break;
                }
                return false; // the view goes on to handle the touch, clicks included
            }
        };
        for (View view : views) {
            view.setOnTouchListener(press);
        }
    }

    private float pressedFactor(View view) {
        if (mode == MODE_STATIC_DP) {
            int side = Math.max(view.getWidth(), view.getHeight());
            if (side <= 0) {
                return 1f;
            }
            float shrink = scale * view.getResources().getDisplayMetrics().density;
            return Math.max(0f, (side - shrink) / side);
        }
        return scale;
    }
}
