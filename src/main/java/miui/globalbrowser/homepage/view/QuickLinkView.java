/*
 * Home-page tile that shows one site's logo and title, or, for a folder, a grid of up to four
 * thumbnails. setSite drives setSiteTitle and then setSiteLogo. Server sites (from_type 0) take
 * their logo from bundled assets, the image cache or ImageLoader. Other sites resolve their icon
 * by packageName: first the preload cache, then an RxJava chain that tries local sources before a
 * download. When no icon is found, the tile shows a colored letter placeholder and subscribes to
 * SiteIconListener events so it can retry. The close button, red dot, letter icon and folder
 * thumbnails are inflated from ViewStubs only when first needed, and edit mode and night mode
 * restyle whichever of them exist. Icon size, corner radius, animation duration and the
 * loadingSites set are static and shared by every tile.
 */
package miui.globalbrowser.homepage.view;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;

import miui.globalbrowser.homepage.R;
import miui.globalbrowser.homepage.provider.QuickLinkDataProvider;
import miui.globalbrowser.homepage.provider.ServerSite;

import unnamed.BitmapDownloadTask;
import unnamed.BitmapLoaderTask;
import unnamed.ConsumerObserver;
import androidx.core.content.ContextCompat;
import unnamed.DisplayUtils;
import unnamed.EventBus;
import unnamed.ImageCacheManager;
import unnamed.ImageLoader;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.internal.operators.single.SingleObserveOn;
import unnamed.PreloadCache;
import unnamed.RoundedCornerDrawable;
import io.reactivex.Scheduler;
import unnamed.SiteIconListener;
import io.reactivex.Single;
import unnamed.HashUtils;
import unnamed.StringUtils3;
import unnamed.ViewContextHolder;
import io.reactivex.internal.operators.single.SingleSubscribeOn;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.schedulers.Schedulers;

public class QuickLinkView extends RelativeLayout implements SiteIconListener {
    /**
     * Background colors for letter placeholders, picked by the first character's code modulo 5.
     */
    public static final int[] bgColors;
    /**
     * iconSize, animationDuration and cornerRadius are read once from the first tile's resources,
     * guarded by dimensionsLoaded, and then shared by all tiles.
     */
    public static int iconSize;
    public static int animationDuration;
    /**
     * Icon urls whose tile currently shows a placeholder while waiting for an icon. Added on a
     * failed load and removed on a successful one.
     */
    public static HashSet loadingSites;
    public static boolean dimensionsLoaded;
    public static int cornerRadius;

    static {
        bgColors = new int[]{R.color.quick_link_view_bg_blue, R.color.quick_link_view_bg_orange, R.color.quick_link_view_bg_cyan, R.color.quick_link_view_bg_purple, R.color.quick_link_view_bg_green};
        dimensionsLoaded = false;
        loadingSites = new HashSet();
    }

    /**
     * closeBtn, folderThumb, redDot and wordIcon stay null until their ViewStub is inflated, so
     * every use either checks for null or inflates first.
     */
    public ImageView closeBtn;
    public FolderThumbView folderThumb;
    /**
     * Holds a close listener passed in before the close button exists. ensureCloseButton applies
     * it on inflation.
     */
    public View.OnClickListener closeClickListener;
    public boolean editMode;
    public ImageView logo;
    public boolean nightMode;
    /**
     * Url last loaded into the logo. Identical urls are not loaded again. User-site loads reset it
     * to an empty string.
     */
    public String logoUrl;
    public boolean isSingleLink;
    /**
     * Subscription of the pending asynchronous icon load. It is disposed on detach and before
     * another site's logo is set.
     */
    public ConsumerObserver loadDisposable;
    /**
     * Whether the red dot belongs on this tile outside edit mode. Entering edit mode hides the dot
     * without clearing this flag, so leaving edit mode can restore it.
     */
    public boolean recDotShown;
    public TextView title;
    public ImageView redDot;
    public TextView wordIcon;
    public ServerSite site;
    public boolean reportEnabled;

