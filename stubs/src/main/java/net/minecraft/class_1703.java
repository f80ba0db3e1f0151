// Stand-in for Minecraft 1.21's ScreenHandler (class_1703): a menu's slots, its cursor stack, its PICKUP clicks and its closing.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1703 {
	public final int field_7763;
	public final List<class_1735> field_7761 = new ArrayList<>();
	private class_1799 cursor = class_1799.field_8037;

	protected class_1703(class_3917<?> type, int syncId) {
		this.field_7763 = syncId;
	}

	/** The player's main inventory in three rows from y = top, then the hotbar 58 below. */
	protected void addPlayerSlots(class_1661 inventory, int top) {
		for (int i = 9; i < 36; i++) field_7761.add(new class_1735(inventory, i, 8 + i % 9 * 18, top + (i / 9 - 1) * 18));
		for (int i = 0; i < 9; i++) field_7761.add(new class_1735(inventory, i, 8 + i * 18, top + 58));
	}

	public class_1799 method_34255() {
		return cursor;
	}

	/** The client and server share their menus and inventories in the stand-in: nothing is sent on a change. */
	public void method_7609(class_1263 inventory) {
	}

	/** The cursor's stack goes back into the player's inventory. */
	public void method_7595(class_1657 player) {
		if (!cursor.method_7960()) player.method_31548().offerOrDrop(cursor, player);
		cursor = class_1799.field_8037;
	}

	public void method_37420() {
	}

	/**
	 * PICKUP: take the slot's stack, put the cursor's into an empty slot, merge equal stacks up to the max, or swap;
	 * a slot that does not take the cursor's stack is left as it is.
	 */
	public void method_7593(int index, int button, class_1713 actionType, class_1657 player) {
		// The button and the action type are ignored, so every click acts like a left PICKUP; in
		// Minecraft a right click takes half the stack.
		class_1735 slot = field_7761.get(index);
		class_1799 stack = slot.method_7677();
		if (!cursor.method_7960() && !slot.method_7680(cursor)) {
			return;
		} else if (cursor.method_7960()) {
			cursor = stack;
			slot.setStack(class_1799.field_8037);
		} else if (!stack.method_7960() && class_1799.method_31577(stack, cursor)) {
			int moved = Math.min(cursor.method_7947(), stack.method_7914() - stack.method_7947());
			stack.method_7933(moved);
			cursor.method_7934(moved);
			if (cursor.method_7960()) cursor = class_1799.field_8037;
		} else {
			slot.setStack(cursor);
			cursor = stack;
		}
		slot.field_7871.method_5431();
	}
}
