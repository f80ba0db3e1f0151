// Stand-in for Minecraft 1.21's DefaultedList (class_2371): a list of fixed size, filled with a default.
package net.minecraft;

import java.util.AbstractList;
import java.util.Arrays;

public final class class_2371<E> extends AbstractList<E> {
	private final Object[] elements;

	private class_2371(Object[] elements) {
		this.elements = elements;
	}

	public static <E> class_2371<E> method_10213(int size, E defaultValue) {
		Object[] elements = new Object[size];
		Arrays.fill(elements, defaultValue);
		return new class_2371<>(elements);
	}

	@Override
	@SuppressWarnings("unchecked")
	public E get(int index) {
		return (E) elements[index];
	}

	@Override
	public E set(int index, E element) {
		E old = get(index);
		elements[index] = element;
		return old;
	}

	@Override
	public int size() {
		return elements.length;
	}
}
