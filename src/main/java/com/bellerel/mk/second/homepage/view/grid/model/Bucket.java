package com.bellerel.mk.second.homepage.view.grid.model;

import java.util.List;

public class Bucket {
	public String title;
	/**
	 * specify a key field to manipulate bucket.
	 */
	public String key;
	/**
	 * list of cards
	 */
	public List<Entry> entries;
	public Entry entry;
	
	/**
	 * Buckets match by key, ignoring case; a non-Bucket or null argument, or a null key, falls back
	 * to identity comparison.
	 */
	@Override
	public boolean equals(Object o) {
		try {
			Bucket c = (Bucket) o;
			return key.equalsIgnoreCase(c.key);
		} catch (ClassCastException | NullPointerException e) {
			e.printStackTrace();
			return super.equals(o);
		}
	}
}
