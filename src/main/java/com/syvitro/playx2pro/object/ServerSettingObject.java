/*
 * Gson model of a server settings reply. It is an envelope of status, message and a nested
 * ServerSetting read from "data". The outer getUrlImg, getType and getDownloadKtv methods and
 * their setters pass straight through to that nested object. They need data to be non-null first,
 * because none of them checks it. Both toString methods build a plain Gson instance per call and
 * return the object as JSON, nested objects included.
 */
package com.syvitro.playx2pro.object;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syvitro.playx2pro.object.youtubess.Youtube;

public class ServerSettingObject {
    /**
     * Stays null until Gson fills it from "data" or setData is called, and the pass-through
     * accessors below read through it.
     */
    @SerializedName("data")
    @Expose
    private ServerSetting data;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("status")
    @Expose
    private String status;

    public ServerSettingObject() {
    }

    /**
     * Leaves data and message null, so only getStatus and the plain setters can be used until
     * setData supplies a ServerSetting.
     */
    public ServerSettingObject(String status) {
        this.status = status;
    }

    public ServerSetting getData() {
        return data;
    }

    public void setData(ServerSetting data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Reads the "url_imgs" value of the nested settings; data must already be set or this
     * dereference throws NullPointerException.
     */
    public String getUrlImg() {
        return data.getUrlImgs();
    }

    /**
     * Writes into the existing nested object rather than creating one, so the same non-null data
     * precondition holds.
     */
    public void setUrlImg(String urlImg) {
        this.data.setUrlImgs(urlImg);
    }

    public String getType() {
        return data.getType();
    }

    public void setType(String type) {
        this.data.setType(type);
    }

    public String getDownloadKtv() {
        return data.getDownloadKtv();
    }

    public void setDownloadKtv(String downloadKtv) {
        data.setDownloadKtv(downloadKtv);
    }

    @Override
    public String toString() {
        // A plain Gson builder ignores @Expose, so every non-transient field is written, including
        // those that lack @Expose.
        return new GsonBuilder().create().toJson(this);
    }

    public static class ServerSetting {
        @SerializedName("download_ktv")
        @Expose
        private String downloadKtv;
        @SerializedName("download_ktv_ip")
        @Expose
        private String downloadKtvIp;
        @SerializedName("download_message")
        @Expose
        private String downloadMessage;
        @SerializedName("download_server_ready")
        @Expose
        private String downloadServerReady;
        /**
         * A primitive int, so a missing "ads_min_time" key leaves 0 rather than null.
         */
        @SerializedName("ads_min_time")
        @Expose
        private int adsMinTime;
        @SerializedName("url_imgs")
        @Expose
        private String urlImgs;
        @SerializedName("http_token")
        @Expose
        private String httpToken;
        /**
         * A missing "setting_voice" key leaves this false, and a missing timeout leaves 0.
         */
        @SerializedName("setting_voice")
        @Expose
        private boolean settingVoice;
        @SerializedName("setting_voice_timeout")
        @Expose
        private int settingVoiceTimeout;
        @SerializedName("http_stream")
        @Expose
        private String httpStream;
        @SerializedName("type")
        @Expose
        private String type;
        /**
         * Kept as the raw string from JSON; nothing here turns it into a boolean.
         */
        @SerializedName("allowFreeDownload")
        @Expose
        private String allowFreeDownload;
        @SerializedName("downloadEndpoint")
        @Expose
        private String downloadEndpoint;
        @SerializedName("downloadStream")
        @Expose
        private String downloadStream;
        /**
         * Maps the nested "speed_time" object onto SpeedTimeAI, so its three integer timings
         * arrive already parsed.
         */
        @SerializedName("speed_time")
        @Expose
        private SpeedTimeAI speedTimeAI;
        /**
         * The "AI" key maps here, but the accessors are named getAI and setAI, not after the
         * field.
         */
        @SerializedName("AI")
        @Expose
        private AssistantDataObject assistantData;
        @SerializedName("youtube")
        private Youtube youtubeServer;
        @SerializedName("downloadL4")
        private int downloadL4;

        public int getDownloadL4() {
            return downloadL4;
        }

        public void setDownloadL4(int downloadL4) {
            this.downloadL4 = downloadL4;
        }

        public Youtube getYoutubeServer() {
            return youtubeServer;
        }

        public void setYoutubeServer(Youtube youtubeServer) {
            this.youtubeServer = youtubeServer;
        }

        public SpeedTimeAI getSpeedTimeAI() {

            return speedTimeAI;
        }

        public void setSpeedTimeAI(SpeedTimeAI speedTimeAI) {
            this.speedTimeAI = speedTimeAI;
        }

        public AssistantDataObject getAI() {
            return assistantData;
        }

        public void setAI(AssistantDataObject assistantData) {
            this.assistantData = assistantData;
        }

        public int getAdsMinTime() {
            return adsMinTime;
        }

        public void setAdsMinTime(int adsMinTime) {
            this.adsMinTime = adsMinTime;
        }

        public String getAllowFreeDownload() {
            return allowFreeDownload;
        }

        public void setAllowFreeDownload(String allowFreeDownload) {
            this.allowFreeDownload = allowFreeDownload;
        }

        public String getDownloadEndpoint() {
            return downloadEndpoint;
        }

        public void setDownloadEndpoint(String downloadEndpoint) {
            this.downloadEndpoint = downloadEndpoint;
        }

        public String getDownloadStream() {
            return downloadStream;
        }

        public void setDownloadStream(String downloadStream) {
            this.downloadStream = downloadStream;
        }


        public String getDownloadKtv() {
            return downloadKtv;
        }

        public void setDownloadKtv(String downloadKtv) {
            this.downloadKtv = downloadKtv;
        }

        public String getDownloadKtvIp() {
            return downloadKtvIp;
        }

        public void setDownloadKtvIp(String downloadKtvIp) {
            this.downloadKtvIp = downloadKtvIp;
        }

        public String getDownloadMessage() {
            return downloadMessage;
        }

        public void setDownloadMessage(String downloadMessage) {
            this.downloadMessage = downloadMessage;
        }

        public String getDownloadServerReady() {
            return downloadServerReady;
        }

        public void setDownloadServerReady(String downloadServerReady) {
            this.downloadServerReady = downloadServerReady;
        }

        public String getHttpStream() {
            return httpStream;
        }

        public void setHttpStream(String httpStream) {
            this.httpStream = httpStream;
        }

        public String getHttpToken() {
            return httpToken;
        }

        public void setHttpToken(String httpToken) {
            this.httpToken = httpToken;
        }

        public boolean isSettingVoice() {
            return settingVoice;
        }

        public void setSettingVoice(boolean settingVoice) {
            this.settingVoice = settingVoice;
        }

        public int getSettingVoiceTimeout() {
            return settingVoiceTimeout;
        }

        public void setSettingVoiceTimeout(int settingVoiceTimeout) {
            this.settingVoiceTimeout = settingVoiceTimeout;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUrlImgs() {
            return urlImgs;
        }

        public void setUrlImgs(String urlImgs) {
            this.urlImgs = urlImgs;
        }

        @Override
        public String toString() {
            // Serializes only the settings block, with speed_time, AI and youtube nested inside
            // when set.
            return new GsonBuilder().create().toJson(this);
        }
    }
}
