/*
 * Holds the version name that the update check compares with the installed app's version.
 */
package com.example.ldp.entity;

/**
 * The app version the server offers.
 */
public class Update {
	private String versionName;

	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}
}
