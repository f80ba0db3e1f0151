// Stand-in for Minecraft 1.21's GenericContainerScreenHandler (class_1707): rows of 9 slots, then the player's inventory.
package net.minecraft;

public class class_1707 extends class_1703 {
	final int rows;

	public class_1707(class_3917<?> type, int syncId, class_1661 playerInventory, class_1263 inventory, int rows) {
		super(type, syncId);
		this.rows = rows;
		for (int i = 0; i < rows * 9; i++) field_7761.add(new class_1735(inventory, i, 8 + i % 9 * 18, 18 + i / 9 * 18));
		addPlayerSlots(playerInventory, 103 + (rows - 4) * 18);
	}
}