    public QuickLinkView(Context context) {
        super(context);
        int layoutId = R.layout.miui_quicklink_item;
        ViewContextHolder pooled;
        // reuse a pre-inflated item layout when one is pooled, otherwise inflate a new one
        cached:
        {
            // The pool is shared, so the lookup runs under ViewContextHolder.lock. The first
            // pooled holder is taken, and an emptied list is removed from the pool so later
            // lookups fall through to inflation.
            synchronized (ViewContextHolder.lock) {
                if (ViewContextHolder.pool.get(layoutId, null) != null
                        && ((LinkedList) ViewContextHolder.pool.get(layoutId, null)).size() > 0) {
                    pooled = (ViewContextHolder) ((LinkedList) ViewContextHolder.pool.get(layoutId, null)).removeFirst();
                    if (((LinkedList) ViewContextHolder.pool.get(layoutId, null)).size() == 0) {
                        ViewContextHolder.pool.remove(layoutId);
                    }
                    break cached;
                }
            }
            pooled = new ViewContextHolder(context);
            // Inflating with this tile as parent but without attaching produces layout params
            // suited to this layout. The view is then added explicitly with those params.
            pooled.view = LayoutInflater.from(pooled.context).inflate(layoutId, this, false);
        }
        this.addView(pooled.view, pooled.view.getLayoutParams());

        this.logo = this.findViewById(R.id.logoIv);
        this.title = this.findViewById(R.id.title);
        if (!dimensionsLoaded) {
            Resources resourcesInstance = context.getResources();
            animationDuration = resourcesInstance.getInteger(R.integer.animation_duration);
            iconSize = resourcesInstance.getDimensionPixelSize(R.dimen.quicklink_icon_size);
            cornerRadius = resourcesInstance.getDimensionPixelSize(R.dimen.quick_icon_corner_radius);
            dimensionsLoaded = true;
        }
    }

    /**
     * Resolves a user site's icon in three ways, depending on the preload status. A successful
     * preload uses the cached bitmap. A failed preload shows the letter placeholder and waits for
     * an icon-change event. Any other status starts an asynchronous load whose success and failure
     * follow the same two outcomes.
     */
    private void setTypeUserSiteIcon(String iconUrl) {
        ImageCacheManager cacheManager = ImageCacheManager.SingletonHolder.INSTANCE;
        Class type = Bitmap.class;
        PreloadCache.Status status = cacheManager.getPreloadStatus(type, iconUrl);
        if (status == PreloadCache.Status.LoadedSuc) {
            Bitmap iconBitmap;
            iconBitmap = (Bitmap) cacheManager.getCachedObject(type, iconUrl);

            setRoundedBitmap(this.logo, iconBitmap);
            // Once a real icon is shown, icon-change events no longer concern this tile.
            EventBus.unregister(SiteIconListener.class, this);
            loadingSites.remove(iconUrl);
            View wordTextView;
            wordTextView = this.wordIcon;

            if (wordTextView != null) {
                wordTextView.setVisibility(View.GONE);
            }
        } else if (status == PreloadCache.Status.LoadedFail) {
            // The letter is taken from the host of the icon url, so the placeholder color and text
            // match the site.
            String getFirstChar = getInitialLetter(iconUrl);
            if (this.wordIcon == null) {
                ViewStub viewStub = (ViewStub) this.findViewById(R.id.vs_word_icon);
                this.wordIcon = (TextView) viewStub.inflate();

                // The word icon may be inflated after setNightMode has already run, so its color
                // is applied here.
                this.setWordIconNight(this.nightMode);
            }

            this.wordIcon.setText(getFirstChar);
            this.wordIcon.setVisibility(View.VISIBLE);
            Bitmap placeholderBitmap = this.createPlaceholderBitmap(getFirstChar);
            setRoundedBitmap(this.logo, placeholderBitmap);
            // Registering lets onSiteIconChanged retry the lookup when this url's icon arrives
            // later.
            EventBus.register(SiteIconListener.class, this);
            loadingSites.add(iconUrl);
        } else {
            Context context = this.getContext();

            // local sources first, then the download; the first bitmap wins
            BitmapLoaderTask localIconTask = new BitmapLoaderTask(context, iconUrl);

            Observable localSource = Observable.create(localIconTask);

            BitmapDownloadTask downloadTask = new BitmapDownloadTask(context, iconUrl);

            Observable iconSources = Observable.concat(localSource, Observable.create(downloadTask));

            // firstOrError emits the first bitmap from either source. If both sources complete
            // without a bitmap it signals an error, which leads to the placeholder branch.
            Single singlehelper = iconSources.firstOrError();

            Scheduler scheduler = Schedulers.io();
            if (scheduler == null) {
                throw new NullPointerException("scheduler is null");
            } else {
                // Loading runs on the io scheduler and the consumers run on the main thread,
                // because they modify views.
                SingleSubscribeOn subscribeHelper = new SingleSubscribeOn(singlehelper, scheduler);
                scheduler = AndroidSchedulers.mainThread();
                Single observeHelper;
                observeHelper = new SingleObserveOn(subscribeHelper, scheduler);
                Consumer onSuccess = new Consumer() {

                    @Override
                    public final void accept(Object monad) throws Exception {
                        Bitmap iconBitmap = (Bitmap) monad;
                        setRoundedBitmap(QuickLinkView.this.logo, iconBitmap);
                        EventBus.unregister(SiteIconListener.class, QuickLinkView.this);
                        loadingSites.remove(iconUrl);
                        View wordTextView;
                        wordTextView = QuickLinkView.this.wordIcon;

                        if (wordTextView != null) {
                            wordTextView.setVisibility(View.GONE);
                        }

                    }
                };
                Consumer onError = new Consumer() {

                    @Override
                    public final void accept(Object monad) throws Exception {

                        String getFirstChar = getInitialLetter(iconUrl);

                        if (wordIcon == null) {
                            ViewStub viewStub = (ViewStub) findViewById(R.id.vs_word_icon);
                            wordIcon = (TextView) viewStub.inflate();

                            setWordIconNight(nightMode);
                        }

                        wordIcon.setText(getFirstChar);
                        wordIcon.setVisibility(View.VISIBLE);
                        Bitmap placeholderBitmap = createPlaceholderBitmap(getFirstChar);
                        setRoundedBitmap(logo, placeholderBitmap);
                        EventBus.register(SiteIconListener.class, QuickLinkView.this);
                        loadingSites.add(iconUrl);

                    }
                };
                ConsumerObserver observer = new ConsumerObserver<Bitmap>(onSuccess, onError);
                observeHelper.subscribe(observer);
                // The observer is kept so setSiteLogo and onDetachedFromWindow can cancel this
                // load.
                this.loadDisposable = observer;
            }
        }

    }

