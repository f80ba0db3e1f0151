// Stand-in for Minecraft 1.21's Text (class_2561): literal and translatable text, read with getString().
package net.minecraft;

public interface class_2561 {
	String getString();

	default class_5481 method_30937() {
		return this::getString;
	}

	static class_5250 method_43473() {
		return new class_5250("", null, new Object[0]);
	}

	static class_5250 method_43470(String text) {
		return new class_5250(text, null, new Object[0]);
	}

	static class_5250 method_43471(String key) {
		return method_43469(key);
	}

	static class_5250 method_43469(String key, Object... args) {
		return new class_5250(null, key, args);
	}
}
