// Stand-in for Minecraft 1.21's IntegratedServer (class_1132): the singleplayer server, holding the players.
package net.minecraft;

import java.util.concurrent.Executor;

public class class_1132 implements Executor {
	private final class_3324 playerManager = new class_3324();

	public class_3324 method_3760() {
		return playerManager;
	}

	/** The stand-in's server runs on the client's thread, so a task runs at once. */
	public void execute(Runnable task) {
		task.run();
	}
}
