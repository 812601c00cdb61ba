/*
 * Deprecated hook that lets a module add components to Glide's Registry.
 */
package unnamed;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

@Deprecated
public interface LegacyGlideModule {

    void registerComponents(Context context, Glide glide, Registry registry);
}
