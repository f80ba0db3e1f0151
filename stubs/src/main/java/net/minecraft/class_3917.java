// Stand-in for Minecraft 1.21's ScreenHandlerType (class_3917): GENERIC_9X3.
package net.minecraft;

public final class class_3917<T extends class_1703> {
	public static final class_3917<class_1707> field_17326 = new class_3917<>();

	private class_3917() {
	}
}
