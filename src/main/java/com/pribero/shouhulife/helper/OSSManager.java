/*
 * Holds the OSS clients and the temporary credentials used for image, video and file transfers
 * against one fixed bucket. Init builds both clients once and gives them a shared credential
 * provider, which fetches a token from the app server and caches its four parts in static fields.
 * getUrl later signs URLs from those same fields. The static helpers build put, get and head
 * requests for callers to run, getOSSData presigns through the second client, and uploadImage runs
 * an asynchronous put that reports back on the UI thread. The clients stay null until Init runs,
 * so it must come before any client call.
 */
package com.pribero.shouhulife.helper;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.common.utils.BinaryUtil;
import com.alibaba.sdk.android.oss.common.utils.DateUtil;
import com.alibaba.sdk.android.oss.common.utils.HttpUtil;
import com.alibaba.sdk.android.oss.common.utils.OSSUtils;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.HeadObjectRequest;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.okhttp.shouhulife.entity.HttpResultBean;
import com.pribero.shouhulife.util.FileUtils;
import com.pribero.shouhulife.util.LogUtil;
import com.pribero.shouhulife.util.PictureUtil;
import com.pribero.shouhulife.util.Tools;
import com.pribero.shouhulife.util.URLConstants;
import com.okhttp.OkHttpUtils;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class OSSManager {
    private static OSSManager instance;
    /**
     * Null until Init, and getOssService returns it as is, so callers before Init receive null.
     */
    private static OSS ossService;
    /**
     * Second client, used only by getOSSData for presigned URLs.
     */
    private static OSS ossUrl;


    public static OSSManager getInstance() {
        if (instance == null)
            instance = new OSSManager();
        return instance;
    }

    public OSS getOssService() {
        return ossService;
    }

    public void Init(final Context context) {
        // Because of the null check, later Init calls do nothing, and the first Context and
        // configuration stay in effect for the life of the process.
        if (ossService == null) {

            OSSFederationCredentialProvider credentialProvider = new OSSFederationCredentialProvider() {

                @Override
                public OSSFederationToken getFederationToken() {
                    // 实现getFederationToken() 并返回明文的AK/SK/Token和过期时间
                    LogUtil.i("oss", Thread.currentThread().getName());


                    // Blocks the thread the SDK calls from on a synchronous request to the token
                    // endpoint, sent with a Basic header built by OkHttpUtils.
                    try {
                        //同步执行一个Call的方法

                        Response response = OkHttpUtils.getInstance().getOkHttpClient().newCall(new Request.Builder()
                                .url(URLConstants.URL_OSS)
                                .addHeader("Authorization", "Basic " + OkHttpUtils.getBasicString())
                                .build())
                                .execute();


                        if (response.isSuccessful()) {
                            String result = response.body().string();
                            HttpResultBean bean = new HttpResultBean(result);
                            // Only a reply whose isError is 0 replaces the cached token. The four
                            // static fields are written before the token is built, so getUrl sees
                            // the new values as well.
                            if (bean.getIsError() == 0) {
                                JSONObject json = new JSONObject(bean.getData());
                                accessKeyId = json.getString("AccessKeyId");
                                accessKeySecret = json.getString("AccessKeySecret");
                                securityToken = json.getString("SecurityToken");
                                expiration = json.getString("Expiration");
                                LogUtil.e("OSSManager ==============================" + accessKeyId);
                                LogUtil.e("OSSManager ==============================" + expiration);

                                return new OSSFederationToken(accessKeyId, accessKeySecret, securityToken, expiration);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // fall back to the last token received
                    if (!TextUtils.isEmpty(accessKeyId)) {

                        return new OSSFederationToken(accessKeyId, accessKeySecret, securityToken, expiration);
                    }


                    // Reached only when no fetch has ever succeeded, and then the SDK receives no
                    // credentials.
                    return null;
                }


            };
            ClientConfiguration conf = new ClientConfiguration();
            conf.setConnectionTimeout(15 * 1000); // 连接超时
            conf.setSocketTimeout(15 * 1000); // socket超时
            conf.setMaxConcurrentRequest(10); // 最大并发请求数
            conf.setMaxErrorRetry(2); // 失败后最大重试次数

            // Both endpoints come from the same system property, each with its own fixed fallback
            // host. The first gets a trailing slash and the second does not.
            ossService = new OSSClient(context, System.getProperty("shouhulife.server", "https://image.example") + "/", credentialProvider, conf);


            ossUrl = new OSSClient(context, System.getProperty("shouhulife.server", "https://img-cn-hangzhou.aliyuncs.com"), credentialProvider, conf);
        }
    }

    /**
     * Builds an upload of in-memory bytes under the key path. Nothing is sent until a client runs
     * the request.
     */
    public static PutObjectRequest getImageOSSdata(byte[] bytes, String path) {

        PutObjectRequest pur = new PutObjectRequest("woqu-imgs", path, bytes);


        return pur;

    }

    /**
     * Builds an upload of a local video file, typed video/mp4 and carrying the file's Base64 MD5
     * as Content-MD5. If reading the file for the digest fails, setMetadata is skipped and the
     * request goes out with no metadata at all.
     */
    public static PutObjectRequest getVideoOSSdata(String filepath, String path) {

        PutObjectRequest pur = new PutObjectRequest("woqu-imgs", path, filepath);

        try {
            ObjectMetadata metadata = new ObjectMetadata();
            metadata.setContentType("video/mp4");
            metadata.setContentMD5(BinaryUtil.calculateBase64Md5(filepath));
            pur.setMetadata(metadata);
        } catch (IOException e) {
            e.printStackTrace();

        }


        return pur;

    }

    public static PutObjectRequest getImageOSSdata(String filepath, String path) {

        PutObjectRequest pur = new PutObjectRequest("woqu-imgs", path, filepath);


        return pur;

    }

    /**
     * Builds the same request as the file-path getImageOSSdata. Neither sets a content type.
     */
    public static PutObjectRequest getUploadOSSdata(String filePath, String path) {
        PutObjectRequest pur = new PutObjectRequest("woqu-imgs", path, filePath);


        return pur;
    }

    /**
     * Returns a URL signed to stay valid for 60*60*24 = 86400 seconds, one day. On any failure,
     * including ossUrl still being null before Init, it logs and returns the key unchanged, so
     * callers get either a signed URL or the bare key.
     */
    public static String getOSSData(String path) {
        String url = path;
        try {
            url = ossUrl.presignConstrainedObjectURL("woqu-imgs", path, 60 * 60 * 24);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;


    }

    /**
     * Hold the last token parts received by the credential provider. The provider's fallback and
     * getUrl both read them, and all four are null until the first successful fetch.
     */
    private static String accessKeyId;
    private static String accessKeySecret;
    private static String expiration;
    private static String securityToken;


    public static String getUrl(String path) {
        // The signature is built from fields that are filled only after a token fetch; until then
        // the key id holds the literal text "null" and the URL carries no signature.
        long expires = setExpirationInGMTFormat(expiration);
        // Expires is the token's expiry in epoch seconds, so the link lasts as long as the token.
        // The key id goes into the query before the code decides whether to sign.
        String url = System.getProperty("shouhulife.server", "https://yd-user.img-cn-hangzhou.aliyuncs.com") + "/" + path + "?Expires=" + expires + "&OSSAccessKeyId=" + accessKeyId;
        if (!TextUtils.isEmpty(accessKeyId)) {
            // The string to sign is the verb, an empty Content-MD5 line, an empty Content-Type
            // line, the expiry and the bucket-prefixed path with the token as subresource. Only
            // the text after the last ':' of sign's result is kept and URL-encoded as UTF-8.
            String signature = OSSUtils.sign(accessKeyId, accessKeySecret, "GET\n\n\n" + expires + "\n/yd-user/" + path + "?security-token=" + securityToken);
            url += "&Signature=" + HttpUtil.urlEncode(signature.substring(signature.lastIndexOf(':') + 1), "utf-8") + "&security-token=" + HttpUtil.urlEncode(securityToken, "utf-8");
        }



        return url;

    }


    /**
     * Turns the token's expiry text into epoch seconds, read as UTC. A parsed value is returned as
     * is. An empty or unparseable value falls back to the skew-corrected current time plus 30
     * seconds: 5,000 ms gives 5 + 30 = 35. DateFormat.parse ignores any text after the seconds,
     * such as a trailing zone letter.
     */
    public static long setExpirationInGMTFormat(String expiration) {
        long expiredTime_in_seconds;
        if (!TextUtils.isEmpty(expiration)) {
            try {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                format.setTimeZone(TimeZone.getTimeZone("UTC"));
                return format.parse(expiration).getTime() / 1000;
            } catch (ParseException e) {
                if (OSSLog.isEnableLog())
                    e.printStackTrace();
                expiredTime_in_seconds = DateUtil.getFixedSkewedTimeMillis() / 1000;
            }
        } else {
            expiredTime_in_seconds = DateUtil.getFixedSkewedTimeMillis() / 1000;
        }

        return expiredTime_in_seconds + 30;
    }

    /**
     * Blocks for a download of the whole object, since no range is set on the request. It returns
     * the content stream, which the caller must close, or null after a ClientException or
     * ServiceException. Other runtime exceptions, such as a null client before Init, propagate.
     */
    public static InputStream getDataRangeWithRightOpen(String path) {
        LogUtil.i("ttt", "---" + path);

        GetObjectRequest req = getDatadownloadToInBackground(path);
        InputStream result = null;
        try {
            GetObjectResult getResult = OSSManager.getInstance().getOssService().getObject(req);
            Log.d("Content-Length", "" + getResult.getContentLength());
            result = getResult.getObjectContent();
            return result;
        } catch (ClientException e) {
            e.printStackTrace();
        } catch (ServiceException e) {
            e.printStackTrace();
        }

        return result;
    }

    public static GetObjectRequest getDatadownloadToInBackground(String path) {

        GetObjectRequest get = new GetObjectRequest("woqu-imgs", path);


        return get;

    }


    /**
     * 获取头文件信息
     */
    public static HeadObjectRequest getHeadObjectRequest(String path) {

        return new HeadObjectRequest("woqu-imgs", path);


    }

    /**
     * Callback pair for uploadImage, and both methods are invoked on the activity's UI thread.
     */
    public interface UploadLishener {
        void onSuccess(String path);

        void onFailure();
    }

    /**
     * Uploads the image at the local path under a newly generated remote key. The bytes are read
     * on the calling thread before the put starts. On success the listener receives that remote
     * key, not the local path. A null listener is allowed and simply gets no call.
     */
    public void uploadImage(Activity activity, final String path, final UploadLishener lishener) {
        final String uPath= Tools.getImageRemotePath(activity,FileUtils.generatePicFileName());
        final PutObjectRequest request = OSSManager.getImageOSSdata(PictureUtil.getImageData(path),uPath);

        OSSManager.getInstance().getOssService().asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // Both outcomes are posted to the UI thread so listeners can touch views, and the
                // failure's exception details are dropped.
                activity.runOnUiThread(()->{
                    if (lishener!=null){
                        lishener.onSuccess(uPath);
                    }
                });

            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                activity.runOnUiThread(()->{
                    if (lishener!=null){
                        lishener.onFailure();
                    }
                });
            }
        });

    }

}
