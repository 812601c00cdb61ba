/*
 * Every overload funnels into the nine-argument displayImage. It builds one Glide request bound to
 * the view in a fixed order: placeholder, error image, then circle crop or rounded corners, then
 * an optional listener, and it finally starts the request into the view. The short overloads
 * differ only in name, and those without a radius pass 0, so they load with no transform.
 * loadBitmap is the blocking path for code that wants the decoded bitmap itself. The remaining
 * statics forward to the Preconditions helper, which throws on a false condition, a null or an
 * empty string.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.ExecutionException;

/**
 * Loads images into views through Glide, with placeholder and error images (-1 for none),
 * rounded corners (a radius of 0 or less for none) and an optional listener. Also holds the
 * measurement code's parameter-name tables and the argument checks that code uses.
 */
public final class ImageLoader {
    /** Measurement parameter names: display names and the internal names logged for them. */
    public static final String[] paramDisplayNames = {"firebase_conversion", "engagement_time_msec",
            "exposure_time", "ad_event_id", "ad_unit_id", "firebase_error", "firebase_error_value",
            "firebase_error_length", "firebase_event_origin", "firebase_screen", "firebase_screen_class",
            "firebase_screen_id", "firebase_previous_screen", "firebase_previous_class",
            "firebase_previous_id", "message_device_time", "message_id", "message_name", "message_time",
            "previous_app_version", "previous_os_version", "topic", "update_with_analytics",
            "previous_first_open_count", "system_app", "system_app_update", "previous_install_count",
            "ga_event_id", "ga_extra_params_ct", "ga_group_name", "ga_list_length", "ga_index",
            "ga_event_name"};
    /**
     * Parallel to paramDisplayNames: index i here is the internal name of the display name at
     * index i there, so both arrays must keep the same length and order. Both hold 33 entries; for
     * example index 1 pairs "engagement_time_msec" with "_et".
     */
    public static final String[] paramInternalNames = {"_c", "_et", "_xt", "_aeid", "_ai", "_err", "_ev",
            "_el", "_o", "_sn", "_sc", "_si", "_pn", "_pc", "_pi", "_ndt", "_nmid", "_nmn", "_nmt", "_pv",
            "_po", "_nt", "_uwa", "_pfo", "_sys", "_sysu", "_pin", "_eid", "_epc", "_gn", "_ll", "_i",
            "_en"};

    /**
     * A radius of 0 means no rounded corners, because displayImage adds the transform only for a
     * radius above 0.
     */
    public static void load(String url, ImageView view, int placeholderRes, int errorRes) {
        load(url, view, placeholderRes, errorRes, 0);
    }

    public static void load(String url, ImageView view, int placeholderRes, int errorRes, int cornerRadius) {
        // Passes null drawables so that the resource ids decide, with no circle crop and no
        // listener.
        displayImage(url, view, placeholderRes, null, errorRes, null, cornerRadius, false, null);
    }

    /**
     * Same as load with the same arguments; loadAvatar, loadBanner and loadLogo below likewise
     * load with no rounding.
     */
    public static void loadImage(String url, ImageView view, int placeholderRes, int errorRes) {
        load(url, view, placeholderRes, errorRes, 0);
    }

    public static void loadImage(String url, ImageView view, int placeholderRes, int errorRes, int cornerRadius) {
        load(url, view, placeholderRes, errorRes, cornerRadius);
    }

    public static void loadAvatar(String url, ImageView view, int placeholderRes, int errorRes) {
        load(url, view, placeholderRes, errorRes, 0);
    }

    public static void loadBanner(String url, ImageView view, int placeholderRes, int errorRes) {
        load(url, view, placeholderRes, errorRes, 0);
    }

    public static void loadLogo(String url, ImageView view, int placeholderRes, int errorRes) {
        load(url, view, placeholderRes, errorRes, 0);
    }

    public static void displayImage(String url, ImageView view, int placeholderRes, int errorRes, int cornerRadius) {
        load(url, view, placeholderRes, errorRes, cornerRadius);
    }

    /** Loads any model Glide has a loader for, such as a local file source. */
    public static void displayFile(Object source, ImageView view, int placeholderRes, int errorRes, int cornerRadius) {
        // Takes the same path as the URL overloads. The model goes to Glide's load(Object)
        // unchanged, so its type decides which Glide loader fetches it.
        displayImage(source, view, placeholderRes, null, errorRes, null, cornerRadius, false, null);
    }

