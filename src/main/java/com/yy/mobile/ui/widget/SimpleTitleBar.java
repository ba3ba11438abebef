/*
 * Builds a title bar in code as a RelativeLayout with three children. The left TextView button
 * reads 返回 and stays hidden until setLeftBtn. The single-line title is centred. The right
 * FrameLayout holds at most one view from the caller. The child ids are static, so callers can
 * find the children with findViewById. The bar is at least 48dp tall unless a minimum height was
 * already set.
 */
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Title bar made in code: a left button (its image and the word 返回), a centred title and a right container.
 */
public class SimpleTitleBar extends RelativeLayout {

    /**
     * Generated once when the class loads, so every bar in the process uses the same three ids,
     * none of them repeated by later generateViewId calls.
     */
    public static final int ID_LEFT_BUTTON = View.generateViewId();
    public static final int ID_TITLE = View.generateViewId();
    public static final int ID_RIGHT_CONTAINER = View.generateViewId();

    private TextView mLeftBtn;
    private TextView mTitleView;
    private FrameLayout mRightContainer;

    public SimpleTitleBar(Context context) {
        super(context);
        init(context);
    }

    public SimpleTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SimpleTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    private void init(Context context) {
        // A minimum height already set through the super constructor's attributes is kept; only
        // zero is replaced with 48dp.
        if (getMinimumHeight() == 0) {
            setMinimumHeight(dp(48));
        }

        mLeftBtn = new TextView(context);
        mLeftBtn.setId(ID_LEFT_BUTTON);
        mLeftBtn.setText("返回");
        mLeftBtn.setTextColor(Color.BLACK);
        mLeftBtn.setGravity(Gravity.CENTER_VERTICAL);
        mLeftBtn.setCompoundDrawablePadding(dp(4));
        mLeftBtn.setPadding(dp(12), 0, dp(12), 0);
        // Stays hidden until setLeftBtn supplies an image and a click listener.
        mLeftBtn.setVisibility(View.GONE);
        LayoutParams leftLp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Pinned to the left edge and as tall as the bar, so the whole height is clickable.
        leftLp.addRule(ALIGN_PARENT_LEFT);
        leftLp.addRule(CENTER_VERTICAL);
        addView(mLeftBtn, leftLp);

        mTitleView = new TextView(context);
        mTitleView.setId(ID_TITLE);
        mTitleView.setTextColor(Color.BLACK);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTitleView.setSingleLine(true);
        mTitleView.setGravity(Gravity.CENTER);
        LayoutParams titleLp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Centred on the whole bar, not between the side views, so a long title can run under the
        // left button or the right view.
        titleLp.addRule(CENTER_IN_PARENT);
        addView(mTitleView, titleLp);

        mRightContainer = new FrameLayout(context);
        mRightContainer.setId(ID_RIGHT_CONTAINER);
        // Padding only on the right keeps the right view 12dp from the bar's end.
        mRightContainer.setPadding(0, 0, dp(12), 0);
        LayoutParams rightLp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        rightLp.addRule(ALIGN_PARENT_RIGHT);
        rightLp.addRule(CENTER_VERTICAL);
        addView(mRightContainer, rightLp);
    }

    /** Sets the title text (name as the callers spell it). */
    public void setTitlte(String title) {
        mTitleView.setText(title);
    }

    /** Shows the left button with the drawable and click listener. */
    public void setLeftBtn(int drawableRes, View.OnClickListener listener) {
        // A drawableRes of 0 sets no image, but the button is still shown with its text.
        mLeftBtn.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
        mLeftBtn.setOnClickListener(listener);
        mLeftBtn.setVisibility(View.VISIBLE);
    }

    /** Puts the view in the right container (taking it out of its old parent first); null clears it. */
    public void setRightView(View view) {
        // Clearing first means the container never holds more than one view.
        mRightContainer.removeAllViews();
        if (view == null) {
            return;
        }
        // A view that already has a parent must be detached first, because addView throws
        // IllegalStateException for such a view.
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
        // The right view keeps its own size and sits at the end, vertically centred.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.END);
        mRightContainer.addView(view, lp);
    }
}
