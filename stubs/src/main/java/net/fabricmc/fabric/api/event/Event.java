// Stand-in for Fabric API's event: a list of listeners.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;

/**
 * Listeners are read with listeners() and can be cleared; Fabric's Event offers invoker() instead.
 */
public class Event<T> {
	private final List<T> listeners = new ArrayList<>();

	public void register(T listener) {
		listeners.add(listener);
	}

	/** A copy, so that a listener may register others while the list is run. */
	public List<T> listeners() {
		return List.copyOf(listeners);
	}

	public void clear() {
		listeners.clear();
	}
}
