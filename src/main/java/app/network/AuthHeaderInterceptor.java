/*
 * Adds identification headers to each request passing through: the stored token and device token,
 * a fixed system type and app id, and the app's version code. It then hands the rebuilt request on
 * down the chain.
 */
package app.network;

import app.helper.CommonUtils;
import app.prefs.AppPrefs;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 拦截：添加请求头
 */
public class AuthHeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        Request.Builder newRequest = request.newBuilder();
        Headers.Builder headersBuilder = request.headers().newBuilder();

        // Missing preferences are sent as empty strings, so the Token header is present even when
        // logged out. add appends, so a header of the same name already on the request is kept
        // alongside the new one.
        headersBuilder.add("Token", AppPrefs.getInstance().prefs.getString("token", ""));
        headersBuilder.add("DeviceToken", AppPrefs.getInstance().prefs.getString("device_token", ""));
        headersBuilder.add("SystemType", "2");
        headersBuilder.add("AppId", "1");
        headersBuilder.add("VersionCode", String.valueOf(CommonUtils.getVersionCode()));

        Headers headers = headersBuilder.build();
        newRequest.headers(headers);

        return chain.proceed(newRequest.build());
    }
}
