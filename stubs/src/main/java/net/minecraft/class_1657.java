// Stand-in for Minecraft 1.21's PlayerEntity (class_1657): inventory, menus, messages.
package net.minecraft;

import java.util.UUID;

public abstract class class_1657 {
	private final UUID uuid;
	private final class_1661 inventory;
	public final class_1703 field_7498;
	public class_1703 field_7512;
	/** The last action bar message. */
	public String actionBar;

	protected class_1657(UUID uuid, class_1661 inventory) {
		this.uuid = uuid;
		this.inventory = inventory;
		this.field_7498 = new class_1703(null, 0);
		field_7498.addPlayerSlots(inventory, 84);
		this.field_7512 = field_7498;
	}

	public UUID method_5667() {
		return uuid;
	}

	public class_1661 method_31548() {
		return inventory;
	}

	public class_1799 method_6047() {
		return inventory.field_7547.get(inventory.field_7545);
	}

	public class_1799 method_6079() {
		return inventory.offHand.get(0);
	}

	public void method_7353(class_2561 message, boolean overlay) {
		if (overlay) actionBar = message.getString();
		System.out.println((overlay ? "[action bar] " : "[chat] ") + message.getString());
	}

	/**
	 * Only prints the stack, whereas Minecraft's dropItem spawns an item entity and returns it.
	 */
	public void method_7328(class_1799 stack, boolean retainOwnership) {
		System.out.println("[dropped] " + stack);
	}
}
