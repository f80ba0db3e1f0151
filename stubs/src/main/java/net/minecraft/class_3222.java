// Stand-in for Minecraft 1.21's ServerPlayerEntity (class_3222): opens and closes menus for the client player.
package net.minecraft;

import java.util.OptionalInt;
import java.util.UUID;

public class class_3222 extends class_1657 {
	private int syncId;

	class_3222(UUID uuid, class_1661 inventory) {
		super(uuid, inventory);
	}

	public OptionalInt method_17355(class_3908 factory) {
		closeHandledScreen();
		syncId = syncId % 100 + 1;
		field_7512 = factory.createMenu(syncId, method_31548(), this);
		class_310.method_1551().openMenu(field_7512, factory.method_5476());
		return OptionalInt.of(syncId);
	}

	void closeHandledScreen() {
		if (field_7512 != field_7498) field_7512.method_7595(this);
		field_7512 = field_7498;
	}
}
