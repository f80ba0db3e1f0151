// Stand-in for Minecraft 1.21's IntegratedServer (class_1132): the singleplayer server, holding the players.
package net.minecraft;

public class class_1132 {
	private final class_3324 playerManager = new class_3324();

	public class_3324 method_3760() {
		return playerManager;
	}
}
