/*
 * Compresses the collected logs on an IO thread and uploads them, together with the user's
 * feedback, as a multipart POST, then reports the outcome through toasts, statistics events and a
 * bus event. execute stores the FeedbackData in a shared field, compresses the logs and passes the
 * archive path to uploadFeedBack. The response callbacks read that same field, so they see
 * whichever FeedbackData the latest execute call stored. callByServer is passed through every
 * step: it hides the alert and every toast and tags the failure statistics. FeedbackNyyValue
 * builds the JSON text sent as the nyy form field.
 */
package com.yy.mobile.ui.feedback

import android.content.Context
import android.os.Build

import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.http.DefaultRequestParam
import com.yy.mobile.http.MultipartPostRequest
import com.yy.mobile.http.ProgressListener
import com.yy.mobile.http.RequestManager
import com.yy.mobile.http.RequestParam
import com.yy.mobile.http.ResponseErrorListener
import com.yy.mobile.http.ResponseListener
import com.yy.mobile.util.AppMetaDataUtil
import com.yy.mobile.util.BasicFileUtils
import com.yy.mobile.util.CommonUtils
import com.yy.mobile.util.DontProguardClass
import com.yy.mobile.util.FP
import com.yy.mobile.util.NetworkUtils
import com.yy.mobile.util.RxUtils
import com.yy.mobile.util.VersionUtil
import com.yy.mobile.util.json.JsonParser
import com.yy.mobile.util.log.MLog
import com.yymobile.core.CoreManager
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.statistic.IHiidoStatisticCore
import com.yyproto.base.YYSdkService

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.IOException

/**
 * 采集日志压缩上传
 */
object LogUploadTaskCompat {

    const val TAG = "feedback_LogUploadTask"

    private const val FEEDBACK_POST_NEW_URL = "https://feedback.example/userFeedback"

    /**
     * 上传文件最大值 20M
     */
    private const val UPLOAD_FILE_SIZE = 20 * 1024 * 1024

    /**
     * Passed unchanged to compressFile as its second argument.
     */
    private const val COLLECT_LOG_SIZE = 8

    /**
     * 反馈信息
     */
    private var feedbackData: FeedbackData? = null

    /**
     * Holds the pending compress subscription, so that a new execute call can cancel the previous
     * one.
     */
    private var disposable: Disposable? = null

    /**
     * Returns at once; compression and upload continue on an IO thread, and the results arrive
     * through callbacks.
     */
    fun execute(feedbackData: FeedbackData, callByServer: Boolean = false) {
        this.feedbackData = feedbackData
        // Disposing first stops an earlier compress that has not yet run from starting alongside
        // this one.
        RxUtils.dispose(disposable)
        disposable = Observable.just(1)
            .observeOn(Schedulers.io())
            .subscribe({
                val compressFilePath = SpdtFeedbackAppId.ins().compressFile(callByServer, COLLECT_LOG_SIZE)
                if (callByServer) {
                    // A server-triggered run turns off the alert on the caller's FeedbackData
                    // before the upload reads it.
                    feedbackData.isShowAlert = false
                }
                // If compression produced no file, nothing is sent; the user gets the failure
                // toast and a compress-failure event is logged instead.
                if (BasicFileUtils.isFileExisted(compressFilePath)) {
                    uploadFeedBack(compressFilePath, callByServer)
                } else {
                    toast(feedbackData.uploadFailedSentence, callByServer)
                    MLog.info(TAG, "execute feedback compress file NULL")
                    HiidoSDKUtil.reportTimesEvent(getAppContext(), StatisticsEvents.LOG_COMPRESS_FAILURE, mutableMapOf())
                }
            }, {
                MLog.info(TAG, "execute feedback exception:" + it.message)
                HiidoSDKUtil.reportTimesEvent(getAppContext(), StatisticsEvents.LOG_COMPRESS_FAILURE, mutableMapOf())
            })
    }

