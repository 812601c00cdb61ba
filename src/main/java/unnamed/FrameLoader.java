/*
 * Plays an animated image frame by frame through Glide. loadNextFrame advances the decoder and
 * requests the new frame as a Bitmap into a DelayTarget; that target posts a message on the
 * main-thread handler at the frame's due time. onFrameReady then swaps the displayed frame,
 * notifies listeners, has the old target cleared and starts the next load. The shared flags
 * isRunning, isLoading and isCleared keep loads from overlapping, and a frame that arrives while
 * stopped waits in pendingTarget until the next loadNextFrame.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

import java.util.ArrayList;

public final class FrameLoader {

    public final GifDecoder animationBackend;

    public final ArrayList callbacks;

    /**
     * Holds the bitmap given to setFrameTransformation; it is returned to the bitmap pool and
     * nulled when the first loaded frame is shown.
     */
    public Bitmap currentFrame;

    public DelayTarget displayedTarget;

    public int frameHeight;

    public int frameSize;

    public int frameWidth;

    public final BitmapPool bitmapPool;

    public final Handler handler;

    /**
     * Once true, every arriving target is sent for clearing and no further load is started.
     */
    public boolean isCleared;

    public boolean isLoading;

    public boolean isRunning;

    public DelayTarget nextTarget;

    public DelayTarget pendingTarget;

    public RequestBuilder<Bitmap> requestBuilder;

    public final RequestManager requestManager;

    public ResourceTransformation<Bitmap> frameTransformation;

    public final class FrameMessageCallback implements Handler.Callback {
        @Override
        public final boolean handleMessage(Message message) {
            FrameLoader frameLoader = FrameLoader.this;
            int i = message.what;
            // 1: a frame is ready to be shown, 2: a target is no longer needed
            if (i == 1) {
                frameLoader.onFrameReady((DelayTarget) message.obj);
                return true;
            }
            if (i != 2) {
                return false;
            }
            // Message 2 hands the target back to the request manager so Glide releases what it
            // holds; like every message here, this runs on the main looper.
            frameLoader.requestManager.clear((DelayTarget) message.obj);
            return false;
        }
    }

    public static final class DelayTarget extends BaseImageTarget<Bitmap> {
        public final int frameIndex;
        public final Handler handler;
        public final long targetTime;
        public Bitmap resource;

        public DelayTarget(Handler handler, int frameIndex, long targetTime) {
            this.handler = handler;
            this.frameIndex = frameIndex;
            this.targetTime = targetTime;
        }

        @Override
        public final void onLoadCleared(Drawable drawable) {
            this.resource = null;
        }

        @Override
        public final void onResourceReady(Object obj) {
            Bitmap bitmap = (Bitmap) obj;
            this.resource = bitmap;
            // sendMessageAtTime measures against SystemClock.uptimeMillis, the same clock
            // loadNextFrame used for targetTime; a time already past is delivered at once.
            Message obtainMessage = this.handler.obtainMessage(1, this);
            this.handler.sendMessageAtTime(obtainMessage, this.targetTime);
        }
    }

    public interface FrameListener {
        void onFrameLoaded();
    }

    public FrameLoader(com.bumptech.glide.Glide glide, StandardGifDecoder frameDecoder, int width, int height, BitmapFrameTransformation transformation, Bitmap bitmap) {
        BitmapPool bitmapPool = glide.h;
        Context baseContext = glide.j.getBaseContext();
        RequestManager requestManager = com.bumptech.glide.Glide.c(baseContext).f(baseContext);
        Context bitmapContext = glide.j.getBaseContext();
        RequestBuilder<Bitmap> bitmapRequest = com.bumptech.glide.Glide.c(bitmapContext).f(bitmapContext).asBitmap();
        // Skips the disk and memory caches, uses the animation bitmap pool and forces width by
        // height, so each frame is decoded afresh at the display size.
        RequestBuilder<Bitmap> frameRequestBuilder = bitmapRequest.apply(((RequestOptions) ((RequestOptions) new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).useAnimationPool()).skipMemoryCache()).override(width, height));
        this.callbacks = new ArrayList();
        this.requestManager = requestManager;
        this.handler = new Handler(Looper.getMainLooper(), new FrameMessageCallback());
        this.bitmapPool = bitmapPool;
        this.requestBuilder = frameRequestBuilder;
        this.animationBackend = frameDecoder;
        // Called last because it applies the transformation to requestBuilder, which must already
        // be set.
        setFrameTransformation(transformation, bitmap);
    }

    public final void loadNextFrame() {
        if (!this.isRunning) {
            return;
        }
        if (this.isLoading) {
            return;
        }
        // A frame that came in while playback was stopped is shown before any new load is started.
        DelayTarget delayTarget = this.pendingTarget;
        if (delayTarget != null) {
            this.pendingTarget = null;
            onFrameReady(delayTarget);
            return;
        }
        this.isLoading = true;
        int delay = this.animationBackend.getNextDelay();
        // The due time is the current uptime plus the decoder's delay: at uptime 5000 with a delay
        // of 100 the frame fires at 5100, or later if the load is slower.
        long uptimeMillis = SystemClock.uptimeMillis() + delay;
        this.animationBackend.advance();
        this.nextTarget = new DelayTarget(this.handler, this.animationBackend.getCurrentFrameIndex(), uptimeMillis);
        // A fresh random signature gives each request its own cache key, so Glide does not treat
        // repeated loads of the same decoder model as one request.
        RequestBuilder<Bitmap> frameRequest = this.requestBuilder.apply((RequestOptions) new RequestOptions().signature(new ObjectKey(Math.random()))).load(this.animationBackend);
        frameRequest.into(this.nextTarget, null, frameRequest, TargetExecutors.DEFAULT);
    }

    public final void onFrameReady(DelayTarget delayTarget) {
        // Reset first so that the loadNextFrame call at the end can start the next load.
        this.isLoading = false;
        if (this.isCleared) {
            Handler handler = this.handler;
            handler.obtainMessage(2, delayTarget).sendToTarget();
            return;
        }
        if (!this.isRunning) {
            this.pendingTarget = delayTarget;
            return;
        }
        // A target whose load was cleared has no bitmap; it is not shown, but loading still
        // continues.
        if (delayTarget.resource != null) {
            Bitmap bitmap = this.currentFrame;
            if (bitmap != null) {
                this.bitmapPool.put(bitmap);
                this.currentFrame = null;
            }
            DelayTarget previousTarget = this.displayedTarget;
            this.displayedTarget = delayTarget;
            int size = this.callbacks.size();
            // Listeners are walked from the last index down, so one that removes itself in
            // onFrameLoaded does not shift those still to be called.
            while (true) {
                size--;
                if (size >= 0) {
                    ((FrameListener) this.callbacks.get(size)).onFrameLoaded();
                } else {
                    // The previous target is cleared only after every listener has been told of
                    // the new frame.
                    if (previousTarget != null) {
                        Handler handler2 = this.handler;
                        handler2.obtainMessage(2, previousTarget).sendToTarget();
                    }
                    break;
                }
            }
        }
        loadNextFrame();
    }

    public final void setFrameTransformation(ResourceTransformation<Bitmap> transformation, Bitmap bitmap) {
        DownloadHelper.checkNotNull(transformation);
        this.frameTransformation = transformation;
        DownloadHelper.checkNotNull(bitmap);
        this.currentFrame = bitmap;
        this.requestBuilder = this.requestBuilder.apply(new RequestOptions().transform(transformation, true));
        // Size and dimensions come from the supplied bitmap, not from the loaded frames.
        this.frameSize = BitmapUtils.getByteSize(bitmap);
        this.frameWidth = bitmap.getWidth();
        this.frameHeight = bitmap.getHeight();
    }
}
