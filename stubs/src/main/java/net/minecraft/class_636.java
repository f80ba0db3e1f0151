// Stand-in for Minecraft 1.21's ClientPlayerInteractionManager (class_636): slot clicks on the player's current menu.
package net.minecraft;

public class class_636 {
	public void method_2906(int syncId, int slotId, int button, class_1713 actionType, class_1657 player) {
		if (player.field_7512.field_7763 == syncId) player.field_7512.method_7593(slotId, button, actionType, player);
	}
}
