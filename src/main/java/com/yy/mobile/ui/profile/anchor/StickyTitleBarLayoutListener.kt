/*
 * Global layout listener that waits for the sticky title bar to be measured, unregisters itself,
 * then gives the header a top padding equal to the bar height.
 */
package com.yy.mobile.ui.profile.anchor

import android.view.View
import android.view.ViewTreeObserver
import com.yy.mobile.plugin.pluginunionmain.R
import com.yy.mobile.ui.widget.SimpleTitleBar

// 标题栏浮在头部之上：标题栏布局完成后，把头部内容下移一个标题栏的高度（只做一次）
internal class StickyTitleBarLayoutListener(private val fragment: New1PersonPageFragment) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val root = fragment.view ?: return
        val titleBar = root.findViewById<SimpleTitleBar>(R.id.mStickyTitleBar) ?: return
        // Before the bar is measured its height is 0; the listener stays registered and retries on
        // the next layout pass.
        if (titleBar.height <= 0) {
            return
        }
        // Removing the listener before setting the padding matters because the padding change
        // causes another layout, which would otherwise run this again.
        titleBar.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val header = root.findViewById<View>(R.id.mPersonHeader) ?: return
        header.setPadding(header.paddingLeft, titleBar.height, header.paddingRight, header.paddingBottom)
    }
}
