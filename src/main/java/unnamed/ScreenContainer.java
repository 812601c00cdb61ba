/*
 * Controls one screen's transform states using three presenters it owns. Lifecycle and state calls
 * go to TransformController first, then reach every callback in listeners2, but only while the
 * primary presenter is the current state. The nested PlaybackListener passes tab events (open,
 * select, close, add) to the current state. Focus and release events both go to refreshCurrent,
 * which moves toward the primary presenter when no tab is current. isAttached decides whether that
 * move happens at once or is left pending.
 */
package unnamed;

import android.os.SystemClock;
import android.view.ViewGroup;

public class ScreenContainer extends TransformController implements ScreenObserver, TabModelSelector.Observer {
    public ScreenDelegate delegate;
    /**
     * Starts true. While true, refreshCurrent only records a pending state, and setState reads the
     * tab list.
     */
    public boolean isAttached;
    public final ObservableList<ScreenObserver.Callback> listeners2;
    public PrimaryPresenter primaryPresenter;
    public SecondaryPresenter secondaryPresenter;
    public DefaultPresenter defaultPresenter;

    /**
     * All three presenters are built here with the container's context and this controller, so
     * they are non-null unless their public fields are reassigned.
     */
    public ScreenContainer(ViewGroup container) {
        super(container);
        isAttached = true;
        listeners2 = new ObservableList<>();
        this.primaryPresenter = new PrimaryPresenter(container.getContext(), this);
        this.secondaryPresenter = new SecondaryPresenter(container.getContext(), this);
        this.defaultPresenter = new DefaultPresenter(container.getContext(), this);
    }

    /**
     * The current tab id falls back to -1 when gestureController or its current tab is missing.
     * Example: with gestureController null, the id is -1, so a non-primary current state gets
     * primary as pendingState. A detached screen also applies it through setState. When a tab is
     * current, no state changes.
     */
    public static void refreshCurrent(ScreenContainer screen, Tab tab) {
        int currentId = -1;
        final Tab currentTab = screen.gestureController == null ? null : screen.gestureController.getCurrentTab();
        if (currentTab != null) {
            currentId = currentTab.tabId;
        }
        tab.isFeatureEnabled();
        // With no current tab the primary presenter becomes the next state.
        final boolean noCurrentTab = currentId == -1;
        final PrimaryPresenter primary = screen.primaryPresenter;
        if (screen.currentState != primary && noCurrentTab) {
            // A null primary presenter falls back to createState, which returns the default
            // presenter.
            screen.pendingState = primary == null ? screen.createState() : primary;
        }
        SystemClock.uptimeMillis();
        // With a current tab, this looks up that same tab by its id, so it asks for web focus.
        // Without gestureController, nothing is focused.
        final Tab previousTab = screen.gestureController == null ? null : screen.gestureController.getTabById(currentId);
        if (previousTab != null) {
            previousTab.requestWebFocus();
        }
        // Switches immediately only when detached; while attached only pendingState is set.
        if (screen.currentState != primary && noCurrentTab && !screen.isAttached) {
            screen.setState(primary, false);
        }
    }

    @Override
    public final void notifyIdle() {
        if (isCurrent(this.currentState)) {
            for (ScreenObserver.Callback callback : this.listeners2) {
                callback.onIdle();
            }
        }
    }

    @Override
    public final void onResume() {
        // state is captured before super.onResume(), so callbacks fire based on the state current
        // on entry, even if the superclass changes it.
        final TransformState state = this.currentState;
        final TransformState next = this.pendingState;
        if ((next == null ? this.defaultPresenter : next) == this.defaultPresenter) {
            if (this.gestureController != null) {
                this.gestureController.getCurrentTab();
            }
        }
        super.onResume();
        if (isCurrent(state)) {
            for (ScreenObserver.Callback callback : this.listeners2) {
                callback.onResume();
            }
        }
    }

    @Override
    public final void onStateChanged(int index, boolean force) {
        super.onStateChanged(index, force);
        if (isCurrent(this.currentState)) {
            for (ScreenObserver.Callback callback : this.listeners2) {
                callback.onStateChanged();
            }
        }
    }

    @Override
    public final void setState(TransformState state, boolean force) {
        super.setState(state, force);
        if (isCurrent(this.currentState)) {
            // gestureController is used here without a null check, so an attached screen must have
            // one before setState runs.
            if (this.isAttached) {
                this.gestureController.getTabList().getCount();
            }
            for (ScreenObserver.Callback callback : this.listeners2) {
                callback.onSetState();
            }
        }
    }

    /**
     * Does nothing when the current state is null or finished. With stateTemporal set, it only
     * cancels the gesture handler, and only when the current state is a PrimaryPresenter.
     * Otherwise it replays onStateChanged(-1, false) and then onResume, each of which notifies
     * callbacks when the primary presenter is current.
     */
    public final void resumeOrReset(boolean stateTemporal) {
        if (this.currentState == null || this.currentState.finished) {
            return;
        }
        if (stateTemporal) {
            if (!(this.currentState instanceof PrimaryPresenter)) {
                return;
            }
            ((PrimaryPresenter) this.currentState).gestureHandler.cancel();
            return;
        }
        onStateChanged(-1, false);
        onResume();
    }

