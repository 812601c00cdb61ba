/*
 * TextureView that PlayView uses as its video surface. It listens to its own texture events and
 * passes each to an optional external listener. When it is the provider's current texture view, it
 * hands a new texture to PlayView as its Surface. setSurfaceTextureListener is overridden so
 * outside listeners are stored rather than replacing this view's own listener.
 */
package miui.globalbrowser.exo.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.Log;
import android.view.TextureView;
import android.view.View;

import unnamed.PlayerSdk;
import unnamed.TextureViewProvider;

public class PlayerTextureView extends TextureView implements TextureView.SurfaceTextureListener, View.OnAttachStateChangeListener {
    public TextureViewProvider playView;
    public SurfaceTextureListener externalListener;
    public SurfaceTexture pendingSurfaceTexture;

    public PlayerTextureView(Context context, TextureViewProvider playView) {
        super(context);
        this.playView = playView;
        addOnAttachStateChangeListener(this);
        setSurfaceTextureListener(this);
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (this.externalListener != null) {
            this.externalListener.onSurfaceTextureAvailable(surface, width, height);
        }
        // Only the view at child index 0 of PlayView's content frame updates the Surface. The old
        // Surface is released first because updateSurface reuses any existing Surface and would
        // otherwise ignore the new texture.
        if (this.playView.getTextureView() == this) {
            PlayView owner = (PlayView) this.playView;
            if (owner.surface != null) {
                owner.surface.release();
                owner.surface = null;
            }
            ((PlayView) this.playView).updateSurface(surface);
        }
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (this.externalListener != null) {
            this.externalListener.onSurfaceTextureDestroyed(surface);
        }
        boolean ret = false;
        // Returning true lets TextureView release the texture. That happens only while PlayView
        // isn't stopped and no pending texture is held; otherwise the texture stays alive for the
        // caller.
        if (!((PlayView) this.playView).stopped && this.pendingSurfaceTexture == null) {
            ret = true;
        }
        if (PlayerSdk.instance.debug) {
            Log.d("PlayerTextureView", "onSurfaceTextureDestroyed: ret=" + ret);
        }
        return ret;
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        if (this.externalListener != null) {
            this.externalListener.onSurfaceTextureSizeChanged(surface, width, height);
        }
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surface) {
        if (this.externalListener != null) {
            this.externalListener.onSurfaceTextureUpdated(surface);
        }
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
        // A held pending texture is put back on this view, unless it is already in use, and then
        // forgotten.
        if (this.pendingSurfaceTexture != null) {
            if (getSurfaceTexture() != this.pendingSurfaceTexture) {
                setSurfaceTexture(this.pendingSurfaceTexture);
            }
            this.pendingSurfaceTexture = null;
        }
    }

    @Override
    public void setSurfaceTextureListener(SurfaceTextureListener listener) {
        // The constructor passes this view, which reaches the super call. Any other listener,
        // including null, only replaces externalListener, so this view keeps receiving the texture
        // events.
        if (listener != this) {
            this.externalListener = listener;
        } else {
            super.setSurfaceTextureListener(listener);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
    }
}
