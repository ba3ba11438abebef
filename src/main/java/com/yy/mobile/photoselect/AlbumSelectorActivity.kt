/*
 * Shows the album list by adding AlbumSelectorFragment as the whole content view of this activity.
 */
package com.yy.mobile.photoselect

import android.os.Bundle
import com.yy.mobile.ui.BaseActivityKt

/**
 * 相册列表页：承载 AlbumSelectorFragment。由 PhotoSelectActivity 以请求码 274 启动，
 * 选中的相册以 "bucket_id" 返回给 PhotoSelectFragment。
 */
class AlbumSelectorActivity : BaseActivityKt() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on first creation: after a restore the fragment manager brings the earlier fragment
        // back, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .add(android.R.id.content, AlbumSelectorFragment.getInstance(), AlbumSelectorFragment.TAG)
                    .commit()
        }
    }
}