    @Override
    public final void onSiteIconChanged(String iconUrl) {
        if (this.site != null && !TextUtils.isEmpty(iconUrl)) {
            if (iconUrl.equals(this.site.site.packageName)) {
                ImageCacheManager cacheManager = ImageCacheManager.SingletonHolder.INSTANCE;
                Class type = Bitmap.class;
                if (!TextUtils.isEmpty(iconUrl)) {
                    if (type == Drawable.class) {
                        cacheManager.drawableCache.remove(iconUrl);
                    } else {
                        if (type != Bitmap.class) {
                            throw new RuntimeException("not support " + String.valueOf(type) + " remove()");
                        }
                        cacheManager.bitmapCache.remove(iconUrl);
                    }
                }
                this.setTypeUserSiteIcon(iconUrl);
            }
        }
    }

    /**
     * Enters edit mode with a fading-in close button; a tile with no site is hidden instead
     * (INVISIBLE, so it still takes its space).
     */
    public final void show() {
        if (this.site == null) {
            this.setVisibility(View.INVISIBLE);
        } else {
            this.editMode = true;
            this.ensureCloseButton();
            this.closeBtn.setVisibility(View.VISIBLE);
            // The red dot is hidden while the close button shows.
            this.setRedDotVisible(false);
            // The close button fades from 0.1 to full opacity over the shared animationDuration.
            AlphaAnimation animation = new AlphaAnimation(0.1F, 1.0F);
            animation.setDuration((long) animationDuration);
            DecelerateInterpolator interpolator = new DecelerateInterpolator(1.6F);
            animation.setInterpolator(interpolator);
            this.closeBtn.startAnimation(animation);
        }
    }

    /**
     * Returns a square iconSize bitmap filled with one color. For example, "G" has code 71, and 71
     * % 5 = 1 selects orange. Empty or null text uses blue, index 0.
     */
    public final Bitmap createPlaceholderBitmap(String text) {
        int id = bgColors[0];
        if (!TextUtils.isEmpty(text)) {
            char firstChar = text.charAt(0);
            id = bgColors[firstChar % 5];
        }
        int colorInt = ContextCompat.getColor(this.getContext(), id);

        int size = iconSize;
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = Bitmap.createBitmap(size, size, config);
        bitmap.eraseColor(colorInt);
        return bitmap;
    }

