// Stand-in for Minecraft 1.21's ShulkerBoxScreenHandler (class_1733): 27 shulker box slots, then the player's inventory.
package net.minecraft;

public class class_1733 extends class_1703 {
	public class_1733(int syncId, class_1661 playerInventory, class_1263 inventory) {
		super(null, syncId);
		for (int i = 0; i < 27; i++) field_7761.add(new class_1734(inventory, i, 8 + i % 9 * 18, 18 + i / 9 * 18));
		addPlayerSlots(playerInventory, 84);
	}
}
