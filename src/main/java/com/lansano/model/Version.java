/*
 * Plain holder for a date string and a last-version number, with a getter and a setter for each.
 */
package com.lansano.model;

public class Version {

	private String date;
	private int lastVersion;

	public String getDate() {
		return date;
	}

	public int getLastVersion() {
		return lastVersion;
	}

	 public void setDate(String date) {
		 this.date = date;
	 }

	public void setLastVersion(int lastVersion) {
		this.lastVersion = lastVersion;
	}

}
