/*
 * Plain ImageView subclass with no behavior of its own. Its three constructors only forward to
 * ImageView's.
 */
package com.yy.mobile.memoryrecycle.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class YYImageView extends ImageView {

    public YYImageView(Context context) {
        super(context);
    }

    public YYImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YYImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
