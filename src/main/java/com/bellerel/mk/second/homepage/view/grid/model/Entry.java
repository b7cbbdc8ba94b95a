package com.bellerel.mk.second.homepage.view.grid.model;

/**
 * type of a data entry, present a card.
 */
public class Entry {
	/**
	 * key field of the card, compared ignoring case in equals.
	 */
	public String key;
	public String alias;
	public long timestamp;
	
	public Entry(String key, String alias, long timestamp) {
		this.key = key;
		this.alias = alias;
		this.timestamp = timestamp;
	}
	
	/**
	 * Alias and timestamp play no part in equality; a non-Entry argument falls back to identity
	 * comparison.
	 */
	@Override
	public boolean equals(Object o) {
		try {
			Entry c = (Entry) o;
			return key.equalsIgnoreCase(c.key);
		} catch (ClassCastException e) {
			e.printStackTrace();
			return super.equals(o);
		}
	}
}
