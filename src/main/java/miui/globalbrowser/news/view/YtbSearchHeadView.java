/*
 * Header bar with logo, search and avatar icons. The constructor inflates the layout, wires all
 * three as click targets and sets the avatar at once. The avatar shows a stored account image only
 * when CommonHelper reports a session cookie, and it is tinted with CommonHelper's color matrix in
 * night mode. Clicks on the search and avatar icons go to the registered YtbSearchListener.
 * logoEmpty remembers whether the last logo URL was empty, which lets updateTheme reload the
 * default logo and skip tinting it.
 */
package miui.globalbrowser.news.view;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import miui.globalbrowser.news.R;

import unnamed.AppChannel;
import unnamed.AppPrefs;
import unnamed.CommonHelper;
import unnamed.ImageLoader;

public class YtbSearchHeadView extends RelativeLayout implements View.OnClickListener {
    public ImageView logoView;
    public ImageView searchView;
    public ImageView avatarView;
    public YtbSearchListener searchListener;
    /**
     * True when the last URL given to setLogo was null or empty.
     */
    public boolean logoEmpty;

    public YtbSearchHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(getContext(), R.layout.ytb_search_view, this);
        avatarView = findViewById(R.id.ytb_avatar);
        logoView = findViewById(R.id.ytb_logo);
        searchView = findViewById(R.id.ytb_search);
        avatarView.setOnClickListener(this);
        logoView.setOnClickListener(this);
        searchView.setOnClickListener(this);
        updateAvatar();
    }

    /**
     * The null check guards against calling this before the avatar view is found. Without the
     * cookie, the stored URL is ignored, and the default drawable is shown with no filter.
     */
    public final void updateAvatar() {
        if (avatarView == null) {
            return;
        }
        boolean isNightMode = AppChannel.getInstance().isNightMode();
        int defaultDrawableId = isNightMode ? R.drawable.ic_ytb_avatar_night : R.drawable.ic_ytb_avatar;
        if (CommonHelper.hasYoutubeSidCookie()) {
            String avatarUrl = AppPrefs.prefs.getString("youtube_account_avatar", null);
            // The stored avatar URL may be null. The themed default drawable is passed along with
            // it.
            ImageLoader.loadAvatar(avatarUrl, avatarView, defaultDrawableId, -1);
            avatarView.setColorFilter(isNightMode ? new ColorMatrixColorFilter(new ColorMatrix(CommonHelper.colorMatrix)) : null);
        } else {
            avatarView.setImageResource(defaultDrawableId);
            avatarView.setColorFilter(null);
        }
    }

    public final void updateTheme(boolean nightMode) {
        updateAvatar();
        if (logoEmpty) {
            // Reloads the default logo so its drawable matches the current night mode.
            setLogo("");
        }
        // Only a loaded logo is tinted, and only in night mode. The default logo is left without a
        // filter.
        logoView.setColorFilter(!logoEmpty && nightMode ? new ColorMatrixColorFilter(new ColorMatrix(CommonHelper.colorMatrix)) : null);
        searchView.setImageResource(nightMode ? R.drawable.ic_ytb_search_night : R.drawable.ic_ytb_search);
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ytb_avatar) {
            if (searchListener != null) {
                // Passes the login state at the moment of the click.
                searchListener.onAvatarClick(CommonHelper.hasYoutubeSidCookie());
            }
        } else if (id == R.id.ytb_search) {
            if (searchListener != null) {
                searchListener.onSearchClick();
            }
        }
    }

    public void setLogo(String url) {
        logoEmpty = TextUtils.isEmpty(url);
        ImageLoader.loadLogo(url, logoView, AppChannel.getInstance().isNightMode() ? R.drawable.ic_ytb_search_logo_night : R.drawable.ic_ytb_search_logo, -1);
    }

    /**
     * Casts the parent to ViewGroup and sets its visibility, which hides or shows the whole
     * container around this header.
     */
    public void setParentVisibility(int visibility) {
        ViewParent parent = getParent();
        if (parent != null) {
            ((ViewGroup)parent).setVisibility(visibility);
        }
    }

    public void setOnYtbSearchListener(YtbSearchListener listener) {
        searchListener = listener;
    }

    public interface YtbSearchListener {
        void onSearchClick();
        void onAvatarClick(boolean hasLogin);
    }
}
