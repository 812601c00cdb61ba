/*
 * Pairs a Glide MultiModelLoaderFactory built on the given pool with a cache that maps each model
 * class to its registered list of model loaders.
 */
package unnamed;

import androidx.core.util.Pools;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.util.HashMap;
import java.util.List;

public final class LoaderRegistry {

  public final LoaderCache cache;
  public final MultiModelLoaderFactory factory;

  public LoaderRegistry(Pools.Pool componentRegistry) {
    this.factory = new MultiModelLoaderFactory(componentRegistry);
    this.cache = new LoaderCache();
  }

  public static final class LoaderCache {

    /**
     * Keys and entries are cast to Object types so that entries for any model class share one map.
     */
    public final HashMap<Class<Object>, LoaderEntry<Object>> loaders;

    public LoaderCache() {
      loaders = new HashMap<>();
    }

    public static final class LoaderEntry<Model> {

      public final List<ModelLoader<Model, ?>> modelLoaders;

      public LoaderEntry(List<ModelLoader<Model, ?>> modelLoaders) {
        this.modelLoaders = modelLoaders;
      }
    }

    /**
     * The put runs before the duplicate check, so for a class already cached the new entry has
     * already replaced the old one when IllegalStateException is thrown.
     */
    @SuppressWarnings("unchecked")
    public final <Model> void register(
        Class<Model> model,
        List<ModelLoader<Model, ?>> loaders
    ) {
      LoaderEntry<Object> existing = this.loaders.put(
          (Class<Object>) model,
          (LoaderEntry<Object>)new LoaderEntry<>(loaders)
      );

      // Only one set of loaders may be cached per model class
      if (existing != null) {
        throw new IllegalStateException("Already cached loaders for model: " + model);
      }
    }
  }
}
