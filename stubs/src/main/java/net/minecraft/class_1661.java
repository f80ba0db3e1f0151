// Stand-in for Minecraft 1.21's PlayerInventory (class_1661): 36 main slots (the hotbar first), the offhand, the selected slot.
package net.minecraft;

public class class_1661 implements class_1263 {
	public final class_2371<class_1799> field_7547 = class_2371.method_10213(36, class_1799.field_8037);
	final class_2371<class_1799> offHand = class_2371.method_10213(1, class_1799.field_8037);
	public int field_7545;

	public class_1799 method_5438(int slot) {
		return field_7547.get(slot);
	}

	public void method_5447(int slot, class_1799 stack) {
		field_7547.set(slot, stack);
	}

	/** Puts a stack into the first empty main slot; the player drops it when there is none. */
	void offerOrDrop(class_1799 stack, class_1657 player) {
		// Only an empty slot is used here; Minecraft first tops up matching stacks.
		int slot = field_7547.indexOf(class_1799.field_8037);
		if (slot < 0) player.method_7328(stack, false);
		else field_7547.set(slot, stack);
	}

	/** Client and server players share this object, so there is nothing to sync. */
	public void method_5431() {
	}
}
