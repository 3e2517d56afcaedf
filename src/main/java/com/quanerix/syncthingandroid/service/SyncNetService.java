/*
 * Calls the KTV web API over HTTPS GET and turns each JSON reply into a result object through
 * JsonHandle. Each method first joins its arguments with "_" and a fixed trailing salt and hashes
 * that with StringUtils.getMD5. It then builds the request URL carrying the same arguments plus
 * the hash as sign. The methods share no state, and any exception from building, downloading or
 * parsing is printed and turned into a null return.
 */
package com.quanerix.syncthingandroid.service;

import com.syvitro.utils.ApplicationUtils;
import com.syvitro.utils.DBLog;
import com.syvitro.utils.DownloadUtils;
import com.syvitro.utils.StringUtils;
import com.quanerix.syncthingandroid.constanst.ISyncSyrevioConstanst;
import com.quanerix.syncthingandroid.handle.JsonHandle;
import com.quanerix.syncthingandroid.object.DeviceInfoObject;
import com.quanerix.syncthingandroid.object.KtvInfoObject;
import com.quanerix.syncthingandroid.object.ListKtvDeviceObject;
import com.quanerix.syncthingandroid.object.SyncResultAddDeviceObject;

public class SyncNetService implements ISyncSyrevioConstanst {
    
    private static final String TAG = "SyncNetService";
    
    /**
     * Fetches the devices registered to a KTV, signed with this device's serial number.
     */
    public static ListKtvDeviceObject getListKtvDevices(String ktvId) {
        try {
            // The device id is read from this device rather than taken from the caller, so this
            // method always asks with this device's serial number.
            String deviceId = ApplicationUtils.getSerialNumber();
            // The same timeStamp string goes into both the hashed text and the time parameter, so
            // the sign is computed over the time actually sent.
            String timeStamp = String.valueOf(System.currentTimeMillis());
            StringBuilder sbData = new StringBuilder();
            sbData.append(ktvId).append("_").append(deviceId).append("_").append(timeStamp)
                    .append("_").append("SIGN_SALT_PLACEHOLDER");
            // For ktvId "7", deviceId "S1" and time "T", the hashed text is "7_S1_T_" followed by
            // the salt constant.
            String mac = StringUtils.getMD5(sbData.toString());
            
            // The builder is replaced only after the hash is taken from it, so the sign covers the
            // joined data and not the URL.
            sbData = new StringBuilder("https://api.sync-service.example");
            sbData.append("/pxo/KTV/v2/getDevices?");
            sbData.append("KTVId").append("=").append(ktvId).append("&");
            sbData.append("deviceId").append("=").append(deviceId).append("&");
            sbData.append("time").append("=").append(timeStamp).append("&");
            sbData.append("sign").append("=").append(mac);
            String url = sbData.toString();
            DBLog.e(TAG, "===> getListKtvDevices: url = " + url);
            // Uses DownloadUtils.download, whereas the other three requests use downloadString.
            String response = DownloadUtils.download(url);
            return JsonHandle.parsingListKtvDeviceObject(response);
            
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }
    
    public static SyncResultAddDeviceObject addDeviceInfo(String ktvId, String deviceId, 
                String introductId, String deviceName, 
                String userId, String nasDeviceId) {
        try {
            StringBuilder sbData = new StringBuilder();
            sbData.append(ktvId).append("_");
            sbData.append(deviceId).append("_");
            sbData.append(introductId).append("_");
            sbData.append(deviceName).append("_");
            // The hashed text covers ktvId, deviceId, introductId, the unencoded deviceName and
            // userId, in that order. nasDeviceId is sent but is not part of it.
            sbData.append(userId).append("_").append("SIGN_SALT_PLACEHOLDER");
            
            String mac = StringUtils.getMD5(sbData.toString());
            
            sbData = new StringBuilder("https://api.sync-service.example");
            sbData.append("/pxo/KTV/addDevice?");
            sbData.append("KTVId").append("=").append(ktvId).append("&");
            sbData.append("deviceId").append("=").append(deviceId).append("&");
            sbData.append("introductId").append("=").append(introductId).append("&");
            // Only the label is URL-encoded, and the other values are appended raw. The signature
            // above uses the name before encoding.
            sbData.append("label").append("=").append(StringUtils.urlEncodeString(deviceName)).append("&");
            sbData.append("createBy").append("=").append(userId).append("&");
            sbData.append("nas_id").append("=").append(nasDeviceId).append("&");
            sbData.append("sign").append("=").append(mac);
            String url = sbData.toString();
            DBLog.d(TAG, "addDeviceInfo: url = " + url);
            String response = DownloadUtils.downloadString(url);
            return JsonHandle.parsingAddDevice(response);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }
    
    public static KtvInfoObject getInformationKTV(String ktvId, String deviceId) {
        try {
            StringBuilder sb = new StringBuilder();
            sb.append(ktvId).append("_");
            sb.append(deviceId).append("_");
            // Here the hashed text is just ktvId and deviceId, e.g. "5_d9_" plus the salt, with no
            // time value.
            sb.append("SIGN_SALT_PLACEHOLDER");
            
            String mac = StringUtils.getMD5(sb.toString());
            sb = new StringBuilder("https://api.sync-service.example");
            sb.append("/pxo/KTV?");
            sb.append("KTVId").append("=").append(ktvId).append("&");
            sb.append("deviceId").append("=").append(deviceId).append("&");
            sb.append("sign").append("=").append(mac);
            String url = sb.toString();
            DBLog.d(TAG, "getInformationKTV: url = " + url);
            String response = DownloadUtils.downloadString(url);
            return JsonHandle.parsingKtvInfoObject(response);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }
    
    public static DeviceInfoObject getDeviceInfoObject(String deviceId) {
        try {
            String deviceNo = deviceId;
            // For deviceId "d9" the hashed text is "d9_" plus the salt, and the request carries
            // only deviceId and sign.
            String data = new StringBuilder().append(deviceNo)
                    .append("_").append("SIGN_SALT_PLACEHOLDER").toString();
            String mac = StringUtils.getMD5(data);
            StringBuilder sbParams = new StringBuilder();
            sbParams.append("deviceId").append("=").append(deviceNo);
            sbParams.append("&").append("sign").append("=").append(mac);
            String param = sbParams.toString();
            String url = "https://api.sync-service.example" + "/pxo/KTV/device?" + param;
            DBLog.d(TAG, "getSystemInfoObject: url = " + url);
            String result = DownloadUtils.downloadString(url);
            return JsonHandle.parsingDeviceInfoObject(result);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }
}
