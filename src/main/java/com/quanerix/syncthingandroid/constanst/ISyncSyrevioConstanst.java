/*
 * Shared constants that implementing classes inherit: broadcast action names, the JSON field keys
 * read by JsonHandle's parsers, the defaults FolderHandle uses for the shared folder, and small
 * string pieces for building request addresses. FolderHandle and JsonHandle implement this
 * interface, so they can use these names without qualifying them, though JsonHandle mostly
 * qualifies them anyway. Changing a KEY_ value changes which JSON field every parser looks for,
 * because the parsers match keys against these strings ignoring case.
 */
package com.quanerix.syncthingandroid.constanst;

public interface ISyncSyrevioConstanst {
	/**SYNC SERVICE EVENT ACTION**/
	public static final String ACTION_OBSERVER = "com.quanerix.syncthingandroid.service.SyncthingService.FILE_OBSERVER";
	public static final String ACTION_RESTART = "com.quanerix.syncthingandroid.service.SyncthingService.RESTART";
	
	public static final String ACTION_INTRODUCT_ID = "com.syvitro.sync.service.SyncthingService.ACTION_INTRODUCT_ID";
	public static final String ACTION_RESET = "com.syvitro.sync.service.SyncthingService.RESET";
	public static final String ACTION_SHUTDOWN = "com.syvitro.sync.service.SyncthingService.ACTION_SHUTDOWN";
	public static final String ACTION_SYNCTHING = "com.syvitro.sync.service.SyncthingService.ACTION_SYNC";
	
	/**CONST DATA**/
	public static final String KEY_KTV_ID = "KTVId";
	public static final String KEY_KTV_NAME = "KTVName";
	public static final String KEY_INTRODUCE_ID = "introductId";
	public static final String KEY_SETTING_KTV_ID = "SettingKeyKtvId";
	public static final String KEY_NAS_ID = "nas_id";
	
	public static final String KEY_CREATE_BY = "createBy";
	public static final String KEY_CREATE_BYTE = "createBy";
	public static final String KEY_ACTION = "action";
	public static final String KEY_SIGN = "sign";
	public static final String KEY_TIME = "time";
	public static final String KEY_MESSAGE = "message";
	public static final String KEY_ERROR = "error";
	public static final String KEY_CONFIRM = "isConfirm";
	public static final String KEY_AUTO_UPDATE = "isAutoUpdate";
	public static final String KEY_DELTA_VIDEO = "deltaVideo";
	public static final String KEY_IN_ADS = "isInAds";
	public static final String KEY_KAM = "isInKAM";
	public static final String KEY_CITY = "city";
	/**
	 * The same cityCode key is read at two levels: once in the top-level data object and once
	 * inside each device's settings object.
	 */
	public static final String KEY_CITY_CODE = "cityCode";
	public static final String KEY_LOOP_TIME = "loopTime";
	public static final String KEY_EMAIL = "email";
	/**
	 * JsonHandle stores the value read under this key through setDeltaAds, not through an end-time
	 * setter.
	 */
	public static final String KEY_END_TIME = "endTime";
	public static final String KEY_DEVICE = "devices";
	public static final String KEY_DEVICE_ID = "deviceId";
	public static final String KEY_PHONE = "phone";
	public static final String KEY_ADDRESS = "address";
	public static final String KEY_LABEL = "label";
	public static final String KEY_SETTINGS = "settings";
	public static final String KEY_DATA = "data";
	public static final String KEY_EVENT = "event";
	public static final String KEY_OWNER = "owner";
	public static final String KEY_NAME = "name";

	public static final String VALUES_ERROR_MESSAGE_ETHERNET = "No address associated with hostname";
	/**DEFAULT FOLDER SHARE KTV**/
	public static final int RESCAN_INTERVALS_TIME = 259200;
	/**
	 * RESCAN_INTERVALS_TIME above is in seconds, because FolderHandle assigns it to
	 * rescanIntervalS; 259200 / 86400 = 3 days, the same span as this value.
	 */
	public static final int RESCAN_INTERVALS_DAY = 3;
	/**
	 * String.format template with one positional argument, so formatting it with "abc" gives
	 * "AppSyrevioSyncFolderID(abc)".
	 */
	public static final String FOLDER_ID = "AppSyrevioSyncFolderID(%1$s)";
	public static final String FOLDER_LABEL = "auto_sync";
	public static final String FOLDER_PATH = "/mnt/media_rw/sda1/auto_sync";
	
	/**REGION**/
	public static final String REGION_DEVICE = "device?";
	/**
	 * Each REGION value already ends in "?", so parameters can be appended directly after it
	 * without adding SIGN_QUESTION.
	 */
	public static final String REGION_ADD_DEVICE = "addDevice?";
	public static final String REGION_GET_DEVICE = "v2/getDevices?";
	
	/**EXTERNAL VALUES**/
	public static final String URL_KTV_END_POINT = "https://api.sync-service.example/pxo/KTV";
	
	public static final String SIGN_QUESTION = "?";
	public static final String SIGN_EQUAL = "=";
	public static final String AND = "&";
	public static final String SIGN_SHIFT = "_";
	public static final String SPLITER = "/";
	public static final String LOCALHOST = "localhost";
	public static final String SIGN_SYREVIO_2016 = "_SIGN_SALT_PLACEHOLDER";
	public static final String DYNAMIC = "dynamic";
}
