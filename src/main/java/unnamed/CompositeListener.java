/*
 * Forwards each lifecycle event to every listener in its set, so one registration point can serve
 * many listeners.
 */
package unnamed;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

public final class CompositeListener implements LifecycleListener {
	/**
	 * Backed by a WeakHashMap: a listener stays only while something else holds it, equal
	 * listeners are kept once, and iteration order is unspecified.
	 */
	public Set<LifecycleListener> listeners;

	public CompositeListener() {
		Set<LifecycleListener> set = Collections.newSetFromMap(new WeakHashMap<>());
		this.listeners = set;
	}

	@Override
	public final void onStart() {
		// The iterator is fail-fast, so a listener that adds or removes listeners during dispatch
		// causes a ConcurrentModificationException.
		Iterator<LifecycleListener> iterator = this.listeners.iterator();

		while(iterator.hasNext()) {
			iterator.next().onStart();
		}

	}

	@Override
	public final void onPause() {
		Iterator<LifecycleListener> iterator = this.listeners.iterator();

		while(iterator.hasNext()) {
			iterator.next().onPause();
		}

	}

	@Override
	public final void onResume() {
		Iterator<LifecycleListener> iterator = this.listeners.iterator();

		while(iterator.hasNext()) {
			iterator.next().onResume();
		}

	}

	@Override
	public final void onStop() {
		Iterator<LifecycleListener> iterator = this.listeners.iterator();

		while(iterator.hasNext()) {
			iterator.next().onStop();
		}

	}

	@Override
	public final void onDestroy() {
		Iterator<LifecycleListener> iterator = this.listeners.iterator();

		while(iterator.hasNext()) {
			iterator.next().onDestroy();
		}

	}
}
