/*
 * Crop view that draws the bitmap through mMatrix and dims everything outside the centred frame
 * mFrame. One finger drags the bitmap and two fingers pinch it. resetFrame recomputes the frame
 * from the view size, aspect ratio and maximum width, then refits the bitmap to cover it; it runs
 * on a size change, a new aspect and a new bitmap, and each of these discards the user's pan and
 * zoom. After every gesture step, keepFrameCovered scales and shifts the matrix so the frame never
 * shows area outside the bitmap. getClipBitmap maps the frame back through the inverse matrix to
 * bitmap pixels.
 */
package com.yy.mobile.ui.mobilelive.clipimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * 剪切视图：视图中间是按宽高比的剪切框，图片至少铺满剪切框，可拖动和双指缩放；
 * {@link #getClipBitmap()} 返回剪切框内的原图像素。
 */
public class ClipImageView extends View {

    /**
     * Maps bitmap pixel coordinates to view coordinates; gestures post-multiply onto it.
     */
    private final Matrix mMatrix = new Matrix();
    private final RectF mFrame = new RectF();
    private final Paint mMaskPaint = new Paint();
    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector mScaleDetector;

    private Bitmap mBitmap;
    private int mAspectX = 1;
    private int mAspectY = 1;
    /**
     * 0 or 1 means the frame takes the full view width.
     */
    private int mMaxWidth;
    /**
     * Pointer position from the previous event, used to turn move events into drag deltas.
     */
    private float mLastX;
    private float mLastY;

    public ClipImageView(Context context) {
        this(context, null);
    }

    public ClipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMaskPaint.setColor(0x99000000);
        mFramePaint.setColor(Color.WHITE);
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setStrokeWidth(2);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scales about the fingers' focus point, so the spot between the fingers stays in
                // place.
                mMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
                        detector.getFocusX(), detector.getFocusY());
                keepFrameCovered();
                invalidate();
                return true;
            }
        });
    }

    /** 剪切框宽高比 aspectX:aspectY，maxWidth 为剪切框最大宽度（px，<= 1 铺满视图宽度）。 */
    public void setClipAspect(int aspectX, int aspectY, int maxWidth) {
        // Clamped to at least 1, so resetFrame never divides by zero.
        mAspectX = Math.max(aspectX, 1);
        mAspectY = Math.max(aspectY, 1);
        mMaxWidth = maxWidth;
        resetFrame();
    }

    public void setImageBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        resetFrame();
    }

    /** 剪切框内的图片，没有图片或视图未布局时为 null。 */
    public Bitmap getClipBitmap() {
        // An empty frame means the view has not been laid out yet.
        if (mBitmap == null || mFrame.isEmpty()) {
            return null;
        }
        Matrix inverse = new Matrix();
        mMatrix.invert(inverse);
        RectF src = new RectF(mFrame);
        // Maps the frame from view to bitmap pixels. For example, with a scale of 0.5 and no
        // translation, a 200x200 frame at view (100,100) becomes source (200,200)-(600,600).
        inverse.mapRect(src);
        int left = Math.max(0, Math.round(src.left));
        int top = Math.max(0, Math.round(src.top));
        // Clamped to the bitmap edges to absorb rounding.
        int width = Math.min(mBitmap.getWidth() - left, Math.round(src.width()));
        int height = Math.min(mBitmap.getHeight() - top, Math.round(src.height()));
        if (width <= 0 || height <= 0) {
            return null;
        }
        // The crop is taken at the bitmap's own resolution, not at the on-screen scale.
        return Bitmap.createBitmap(mBitmap, left, top, width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetFrame();
    }

    // 计算居中的剪切框，并让图片居中铺满剪切框
    private void resetFrame() {
        int w = getWidth();
        int h = getHeight();
        // Sizes are 0 before layout. The frame stays empty, so drawing and cropping skip it until
        // onSizeChanged calls this again.
        if (w == 0 || h == 0) {
            mFrame.setEmpty();
            return;
        }
        // For a 1080-wide view with mMaxWidth 720 and aspect 16:9, the frame is 720x405. If the
        // height overflows, height bounds the frame: a 1080x500 view at 1:1 gives 1080 > 500, so
        // the frame is 500x500.
        float frameW = mMaxWidth > 1 ? Math.min(mMaxWidth, w) : w;
        float frameH = frameW * mAspectY / mAspectX;
        if (frameH > h) {
            frameH = h;
            frameW = frameH * mAspectX / mAspectY;
        }
        mFrame.set((w - frameW) / 2, (h - frameH) / 2, (w + frameW) / 2, (h + frameH) / 2);
        // Resetting here discards any pan and zoom the user made.
        mMatrix.reset();
        if (mBitmap != null) {
            // Takes the larger ratio so both sides cover the frame. For example, a 1000x500 bitmap
            // in a 500x500 frame uses max(0.5, 1.0) = 1.0, so the width overflows sideways while
            // the height fits exactly.
            float scale = Math.max(frameW / mBitmap.getWidth(), frameH / mBitmap.getHeight());
            mMatrix.postScale(scale, scale);
            mMatrix.postTranslate(mFrame.centerX() - mBitmap.getWidth() * scale / 2,
                    mFrame.centerY() - mBitmap.getHeight() * scale / 2);
        }
        invalidate();
    }

    // 图片不能小于剪切框，也不能露出剪切框
    private void keepFrameCovered() {
        if (mBitmap == null || mFrame.isEmpty()) {
            return;
        }
        // The bitmap's current on-screen bounds.
        RectF image = new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        mMatrix.mapRect(image);
        float minScale = Math.max(mFrame.width() / image.width(), mFrame.height() / image.height());
        // Only enlarges, about the frame centre. For example, a 400-wide image against a 500-wide
        // frame is scaled by 1.25, then its bounds are remapped.
        if (minScale > 1f) {
            mMatrix.postScale(minScale, minScale, mFrame.centerX(), mFrame.centerY());
            image.set(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
            mMatrix.mapRect(image);
        }
        // If an edge has moved inside the frame, shifts back by the gap. After the scale-up the
        // image is at least as large as the frame, so it only needs shifting in one direction per
        // axis.
        float dx = image.left > mFrame.left ? mFrame.left - image.left
                : (image.right < mFrame.right ? mFrame.right - image.right : 0);
        float dy = image.top > mFrame.top ? mFrame.top - image.top
                : (image.bottom < mFrame.bottom ? mFrame.bottom - image.bottom : 0);
        mMatrix.postTranslate(dx, dy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first so it can track pinch state.
        mScaleDetector.onTouchEvent(event);
        // Drags happen only with a single pointer and no pinch in progress, so the two gestures
        // don't fight over the matrix.
        if (event.getPointerCount() == 1 && !mScaleDetector.isInProgress()) {
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                // The delta uses the position stored at the end of the previous event. ACTION_DOWN
                // stores the start point, so the first move doesn't jump.
                mMatrix.postTranslate(event.getX() - mLastX, event.getY() - mLastY);
                keepFrameCovered();
                invalidate();
            }
        }
        // 抬起的是第一个手指时，以留下的手指为准
        int index = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0 ? 1 : 0;
        mLastX = event.getX(index);
        mLastY = event.getY(index);
        // Returning true claims the whole gesture, so move events keep arriving.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap != null) {
            canvas.drawBitmap(mBitmap, mMatrix, null);
        }
        if (mFrame.isEmpty()) {
            return;
        }
        int w = getWidth();
        int h = getHeight();
        // Four rectangles surround the frame: full-width strips above and below, and side strips
        // between them, which leaves the frame itself undimmed.
        canvas.drawRect(0, 0, w, mFrame.top, mMaskPaint);
        canvas.drawRect(0, mFrame.bottom, w, h, mMaskPaint);
        canvas.drawRect(0, mFrame.top, mFrame.left, mFrame.bottom, mMaskPaint);
        canvas.drawRect(mFrame.right, mFrame.top, w, mFrame.bottom, mMaskPaint);
        canvas.drawRect(mFrame, mFramePaint);
    }
}
