/*
 * Posts a signed JSON report and returns an Observable of the mapped answer. buildBaseParams
 * gathers the package, the construction timestamp, id type and content, a build property, the app
 * version, language and region. request() signs the call with extra query parameters, posts that
 * body to the URL a subclass returns from getUrl, and maps the response through Logger and then
 * ReportAnswer.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

public abstract class BaseRequest implements Runnable {
   public final String idType;
   public final long timestamp;
   public IdProvider idProvider;

   public BaseRequest(long timestamp, String idType, IdProvider idProvider) {
      this.timestamp = timestamp;
      this.idType = idType;
      this.idProvider = idProvider;
   }

   /**
    * If any put throws, the partly filled object is still returned, so callers always get a
    * JSONObject holding whatever keys were set before the failure.
    */
   public JSONObject buildBaseParams() {
      JSONObject params = new JSONObject();
      try {
         params.put("pkg", Logger.appContext.getPackageName());
         params.put("timestamp", this.timestamp);
         params.put("idType", this.idType);
         // The id content is read from the provider each time the params are built.
         params.put("idContent", this.idProvider.get());
         Context appContext = AppContextHolder2.appContext;
         // Falls back to an empty string when the property is unset.
         params.put("miuiVersion", SystemProperties.get("ro.build.version.incremental", ""));
         params.put("apkVersion", "4.12");
         params.put("language", DownloadHelper.language);
         params.put("region", DownloadHelper.region);
         return params;
      } catch (JSONException e) {
         e.printStackTrace();
         return params;
      }
   }

   public final Observable<Boolean> request() {
      SignedRequest.Builder builder = new SignedRequest.Builder(this.getUrl());
      HashMap map = new HashMap<>();
      // The query timestamp is the send time, while the body carries the timestamp given to the
      // constructor, so the two can differ.
      map.put("timestamp", String.valueOf(System.currentTimeMillis()));
      map.put("r", DownloadHelper.region);
      map.put("l", DownloadHelper.language);
      map.put("pkg", Logger.appContext.getPackageName());
      map.put("version_name", "4.12");
      builder.putParams(map);
      builder.setBody(this.buildBaseParams().toString(), false, true);
      SignedRequest request = builder.build();
      // The post runs on the IO scheduler. observeOn moves the final ReportAnswer map onto the
      // main thread; the Logger map still runs upstream.
      return ApiClient.service.post(request.buildSignedUrl(), RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), request.getBody()))
            .map(new Logger()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(new ReportAnswer());
   }

   public abstract String getUrl();
}
