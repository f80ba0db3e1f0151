// Stand-in for Minecraft 1.21's GameOptions (class_315): the use key (right mouse button) and advanced tooltips.
package net.minecraft;

import org.lwjgl.glfw.GLFW;

public class class_315 {
	public final class_304 field_1904 = new class_304("key.use", class_3675.class_307.field_1672, GLFW.GLFW_MOUSE_BUTTON_RIGHT, "key.categories.gameplay");
	public boolean field_1827;

	class_315() {
		class_304.ALL.add(field_1904);
	}
}
