// Stand-in for Minecraft 1.21's ClientPlayerEntity (class_746).
package net.minecraft;

import java.util.UUID;

public class class_746 extends class_1657 {
	class_746(UUID uuid, class_1661 inventory) {
		super(uuid, inventory);
	}
}
