package com.yy.mobile.ui.mobilelive.clipimage;

/**
 * 剪切参数。
 */
public class ClipParaInfo {
    /** 剪切框宽高比：宽 */
    public int aspectX = 1;
    /** 剪切框宽高比：高 */
    public int aspectY = 1;
    /** 剪切框最大宽度（px），<= 1 表示铺满视图宽度 */
    public int maxWidth;
    /** 要剪切的图片路径 */
    public String inputPath;
}
