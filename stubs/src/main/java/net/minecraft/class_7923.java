// Stand-in for Minecraft 1.21's Registries (class_7923): the item registry, which makes one Item per id on first use.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_7923 {
	public static final class_7923 field_41178 = new class_7923();
	private final Map<String, class_1792> items = new HashMap<>();

	private class_7923() {
	}

	public class_2960 method_10221(class_1792 item) {
		return item.id;
	}

	/** The item of an id "namespace:path". */
	public class_1792 get(String id) {
		return items.computeIfAbsent(id, key -> new class_1792(new class_2960(key.substring(0, key.indexOf(':')), key.substring(key.indexOf(':') + 1))));
	}
}
