/*
 * Stand-in for Google Play services' AbstractDataBuffer (not served here, not rebuilt): the
 * entries of a loaded result, in order. Kept out of the plug-in jar.
 */
package com.google.android.gms.common.data;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractDataBuffer<T> implements Iterable<T> {

	private final List<T> entries;

	protected AbstractDataBuffer(List<T> entries) {
		this.entries = new ArrayList<T>(entries);
	}

	public int getCount() {
		return entries.size();
	}

	public T get(int position) {
		return entries.get(position);
	}

	public void release() {
		entries.clear();
	}

	@Override
	public Iterator<T> iterator() {
		return entries.iterator();
	}
}
