// Stand-in for Minecraft 1.21's KeyBinding (class_304): a key bound to an action, pressed as its key is.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
	/** Every registered binding. */
	public static final List<class_304> ALL = new ArrayList<>();
	private final class_3675.class_306 field_1655;
	private boolean pressed;

	public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
		this.field_1655 = new class_3675.class_306(type, code);
	}

	public boolean method_1434() {
		return pressed;
	}

	/** Input: each binding bound to this key or button takes its state. */
	static void setKeyPressed(class_3675.class_306 key, boolean pressed) {
		for (class_304 binding : ALL) {
			if (binding.field_1655.equals(key)) binding.pressed = pressed;
		}
	}
}
