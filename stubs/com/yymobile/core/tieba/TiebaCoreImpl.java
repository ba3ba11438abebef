// Stand-in for the app's BS2 storage server: the local file is read and kept in AppServer; the JS callback gets its download url.
package com.yymobile.core.tieba;

import com.yy.mobile.util.FileUtil;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule.IJSCallback;
import com.yy.mobile.util.json.JsonParser;
import com.yymobile.core.server.AppServer;

import java.io.File;

public class TiebaCoreImpl implements ITiebaCore {

    @Override
    public void upLoadToBS2(final String bucketName, String localFileName, final String remoteFileName,
                            String postToken, String getToken, String putToken, String fileType, String fileId,
                            final IJSCallback callback) {
        final ResultData resultData = new ResultData();
        byte[] data = FileUtil.readBytes(new File(localFileName));
        if (data != null) {
            resultData.data = AppServer.get().bs2Put(bucketName, remoteFileName, data);
        } else {
            resultData.code = -1;
            resultData.msg = "file not found: " + localFileName;
        }
        AppServer.get().answer(() -> {
            if (callback != null) {
                callback.invokeCallback("'" + JsonParser.toJson(resultData) + "'");
            }
        });
    }
}
