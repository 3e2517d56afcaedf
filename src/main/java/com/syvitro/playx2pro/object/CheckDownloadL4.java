/*
 * Gson target for a response with status, message and a nested "data" object; only the data part
 * has accessors.
 */
package com.syvitro.playx2pro.object;

import com.google.gson.annotations.SerializedName;

public class CheckDownloadL4 {
	@SerializedName("status")
	String status;

	@SerializedName("message")
	String message;

	@SerializedName("data")
	DataL4 dataL4;

	public DataL4 getDataL4() {
		return dataL4;
	}

	public void setDataL4(DataL4 dataL4) {
		this.dataL4 = dataL4;
	}
}