    /**
     * Inflates the close button once. Later calls do nothing while it exists.
     */
    public final void ensureCloseButton() {
        if (this.closeBtn == null) {
            ViewStub viewStub = (ViewStub) this.findViewById(R.id.vs_close);
            this.closeBtn = (ImageView) viewStub.inflate();

            // The tile is stored as the button's tag, so a click listener can get the tile from
            // the clicked view.
            this.closeBtn.setTag(this);
            // A listener passed in earlier through setCloseBtnListener is attached now, unless the
            // button already has one.
            if (!this.closeBtn.hasOnClickListeners()) {
                if (this.closeClickListener != null) {
                    this.closeBtn.setOnClickListener(this.closeClickListener);
                }

            }
            boolean colorRes = this.nightMode;
            ImageView imageView = this.closeBtn;
            if (imageView != null) {
                if (colorRes) {
                    imageView.setImageResource(R.drawable.ic_btn_inline_delete_light_night);
                } else {
                    imageView.setImageResource(R.drawable.ic_btn_inline_delete_light);
                }
            }

        }
    }

    /**
     * A null list is ignored. An empty list only clears isSingleLink and leaves the views as they
     * are.
     */
    public final void setFolderList(ArrayList<ServerSite.SiteItem> folderList) {
        if (folderList != null) {
            switch (folderList.size()) {
                case 0: {
                    this.isSingleLink = false;
                    break;
                }
                // A one-item folder looks like a single link: the thumbnails are hidden and that
                // item's logo and title are shown. The logo is not loaded again when its url
                // equals logoUrl.
                case 1: {
                    View folderView;
                    folderView = this.folderThumb;
                    if (folderView != null) {
                        folderView.setVisibility(View.GONE);
                    }

                    this.logo.setVisibility(View.VISIBLE);

                    ServerSite.SiteItem firstItem = (ServerSite.SiteItem) folderList.get(0);

                    String siteLink = firstItem.itemUrl;
                    if (!TextUtils.equals(siteLink, this.logoUrl)) {
                        int cornerRadius = QuickLinkView.cornerRadius;
                        ImageView logoView = this.logo;
                        ImageLoader.load(siteLink, logoView, R.drawable.adx_background, -1, cornerRadius);
                        this.logoUrl = siteLink;
                    }

                    TextView titleView = this.title;
                    ServerSite.SiteItem titleItem = (ServerSite.SiteItem) folderList.get(0);

                    String title = titleItem.itemTitle;
                    titleView.setText(title);
                    this.isSingleLink = true;
                    break;
                }
                // Two or more items hide the logo and fill the four thumbnail slots.
                default: {
                    View folderLayout;
                    folderLayout = this.folderThumb;


                    this.logo.setVisibility(View.GONE);
                    ViewStub folderStub;
                    if (folderLayout == null) {
                        folderStub = (ViewStub) this.findViewById(R.id.vs_folder);
                        this.folderThumb = (FolderThumbView) folderStub.inflate();
                        this.folderThumb.setNightMode(this.nightMode);
                    }

                    this.folderThumb.setVisibility(View.VISIBLE);

                    FolderThumbView thumb = this.folderThumb;
                    if (folderList.size() != 0) {
                        int childCount = 4;
                        int widgetSize = folderList.size();

                        // Slots past the list size are cleared, and their urls are reset so a
                        // later list with the same url loads it again. For example, 2 items fill
                        // slots 0 and 1 and clear slots 2 and 3; 6 items fill all four slots.
                        for (int folderSize = 0; folderSize < childCount; ++folderSize) {
                            int imageSize;
                            if (folderSize < widgetSize) {
                                ServerSite.SiteItem folderItem = (ServerSite.SiteItem) folderList.get(folderSize);
                                String siteLink = folderItem.itemUrl;
                                // Thumbnails use an 11 dp corner radius converted to pixels. A
                                // slot whose url is unchanged is not loaded again.
                                imageSize = (int) DisplayUtils.dpToPx(11.0F);
                                if (!TextUtils.equals(siteLink, thumb.thumbUrls[folderSize])) {
                                    ImageLoader.load(siteLink, thumb.thumbViews[folderSize], R.drawable.adx_background, -1, imageSize);

                                }

                                thumb.thumbUrls[folderSize] = siteLink;
                            } else {

                                ImageView thumbImage;    // remaining slots must be empty
                                thumbImage = thumb.thumbViews[folderSize];
                                thumbImage.setImageDrawable(null);
                                thumb.thumbUrls[folderSize] = "";
                            }
                        }
                    }

                    this.isSingleLink = false;
                }
            }

        }
    }