    /**
     * 上传反馈详细
     */
    internal fun uploadFeedBack(compressFilePath: String, callByServer: Boolean) {
        MLog.info(TAG, "uploadFeedBack compressFilePath=$compressFilePath")

        //设置网络请求参数
        val param = DefaultRequestParam()
        val feedbackMsg = feedbackData?.feedbackMsg ?: ""
        // If feedbackData is missing, the default appId is used; FeedbackNyyValue also falls back
        // to it when the appId is empty.
        val appId = feedbackData?.appId ?: "YOUR_FEEDBACK_APP_ID"
        val contactInfo = feedbackData?.contactInfo ?: ""
        param.put("nyy", FeedbackNyyValue(feedbackMsg, appId, contactInfo).toString())
        //设置文件参数
        if (BasicFileUtils.isFileExisted(compressFilePath)) {
            val file = File(compressFilePath)
            MLog.info(TAG, "uploadFeedBack file size=${file.length()}")
            //判断文件大小
            if (file.length() < UPLOAD_FILE_SIZE) {
                param.put("file", RequestParam.FileWrapper(file, "logsZip.zip"))
            }
        }

        MLog.info(
            TAG, "uploadFeedBack=" + FEEDBACK_POST_NEW_URL + ", param=" + param
        )
        //发送网络请求
        val req = MultipartPostRequest(feedbackData?.uploadUrl
            ?: FEEDBACK_POST_NEW_URL, param, ResponseListener<String> { response ->
            MLog.info(TAG, "execute feedback upload response:$response")
            var result: FeedbackUploadResult? = null
            try {
                result = JsonParser.parseToObject(response, FeedbackUploadResult::class.java)
            } catch (e: IOException) {
                e.printStackTrace()
            }

            // A body that cannot be parsed leaves result null, so result?.code is null and the
            // failure branch runs. That branch sends no statistics event, only the toast.
            if (result?.code == SpdtFeedbackAppId.ins().resultSuccessCode) {
                // The archive is deleted only after a success code, so after any failure it stays
                // on disk.
                FileUtils.deleteFileSafely(compressFilePath)
                toast(feedbackData?.uploadSuccessSentence, callByServer)
                val extMap = mutableMapOf<String, String>()
                extMap["loguuid"] = result.data?.logUrl ?: ""
                HiidoSDKUtil.reportTimesEvent(
                    getAppContext(),
                    StatisticsEvents.FEEDBACK_UPLOAD_SUCCESS, extMap
                )

                // The bus event is posted only while a FeedbackData is stored, and it carries the
                // returned log URL, or an empty string.
                if (feedbackData != null) {
                    MyLiveDataBus.of(
                        FeedbackEvent(
                            type = FeedbackType.TypeLogUploadSuccess,
                            msg = result.data?.logUrl ?: "",
                            report = feedbackData!!.report
                        )
                    ).post()
                }
            } else {
                if (result != null) {
                    val extMap = mutableMapOf<String, String>()
                    extMap["retcode"] = result.code
                    extMap["retmsg"] = "feedback upload response"
                    if (callByServer) {
                        // Marks failures of server-triggered uploads so they can be told apart in
                        // the statistics.
                        extMap["uploadsource"] = "1"
                    }
                    HiidoSDKUtil.reportTimesEvent(
                        getAppContext(),
                        StatisticsEvents.FEEDBACK_UPLOAD_FAILURE, extMap
                    )
                }
                toast(feedbackData?.uploadFailedSentence, callByServer)
            }
        }, ResponseErrorListener { error ->
            MLog.info(TAG, "execute feedback upload error=$error")
            val extMap = mutableMapOf<String, String>()
            // A transport error has no server code, so "-1" is recorded as retcode.
            extMap["retcode"] = "-1"
            extMap["retmsg"] = error.toString()
            if (callByServer) {
                extMap["uploadsource"] = "1"
            }
            HiidoSDKUtil.reportTimesEvent(
                getAppContext(),
                StatisticsEvents.FEEDBACK_UPLOAD_FAILURE, extMap
            )
            toast(feedbackData?.uploadFailedSentence, callByServer)
        }, ProgressListener { })
        // Every request carries the statistics hdid as a header.
        req.headers["hdid"] = ICoreManagerBase.getCore(IHiidoStatisticCore::class.java).hdid
        // Both response listeners run on the UI thread.
        req.setRunOnUIThread(true)
        RequestManager.instance().submitRequest(req)
    }

    /**
     * 展示提示
     */
    internal fun toast(sentence: String?, callByServer: Boolean) {
        // Server-triggered runs show no toast, whether the upload succeeds or fails.
        if (callByServer) {
            return
        }
        // The toast is moved to the main thread because execute's failure path calls this from the
        // IO thread.
        Observable.just(sentence).observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                ToastUtil.showToast(it)
            }
    }

    /**
     * 获取Context
     */
    private fun getAppContext(): Context {
        return BasicConfig.getInstance().appContext
    }

    @DontProguardClass
    class FeedbackNyyValue(feedback: String, appId: String, contactInfo: String) {
        internal var appId = "YOUR_FEEDBACK_APP_ID"
        internal var sign = ""
        internal var data = ""

        /**
         * The data JSON is built once, here in the constructor; changing fields later does not
         * update it.
         */
        init {
            // An empty or null appId keeps the default value.
            if (!FP.empty(appId)) {
                this.appId = appId
            }
            data = JsonParser.toJson(Data(feedback, contactInfo))
        }

        @DontProguardClass
        inner class Data(feedback: String?, contactInfo: String?) {
            internal var reportType = "UFB"
            /**
             * These device and app fields are read once, when Data is created.
             */
            internal var productVer = VersionUtil.getLocalVer(getAppContext()).feedbackVersionName(getAppContext())
            internal var uid = LoginUtil.getUid().toString()
            internal var vendor = Build.MANUFACTURER
            internal var phoneType = Build.MODEL
            internal var osVer = Build.VERSION.RELEASE
            internal var guid = CommonUtils.getImei(getAppContext())
            internal var networkState = YYSdkService.getNetType(getAppContext())
            internal var marketChannel = AppMetaDataUtil.getChannelID(getAppContext())
            internal var serviceProvider = NetworkUtils.getOperator(getAppContext())
            internal var yyId = "0"
            internal var feedback = ""
            internal var contactInfo = ""

            init {
                if (feedback != null) {
                    this.feedback = feedback
                }
                if (contactInfo != null) {
                    this.contactInfo = contactInfo
                }
                // yyId stays "0" when no login user info is cached.
                val userInfo = CoreManager.getUserCore().cacheLoginUserInfo
                if (userInfo != null) {
                    yyId = userInfo.yyId.toString()
                }

            }
        }

        /**
         * data already holds JSON text, so it is added without quotes and appears as a nested
         * object. For example, appId a, empty sign and data {"x":1} give
         * {"appId":"a","sign":"","data":{"x":1}}.
         */
        override fun toString(): String {
            val builder = StringBuilder("{")
            builder.append("\"appId\":\"").append(appId).append("\"")
            builder.append(",\"sign\":\"").append(sign).append("\"")
            builder.append(",\"data\":").append(data)
            builder.append("}")
            // The full payload is written to the log only when debug logging is enabled.
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "FeedbackNyyValue:$builder")
            }
            return builder.toString()
        }
    }

}
