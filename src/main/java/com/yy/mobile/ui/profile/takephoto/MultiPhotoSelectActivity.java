/*
 * Lets the user pick several local images from a four-column grid and returns their paths.
 * onCreate reads the limits and any preselected paths, builds the adapter, then asks
 * PhotoSelectHelper for all photos; onPhotoInfos fills mPhotos and refreshes the grid. Taps on an
 * image or on its check mark both go through toggle, the only place mSelected changes after
 * onCreate. updateDone keeps the done button's label and enabled state in step with mSelected.
 * done hands mSelected back as the result and finishes.
 */
package com.yy.mobile.ui.profile.takephoto;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.mobile.photoselect.AlbumInfo;
import com.yy.mobile.photoselect.CheckView;
import com.yy.mobile.photoselect.IPhotoPickCallback;
import com.yy.mobile.photoselect.ItemGridDecoration;
import com.yy.mobile.photoselect.PhotoGridView;
import com.yy.mobile.photoselect.PhotoInfo;
import com.yy.mobile.photoselect.PhotoSelectHelper;
import com.yy.mobile.plugin.pluginunionmain.R;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.util.log.MLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 多图选择：本地全部图片的网格（photoselect 的 PhotoGridView，显示 CheckView），最多选 params_picture_amount 张，
 * 大于 params_picture_max_size 字节的图片不能选，act_extra_key_selected 为已选中的图片；
 * "完成" 以 RESULT_OK 返回 result_params_selected_paths。
 */
public class MultiPhotoSelectActivity extends BaseActivity implements IPhotoPickCallback,
        PhotoGridView.OnPhotoGridViewListener {

    private static final String TAG = "MultiPhotoSelectActivity";

    public static final String EXTRA_AMOUNT = "params_picture_amount";
    public static final String EXTRA_MAX_SIZE = "params_picture_max_size";
    public static final String EXTRA_SELECTED = "act_extra_key_selected";
    public static final String RESULT_SELECTED_PATHS = "result_params_selected_paths";

    private static final int SPAN_COUNT = 4;

    /**
     * Grid contents in the order PhotoSelectHelper delivered them; adapter positions index
     * straight into this list.
     */
    private final List<PhotoInfo> mPhotos = new ArrayList<>();
    /**
     * Selected file paths in the order they were picked; this same list becomes the result, so
     * that order is what the caller receives.
     */
    private final ArrayList<String> mSelected = new ArrayList<>();
    private int mAmount;
    private int mMaxSize;
    private TextView mDone;
    private RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state wins over the intent, so after recreation the current selection is used
        // rather than the original preselection.
        Bundle data = savedInstanceState != null ? savedInstanceState : getIntent().getExtras();
        if (data == null) {
            data = new Bundle();
        }
        // Defaults are 9 pictures and an unlimited size. With an amount of 0, every new pick is
        // refused by toggle.
        mAmount = data.getInt(EXTRA_AMOUNT, 9);
        mMaxSize = data.getInt(EXTRA_MAX_SIZE, Integer.MAX_VALUE);
        ArrayList<String> selected = data.getStringArrayList(EXTRA_SELECTED);
        if (selected != null) {
            mSelected.addAll(selected);
        }
        setContentView(R.layout.activity_multi_photo_select);
        mDone = findViewById(R.id.multi_photo_done);
        mDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                done();
            }
        });
        // Setting up the done button before the grid lets updateDone run safely at the end of
        // onCreate.
        RecyclerView recycler = findViewById(R.id.multi_photo_recycler);
        recycler.setLayoutManager(new GridLayoutManager(this, SPAN_COUNT));
        // Spacing is 4dp converted to pixels, for example 12px at density 3.
        recycler.addItemDecoration(new ItemGridDecoration(SPAN_COUNT,
                (int) (4 * getResources().getDisplayMetrics().density)));
        mAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo_select, parent, false);
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                PhotoGridView grid = (PhotoGridView) holder.itemView;
                PhotoInfo info = mPhotos.get(position);
                // Grid cells are recycled, so the check state is recomputed from mSelected on
                // every bind instead of being kept in the view.
                grid.preBindData(holder);
                grid.bindData(info, position);
                grid.setCheckViewVisible(true);
                ((CheckView) grid.findViewById(R.id.check_view)).setChecked(mSelected.contains(info.getImage()));
                grid.setOnPhotoGridViewListener(MultiPhotoSelectActivity.this);
            }

            @Override
            public int getItemCount() {
                return mPhotos.size();
            }
        };
        recycler.setAdapter(mAdapter);
        // Shows the count and enabled state for any preselected paths before the photo list
        // arrives.
        updateDone();
        // Runs last so that onPhotoInfos always finds mAdapter set when it calls
        // notifyDataSetChanged.
        PhotoSelectHelper.getInstance().queryAllPhotos(this, this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(EXTRA_AMOUNT, mAmount);
        outState.putInt(EXTRA_MAX_SIZE, mMaxSize);
        // Saves exactly the three extras onCreate reads back, under the same keys.
        outState.putStringArrayList(EXTRA_SELECTED, mSelected);
    }

    /**
     * Album groupings are not used; the grid shows only the flat photo list from onPhotoInfos.
     */
    @Override
    public void onAlbumInfos(List<AlbumInfo> data) {
    }

    @Override
    public void onPhotoInfos(List<PhotoInfo> data) {
        MLog.info(TAG, "onPhotoInfos size = " + (data == null ? 0 : data.size()));
        // A null list leaves the grid empty instead of keeping old entries.
        mPhotos.clear();
        if (data != null) {
            mPhotos.addAll(data);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onImageClicked(ImageView imageView, PhotoInfo info, RecyclerView.ViewHolder holder) {
        // Tapping the image toggles the same check mark as tapping the check view; with no holder
        // there is no check view to update, so the tap is dropped.
        if (holder != null) {
            toggle((CheckView) holder.itemView.findViewById(R.id.check_view), info);
        }
    }

    @Override
    public void onCheckViewClicked(CheckView checkView, PhotoInfo info) {
        toggle(checkView, info);
    }

    private void toggle(CheckView checkView, PhotoInfo info) {
        if (info == null || info.getImage() == null) {
            return;
        }
        String path = info.getImage();
        // Removal is tried first so a selected image can always be unchecked, even when the limit
        // is reached. For example, with an amount of 9 and 9 picked, tapping a picked image drops
        // the count to 8, while tapping an unpicked one only shows the limit toast.
        if (mSelected.remove(path)) {
            checkView.setChecked(false);
        } else if (mSelected.size() >= mAmount) {
            toast(getString(R.string.str_multi_photo_max_amount, mAmount));
        } else if (new File(path).length() > mMaxSize) {
            toast(getString(R.string.str_multi_photo_too_large));
        } else {
            mSelected.add(path);
            checkView.setChecked(true);
        }
        // Runs after every tap, including refused ones, so the label always matches mSelected.
        updateDone();
    }

    private void updateDone() {
        mDone.setText(getString(R.string.str_multi_photo_done, mSelected.size(), mAmount));
        // An empty selection disables the button, so done is only reached with at least one path.
        mDone.setEnabled(!mSelected.isEmpty());
    }

    private void done() {
        MLog.info(TAG, "done selected = " + mSelected);
        Intent data = new Intent();
        data.putStringArrayListExtra(RESULT_SELECTED_PATHS, mSelected);
        setResult(RESULT_OK, data);
        finish();
    }
}
