package com.yy.mobile.photoselect

/**
 * 一张图片：原图路径和缩略图路径；都为空的实例是"拍照"格子。
 */
data class PhotoInfo(var image: String? = null, var thumb: String? = null)
