/*
 * Gson target for a response whose "data" object holds device status fields and a nested settings
 * object, with message and error as top-level strings. Every value, flags such as isOnline
 * included, is kept as a string, so callers compare text, not booleans. Data and Settings are
 * inner, non-static classes, so code that creates one with new needs an enclosing ResultKTV
 * instance.
 */
package com.syvitro.playx2pro.object;

import com.google.gson.annotations.SerializedName;

public class ResultKTV {

	/**
	 * Only data has an explicit JSON name; message and error are read under their Java field
	 * names.
	 */
	@SerializedName("data")
	private Data data;
	private String message;

	private String error;

	/**
	 * Top-level accessors follow; getData returns null when the response has no "data" key.
	 */
	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

	public Data getData() {
		return data;
	}

	public void setData(Data data) {
		this.data = data;
	}

	public class Data {
		/**
		 * All status values, including isOnline and the timestamps, arrive and stay as strings;
		 * nothing here parses them.
		 */
		private String isOnline;
		/**
		 * The annotation repeats the field name, so the JSON key stays "KTVId" even if the field
		 * is renamed.
		 */
		@SerializedName("KTVId")
		private String KTVId;
		private String lastCallUpdate;
		private String lastOnline;
		private Settings settings;
		private String label;
		private String introductId;
		private String createBy;
		private String deviceId;

		public String getIsOnline() {
			return isOnline;
		}

		public void setIsOnline(String isOnline) {
			this.isOnline = isOnline;
		}

		public String getKTVId() {
			return KTVId;
		}

		public void setKTVId(String KTVId) {
			this.KTVId = KTVId;
		}

		public String getLastCallUpdate() {
			return lastCallUpdate;
		}

		public void setLastCallUpdate(String lastCallUpdate) {
			this.lastCallUpdate = lastCallUpdate;
		}

		public String getLastOnline() {
			return lastOnline;
		}

		public void setLastOnline(String lastOnline) {
			this.lastOnline = lastOnline;
		}

		public Settings getSettings() {
			return settings;
		}

		public void setSettings(Settings settings) {
			this.settings = settings;
		}

		public String getLabel() {
			return label;
		}

		public void setLabel(String label) {
			this.label = label;
		}

		public String getIntroductId() {
			return introductId;
		}

		public void setIntroductId(String introductId) {
			this.introductId = introductId;
		}

		public String getCreateBy() {
			return createBy;
		}

		public void setCreateBy(String createBy) {
			this.createBy = createBy;
		}

		public String getDeviceId() {
			return deviceId;
		}

		public void setDeviceId(String deviceId) {
			this.deviceId = deviceId;
		}

		@Override
		public String toString() {
			// Joins every field into one string; a null field prints as "null", and settings
			// prints through Settings.toString.
			return "ClassPojo [isOnline = " + isOnline + ", KTVId = " + KTVId + ", lastCallUpdate = " + lastCallUpdate + ", lastOnline = " + lastOnline + ", settings = " + settings + ", label = " + label + ", introductId = " + introductId + ", createBy = " + createBy + ", deviceId = " + deviceId + "]";
		}
	}

	public class Settings {
		/**
		 * Every setting, flags included, is a string; no value is parsed or checked here.
		 */
		private String isInAds;

		private String deltaVideo;

		private String loopTime;

		private String cityCode;

		private String isInKAM;

		private String endTime;

		private String isAutoUpdate;

		public String getIsInAds() {
			return isInAds;
		}

		public void setIsInAds(String isInAds) {
			this.isInAds = isInAds;
		}

		public String getDeltaVideo() {
			return deltaVideo;
		}

		public void setDeltaVideo(String deltaVideo) {
			this.deltaVideo = deltaVideo;
		}

		public String getLoopTime() {
			return loopTime;
		}

		public void setLoopTime(String loopTime) {
			this.loopTime = loopTime;
		}

		public String getCityCode() {
			return cityCode;
		}

		public void setCityCode(String cityCode) {
			this.cityCode = cityCode;
		}

		public String getIsInKAM() {
			return isInKAM;
		}

		public void setIsInKAM(String isInKAM) {
			this.isInKAM = isInKAM;
		}

		public String getEndTime() {
			return endTime;
		}

		public void setEndTime(String endTime) {
			this.endTime = endTime;
		}

		public String getIsAutoUpdate() {
			return isAutoUpdate;
		}

		public void setIsAutoUpdate(String isAutoUpdate) {
			this.isAutoUpdate = isAutoUpdate;
		}

		@Override
		public String toString() {
			// Same bracketed format as Data.toString, listing all seven settings.
			return "ClassPojo [isInAds = " + isInAds + ", deltaVideo = " + deltaVideo + ", loopTime = " + loopTime + ", cityCode = " + cityCode + ", isInKAM = " + isInKAM + ", endTime = " + endTime + ", isAutoUpdate = " + isAutoUpdate + "]";
		}
	}
}
