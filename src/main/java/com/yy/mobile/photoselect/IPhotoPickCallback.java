package com.yy.mobile.photoselect;

import java.util.List;

/**
 * PhotoSelectHelper 查询结果的回调，在主线程回调。
 */
public interface IPhotoPickCallback {

    /** 相册列表（按 bucket 分组）。 */
    void onAlbumInfos(List<AlbumInfo> data);

    /** 图片列表（可修改的 list）。 */
    void onPhotoInfos(List<PhotoInfo> data);
}
