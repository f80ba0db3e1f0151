// Stand-in for Minecraft 1.21's MinecraftClient (class_310): the window, input, the world of a file, ticks and frames.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.BiConsumer;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.loader.Loader;

import org.lwjgl.glfw.GLFW;

public class class_310 {
	private static class_310 instance;
	public class_437 field_1755;
	public class_746 field_1724;
	public final class_636 field_1761 = new class_636();
	public final class_315 field_1690 = new class_315();
	/**
	 * This stub's hit result is fixed at MISS, whereas Minecraft recomputes crosshairTarget each
	 * tick from what the player is looking at.
	 */
	public final class_239 field_1765 = new class_239(class_239.class_240.field_1333);
	public final class_327 field_1772 = new class_327();
	private final class_1041 window;
	private final class_4599 bufferBuilders = new class_4599();
	private class_1132 server;
	/** The last frame's draw calls, under a line naming the screen. */
	public List<String> lastFrame = List.of();
	private long nextTick = System.nanoTime();

	/** Opens the window, loads each mod's en_us.json and runs the mods' client entrypoints. */
	public class_310() throws IOException, ReflectiveOperationException {
		instance = this;
		GLFW.glfwSetErrorCallback((code, description) -> System.err.println("GLFW error " + code));
		if (!GLFW.glfwInit()) throw new IllegalStateException("GLFW could not start: is there a display?");
		window = new class_1041(854, 480, "Minecraft 1.21 (stand-in)");
		GLFW.glfwSetKeyCallback(window.method_4490(), (handle, key, scanCode, action, modifiers) -> onKey(key, scanCode, action, modifiers));
		GLFW.glfwSetMouseButtonCallback(window.method_4490(), (handle, button, action, modifiers) -> onMouseButton(button, action));
		for (JsonObject mod : Loader.MODS) {
			try (InputStream in = ClassLoader.getSystemResourceAsStream("assets/" + mod.get("id").getAsString() + "/lang/en_us.json")) {
				if (in == null) continue;
				for (Map.Entry<String, JsonElement> entry : Loader.readJson(in).getAsJsonObject().entrySet()) {
					class_5250.TRANSLATIONS.put(entry.getKey(), entry.getValue().getAsString());
				}
			}
		}
		Loader.runClientEntrypoints();
	}

	public static class_310 method_1551() {
		return instance;
	}

	/**
	 * Loads a world file's text: the player's inventory, offhand and selected slot; an integrated server unless
	 * "singleplayer" is false; and, with "chest", an open 3-row chest (menu syncId 1).
	 */
	public void loadWorld(String json) {
		JsonObject world = new JsonParser().parse(json).getAsJsonObject();
		field_1755 = null;
		class_1661 inventory = new class_1661();
		inventory.field_7545 = world.has("selected") ? world.get("selected").getAsInt() : 0;
		fill(world, "inventory", inventory.field_7547::set);
		if (world.has("offhand")) inventory.offHand.set(0, stack(world.getAsJsonObject("offhand")));
		UUID uuid = UUID.randomUUID();
		field_1724 = new class_746(uuid, inventory);
		server = world.has("singleplayer") && !world.get("singleplayer").getAsBoolean() ? null : new class_1132();
		class_3222 serverPlayer = server == null ? null : new class_3222(uuid, inventory);
		if (server != null) server.method_3760().players.add(serverPlayer);
		if (world.has("chest")) {
			class_1277 chest = new class_1277(27);
			fill(world, "chest", chest::method_5447);
			class_1707 menu = new class_1707(class_3917.field_17326, 1, inventory, chest, 3);
			if (serverPlayer != null) serverPlayer.field_7512 = menu;
			openMenu(menu, class_2561.method_43470("Chest"));
		}
	}

	private static void fill(JsonObject owner, String name, BiConsumer<Integer, class_1799> put) {
		if (!owner.has(name)) return;
		for (JsonElement element : owner.getAsJsonArray(name)) {
			put.accept(element.getAsJsonObject().get("slot").getAsInt(), stack(element.getAsJsonObject()));
		}
	}

