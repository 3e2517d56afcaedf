/*
 * Gson target for the nested data object: an int value, three timing values kept as strings, a
 * nested SpeedTimeAI and a Youtube object.
 */
package com.syvitro.playx2pro.object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syvitro.playx2pro.object.youtubess.Youtube;

public class DataL4 {

	@SerializedName("downloadL4")
	private int downloadL4;

	/**
	 * The timing values stay raw strings; callers must parse them and handle null when a key is
	 * absent.
	 */
	@Expose
	@SerializedName("time_speed_complete")
	private String timeComplete;

	@Expose
	@SerializedName("time_speed_possibly")
	private String timePossibly;

	@Expose
	@SerializedName("time_speed_minimum")
	private String timeMinimum;

	@Expose
	@SerializedName("speed_time")
	private SpeedTimeAI speedTimeAI;

	@SerializedName("youtube")
	private Youtube youtube;

	public int getDownloadL4() {
		return downloadL4;
	}

	public void setDownloadL4(int downloadL4) {
		this.downloadL4 = downloadL4;
	}

	public Youtube getYoutube() {
		return youtube;
	}

	public void setYoutube(Youtube youtube) {
		this.youtube = youtube;
	}

	public String getTimeComplete() {
		return timeComplete;
	}

	public void setTimeComplete(String timeComplete) {
		this.timeComplete = timeComplete;
	}

	public String getTimePossibly() {
		return timePossibly;
	}

	public void setTimePossibly(String timePossibly) {
		this.timePossibly = timePossibly;
	}

	public String getTimeMinimum() {
		return timeMinimum;
	}

	public void setTimeMinimum(String timeMinimum) {
		this.timeMinimum = timeMinimum;
	}

	public SpeedTimeAI getSpeedTimeAI() {
		return speedTimeAI;
	}

	public void setSpeedTimeAI(SpeedTimeAI speedTimeAI) {
		this.speedTimeAI = speedTimeAI;
	}
}
