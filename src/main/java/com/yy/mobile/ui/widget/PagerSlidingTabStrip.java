/*
 * Builds a row of equal-width tabs, one per adapter page. Each tab is a FrameLayout with the title
 * TextView at child 0 and a hidden red dot at child 1. A fixed-width underline is drawn under the
 * current page. setViewPager must come first: it adds a page listener that feeds mScrollPosition
 * and mScrollOffset to onDraw and mSelectedPosition to the title colours, and then builds the tabs
 * through notifyDataSetChanged. Page events are passed on to the optional SlidingTabListener, and
 * onPageSelected also receives the previously selected index.
 */
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tabs of a ViewPager: one title per page (the adapter's page titles), an underline under the current page that
 * follows the scroll, and a red dot per tab. A tap on a tab shows its page.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /** Page changes of the strip's pager; onPageSelected also gives the page shown before. */
    public interface SlidingTabListener {
        void onPageScrollStateChanged(int state);

        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int oldPosition, int newPosition);
    }

    /**
     * Grey title colour for unselected tabs; SELECTED_TEXT_COLOR is the darker one for the
     * selected tab.
     */
    private static final int TEXT_COLOR = 0xFF999999;
    private static final int SELECTED_TEXT_COLOR = 0xFF333333;

    private final LinearLayout mTabsContainer;
    /**
     * Yellow until setUnderlineColorResource sets a colour resource.
     */
    private final Paint mUnderlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Pixel sizes fixed in the constructor from 3dp and 20dp.
     */
    private final int mUnderlineHeight;
    private final int mUnderlineWidth;

    private ViewPager mPager;
    private SlidingTabListener mListener;
    /**
     * Index whose title has the selected colour; read before each change so the listener gets the
     * old index.
     */
    private int mSelectedPosition;
    /**
     * Page and fraction toward the next page from the last onPageScrolled; onDraw places the
     * underline from these two.
     */
    private int mScrollPosition;
    private float mScrollOffset;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the tab container to at least the visible width, so the weighted tabs share
        // that width.
        setFillViewport(true);
        // ViewGroups skip onDraw by default, and the underline is drawn there.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mUnderlineHeight = dp(3);
        mUnderlineWidth = dp(20);
        mUnderlinePaint.setColor(Color.YELLOW);
    }

    public void setUnderlineColorResource(int resId) {
        mUnderlinePaint.setColor(ContextCompat.getColor(getContext(), resId));
        invalidate();
    }

    public void setOnPageChangeListener(SlidingTabListener listener) {
        mListener = listener;
    }

    /**
     * The pager must already have an adapter; otherwise the pager is stored but no listener or
     * tabs are added.
     */
    public void setViewPager(ViewPager pager) {
        mPager = pager;
        if (pager == null || pager.getAdapter() == null) {
            return;
        }
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Only the underline state changes while scrolling; the title colours change in
                // onPageSelected.
                mScrollPosition = position;
                mScrollOffset = positionOffset;
                invalidate();
                if (mListener != null) {
                    mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Taken before select overwrites mSelectedPosition.
                int old = mSelectedPosition;
                select(position);
                if (mListener != null) {
                    mListener.onPageSelected(old, position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (mListener != null) {
                    mListener.onPageScrollStateChanged(state);
                }
            }
        });
        notifyDataSetChanged();
    }

    /** Makes the tabs again from the pager's adapter. */
    public void notifyDataSetChanged() {
        // Tabs are rebuilt from scratch, so red dots shown earlier start hidden again.
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = mPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Width 0 with weight 1 gives every tab the same share of the row.
            mTabsContainer.addView(newTab(i, adapter.getPageTitle(i)),
                    new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        // Puts the underline under the current item before any scroll event arrives.
        mScrollPosition = mPager.getCurrentItem();
        select(mPager.getCurrentItem());
    }

    /** Shows or hides the red dot of the tab. */
    public void showOrHideRed(int position, boolean show) {
        if (position < 0 || position >= mTabsContainer.getChildCount()) {
            return;
        }
        // Depends on newTab's child order: child 1 is the red dot.
        View tab = mTabsContainer.getChildAt(position);
        ((FrameLayout) tab).getChildAt(1).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private View newTab(final int position, CharSequence title) {
        FrameLayout tab = new FrameLayout(getContext());
        TextView text = new TextView(getContext());
        text.setText(title);
        text.setGravity(Gravity.CENTER);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tab.addView(text, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.CENTER));
        View red = new View(getContext());
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.RED);
        red.setBackground(dot);
        red.setVisibility(View.GONE);
        // A 6dp dot starts at the tab centre; leftMargin and bottomMargin then move it 22dp right
        // and 10dp up.
        FrameLayout.LayoutParams redParams = new FrameLayout.LayoutParams(dp(6), dp(6), Gravity.CENTER);
        redParams.leftMargin = dp(22);
        redParams.bottomMargin = dp(10);
        tab.addView(red, redParams);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPager != null) {
                    // setCurrentItem triggers the pager listener, which recolours the titles and
                    // tells mListener.
                    mPager.setCurrentItem(position);
                }
            }
        });
        return tab;
    }

    private void select(int position) {
        mSelectedPosition = position;
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            // The casts depend on newTab's layout, where child 0 is the title.
            TextView text = (TextView) ((FrameLayout) mTabsContainer.getChildAt(i)).getChildAt(0);
            text.setTextColor(i == position ? SELECTED_TEXT_COLOR : TEXT_COLOR);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no tabs (empty adapter, or before setViewPager) no underline is drawn.
        if (mTabsContainer.getChildCount() == 0) {
            return;
        }
        // Clamped so a position past the last tab, for example after the adapter shrinks, still
        // picks a real tab.
        View current = mTabsContainer.getChildAt(Math.min(mScrollPosition, mTabsContainer.getChildCount() - 1));
        float center = (current.getLeft() + current.getRight()) / 2f;
        // Moves the centre toward the next tab in proportion to the offset: centres 100 and 300
        // with offset 0.25 give 150.
        if (mScrollOffset > 0f && mScrollPosition < mTabsContainer.getChildCount() - 1) {
            View next = mTabsContainer.getChildAt(mScrollPosition + 1);
            float nextCenter = (next.getLeft() + next.getRight()) / 2f;
            center += (nextCenter - center) * mScrollOffset;
        }
        // The bar lies along the bottom edge, mUnderlineHeight tall and mUnderlineWidth wide,
        // centred on center.
        int bottom = getHeight();
        canvas.drawRect(center - mUnderlineWidth / 2f, bottom - mUnderlineHeight, center + mUnderlineWidth / 2f,
                bottom, mUnderlinePaint);
    }

    /**
     * Converts dp to pixels for the current density, truncating: 3dp at density 2.75 is 8.25,
     * which becomes 8.
     */
    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
