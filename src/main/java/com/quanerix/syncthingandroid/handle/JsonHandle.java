/*
 * Turns JSON responses from the remote service into result objects. Each response carries
 * top-level error and message fields and an optional data payload. parsingListKtvDeviceObject
 * streams its input with JsonReader and builds one RestApi.SystemInfo plus DeviceInfoObject pair
 * per device. The other three parsers load the whole string into an org.json JSONObject and read
 * fixed keys. Each parser catches any exception, prints it and returns what it had built up to
 * that point.
 */
package com.quanerix.syncthingandroid.handle;

import android.text.TextUtils;
import android.util.JsonReader;
import android.util.JsonToken;

import com.syvitro.utils.DBLog;
import com.quanerix.syncthingandroid.constanst.ISyncSyrevioConstanst;
import com.quanerix.syncthingandroid.object.DeviceInfoObject;
import com.quanerix.syncthingandroid.object.KtvInfoObject;
import com.quanerix.syncthingandroid.object.ListKtvDeviceObject;
import com.quanerix.syncthingandroid.object.SyncResultAddDeviceObject;
import com.quanerix.syncthingandroid.webservice.RestApi;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class JsonHandle implements ISyncSyrevioConstanst{

    private static final String TAG = "JsonHandle";

    /**
     * Reads an object of the form {error, message, data: {KTVId, introductId, KTVName, cityCode,
     * devices: [...]}}; keys in any case are matched and unknown keys are skipped.
     */
    public static ListKtvDeviceObject parsingListKtvDeviceObject(InputStream inputStream){
        ListKtvDeviceObject listKtvDeviceObject = null;

        // A null stream returns null.
        if (inputStream != null) {
            try {
                JsonReader jsonReader = new JsonReader(new InputStreamReader(inputStream, "UTF-8"));

                // The result exists before any token is read, so malformed JSON from here on
                // yields a partly filled object rather than null.
                listKtvDeviceObject = new ListKtvDeviceObject();
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    String name = jsonReader.nextName();
                    // nextString also accepts a number and returns its text form, so a numeric
                    // error code is stored as text; a boolean or null value throws and ends the
                    // parse.
                    if (name.equalsIgnoreCase(ISyncSyrevioConstanst.KEY_ERROR)) {
                        listKtvDeviceObject.setStatus(jsonReader.nextString());
                    } else if (name.equalsIgnoreCase(ISyncSyrevioConstanst.KEY_MESSAGE)) {
                        listKtvDeviceObject.setMessage(jsonReader.nextString());
                    } else if (name.equalsIgnoreCase(ISyncSyrevioConstanst.KEY_DATA)) {
                        // data must be an object; a null or an array there throws, leaving only
                        // status and message set.
                        jsonReader.beginObject();
                        while (jsonReader.hasNext()) {
                            String key = jsonReader.nextName();
                            if (key.equalsIgnoreCase(ISyncSyrevioConstanst.KEY_KTV_ID)) {
                                listKtvDeviceObject.setKtvId(jsonReader.nextString());
                            } else if (key.equalsIgnoreCase(ISyncSyrevioConstanst.KEY_INTRODUCE_ID) && jsonReader.peek() != JsonToken.NULL) {
                                listKtvDeviceObject.setIntroductId(jsonReader.nextString());
                            } else if (key.equalsIgnoreCase(ISyncSyrevioConstanst.KEY_KTV_NAME) && jsonReader.peek() != JsonToken.NULL) {
                                listKtvDeviceObject.setKtvName(jsonReader.nextString());
                            } else if (key.equalsIgnoreCase(ISyncSyrevioConstanst.KEY_CITY_CODE)) {
                                listKtvDeviceObject.setCityCode(jsonReader.nextInt());
                            } else if (key.equalsIgnoreCase(ISyncSyrevioConstanst.KEY_DEVICE)) {
                                // The list is attached before it is filled, so a failure partway
                                // through still returns the devices read so far.
                                jsonReader.beginArray();
                                List<RestApi.SystemInfo> listDevices = new ArrayList<>();
                                listKtvDeviceObject.setListDevices(listDevices);

                                while (jsonReader.hasNext()) {
                                    jsonReader.beginObject();

                                    // Each array element yields its own SystemInfo and
                                    // DeviceInfoObject, and the pair joins the list before its
                                    // fields are read.
                                    RestApi.SystemInfo systemInfo = new RestApi.SystemInfo();
                                    DeviceInfoObject deviceInfoObject = new DeviceInfoObject();
                                    systemInfo.deviceInfoObject = deviceInfoObject;

                                    listDevices.add(systemInfo);

                                    while (jsonReader.hasNext()) {
                                        String token = jsonReader.nextName();
                                        // introductId, label and deviceId are written to both
                                        // objects; createBy goes only to SystemInfo and KTVId only
                                        // to DeviceInfoObject.
                                        if (token.equalsIgnoreCase(ISyncSyrevioConstanst.KEY_INTRODUCE_ID)) {
                                            systemInfo.introductId = jsonReader.nextString();
                                            deviceInfoObject.setIntroductId(systemInfo.introductId);
                                        } else if (token.equalsIgnoreCase(ISyncSyrevioConstanst.KEY_CREATE_BY)) {
                                            systemInfo.createBy = jsonReader.nextString();
                                        } else if (token.equalsIgnoreCase(ISyncSyrevioConstanst.KEY_KTV_ID)) {
                                            deviceInfoObject.setKtvId(jsonReader.nextString());
                                        } else if (token.equalsIgnoreCase(ISyncSyrevioConstanst.KEY_LABEL)) {
                                            systemInfo.label = jsonReader.nextString();
                                            deviceInfoObject.setLabel(systemInfo.label);
                                        } else if (token.equalsIgnoreCase(ISyncSyrevioConstanst.KEY_DEVICE_ID)) {
                                            systemInfo.deviceId = jsonReader.nextString();
                                            deviceInfoObject.setDeviceId(systemInfo.deviceId);
                                        } else if (token.equalsIgnoreCase(ISyncSyrevioConstanst.KEY_SETTINGS)) {
                                            // Settings keys missing here leave their fields unset,
                                            // and unknown ones are skipped, unlike
                                            // parsingDeviceInfoObject, which needs all six.
                                            jsonReader.beginObject();

                                            while (jsonReader.hasNext()) {
                                                String nextKey = jsonReader.nextName();

                                                if (nextKey.equalsIgnoreCase(ISyncSyrevioConstanst.KEY_AUTO_UPDATE)) {
                                                    deviceInfoObject.setAutoUpdate(jsonReader.nextBoolean());
                                                } else if (nextKey.equalsIgnoreCase(ISyncSyrevioConstanst.KEY_KAM)) {
                                                    deviceInfoObject.setInKAM(jsonReader.nextBoolean());
                                                } else if (nextKey.equalsIgnoreCase(ISyncSyrevioConstanst.KEY_CITY_CODE)) {
                                                    deviceInfoObject.setCityCode(jsonReader.nextInt());
                                                } else if (nextKey.equalsIgnoreCase(ISyncSyrevioConstanst.KEY_LOOP_TIME)) {
                                                    deviceInfoObject.setLoopTime(jsonReader.nextInt());
                                                } else if (nextKey.equalsIgnoreCase(ISyncSyrevioConstanst.KEY_END_TIME)) {
                                                    deviceInfoObject.setDeltaAds(jsonReader.nextInt());
                                                } else if (nextKey.equalsIgnoreCase(ISyncSyrevioConstanst.KEY_DELTA_VIDEO)) {
                                                    deviceInfoObject.setDeltaVideos(jsonReader.nextInt());
                                                } else {
                                                    // skipValue consumes a whole value, nested objects
                                                    // and arrays included, so extra fields don't upset
                                                    // the parse.
                                                    jsonReader.skipValue();
                                                }
                                            }
                                            jsonReader.endObject();
                                        } else {
                                            jsonReader.skipValue();
                                        }
                                    }
                                    jsonReader.endObject();
                                }
                                // Logged before the array is closed; three elements log
                                // "devices=3".
                                DBLog.d(TAG, "=========>parsingListKtvDeviceObject devices=" + listDevices.size());
                                jsonReader.endArray();
                            } else {
                                jsonReader.skipValue();
                            }
                        }
                        jsonReader.endObject();
                    } else {
                        jsonReader.skipValue();
                    }
                }
                jsonReader.endObject();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // Null only for a null stream or when building the reader throws; otherwise an object,
        // possibly partly filled.
        return listKtvDeviceObject;
    }

    /**
     * Reads {error, message, data}, where data is an optional boolean.
     */
    public static SyncResultAddDeviceObject parsingAddDevice(String result){
        SyncResultAddDeviceObject syncResultAddDeviceObject = null;

        if(!TextUtils.isEmpty(result)){
            try {
                JSONObject object = new JSONObject(result);
                // getString throws when the key is missing, and that happens before the
                // constructor, so a response without error or message returns null.
                String err = object.getString(KEY_ERROR);
                String msg = object.getString(KEY_MESSAGE);

                syncResultAddDeviceObject = new SyncResultAddDeviceObject(err, msg);

                // opt returns a non-null marker for an explicit JSON null, so a null data passes
                // this test and getBoolean throws; the returned object then keeps error and
                // message with data unset. getBoolean also accepts the strings "true" and "false".
                if(object.opt(KEY_DATA) != null){
                    syncResultAddDeviceObject.setData(object.getBoolean(KEY_DATA));
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return syncResultAddDeviceObject;
    }

    /**
     * Reads {error, message, data: {KTVId, cityCode, introductId, owner, city, address, phone,
     * name, email}}.
     */
    public static KtvInfoObject parsingKtvInfoObject(String result){
        KtvInfoObject object = null;

        if(!TextUtils.isEmpty(result)){
            try {
                JSONObject jsonObjectMain = new JSONObject(result);

                String err = jsonObjectMain.getString(ISyncSyrevioConstanst.KEY_ERROR);
                String msg = jsonObjectMain.getString(ISyncSyrevioConstanst.KEY_MESSAGE);

                object = new KtvInfoObject(err, msg);

                if(jsonObjectMain.opt(ISyncSyrevioConstanst.KEY_DATA) != null){
                    // A data value that is not an object, such as an array or a string, is
                    // ignored, and only error and message are returned.
                    if(jsonObjectMain.opt(ISyncSyrevioConstanst.KEY_DATA) instanceof JSONObject){
                        JSONObject jsonObjectData = jsonObjectMain.getJSONObject(ISyncSyrevioConstanst.KEY_DATA);

                        // These three keys are required and are set in order, so a missing
                        // introductId still leaves KTVId and cityCode set when the exception ends
                        // the parse.
                        object.setKtvId(jsonObjectData.getString(ISyncSyrevioConstanst.KEY_KTV_ID));
                        object.setCityCode(jsonObjectData.getInt(ISyncSyrevioConstanst.KEY_CITY_CODE));
                        object.setIntroductId(jsonObjectData.getString(ISyncSyrevioConstanst.KEY_INTRODUCE_ID));

                        // Both tests are needed: opt is null for an absent key, while isNull also
                        // catches an explicit JSON null. Either case leaves the field unset.
                        if(jsonObjectData.opt(ISyncSyrevioConstanst.KEY_OWNER) != null && !jsonObjectData.isNull(ISyncSyrevioConstanst.KEY_OWNER)){
                            object.setOwner(jsonObjectData.getString(ISyncSyrevioConstanst.KEY_OWNER));
                        }

                        if(jsonObjectData.opt(ISyncSyrevioConstanst.KEY_CITY) != null && !jsonObjectData.isNull(ISyncSyrevioConstanst.KEY_CITY)){
                            object.setCity(jsonObjectData.getString(ISyncSyrevioConstanst.KEY_CITY));
                        }

                        if(jsonObjectData.opt(ISyncSyrevioConstanst.KEY_ADDRESS) != null && !jsonObjectData.isNull(ISyncSyrevioConstanst.KEY_ADDRESS)){
                            object.setAddress(jsonObjectData.getString(ISyncSyrevioConstanst.KEY_ADDRESS));
                        }

                        if(jsonObjectData.opt(ISyncSyrevioConstanst.KEY_PHONE) != null && !jsonObjectData.isNull(ISyncSyrevioConstanst.KEY_PHONE)){
                            object.setPhone(jsonObjectData.getString(ISyncSyrevioConstanst.KEY_PHONE));
                        }

                        // The shop name is read from "name" here, whereas the streaming parser
                        // reads it from "KTVName".
                        if(jsonObjectData.opt(ISyncSyrevioConstanst.KEY_NAME) != null && !jsonObjectData.isNull(ISyncSyrevioConstanst.KEY_NAME)){
                            object.setKtvName(jsonObjectData.getString(ISyncSyrevioConstanst.KEY_NAME));
                        }

                        if(jsonObjectData.opt(ISyncSyrevioConstanst.KEY_EMAIL) != null && !jsonObjectData.isNull(ISyncSyrevioConstanst.KEY_EMAIL)){
                            object.setEmail(jsonObjectData.getString(ISyncSyrevioConstanst.KEY_EMAIL));
                        }
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return object;
    }

    /**
     * Reads {error, message, data: {KTVId, introductId, deviceId, label, settings: {...}}}, with
     * the same null handling as parsingKtvInfoObject.
     */
    public static DeviceInfoObject parsingDeviceInfoObject(String result){
        DeviceInfoObject object = null;

        if(!TextUtils.isEmpty(result)){
            try {
                JSONObject jsonObjectMain = new JSONObject(result);

                String err = jsonObjectMain.getString(ISyncSyrevioConstanst.KEY_ERROR);
                String msg = jsonObjectMain.getString(ISyncSyrevioConstanst.KEY_MESSAGE);

                object = new DeviceInfoObject(err, msg);

                if(jsonObjectMain.opt(ISyncSyrevioConstanst.KEY_DATA) != null){
                    if(jsonObjectMain.opt(ISyncSyrevioConstanst.KEY_DATA) instanceof JSONObject){
                        JSONObject jsonObjectData = jsonObjectMain.getJSONObject(ISyncSyrevioConstanst.KEY_DATA);

                        // Required keys, set in order; a missing deviceId leaves KTVId and
                        // introductId set on the returned object.
                        object.setKtvId(jsonObjectData.getString(ISyncSyrevioConstanst.KEY_KTV_ID));
                        object.setIntroductId(jsonObjectData.getString(ISyncSyrevioConstanst.KEY_INTRODUCE_ID));
                        object.setDeviceId(jsonObjectData.getString(ISyncSyrevioConstanst.KEY_DEVICE_ID));

                        if(jsonObjectData.opt(ISyncSyrevioConstanst.KEY_LABEL) != null && !jsonObjectData.isNull(ISyncSyrevioConstanst.KEY_LABEL)){
                            object.setLabel(jsonObjectData.getString(ISyncSyrevioConstanst.KEY_LABEL));
                        }

                        // settings is optional, but when present it must be an object: a JSON null
                        // passes this test, and getJSONObject then throws, keeping only the ids
                        // and label.
                        if(jsonObjectData.opt(ISyncSyrevioConstanst.KEY_SETTINGS) != null){
                            JSONObject jsonObjectSettings = jsonObjectData.getJSONObject(ISyncSyrevioConstanst.KEY_SETTINGS);

                            // All six settings are required and are read in this order, so a
                            // missing loopTime still leaves autoUpdate, inKAM and cityCode set.
                            object.setAutoUpdate(jsonObjectSettings.getBoolean(ISyncSyrevioConstanst.KEY_AUTO_UPDATE));
                            object.setInKAM(jsonObjectSettings.getBoolean(ISyncSyrevioConstanst.KEY_KAM));
                            object.setCityCode(jsonObjectSettings.getInt(ISyncSyrevioConstanst.KEY_CITY_CODE));
                            object.setLoopTime(jsonObjectSettings.getInt(ISyncSyrevioConstanst.KEY_LOOP_TIME));
                            // The endTime value feeds the delta-ads field, matching the streaming
                            // parser.
                            object.setDeltaAds(jsonObjectSettings.getInt(ISyncSyrevioConstanst.KEY_END_TIME));
                            object.setDeltaVideos(jsonObjectSettings.getInt(ISyncSyrevioConstanst.KEY_DELTA_VIDEO));
                        }
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // Null when the input is empty or error or message is missing; otherwise an object,
        // possibly partly filled.
        return object;
    }
}
