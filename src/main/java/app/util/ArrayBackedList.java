/*
 * Exposes an array as a fixed-size list. AbstractList supplies the mutators, which throw
 * UnsupportedOperationException.
 */
package app.util;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * An immutable view of a java array.
 */
public final class ArrayBackedList<T> extends AbstractList<T> implements RandomAccess {

	public final T[] array;

	public ArrayBackedList(T[] array) {
		this.array = array;
	}

	@Override
	public boolean contains(Object o) {
		for (T val: array) {
			// Compares by identity, so an equal but distinct object is not found.
			if (val == o) {
				return true;
			}
		}
		return false;
	}

	@Override
	public T get(int index) {
		return array[index];
	}

	@Override
	public int size() {
		return array.length;
	}
}
