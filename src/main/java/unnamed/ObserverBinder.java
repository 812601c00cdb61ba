package unnamed;

import java.util.List;

/**
 * Binder that automatically attaches and detaches observers from {@code Item} objects as they are added to or removed
 * from the underlying {@code TabModel}.
 */
public class ObserverBinder extends AbstractBinder {

  public final TabModel source;
  public final ItemObserver callback;

  public ListObserver pendingObserver;

  public ObserverBinder(TabModel source) {
    super();

    this.source = source;
    callback = new ItemObserver() {

      @Override
      public final void onAttached(Tab item, TabModel.TabLaunchType observation) {
        item.addObserver(ObserverBinder.this);
      }

      @Override
      public final void onDetached(Tab item) {
        item.removeObserver(ObserverBinder.this);
      }
    };

    // If the source already has its tab lists, then register now
    if (!source.getModels().isEmpty()) {
      bind();
      return;
    }

    // Wait until the lists are ready (non-empty)
    ListObserver listObserver = new ListObserver() {

      @Override
      public void onListReady() {
        ObserverBinder.this.source.removeListObserver(this);
        ObserverBinder.this.pendingObserver = null;
        bind();
      }

      @Override
      public void onTabAdded(Item item) {}
    };

    pendingObserver = listObserver;
    source.addListObserver(listObserver);
  }

  public final void bind() {
    List<CallbackHolder> tabs = source.getModels();
    for (int i = 0; i < tabs.size(); i++) {
      CallbackHolder card = tabs.get(i);
      card.addObserver(callback);
      TabModel itemSet = card;
      for (int j = 0; j < itemSet.getCount(); j++) {
        itemSet.getTabAt(j).addObserver(this);
      }
    }
  }

  public final void unbind() {
    if (pendingObserver != null) {
      source.removeListObserver(pendingObserver);
      pendingObserver = null;
    }

    List<CallbackHolder> tabs = source.getModels();
    for (int i = 0; i < tabs.size(); i++) {
      CallbackHolder card = tabs.get(i);
      card.removeObserver(callback);
      TabModel itemSet = card;
      for (int j = 0; j < itemSet.getCount(); j++) {
        itemSet.getTabAt(j).removeObserver(this);
      }
    }

  }
}
