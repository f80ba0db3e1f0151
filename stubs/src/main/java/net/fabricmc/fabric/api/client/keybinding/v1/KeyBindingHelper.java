// Stand-in for Fabric API's key binding registration: adds the binding to the game's list of bindings.
package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;

public final class KeyBindingHelper {
	private KeyBindingHelper() {
	}

	public static class_304 registerKeyBinding(class_304 keyBinding) {
		class_304.ALL.add(keyBinding);
		return keyBinding;
	}
}
