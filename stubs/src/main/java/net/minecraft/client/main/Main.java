// Stand-in for Minecraft's launcher entry point: starts the client on a world file (--world FILE) and runs the game.
package net.minecraft.client.main;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import net.minecraft.class_310;

public final class Main {
	private Main() {
	}

	public static void main(String[] args) throws Exception {
		String world = Files.readString(Path.of(args[Arrays.asList(args).indexOf("--world") + 1]));
		class_310 client = new class_310();
		client.loadWorld(world);
		client.run();
	}
}