    public final boolean isSettled() {
        return isCurrent(this.currentState) && !this.currentState.finished;
    }

    @Override
    public final TransformState createState() {
        return this.defaultPresenter;
    }

    /**
     * True only when o is the primary presenter; null always gives false.
     */
    public final boolean isCurrent(TransformState o) {
        return o != null && (o == null || o == this.primaryPresenter);
    }

    /**
     * Each event acts on whichever state is current when it arrives. onPageSwitched and onCommit
     * use gestureController without a null check.
     */
    public class PlaybackListener extends ItemObserver {
        @Override
        public final void onOpen(Tab tab) {
            tab.isFeatureEnabled();
            final TransformState state = ScreenContainer.this.currentState;
            if (state != null) {
                SystemClock.uptimeMillis();
                state.onTabOpened();
            }
        }

        @Override
        public final void onPageSwitched(Tab tab, TabModel.TabLaunchType reason) {
            int tabId = tab.tabId;
            if (reason != TabModel.TabLaunchType.FROM_INSTANT && reason != TabModel.TabLaunchType.FROM_RESTORE) {
                boolean enabled = tab.isFeatureEnabled();
                // Evaluates as: reason is not long-press-background, OR (not incognito AND
                // enabled). Example: a long-press background open in incognito gives false, so the
                // tab is not focused; any other reason gives true.
                boolean bFocus = (reason != TabModel.TabLaunchType.FROM_LONGPRESS_BACKGROUND) || !ScreenContainer.this.gestureController.isIncognito() && enabled;
                if (reason != TabModel.TabLaunchType.FROM_MENU_OR_OVERVIEW) {
                    ScreenContainer.this.fitBounds.height();
                    ScreenContainer.this.limitBounds.height();
                    float frameDensity = ScreenContainer.this.inverseDensity;
                }
                ScreenContainer.this.gestureController.getCurrentIndex();
                TabResolver.findTab(ScreenContainer.this.gestureController.getModel(enabled), tabId);
                TabResolver.findTabIndex(ScreenContainer.this.gestureController.getModel(enabled), tabId);
                final TransformState state = ScreenContainer.this.currentState;
                SystemClock.uptimeMillis();
                // Unlike onOpen and onClose, this does not check currentState for null.
                state.onTabSelected(tabId);
                if (bFocus) {
                    Tab tab2 = TabResolver.findTab(ScreenContainer.this.gestureController.getModel(enabled), tabId);
                    if (tab2 != null) {
                        tab2.requestWebFocus();
                    }
                }
            }
        }

        @Override
        public final void onIndexChanged(Tab tab, int index) {
            if (tab.tabId != index) {
                tab.isFeatureEnabled();
                if (ScreenContainer.this.currentState != null) {
                    SystemClock.uptimeMillis();
                }
            }
        }

        @Override
        public final void onClose(Tab tab) {
            tab.isFeatureEnabled();
            final TransformState state = ScreenContainer.this.currentState;
            if (state != null) {
                SystemClock.uptimeMillis();
                state.onTabClosed();
            }
        }

        @Override
        public final void onDetached(Tab tab) {
            tab.isFeatureEnabled();
            if (ScreenContainer.this.currentState != null) {
                SystemClock.uptimeMillis();
            }
        }

        @Override
        public final void onCommit(Tab tab, TabModel.TabLaunchType reason) {
            if (reason != TabModel.TabLaunchType.FROM_INSTANT && reason != TabModel.TabLaunchType.FROM_RESTORE) {
                final int index = ScreenContainer.this.gestureController.getCurrentIndex();
                tab.getUrl();
                tab.isFeatureEnabled();
                final TransformState state = ScreenContainer.this.currentState;
                // A state that is not finished and can animate receives the index directly.
                // Otherwise, only while attached, a finished state is restarted before onTabAdded.
                // Example: detached and not animatable, the event is dropped. The index is the
                // controller's current index, not one taken from tab.
                if (state != null && !state.finished && state.canAnimate()) {
                    ScreenContainer.this.currentState.onTabAdded(index);
                } else if (ScreenContainer.this.isAttached && state != null) {
                    final TransformState current = ScreenContainer.this.currentState;
                    if (current != null && current.finished) {
                        current.restart();
                    }
                    ScreenContainer.this.currentState.onTabAdded(index);
                }
            }
        }

        @Override
        public final void onFocus(Tab tab) {
            ScreenContainer.refreshCurrent(ScreenContainer.this, tab);
        }

        @Override
        public final void onRelease(Tab tab) {
            ScreenContainer.refreshCurrent(ScreenContainer.this, tab);
        }
    }
}
