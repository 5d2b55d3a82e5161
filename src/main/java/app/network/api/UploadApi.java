/*
 * Declares one Retrofit endpoint that POSTs a caller-built RequestBody to the upload path and, on
 * subscription, emits the decoded list of UploadBean results.
 */
package app.network.api;

import com.peldelia.moonochina.common.bean.CallBackBean;
import com.peldelia.moonochina.common.bean.UploadBean;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface UploadApi {
    @POST("moonomiddleware/aws/upload")
    Flowable<CallBackBean<List<UploadBean>>> uploadFile(@Body RequestBody requestBody);
}