    @Override
    public final boolean isInEditMode() {
        return this.editMode;
    }

    /**
     * Inflates the dot only when it is being shown. Hiding it before it exists does nothing.
     */
    public final void setRedDotVisible(boolean visible) {
        if (visible) {
            ImageView redDot = this.redDot;
            if (redDot == null && redDot == null) {
                ViewStub redDotStub = (ViewStub) this.findViewById(R.id.vs_reddot);


                this.redDot = (ImageView) redDotStub.inflate();
                boolean nightMode = this.nightMode;
                ImageView dotView;
                dotView = this.redDot;
                if (dotView != null) {
                    if (nightMode) {
                        dotView.setImageResource(R.drawable.red_dot_night);
                    } else {
                        dotView.setImageResource(R.drawable.red_dot);
                    }

                }

            }
        }


        ImageView dotView;

        dotView = this.redDot;

        if (dotView != null) {

            int visibility;

            if (visible) {

                // 0 and 8 are the platform values for VISIBLE and GONE.
                visibility = 0;

            } else {

                visibility = 8;

            }


            dotView.setVisibility(visibility);

        }


    }

    @Override
    public final void onDetachedFromWindow() {
        // Disposing the pending load keeps its consumers from running on a detached tile.
        super.onDetachedFromWindow();
        ConsumerObserver disposable = this.loadDisposable;
        if (disposable != null && !disposable.isDisposed()) {
            ConsumerObserver current = this.loadDisposable;

            DisposableHelper.dispose(current);
        }

    }

    /**
     * Restyles the logo and title, which always exist, and then whichever stub views have been
     * inflated. Views inflated later read nightMode when they are created.
     */
    public final void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
        ImageView imageView;
        imageView = this.logo;

        if (nightMode) {
            imageView.setBackground((Drawable) null);
            imageView = this.logo;
            // At night the logo loses its background and gets a multiply color filter. The day
            // branch puts the background back and clears the filter.
            imageView.setColorFilter(-3355444, PorterDuff.Mode.MULTIPLY);
            TextView titleView = this.title;
            int nightColor = this.getResources().getColor(R.color.quicklink_panel_title_night);
            titleView.setTextColor(nightColor);
        } else {
            imageView.setBackgroundResource(R.drawable.bg_quick_link_view);
            imageView.clearColorFilter();
            TextView titleView = this.title;
            int normalColor = this.getResources().getColor(R.color.quicklink_panel_title_normal);
            titleView.setTextColor(normalColor);
        }

        imageView = this.closeBtn;
        if (imageView != null) {
            if (nightMode) {
                imageView.setImageResource(R.drawable.ic_btn_inline_delete_light_night);
            } else {
                imageView.setImageResource(R.drawable.ic_btn_inline_delete_light);
            }

        }

        this.setWordIconNight(nightMode);
        imageView = this.redDot;
        if (imageView != null) {
            if (nightMode) {
                imageView.setImageResource(R.drawable.red_dot_night);
            } else {
                imageView.setImageResource(R.drawable.red_dot);
            }

        }

        FolderThumbView thumb;
        thumb = this.folderThumb;

        if (thumb != null) {
            thumb.setNightMode(nightMode);
        }

        ServerSite currentSite;
        currentSite = this.site;

