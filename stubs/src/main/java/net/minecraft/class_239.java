// Stand-in for Minecraft 1.21's HitResult (class_239); the stand-in has no world to hit, so its type is MISS.
package net.minecraft;

public class class_239 {
	private final class_240 type;

	public class_239(class_240 type) {
		this.type = type;
	}

	public class_240 method_17783() {
		return type;
	}

	public enum class_240 {
		field_1333
	}
}
