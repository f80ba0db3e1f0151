// Stand-in for Minecraft 1.21's DrawContext (class_332): each draw call becomes one line of text.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class class_332 {
	final List<String> lines = new ArrayList<>();
	private final class_4587 matrices = new class_4587();

	private void add(String kind, int x, int y, Object what) {
		lines.add(kind + " " + x + " " + y + " " + what);
	}

	public class_4587 method_51448() {
		return matrices;
	}

	public void method_25294(int x1, int y1, int x2, int y2, int color) {
		add("fill", x1, y1, (x2 - x1) + "x" + (y2 - y1) + " #" + Integer.toHexString(color));
	}

	public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
		add("texture", x, y, texture + " " + width + "x" + height);
	}

	public void method_27535(class_327 renderer, class_2561 text, int x, int y, int color) {
		add("text", x, y, text.getString());
	}

	public void method_51427(class_1799 stack, int x, int y) {
		add("item", x, y, stack.method_7909().id);
	}

	public void method_51431(class_327 renderer, class_1799 stack, int x, int y) {
		add("count", x, y, stack.method_7947());
	}

	public void method_51437(class_327 renderer, List<class_2561> text, Optional<?> data, int x, int y) {
		// Every line is logged at the same x and y, with no box, offset or line spacing as
		// Minecraft draws.
		for (class_2561 line : text) add("tooltip", x, y, line.getString());
	}

	public void method_51447(class_327 renderer, List<class_5481> text, int x, int y) {
		for (class_5481 line : text) add("tooltip", x, y, line.getString());
	}
}
