/*
 * Robolectric test of YouTube sign-in and sign-out as driven from a feed's header avatar. Sign-in
 * counts as done once an SID cookie exists when the sign-in page finishes. The account name is
 * then read with the list plan's get_name_js and stored in AppPrefs. The account screen shows that
 * stored name, and its sign-out succeeds only if the cookie is gone when the logout page finishes.
 */
package miui.globalbrowser.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.CookieManager;

import miui.globalbrowser.news.login.YoutubeAccountActivity;
import miui.globalbrowser.news.login.YoutubeLoginActivity;
import miui.globalbrowser.news.view.YoutubeWebFeedView;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppPrefs;
import unnamed.Channel;

/** Signing in to YouTube from the feed header, the account screen and signing out. */
@RunWith(RobolectricTestRunner.class)
public class YoutubeLoginTest {

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        // Sign-in state lives in the cookie store, so it is cleared to keep it out of other tests.
        CookieManager.getInstance().removeAllCookies(null);
    }

    @Test
    public void signInFromFeedThenAccountAndSignOut() throws Exception {
        YoutubePages.setUp();
        Activity feedHost = Robolectric.buildActivity(Activity.class).setup().get();
        YoutubeWebFeedView feed = new YoutubeWebFeedView(feedHost);
        Channel channel = new Channel();
        channel.id = "video-youtube-web";
        channel.url = "https://m.youtube.com";
        // The feed is never attached to the activity's content. The avatar click alone starts the
        // next activity.
        feed.setChannel(channel);

        // Signed out, the header's avatar opens the sign-in page.
        feed.searchHeadView.avatarView.performClick();
        Intent toLogin = Shadows.shadowOf(feedHost).getNextStartedActivity();
        YoutubeLoginActivity login = Robolectric.buildActivity(YoutubeLoginActivity.class, toLogin).setup().get();
        assertEquals("https://m.youtube.com/signin", Shadows.shadowOf(login.webView).getLastLoadedUrl());
        // Once the signed-in page has loaded, its account name is read and kept, and sign-in ends.
        CookieManager.getInstance().setCookie("https://m.youtube.com", "SID=abc");
        YoutubePages.pageFinished(login.webView);
        assertEquals("accountName()", Shadows.shadowOf(login.webView).getLastEvaluatedJavascript());
        // The callback gets the name as a quoted JSON string; it is stored without the quotes.
        Shadows.shadowOf(login.webView).getLastEvaluatedJavascriptCallback().onReceiveValue("\"Ann\"");
        assertEquals("Ann", AppPrefs.prefs.getString("youtube_account_name", null));
        assertTrue(login.isFinishing());

        // Signed in, the avatar opens the account screen with the name.
        feed.searchHeadView.avatarView.performClick();
        Intent toAccount = Shadows.shadowOf(feedHost).getNextStartedActivity();
        YoutubeAccountActivity account = Robolectric.buildActivity(YoutubeAccountActivity.class, toAccount).setup().get();
        assertEquals("Ann", account.nameView.getText().toString());
        // The account screen also loads a Google account page in its own web view.
        assertEquals("https://myaccount.google.com/personal-info", Shadows.shadowOf(account.webView).getLastLoadedUrl());

        // Sign out loads the logout page; while the session cookie is still there it failed.
        View logout = account.findViewById(R.id.rl_logout);
        logout.performClick();
        assertEquals("https://m.youtube.com/logout", Shadows.shadowOf(account.webView).getLastLoadedUrl());
        YoutubePages.pageFinished(account.webView);
        assertEquals(View.VISIBLE, account.logoutView.getVisibility());
        assertEquals(account.getString(R.string.ytb_logout_fail), ShadowToast.getTextOfLatestToast());
        assertFalse(account.isFinishing());
        // Once the cookie is gone, the sign-out ends the screen.
        logout.performClick();
        // The cookie is removed after the click but before the page finishes. This shows the check
        // happens at page finish, not at the click.
        CookieManager.getInstance().removeAllCookies(null);
        YoutubePages.pageFinished(account.webView);
        assertTrue(account.isFinishing());
    }
}
