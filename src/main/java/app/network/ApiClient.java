package app.network;

import android.text.TextUtils;

import com.peldelia.moonochina.BuildConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求客户端
 */
public class ApiClient {

    public static OkHttpClient httpClient;
    public static Retrofit retrofit;
    // The backend's address: the system property "api.base.url" points it at another host.
    public static String baseUrl = System.getProperty("api.base.url", "https://api.service.example/");

    static {
        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor();

        // 正式版本不记录请求头和请求体（含 Token）
        if (BuildConfig.DEBUG) {
            logInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        } else {
            logInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        }

        // Interceptors run in the order added, so the logger sees the headers
        // AuthHeaderInterceptor adds. At BODY level in debug builds, that includes Token.
        httpClient = new OkHttpClient.Builder()
                .addInterceptor(new AuthHeaderInterceptor())
                .addInterceptor(logInterceptor)
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    public static <T> T createService(Class<T> serviceClass) {
        // Built lazily on the first call and rebuilt only when the base URL differs. Each call
        // still creates a new service proxy.
        if (retrofit == null || !TextUtils.equals(baseUrl, retrofit.baseUrl().toString())) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(httpClient)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit.create(serviceClass);
    }
}
