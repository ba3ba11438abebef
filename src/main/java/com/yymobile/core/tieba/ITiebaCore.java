package com.yymobile.core.tieba;

import com.yy.mobile.util.javascript.apiModule.IApiModule.IJSCallback;

/**
 * 文件上传到BS2存储
 */
public interface ITiebaCore {

    /** 上传本地文件，结果以 'ResultData' 回调网页（data 为文件的下载地址） */
    void upLoadToBS2(String bucketName, String localFileName, String remoteFileName, String postToken,
                     String getToken, String putToken, String fileType, String fileId, IJSCallback callback);
}
