/*
 * Full-screen photo pager. It merges the list extra and the single-photo extra into one list,
 * clamps the start page, and shows one Glide-loaded picture per page, with a "position/total"
 * counter below. Both onCreate and the pager's page-change listener call showIndex, so the counter
 * follows the first page and every later swipe. The current page is saved under the same key used
 * for the start-index extra, and onCreate prefers that saved value over the intent when the
 * activity is re-created. Tapping any picture finishes the activity.
 */
package com.yy.mobile.ui.common;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.yy.mobile.plugin.pluginunionmain.R;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.util.log.MLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片查看：一次一张，左右滑动切换，底部显示 "序号/总数"，点击图片关闭。
 * extras：{@link #EXTRA_PHOTOS}（ArrayList&lt;String&gt;，网络地址或本地路径）或 {@link #EXTRA_PHOTO}（一张），
 * {@link #EXTRA_INDEX}（起始序号，从 0 开始）。
 */
public class PhotoDisplayActivity extends BaseActivity {

    private static final String TAG = "PhotoDisplayActivity";

    public static final String EXTRA_PHOTOS = "photo_display_urls";
    public static final String EXTRA_PHOTO = "photo_display_url";
    public static final String EXTRA_INDEX = "photo_display_index";

    /**
     * Filled only in onCreate, before the adapter is set. No notifyDataSetChanged is ever called,
     * so the adapter's count and sources depend on this list staying as built.
     */
    private final List<String> mPhotos = new ArrayList<>();
    private ViewPager mPager;
    private TextView mIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_display);
        mPager = findViewById(R.id.photo_display_pager);
        mIndex = findViewById(R.id.photo_display_index);

        ArrayList<String> photos = getIntent().getStringArrayListExtra(EXTRA_PHOTOS);
        if (photos != null) {
            // The list extra comes first; pages keep its order.
            mPhotos.addAll(photos);
        }
        // A single photo is appended after the list, so with both extras it becomes the last page;
        // a null or empty string is ignored.
        String photo = getIntent().getStringExtra(EXTRA_PHOTO);
        if (photo != null && photo.length() > 0) {
            mPhotos.add(photo);
        }
        MLog.info(TAG, "onCreate photos = " + mPhotos);
        // Nothing to show, so the activity closes instead of showing an empty pager. Returning
        // also skips the pager setup and the clamp below, which would compute an upper bound of
        // -1.
        if (mPhotos.isEmpty()) {
            finish();
            return;
        }
        // Saved state wins over the intent, so after re-creation the user stays on the page they
        // swiped to.
        int start = savedInstanceState != null ? savedInstanceState.getInt(EXTRA_INDEX)
                : getIntent().getIntExtra(EXTRA_INDEX, 0);
        // Clamps into 0..size-1. For example, with 3 photos a start of 7 becomes 2 and -1 becomes
        // 0.
        start = Math.max(0, Math.min(start, mPhotos.size() - 1));

        mPager.setAdapter(new PhotoAdapter());
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // Jumps without animation. showIndex is called directly because the listener is not
        // notified when the start page is already current (page 0).
        mPager.setCurrentItem(start, false);
        showIndex(start);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mPager != null) {
            outState.putInt(EXTRA_INDEX, mPager.getCurrentItem());
        }
    }

    private void showIndex(int position) {
        // Positions are zero-based, so the first of three photos shows "1/3".
        mIndex.setText((position + 1) + "/" + mPhotos.size());
    }

    private class PhotoAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mPhotos.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page object, so an identity
            // check is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            image.setTag(R.id.photo_path, mPhotos.get(position));
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Glide is bound to the activity, so the load follows its lifecycle.
            Glide.with(PhotoDisplayActivity.this).load(mPhotos.get(position)).into(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            // Cancels any pending load for this view and frees its picture before the view is
            // dropped, so a removed page gets no late image.
            Glide.with(PhotoDisplayActivity.this).clear(view);
            container.removeView(view);
        }
    }
}
