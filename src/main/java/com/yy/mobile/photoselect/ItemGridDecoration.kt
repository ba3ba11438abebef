/*
 * Gives every grid cell equal gaps: each column gets a share of the spacing on its left and right
 * edges, and each item gets a bottom gap, with a top gap for the first row only.
 */
package com.yy.mobile.photoselect

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * 网格等间距：每列左右、每行上下（含四周）都留 spacing 像素。
 */
class ItemGridDecoration(private val spanCount: Int, private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        val column = position % spanCount
        // Example with spanCount 3 and spacing 12: columns get left/right 12/4, 8/8 and 4/12, so
        // both outer edges and each inner gap are 12.
        outRect.left = spacing - column * spacing / spanCount
        outRect.right = (column + 1) * spacing / spanCount
        // Rows after the first get their top gap from the bottom of the row above.
        if (position < spanCount) {
            outRect.top = spacing
        }
        outRect.bottom = spacing
    }
}