    public static void loadRoundedImage(String url, ImageView view, Drawable placeholder, Drawable error, int cornerRadius) {
        // Passes -1 for both resource ids, so only the given drawables count. A null drawable then
        // means no placeholder or no error image at all.
        displayImage(url, view, -1, placeholder, -1, error, cornerRadius, false, null);
    }

    public static void loadWithListener(Object model, ImageView view, int placeholderRes, Drawable placeholder,
            int errorRes, Drawable error, int cornerRadius, boolean circleCrop, ImageLoadListener<Drawable> listener) {
        displayImage(model, view, placeholderRes, placeholder, errorRes, error, cornerRadius, circleCrop, listener);
    }

    /**
     * A placeholder or error drawable wins over the resource id. circleCrop replaces the rounded
     * corners. The listener hears of the result; when it handles a failure (returns true) Glide
     * does not show the error image.
     */
    public static void displayImage(Object model, ImageView view, int placeholderRes, Drawable placeholder,
            int errorRes, Drawable error, int cornerRadius, boolean circleCrop, ImageLoadListener<Drawable> listener) {
        // Glide.with(view) binds the request to the life cycle of the view's host.
        RequestBuilder<Drawable> request = Glide.with(view).load(model);
        // -1 means no resource. Any other id, 0 included, is handed to Glide as is.
        if (placeholder != null) {
            request = request.placeholder(placeholder);
        } else if (placeholderRes != -1) {
            request = request.placeholder(placeholderRes);
        }
        if (error != null) {
            request = request.error(error);
        } else if (errorRes != -1) {
            request = request.error(errorRes);
        }
        // With circleCrop true the radius is ignored. Otherwise a radius of 0 or less adds no
        // transform. Example: false with 12 rounds the corners by 12 pixels.
        if (circleCrop) {
            request = request.circleCrop();
        } else if (cornerRadius > 0) {
            request = request.transform(new RoundedCorners(cornerRadius));
        }
        if (listener != null) {
            request = request.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // The model, target and first-resource flag are dropped; the listener sees
                    // only the exception, and its answer goes back to Glide unchanged.
                    return listener.onLoadFailed(e);
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    listener.onResourceReady(resource);
                    // Returning false lets Glide set the drawable into the view itself, whatever
                    // the listener did with it.
                    return false;
                }
            });
        }
        // into(view) starts the load and replaces any earlier request on the same view. Glide
        // requires this call on the main thread.
        request.into(view);
    }

    public static final String TAG = "ImageLoader";

    /** Blocks until the image is fetched and decoded, so it must not run on the main thread. */
    public static Bitmap loadBitmap(Context context, String url) throws ExecutionException, InterruptedException {
        // submit() with no size asks for the bitmap at its original size. get() waits for it,
        // wraps a load failure in ExecutionException, and throws InterruptedException if the wait
        // is interrupted.
        return Glide.with(context).asBitmap().load(url).submit().get();
    }

    /**
     * Throws IllegalArgumentException when the condition is false; requireArgument makes exactly
     * the same check.
     */
    public static void checkArgument(boolean condition) {
        Preconditions.checkArgument(condition);
    }

    public static void requireArgument(boolean condition) {
        Preconditions.checkArgument(condition);
    }

    /**
     * Throws IllegalStateException when the condition is false.
     */
    public static void checkState(boolean condition) {
        Preconditions.checkState(condition);
    }

    /**
     * Throws NullPointerException on null; requireNonNull and ensureNotNull forward to the same
     * check.
     */
    public static void checkNotNull(Object value) {
        Preconditions.checkNotNull(value);
    }

    public static void requireNonNull(Object value) {
        Preconditions.checkNotNull(value);
    }

    public static void ensureNotNull(Object value) {
        Preconditions.checkNotNull(value);
    }

    /**
     * Throws IllegalArgumentException when the string is null or empty; requireNotEmpty makes the
     * same check.
     */
    public static void checkNotEmpty(String value) {
        Preconditions.checkNotEmpty(value);
    }

    public static void requireNotEmpty(String value) {
        Preconditions.checkNotEmpty(value);
    }
}
