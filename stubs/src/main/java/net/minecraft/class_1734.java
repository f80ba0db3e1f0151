// Stand-in for Minecraft 1.21's ShulkerBoxSlot (class_1734): a slot that takes no item a shulker box may not hold.
package net.minecraft;

public class class_1734 extends class_1735 {
	public class_1734(class_1263 inventory, int index, int x, int y) {
		super(inventory, index, x, y);
	}

	@Override
	public boolean method_7680(class_1799 stack) {
		return stack.method_7909().method_31568();
	}
}
