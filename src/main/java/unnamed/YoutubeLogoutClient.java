/*
 * Web view client that finishes a sign-out flow. When a page from the video site or the account
 * logout endpoint finishes while logging out, a remaining session cookie means failure: the
 * loading bar is hidden, the logout view returns and a toast is shown. Otherwise a sign-out event
 * is tracked and the activity closes. Any other page load fetches account info on the I/O
 * scheduler and consumes it on the main thread.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;

import miui.globalbrowser.news.R;
import miui.globalbrowser.news.login.YoutubeAccountActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public final class YoutubeLogoutClient extends WebViewClient {

    public final YoutubeAccountActivity activity;

    public YoutubeLogoutClient(YoutubeAccountActivity youtubeAccountActivity) {
        this.activity = youtubeAccountActivity;
    }

    @Override
    public final void onPageFinished(final WebView webView, String str) {
        super.onPageFinished(webView, str);
        // Both the flag and a URL prefix must match; during logout, a page outside these prefixes
        // still takes the account-info path below.
        if (activity.loggingOut && (str.startsWith("https://m.youtube.com") || str.startsWith("https://accounts.google.com/Logout"))) {
            if (CommonHelper.hasYoutubeSidCookie()) {
                // Clearing loggingOut keeps later page loads out of the logout branch.
                activity.loggingOut = false;
                activity.loadingBar.setVisibility(View.GONE);
                activity.logoutView.setVisibility(View.VISIBLE);
                AppToast.makeText(webView.getContext(), R.string.ytb_logout_fail, 0).show();
                return;
            }
            final YoutubeAccountActivity youtubeAccountActivity = activity;
            String signinWay = youtubeAccountActivity.signinWay;
            String channelId = youtubeAccountActivity.channelId;
            if (!TextUtils.isEmpty("sign_out") && !TextUtils.isEmpty(signinWay)) {
                HashMap param = new HashMap<>();
                param.put("op", "sign_out");
                param.put("signin_way", signinWay);
                Channel.update(channelId);
                Analytics.trackEvent(param);
            }
            activity.loggingOut = false;
            activity.finish();
            return;
        }
        YoutubeAccountActivity youtubeAccountActivity2 = activity;
        Disposable disposable = Observable.create(new AccountInfoTask(5)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new AccountInfoConsumer(0, youtubeAccountActivity2, webView), new ListConsumer(7, youtubeAccountActivity2));
        // The subscription joins the activity's disposables so it is disposed along with them.
        youtubeAccountActivity2.disposables.add(disposable);
    }
}
