// Stand-in for Minecraft 1.21's InputUtil (class_3675): key types and keys, named after GLFW's key names.
package net.minecraft;

import java.lang.reflect.Field;

import org.lwjgl.glfw.GLFW;

public final class class_3675 {
	private class_3675() {
	}

	/** Type: KEYSYM or MOUSE. */
	public enum class_307 {
		field_1668, field_1672
	}

	/** Key: a key or mouse button code. */
	public record class_306(class_307 type, int code) {
		public class_307 method_1442() {
			return type;
		}

		public int method_1444() {
			return code;
		}

		/** "Left Alt" for GLFW_KEY_LEFT_ALT, "Button 2" for the right mouse button. */
		public class_2561 method_27445() {
			if (type == class_307.field_1672) return class_2561.method_43470("Button " + (code + 1));
			for (Field field : GLFW.class.getFields()) {
				try {
					if (field.getName().startsWith("GLFW_KEY_") && !field.getName().equals("GLFW_KEY_LAST") && field.getInt(null) == code) {
						StringBuilder name = new StringBuilder();
						for (String word : field.getName().substring(9).split("_")) {
							name.append(name.length() == 0 ? "" : " ").append(word.charAt(0)).append(word.substring(1).toLowerCase());
						}
						return class_2561.method_43470(name.toString());
					}
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
			return class_2561.method_43470("Key " + code);
		}
	}
}
