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

    // If the source already has tabs, then register now
    if (!source.getTabs().isEmpty()) {
      bind();
      return;
    }

    // Wait until list is ready (non-empty)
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
    List<Tab> tabs = source.getTabs();
    for (int i = 0; i < tabs.size(); i++) {
      Tab card = tabs.get(i);
      card.addObserver(callback);
      ItemSet itemSet = card.getItemSet();
      for (int j = 0; j < itemSet.getCount(); j++) {
        itemSet.get(j).addObserver(this);
      }
    }
  }

  public final void unbind() {
    if (pendingObserver != null) {
      source.removeListObserver(pendingObserver);
      pendingObserver = null;
    }

    List<Tab> tabs = source.getTabs();
    for (int i = 0; i < tabs.size(); i++) {
      Tab card = tabs.get(i);
      card.removeObserver(callback);
      ItemSet itemSet = card.getItemSet();
      for (int j = 0; j < itemSet.getCount(); j++) {
        itemSet.get(j).removeObserver(this);
      }
    }

  }
}
