/*
 * Reads images from MediaStore's external image table, newest first, on an RxJava io thread. The
 * rows are turned into small Image records and passed to a main-thread lambda. That lambda either
 * groups them into albums or maps them to PhotoInfo lists for the IPhotoPickCallback. A single
 * shared instance is reached through getInstance.
 */
package com.yy.mobile.photoselect

import android.content.ContentResolver
import android.content.Context
import android.provider.MediaStore
import com.yy.mobile.util.log.MLog
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 从 MediaStore 查询本地图片：相册（按 bucket 分组，带图片数和最新一张）、某个相册的图片、全部图片。
 * 查询在 io 线程，结果在主线程回调，按添加时间从新到旧。
 */
class PhotoSelectHelper private constructor() {

    /**
     * One cursor row: file path plus bucket id and name, with nulls in the last two replaced by
     * "".
     */
    private class Image(val path: String, val bucketId: String, val bucketName: String)

    /**
     * Rows arrive newest first and LinkedHashMap keeps first-insert order, so albums are ordered
     * by their newest image, which also becomes the cover. Example: rows A1(a), B1(b), A2(a) give
     * [a: count 2, image A1] then [b: count 1, image B1].
     */
    fun queryLocalAlbum(context: Context?, callback: IPhotoPickCallback) {
        query(context, null, null) { images ->
            val albums = LinkedHashMap<String, AlbumInfo>()
            for (image in images) {
                val album = albums.getOrPut(image.bucketId) {
                    AlbumInfo(bucketId = image.bucketId, folder = image.bucketName, image = image.path)
                }
                // Counting starts from the default 0, so the first image of a bucket brings it to
                // 1.
                album.count++
            }
            callback.onAlbumInfos(ArrayList(albums.values))
        }
    }

    fun queryPhotos(context: Context?, bucketId: String?, callback: IPhotoPickCallback) {
        // A null bucket id is sent as the empty string, since the selection argument array cannot
        // hold null.
        query(context, MediaStore.Images.Media.BUCKET_ID + "=?", arrayOf(bucketId ?: "")) { images ->
            callback.onPhotoInfos(toPhotoInfos(images))
        }
    }

    fun queryAllPhotos(context: Context?, callback: IPhotoPickCallback) {
        query(context, null, null) { images ->
            callback.onPhotoInfos(toPhotoInfos(images))
        }
    }

    private fun toPhotoInfos(images: List<Image>): MutableList<PhotoInfo> {
        return images.mapTo(ArrayList()) { PhotoInfo(image = it.path) }
    }

    private fun query(context: Context?, selection: String?, args: Array<String>?, onResult: (List<Image>) -> Unit) {
        // With a null context no query runs and the callback is never called.
        val resolver = context?.contentResolver ?: return
        Observable.fromCallable { readImages(resolver, selection, args) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onResult(it) }, { MLog.error(TAG, "query images failed", it) })
    }

    /**
     * Column indexes follow PROJECTION: 0 is the file path, 1 the bucket id, 2 the bucket name.
     */
    private fun readImages(resolver: ContentResolver, selection: String?, args: Array<String>?): List<Image> {
        val images = ArrayList<Image>()
        // A null cursor leaves the list empty; use closes the cursor even if reading throws.
        resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION, selection, args,
                MediaStore.Images.Media.DATE_ADDED + " DESC")?.use { cursor ->
            while (cursor.moveToNext()) {
                // Rows without a file path are skipped, since an image needs one to be shown.
                val path = cursor.getString(0) ?: continue
                images.add(Image(path, cursor.getString(1) ?: "", cursor.getString(2) ?: ""))
            }
        }
        MLog.info(TAG, "readImages selection=$selection count=${images.size}")
        return images
    }

    companion object {
        const val TAG = "PhotoSelectHelper"

        private val PROJECTION = arrayOf(MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME)

        /**
         * Built once and eagerly; the private constructor leaves getInstance as the only way to
         * get it.
         */
        private val INSTANCE = PhotoSelectHelper()

        @JvmStatic
        fun getInstance(): PhotoSelectHelper = INSTANCE
    }
}
