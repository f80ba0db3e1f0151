package com.velbebex;

import com.velbebex.mixin.AbstractContainerScreenAccessor;

import java.awt.AWTException;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_465;

import org.lwjgl.glfw.GLFW;

/**
 * The game, started once per test JVM as Main starts it (the mod loaded through its fabric.mod.json), and its user:
 * keys and buttons pressed with java.awt.Robot on the display.
 */
public final class Game {
	/**
	 * Started when the class is first used, so once per JVM; if start() throws, every later use of
	 * Game in that JVM fails with NoClassDefFoundError.
	 */
	public static final class_310 CLIENT = start();
	private static final Robot ROBOT = robot();
	/**
	 * Only keys pressed through press() are kept here, so releaseAll() lets go of them; type()
	 * releases its own key at once.
	 */
	private static final List<Integer> HELD_KEYS = new ArrayList<>();

	private Game() {
	}

	private static class_310 start() {
		try {
			return new class_310();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static Robot robot() {
		try {
			return new Robot();
		} catch (AWTException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Loads a world's text as Main does, then focuses the window and puts the cursor in its middle. */
	public static void load(String world) {
		CLIENT.loadWorld(world);
		GLFW.glfwFocusWindow(window());
		// Integer halves of the two window values, e.g. 854 wide puts the cursor at x = 427.
		moveTo(CLIENT.method_22683().method_4486() / 2, CLIENT.method_22683().method_4502() / 2);
	}

	private static long window() {
		return CLIENT.method_22683().method_4490();
	}

	/** Runs frames until the condition holds, for three seconds at most. */
	public static boolean until(BooleanSupplier condition) {
		// A deadline on the wall clock: a slow frame counts toward the three seconds. A timeout
		// gives false instead of throwing, so callers must assert the result.
		for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; ) {
			CLIENT.runFrame();
			if (condition.getAsBoolean()) return true;
		}
		return false;
	}

	/** Runs frames for a while: 100 ms are two ticks. */
	public static void runFor(int millis) {
		for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) CLIENT.runFrame();
	}

	/** Moves the cursor to (x, y) in the window and runs frames until the game sees it there. */
	public static void moveTo(int x, int y) {
		int[] left = new int[1];
		int[] top = new int[1];
		GLFW.glfwGetWindowPos(window(), left, top);
		// Robot moves in screen coordinates, while GLFW reports the cursor relative to the window,
		// hence the window's position is added.
		ROBOT.mouseMove(left[0] + x, top[0] + y);
		until(() -> {
			double[] cursorX = new double[1];
			double[] cursorY = new double[1];
			GLFW.glfwGetCursorPos(window(), cursorX, cursorY);
			// The cast truncates, so a fractional GLFW position such as 427.6 still matches 427. A
			// position never reached only costs three seconds; nothing fails here.
			return (int) cursorX[0] == x && (int) cursorY[0] == y;
		});
	}

	/** Moves the cursor to the middle of a slot of the open container screen. */
	public static void hover(int slotIndex) {
		class_465<?> screen = (class_465<?>) CLIENT.field_1755;
		class_1735 slot = screen.method_17577().field_7761.get(slotIndex);
		AbstractContainerScreenAccessor origin = (AbstractContainerScreenAccessor) screen;
		// Slot positions are relative to the screen's left and top edges; +8 is the middle of a
		// 16-pixel slot, e.g. left 339 and slot x 8 give 355.
		moveTo(origin.velbeBex_getLeftPos() + slot.field_7873 + 8, origin.velbeBex_getTopPos() + slot.field_7872 + 8);
	}

	/** Presses keys (AWT key codes) and holds them until {@link #releaseAll()}. */
	public static void press(int... keys) {
		for (int key : keys) {
			ROBOT.keyPress(key);
			HELD_KEYS.add(key);
		}
	}

	/** Lets go of every held key and button, then runs frames until the game sees them up. */
	public static void releaseAll() {
		for (int key : HELD_KEYS) ROBOT.keyRelease(key);
		HELD_KEYS.clear();
		// Released even when it was never pressed, so rightClickUntil can rely on this call to let
		// go of the button.
		ROBOT.mouseRelease(InputEvent.BUTTON3_DOWN_MASK);
		// Only left Alt, Shift, Ctrl and the right button are checked; other held keys are not
		// waited for.
		until(() -> GLFW.glfwGetKey(window(), GLFW.GLFW_KEY_LEFT_ALT) == GLFW.GLFW_RELEASE
				&& GLFW.glfwGetKey(window(), GLFW.GLFW_KEY_LEFT_SHIFT) == GLFW.GLFW_RELEASE
				&& GLFW.glfwGetKey(window(), GLFW.GLFW_KEY_LEFT_CONTROL) == GLFW.GLFW_RELEASE
				&& GLFW.glfwGetMouseButton(window(), GLFW.GLFW_MOUSE_BUTTON_RIGHT) == GLFW.GLFW_RELEASE);
		// Slightly more than two ticks after the keys are seen up, so the game can react to the
		// release.
		runFor(120);
	}

	/** Presses and lets go of a key, then runs frames for two ticks. */
	public static void type(int key) {
		// No frame runs between press and release, so the game gets both events in the next frame.
		ROBOT.keyPress(key);
		ROBOT.keyRelease(key);
		runFor(100);
	}

	/** A left click where the cursor is, then frames for two ticks. */
	public static void click() {
		ROBOT.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		ROBOT.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		runFor(100);
	}

	/** Holds the right button down until the condition holds (or three seconds pass), then lets go. */
	public static boolean rightClickUntil(BooleanSupplier condition) {
		ROBOT.mousePress(InputEvent.BUTTON3_DOWN_MASK);
		try {
			return until(condition);
		} finally {
			// In finally, so the button and any held keys are let go even when the condition
			// throws.
			releaseAll();
		}
	}

	/** The text of each tooltip line of a new frame. */
	public static List<String> tooltip() {
		CLIENT.runFrame();
		// The limit of 4 keeps text containing spaces whole, e.g. "tooltip 10 20 Open and edit:
		// Right Click" gives "Open and edit: Right Click". A tooltip line with fewer than four
		// fields throws.
		return CLIENT.lastFrame.stream().filter(line -> line.startsWith("tooltip ")).map(line -> line.split(" ", 4)[3]).toList();
	}

	/** What a new frame draws from the preview panel's background on. */
	public static List<String> panel() {
		CLIENT.runFrame();
		List<String> frame = CLIENT.lastFrame;
		// With no "texture " line, start is the frame's size and the list is empty. The result is
		// a view of lastFrame.
		int start = frame.stream().filter(line -> line.startsWith("texture ")).findFirst().map(frame::indexOf).orElse(frame.size());
		return frame.subList(start, frame.size());
	}

	/** The first 27 slots of the open menu, as "id count" or "empty". */
	public static List<String> slots() {
		// Throws when the open menu has fewer than 27 slots.
		return CLIENT.field_1724.field_7512.field_7761.subList(0, 27).stream().map(slot -> slot.method_7677().toString()).toList();
	}

	public static final int ALT = KeyEvent.VK_ALT;
	public static final int SHIFT = KeyEvent.VK_SHIFT;
	public static final int CTRL = KeyEvent.VK_CONTROL;
}
