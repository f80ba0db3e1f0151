// Stand-in for Minecraft 1.21's ItemStack (class_1799): an item, a count and data components.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class class_1799 {
	public static final class_1799 field_8037 = new class_1799(null, 0, Map.of(), false);
	private final class_1792 item;
	private int count;
	private final Map<class_9331<?>, Object> components;
	/** Whether the stack is enchanted, which draws its glint. */
	private final boolean glint;

	private class_1799(class_1792 item, int count, Map<class_9331<?>, Object> components, boolean glint) {
		this.item = item;
		this.count = count;
		this.components = new HashMap<>(components);
		this.glint = glint;
	}

	public class_1799(class_1792 item, int count, boolean glint) {
		this(item, count, item.components, glint);
	}

	public boolean method_7960() {
		return item == null || count <= 0;
	}

	public class_2561 method_7964() {
		return class_2561.method_43470(item.id.path());
	}

	public class_1799 method_7972() {
		return method_7960() ? field_8037 : new class_1799(item, count, components, glint);
	}

	public class_1792 method_7909() {
		return item;
	}

	public boolean method_7942() {
		return glint;
	}

	public int method_7947() {
		return method_7960() ? 0 : count;
	}

	public int method_7914() {
		return item.maxCount;
	}

	public void method_7933(int amount) {
		count += amount;
	}

	public void method_7934(int amount) {
		count -= amount;
	}

	@SuppressWarnings("unchecked")
	public <T> T method_57824(class_9331<T> type) {
		return (T) components.get(type);
	}

	@SuppressWarnings("unchecked")
	public <T> T method_57379(class_9331<T> type, T value) {
		return (T) components.put(type, value);
	}

	public static boolean method_31577(class_1799 a, class_1799 b) {
		return a.item == b.item && a.glint == b.glint && a.components.equals(b.components);
	}

	/** The tooltip's lines, starting with the stack's name. */
	public List<class_2561> method_7950(class_1792.class_9635 context, class_1657 player, class_1836 type) {
		// Gives the name line alone, whereas Minecraft adds further lines from the stack's
		// components.
		List<class_2561> lines = new ArrayList<>();
		lines.add(method_7964());
		return lines;
	}

	/**
	 * Minecraft's ItemStack keeps Object's identity equality; here stacks with equal counts are
	 * equal if both are empty or their item, glint and components match.
	 */
	@Override
	public boolean equals(Object other) {
		return other instanceof class_1799 stack && stack.method_7947() == method_7947()
				&& (method_7960() || method_31577(this, stack));
	}

	@Override
	public int hashCode() {
		return method_7960() ? 0 : Objects.hash(item, count, components, glint);
	}

	@Override
	public String toString() {
		return method_7960() ? "empty" : item.id + " " + count;
	}
}
