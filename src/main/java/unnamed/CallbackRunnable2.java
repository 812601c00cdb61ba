package unnamed;

public final class CallbackRunnable2 implements Runnable {
    public final TabController.TabCallback owner;
    public final int index;

    @Override
    public final void run() {
        this.owner.notifyIndex(this.index);
    }

    public CallbackRunnable2(TabController.TabCallback owner, int index) {
        this.owner = owner;
        this.index = index;
    }
}
