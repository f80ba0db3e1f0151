// Stand-in for Minecraft 1.21's Item (class_1792): an id, its max count and the components its stacks start with.
package net.minecraft;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_1792 {
	final class_2960 id;
	final int maxCount;
	final Map<class_9331<?>, Object> components = new HashMap<>();

	class_1792(class_2960 id) {
		this.id = id;
		if (id.path().endsWith("shulker_box")) components.put(class_9334.field_49622, class_9288.method_57493(List.of()));
		if (id.toString().equals("minecraft:bundle")) components.put(class_9334.field_49650, new class_9276(List.of()));
		// Every other item stacks to 64 in this stub, unlike Minecraft, where eggs stack to 16.
		maxCount = components.isEmpty() ? 64 : 1;
	}

	/** Whether a shulker box may hold this item. */
	public boolean method_31568() {
		return !id.path().endsWith("shulker_box");
	}

	/** TooltipContext. */
	public interface class_9635 {
		class_9635 field_51353 = new class_9635() {
		};
	}
}