        // A recommended site shows its red dot again after a theme change.
        if (currentSite != null && currentSite.rec) {
            this.setRedDotVisible(true);
            this.recDotShown = true;
        }

    }

    /**
     * The letter uses the night title color at night and white otherwise. Nothing happens before
     * the letter view exists.
     */
    public final void setWordIconNight(boolean nightMode) {
        TextView wordView = this.wordIcon;
        if (wordView != null) {
            if (nightMode) {
                Resources resources = this.getResources();
                wordView = this.wordIcon;
                int nightColor = resources.getColor(R.color.quicklink_panel_title_night);
                wordView.setTextColor(nightColor);
            } else {
                wordView = this.wordIcon;
                int whiteColor = this.getResources().getColor(R.color.white);
                wordView.setTextColor(whiteColor);
            }
        }

    }

    /**
     * Clearing also resets site.rec, so a later setNightMode does not bring the dot back.
     */
    public final void setRecommended(boolean recommended) {
        if (recommended) {
            this.setRedDotVisible(true);
            this.recDotShown = true;
        } else {
            ServerSite currentSite = this.site;
            if (currentSite != null) {
                currentSite.rec = false;
            }

            this.setRedDotVisible(false);
            this.recDotShown = false;
        }

    }

    public void setReport(boolean isReport) {
        this.reportEnabled = isReport;
    }

    /**
     * Ignored while the tile has no site. Otherwise the listener is attached directly, or kept
     * until ensureCloseButton inflates the button.
     */
    public void setCloseBtnListener(View.OnClickListener listener) {
        if (this.site != null) {
            View closeView;
            closeView = this.closeBtn;

            if (closeView != null) {
                closeView.setOnClickListener(listener);
            } else {
                this.closeClickListener = listener;
            }

        }
    }

    /**
     * Does nothing when the mode is unchanged. The close button is shown or hidden only for sites
     * with allow_delete set.
     */
    public void setEditMode(boolean editMode) {
        boolean current;
        current = this.editMode;

        if (current != editMode) {
            this.editMode = editMode;

            ImageView view;
            ServerSite currentSite;

            if (editMode) {
                currentSite = this.site;

                if (currentSite.allow_delete) {
                    this.ensureCloseButton();
                    view = this.closeBtn;
                    view.setVisibility(View.VISIBLE);
                    this.setRedDotVisible(false);
                }
            } else {
                currentSite = this.site;

                if (currentSite.allow_delete) {
                    view = this.closeBtn;
                    if (view != null) {
                        view.setVisibility(View.GONE);
                    }

                    // When edit mode ends, the red dot comes back if recDotShown was set, and is
                    // inflated first if needed.
                    if (this.recDotShown) {
                        view = this.redDot;

                        if (view == null) {
                            ViewStub redDotStub = (ViewStub) this.findViewById(R.id.vs_reddot);


                            this.redDot = (ImageView) redDotStub.inflate();
                            boolean nightMode = this.nightMode;
                            view = this.redDot;
                            if (view != null) {
                                if (nightMode) {
                                    view.setImageResource(R.drawable.red_dot_night);
                                } else {
                                    view.setImageResource(R.drawable.red_dot);
                                }

                            }
                        }

                        view = this.redDot;

                        view.setVisibility(View.VISIBLE);

                    }
                }
            }
        }
    }

    /**
     * The title goes first because setSiteTitle also decides the red dot. setSiteLogo then picks
     * the image.
     */
    public void setSite(ServerSite site) {
        this.site = site;
        this.setSiteTitle(site);
        this.setSiteLogo(site);
    }

    public void setSiteLogo(ServerSite site) {
        // A load still pending for the site shown before must not overwrite this site's logo.
        if (this.loadDisposable != null && !this.loadDisposable.isDisposed()) {
            DisposableHelper.dispose(this.loadDisposable);
        }
        // from_type 0 marks server sites, which draw from their item url or folder. Any other
        // value goes through the user-site icon lookup by packageName.
        int from = site.from_type;
        if (from == 0) {
            if (!site.isFolder()) {
                if (this.folderThumb != null) {
                    this.folderThumb.setVisibility(View.GONE);
                }

                this.logo.setVisibility(View.VISIBLE);
                String iconUrl = "";
                if (!site.isFolder()) {
                    ServerSite.SiteItem item = site.site;

                    if (item != null) {
                        iconUrl = item.itemUrl;
                    }
                }

                if (!TextUtils.isEmpty(iconUrl)) {
                    ImageCacheManager imageCache = ImageCacheManager.SingletonHolder.INSTANCE;

                    // A bundled asset is cached under the asset path with the android_asset url
                    // prefix. If it is not cached, it is decoded from the APK's assets, and if
                    // that fails the default background drawable is used.
                    if (QuickLinkDataProvider.isBundledAsset(iconUrl)) {
                        String assetUrl = HashUtils.concat("file:///android_asset/", iconUrl);
                        Bitmap preloadedBitmap = (Bitmap) imageCache.getCachedObject(Bitmap.class, assetUrl);
                        if (preloadedBitmap != null) {
                            setRoundedBitmap(this.logo, preloadedBitmap);
                        } else {
                            AssetManager assetManager = this.getContext().getAssets();
                            InputStream assetStream = null;
                            try {
                                assetStream = assetManager.open(iconUrl);
                            } catch (IOException e) {/* Do nothing */}

                            Bitmap bundledBitmap = null;
                            if (assetStream != null) {
                                bundledBitmap = BitmapFactory.decodeStream(assetStream);
                            }
                            if (bundledBitmap != null) {
                                setRoundedBitmap(this.logo, bundledBitmap);
                            } else {
                                Resources resources = this.getResources();
                                bundledBitmap = BitmapFactory.decodeResource(resources, R.drawable.adx_background);
                                setRoundedBitmap(this.logo, bundledBitmap);
                            }
                        }
                        this.logoUrl = assetUrl;
                    } else if (!TextUtils.equals(iconUrl, this.logoUrl)) {
                        Bitmap remoteBitmap = (Bitmap) imageCache.getCachedObject(Bitmap.class, iconUrl);
                        if (remoteBitmap != null) {
                            setRoundedBitmap(this.logo, remoteBitmap);
                        } else {
                            ImageView logoView = this.logo;
                            int placeholderRes = R.drawable.adx_background;
                            int cornerRadius = QuickLinkView.cornerRadius;
                            ImageLoader.load(iconUrl, logoView, placeholderRes, -1, cornerRadius);
                        }
                        this.logoUrl = iconUrl;
                    }
                } else {
                    // A site with no icon url gets the default background drawable.
                    setRoundedBitmap(this.logo, BitmapFactory.decodeResource(this.getResources(), R.drawable.adx_background));
                }
            } else {
                ServerSite.SiteFolder folder = site.folder;
                if (folder != null) {
                    this.setFolderList(folder.items);
                }
            }
        } else {
            // logoUrl is reset so that a server site shown next in this tile reloads its logo even
            // if the url matches.
            this.logoUrl = "";
            setTypeUserSiteIcon(site.site.packageName);
        }
    }

    /**
     * For server sites the title comes from the item or the folder, and the red dot is turned on
     * for a recommended site or a recommended folder, otherwise off. For other sites only the item
     * title is set, and the red dot is left unchanged.
     */
    public void setSiteTitle(ServerSite site) {
        int fromType = site.from_type;

        if (fromType == 0) {
            if (!site.isFolder()) {
                TextView titleView = this.title;
                ServerSite.SiteItem item = site.site;

                if (site.site != null) {
                    String itemTitle = item.itemTitle;
                    titleView.setText(itemTitle);
                }
            } else if (site.isFolder()) {
                ServerSite.SiteFolder folder = site.folder;
                if (site.folder != null) {
                    String folderTitle = folder.folderTitle;
                    this.title.setText(folderTitle);
                }
            }

            if (site.rec || site.isFolder() && site.isFolderRec()) {
                this.setRecommended(true);
            } else {
                this.setRedDotVisible(false);
                this.recDotShown = false;
            }
        } else {
            TextView titleView = this.title;
            ServerSite.SiteItem item = site.site;
            String itemTitle = item.itemTitle;
            titleView.setText(itemTitle);
        }

    }

    public static String getInitialLetter(String url) {
        String host = StringUtils3.getHost(url);
        if (TextUtils.isEmpty(host)) {
            return "";
        } else {
            String name = host;
            if (host.startsWith("www.")) {
                name = host.substring(4);
            }

            char initial = name.charAt(0);
            return "" + Character.toUpperCase(initial);
        }
    }

    /**
     * Wraps the bitmap in a drawable with the shared cornerRadius. A null target or a null bitmap
     * leaves the image unchanged.
     */
    public static void setRoundedBitmap(ImageView target, Bitmap bitmap) {
        if (target != null) {
            if (bitmap != null) {
                int radius = cornerRadius;
                RoundedCornerDrawable drawable = new RoundedCornerDrawable(bitmap, radius);
                target.setImageDrawable(drawable);
            }
        }
    }

    public ImageView getLogo() {
        return this.logo;
    }

    public ServerSite getSite() {
        return this.site;
    }

    public TextView getTitle() {
        return this.title;
    }
}