	private static class_1799 stack(JsonObject item) {
		class_1799 stack = new class_1799(class_7923.field_41178.get(item.get("id").getAsString()),
				item.has("count") ? item.get("count").getAsInt() : 1, item.has("enchanted") && item.get("enchanted").getAsBoolean());
		if (item.has("contents")) {
			class_2371<class_1799> slots = class_2371.method_10213(27, class_1799.field_8037);
			fill(item, "contents", slots::set);
			stack.method_57379(class_9334.field_49622, class_9288.method_57493(slots));
		}
		if (item.has("bundle")) {
			List<class_1799> stacks = new ArrayList<>();
			for (JsonElement element : item.getAsJsonArray("bundle")) stacks.add(stack(element.getAsJsonObject()));
			stack.method_57379(class_9334.field_49650, new class_9276(stacks));
		}
		return stack;
	}

	/** Makes a menu the client player's and opens a container screen over it. */
	void openMenu(class_1703 menu, class_2561 title) {
		field_1724.field_7512 = menu;
		method_1507(menu instanceof class_1733 shulkerMenu ? new class_495(shulkerMenu, field_1724.method_31548(), title)
				: new class_476((class_1707) menu, field_1724.method_31548(), title));
	}

	/**
	 * This stub only stores the screen and runs its init. Minecraft also first calls the old
	 * screen's removed(), and with no world open it replaces a null screen with the title screen.
	 */
	public void method_1507(class_437 screen) {
		field_1755 = screen;
		if (screen != null) screen.init(this, window.method_4486(), window.method_4502());
	}

	public class_1041 method_22683() {
		return window;
	}

	public class_1132 method_1576() {
		return server;
	}

	public boolean method_1496() {
		return server != null;
	}

	public class_4599 method_22940() {
		return bufferBuilders;
	}

	/** Runs the game until its window closes. */
	public void run() {
		while (!GLFW.glfwWindowShouldClose(window.method_4490())) runFrame();
	}

	/** One pass of the loop: input events, the ticks due (20 a second), a frame. */
	public void runFrame() {
		GLFW.glfwWaitEventsTimeout(0.01);
		for (long now = System.nanoTime(); nextTick <= now; nextTick += 50_000_000L) {
			for (ClientTickEvents.EndTick listener : ClientTickEvents.END_CLIENT_TICK.listeners()) listener.onEndTick(this);
		}
		class_437 screen = field_1755;
		if (screen == null) {
			lastFrame = List.of();
			return;
		}
		class_332 context = new class_332();
		int[] cursor = cursor();
		screen.method_25394(context, cursor[0], cursor[1], 0);
		for (ScreenEvents.AfterRender listener : ScreenEvents.afterRender(screen).listeners()) {
			listener.afterRender(screen, context, cursor[0], cursor[1], 0);
		}
		context.lines.add(0, screen.toString());
		lastFrame = context.lines;
	}

	private int[] cursor() {
		double[] x = new double[1];
		double[] y = new double[1];
		GLFW.glfwGetCursorPos(window.method_4490(), x, y);
		return new int[] {(int) x[0], (int) y[0]};
	}

	private void onKey(int key, int scanCode, int action, int modifiers) {
		// This stub drops key repeats, so a held key reaches the open screen once. Minecraft
		// passes repeats on to the screen's keyPressed.
		if (action == GLFW.GLFW_REPEAT) return;
		class_304.setKeyPressed(new class_3675.class_306(class_3675.class_307.field_1668, key), action == GLFW.GLFW_PRESS);
		if (action != GLFW.GLFW_PRESS) return;
		// F2 prints the last frame's draw calls here, where Minecraft saves a screenshot.
		if (key == GLFW.GLFW_KEY_F2) {
			System.out.println(String.join("\n", lastFrame));
		} else if (field_1755 != null) {
			field_1755.method_25404(key, scanCode, modifiers);
		} else if (key == GLFW.GLFW_KEY_E && field_1724 != null) {
			method_1507(new class_465<>(field_1724.field_7498, field_1724.method_31548(), class_2561.method_43470("Inventory")));
		}
	}

	private void onMouseButton(int button, int action) {
		class_304.setKeyPressed(new class_3675.class_306(class_3675.class_307.field_1672, button), action == GLFW.GLFW_PRESS);
		if (action != GLFW.GLFW_PRESS || field_1755 == null) return;
		int[] cursor = cursor();
		field_1755.method_25402(cursor[0], cursor[1], button);
	}
}
