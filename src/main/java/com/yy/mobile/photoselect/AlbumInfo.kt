package com.yy.mobile.photoselect

/**
 * 一个相册（MediaStore 的 bucket）：名字、图片数、最新一张图片。
 */
data class AlbumInfo(
    var bucketId: String = "",
    var folder: String = "",
    var count: Int = 0,
    var image: String = "",
    var thumb: String = ""
)
