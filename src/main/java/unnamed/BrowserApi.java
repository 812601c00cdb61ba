/*
 * Declares the Retrofit calls that RetrofitHelper makes; since each method takes an @Url, the full
 * address replaces the base URL. The plain and header GETs return text, download streams the raw
 * body, and the two POSTs send either form fields or a prebuilt body.
 */
package unnamed;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * The sync requests of RetrofitHelper; every call takes the full, signed URL.
 */
public interface BrowserApi {
    @GET
    Call<String> get(@Url String url);

    @GET
    Call<String> get(@Url String url, @HeaderMap Map<String, String> headers);

    @Streaming
    @GET
    Call<ResponseBody> download(@Url String url);

    @FormUrlEncoded
    @POST
    Call<String> postForm(@Url String url, @FieldMap Map<String, Object> fields,
            @HeaderMap Map<String, String> headers);

    @POST
    Call<String> postBody(@Url String url, @Body RequestBody body);
}
