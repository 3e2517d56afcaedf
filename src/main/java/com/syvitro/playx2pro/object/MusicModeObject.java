/*
 * Gson-mapped holder for a single "minutes" value, kept as a string, not a number.
 */
package com.syvitro.playx2pro.object;

import com.google.gson.annotations.SerializedName;

public class MusicModeObject {
	@SerializedName("minutes")
	String minutes;

	public String getMinutes() {
		return minutes;
	}

	public void setMinutes(String minutes) {
		this.minutes = minutes;
	}
}
