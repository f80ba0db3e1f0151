// Stand-in for Minecraft 1.21's Screen (class_437): a titled screen that takes keys and clicks; Escape closes it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;

import org.lwjgl.glfw.GLFW;

public class class_437 {
	public class_310 field_22787;
	protected final class_2561 title;
	protected int width;
	protected int height;
	private final List<class_364> children = new ArrayList<>();

	protected class_437(class_2561 title) {
		this.title = title;
	}

	/** Sets the size, empties the afterRender listeners, fires BEFORE_INIT, then lays the screen out. */
	final void init(class_310 client, int width, int height) {
		this.field_22787 = client;
		this.width = width;
		this.height = height;
		children.clear();
		ScreenEvents.afterRender(this).clear();
		for (ScreenEvents.BeforeInit listener : ScreenEvents.BEFORE_INIT.listeners()) listener.beforeInit(client, this, width, height);
		init();
	}

	protected void init() {
	}

	public boolean method_25421() {
		return true;
	}

	public boolean method_25402(double mouseX, double mouseY, int button) {
		return false;
	}

	public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
		return false;
	}

	public boolean method_25406(double mouseX, double mouseY, int button) {
		return false;
	}

	public boolean method_25404(int keyCode, int scanCode, int modifiers) {
		// Only Escape is handled, while Minecraft's Screen also checks shouldCloseOnEsc and moves
		// focus with Tab and the arrow keys.
		if (keyCode != GLFW.GLFW_KEY_ESCAPE) return false;
		method_25419();
		return true;
	}

	public void method_25419() {
		field_22787.method_1507(null);
	}

	/**
	 * Draws nothing, not even the added children, which Minecraft's Screen renders.
	 */
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
	}

	protected <T extends class_364 & class_4068 & class_6379> T method_37063(T drawableElement) {
		children.add(drawableElement);
		return drawableElement;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + " \"" + title.getString() + "\"";
	}
}
