package com.lansano.model;

/**
 * A raw resource: its id and its resource name.
 */
public class Resource {

	public final int id;
	public final String name;

	public Resource(int id, String name) {
		this.id = id;
		this.name = name;
	}
}
