// Stand-in for Minecraft 1.21's ShulkerBoxScreen (class_495): the screen of a shulker box's menu.
package net.minecraft;

public class class_495 extends class_465<class_1733> {
	public class_495(class_1733 handler, class_1661 inventory, class_2561 title) {
		super(handler, inventory, title);
		field_2779 = 167;
	}
}
