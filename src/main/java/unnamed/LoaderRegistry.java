package unnamed;

import com.bumptech.glide.load.model.ModelLoader;

import java.util.HashMap;
import java.util.List;

public final class LoaderRegistry {

  public final LoaderCache cache;
  public final LoaderFactory factory;

  public LoaderRegistry(Registries.ComponentRegistry componentRegistry) {
    this.factory = new LoaderFactory(componentRegistry);
    this.cache = new LoaderCache();
  }

  public static final class LoaderCache {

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
