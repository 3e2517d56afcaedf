/*
 * Gson-mapped holder for the two JSON string fields "tvc" and "type", with plain accessors; a key
 * missing from the JSON leaves its field null.
 */
package com.syvitro.playx2pro.object;

import com.google.gson.annotations.SerializedName;

public class AdsShowObject {
	@SerializedName("tvc")
	private String tvc;

	@SerializedName("type")
	private String type;

	public String getTvc() {
		return tvc;
	}

	public void setTvc(String tvc) {
		this.tvc = tvc;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
