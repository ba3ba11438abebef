/*
 * Draws a rounded track with a white knob that sits on the right when checked. Every state change
 * goes through the private setChecked, which ignores no-op changes, redraws, and tells the
 * listener whether a touch caused the change.
 */
package com.yy.mobile.ui.setting.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * On/off switch: a click (touch) toggles it; {@link #setChecked(boolean)} changes it from code.
 * The listener hears both, told which one it was.
 */
public class SwitchButton extends View {

    public interface OnCheckedChangeListener {
        /** @param isChangeByTouch true when the user toggled it, false when code called setChecked */
        void onCheckedChanged(SwitchButton view, boolean isChecked, boolean isChangeByTouch);
    }

    private static final int COLOR_ON = Color.rgb(0xff, 0xdd, 0x00);
    private static final int COLOR_OFF = Color.rgb(0xdd, 0xdd, 0xdd);

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private boolean mChecked;
    private OnCheckedChangeListener mListener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        setChecked(checked, false);
    }

    private void setChecked(boolean checked, boolean byTouch) {
        // Setting the current value does nothing, so the listener hears only real changes.
        if (mChecked == checked) {
            return;
        }
        mChecked = checked;
        invalidate();
        if (mListener != null) {
            mListener.onCheckedChanged(this, checked, byTouch);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
    }

    @Override
    public boolean performClick() {
        // The state flips before super.performClick, so any click listener already sees the new
        // value.
        setChecked(!mChecked, true);
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without size constraints the switch asks for 50×30dp, for example 150×90px at density 3;
        // exact parent sizes override this through resolveSize.
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // Using half the height as the corner radius turns the track into a pill shape. The knob's
        // radius is 2px smaller, leaving a rim of track around it.
        float r = h / 2f;
        mPaint.setColor(mChecked ? COLOR_ON : COLOR_OFF);
        mRect.set(0, 0, w, h);
        canvas.drawRoundRect(mRect, r, r, mPaint);
        mPaint.setColor(Color.WHITE);
        // The knob centre is r from one end. For w=150 and h=90, r=45, so the centre is at x=105
        // when checked and x=45 when not.
        canvas.drawCircle(mChecked ? w - r : r, r, r - 2, mPaint);
    }
}
