/*
 * Loads a YouTube-style result list through a WebView. search builds a url from a channel's search
 * plan and the query, then hands it to loadData, which resets state and subscribes to
 * createSource. setupWebView later injects the plan's data script. The page reports back through
 * the JsBridge registered in the constructor, which forwards text and an all-loaded signal as
 * handler messages. parseItems turns a JSON array into feed items and uses extraItems as the video
 * ids already taken, so repeats are skipped across pages.
 */
package unnamed;

import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.util.ArrayList;

import miui.globalbrowser.common.retrofit.error.ParseException;
import miui.globalbrowser.news.webconverter.YTMWebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class YtmListLoader extends NewsFeedLoader<SearchPlan> {
  public YtmListLoader(YTMWebView paramYTMWebView) {
    super(paramYTMWebView);
    // Page script reaches JsBridge under this global name.
    this.webView.addJavascriptInterface(new JsBridge(), "browser_youtube_js_bridge");
  }
  
  @Override
  public final Observable<SearchPlan> createSource() {
    // The subscription work runs on the io scheduler, and its results are delivered on the Android
    // main thread.
    return Observable.create(new SubscribeAction(6, this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
  }
  
  @Override
  public final void setupWebView(WebView paramWebView) {
    // Without a stored plan there is no script to inject, so the callback, if set, gets a
    // ParseException and nothing is injected.
    if (this.retryState == null) {
      if (this.callback != null)
        this.callback.handleError(new ParseException()); 
      return;
    } 
    // The load-more script is kept for later pages before the data script is injected.
    this.nextPageToken = ((SearchPlan)this.retryState).loadMoreJs;
    Log.d("YTMList", "inject js");
    Analytics.inject(paramWebView, ((SearchPlan)this.retryState).dataJs, new ScriptCallback(0, this));
  }
  
  /**
   * Searches the channel's site for the query: the search plan of channelUrl gives the url the
   * query is appended to; newSearch starts a new result list.
   */
  public final void search(String query, String channelUrl, boolean newSearch) {
    SearchPlan plan = InstructionsManager.INSTANCE.parseSearchInstructions(channelUrl);
    // A missing plan or an empty search url is reported as a ParseException instead of starting a
    // load.
    if (plan == null || TextUtils.isEmpty(plan.searchUrl)) {
      if (this.callback != null)
        this.callback.handleError(new ParseException()); 
      return;
    } 
    // Uri.encode escapes the query before it is appended directly to the search url, so "a b"
    // becomes "a%20b".
    loadData(plan.searchUrl + Uri.encode(query), channelUrl, newSearch);
  }
  
  @Override
  public final void loadData(final String url, String pageTag, final boolean isInitialLoad) {
    Log.d("YTMList", "loadData " + url + " " + isInitialLoad);
    // When failIfOffline returns true, nothing below runs and the loader state stays unchanged.
    if (failIfOffline()) {
      Log.d("YTMList", "loadData return");
      return;
    } 
    this.loading = true;
    this.directLoad = false;
    this.pageTag = pageTag;
    // Only a fresh list forgets the seen video ids. Paging keeps them so that parseItems can drop
    // repeats.
    if (isInitialLoad)
      this.extraItems.clear(); 
    // After this, the new load's subscription is the only one held.
    this.disposables.clear();
    this.disposables.add(createSource().subscribe(new PageLoadConsumer(1, this, url), new SubscribeAction(6, this)));
  }
  
  @Override
  public final ArrayList parseItems(String paramString) {
    try {
      ArrayList<YoutubeFeedItem> arrayList = new ArrayList<>();
      JSONArray jSONArray = new JSONArray(paramString);
      int j = jSONArray.length();
      // An empty array returns an empty list, while malformed JSON returns null.
      if (j == 0) {
        Log.d("YTMList", "parseData empty array");
        return arrayList;
      } 
      int i = 0;
      for (int k = 0; k < j; k++) {
        JSONObject jSONObject = jSONArray.optJSONObject(k);
        if (jSONObject == null) {
          Log.d("YTMList", "parseData empty item");
        } else {
          YoutubeFeedItem youtubeFeedItem = new YoutubeFeedItem(0);
          youtubeFeedItem.url = jSONObject.optString("url");
          String str = jSONObject.optString("videoId");
          // Items without a videoId are neither added nor counted as duplicates.
          if (!TextUtils.isEmpty(str))
            if (this.extraItems.contains(str)) {
              i++;
            } else {
              youtubeFeedItem.videoId = str;
              // Recording the id here means a second copy later in the same array is also counted
              // as a duplicate.
              this.extraItems.add(str);
              youtubeFeedItem.imageUrl = jSONObject.optString("image");
              youtubeFeedItem.title = jSONObject.optString("title");
              youtubeFeedItem.duration = jSONObject.optString("duration");
              // The subtitle joins provider, views and time: provider P, views 10 and time 1d give
              // "P", newline, "10 · 1d". With time missing the text would end in " · ", and the
              // trim below cuts it to "P" and "10".
              StringBuilder stringBuilder = new StringBuilder();
              str = jSONObject.optString("provider");
              if (!TextUtils.isEmpty(str))
                stringBuilder.append(str).append("\n"); 
              str = jSONObject.optString("views");
              if (!TextUtils.isEmpty(str))
                stringBuilder.append(str).append(" \u00b7 "); 
              str = jSONObject.optString("time");
              if (!TextUtils.isEmpty(str))
                stringBuilder.append(str); 
              str = stringBuilder.toString();
              if (!TextUtils.isEmpty(str)) {
                if (str.endsWith(" \u00b7 "))
                  str = str.substring(0, str.lastIndexOf(" \u00b7 ")); 
                youtubeFeedItem.subtitle = str;
              } 
              arrayList.add(youtubeFeedItem);
            }  
        } 
      } 
      Log.d("YTMList", "parseData duplicate " + i + " total" + j);
      // Since i counts at most one per element, i > 0 already implies i <= j. Any duplicate
      // therefore returns the list even when it is empty, while with no duplicates an empty list
      // becomes null. For example, three duplicate items give an empty list, but three items
      // lacking videoId give null.
      return (i > 0 && i <= j) ? arrayList : ((arrayList.size() > 0) ? arrayList : null);
    } catch (JSONException jSONException) {
      // Malformed JSON is printed and reported as null.
      jSONException.printStackTrace();
      return null;
    } 
  }
  
  public final class JsBridge {
    @JavascriptInterface
    public void allLoaded() {
      Log.d("YTMList", "allLoaded");
      // Sending message 7 through the handler moves the work off the thread that calls
      // JavascriptInterface methods.
      YtmListLoader.this.handler.sendEmptyMessage(7);
    }
    
    @JavascriptInterface
    public void parseHtml(String param1String) {
      // Null or empty text sends no message.
      if (TextUtils.isEmpty(param1String))
        return; 
      // The message is taken from Android's pool, with what 4 and the page text as obj.
      Message message = Message.obtain();
      message.what = 4;
      message.obj = param1String;
      YtmListLoader.this.handler.sendMessage(message);
    }
  }
}
