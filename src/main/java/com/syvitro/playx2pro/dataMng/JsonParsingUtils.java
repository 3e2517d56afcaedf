/*
 * Turns JSON text from the server, from a URL or from import files into the app's model objects.
 * Flat objects go through Gson, while nested or compact formats are walked by hand with org.json.
 * Nearly every parser follows one contract: empty input or any caught exception gives null, and
 * the stack trace is printed. The song parsers do more than map fields. They URL-decode and
 * upper-case names and force the duet genre. They also call TotalDataManager to check each song
 * against local data and to fill in download and image links, so that singleton must be usable
 * before they run. parsingSongObject(Context, ArrayList, SongObject) is the per-song step for the
 * URL loader, and parseSongHandler does the same job for the single-song and newest-song
 * responses.
 */
package com.syvitro.playx2pro.dataMng;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.syvitro.playx2pro.R;
import com.syvitro.playx2pro.constants.ISyrevioConstants;
import com.syvitro.playx2pro.object.AppObject;
import com.syvitro.playx2pro.object.DataNewSong;
import com.syvitro.playx2pro.object.FileEventObject;
import com.syvitro.playx2pro.object.GenreObject;
import com.syvitro.playx2pro.object.GetNewestSongObject;
import com.syvitro.playx2pro.object.SyrevioDataObject;
import com.syvitro.playx2pro.object.ImportDataObject;
import com.syvitro.playx2pro.object.KeyboardAbstractObject;
import com.syvitro.playx2pro.object.KeyboardCharacterObject;
import com.syvitro.playx2pro.object.KeyboardImageObject;
import com.syvitro.playx2pro.object.KeyboardObject;
import com.syvitro.playx2pro.object.KeyboardPageObject;
import com.syvitro.playx2pro.object.KeyboardRowObject;
import com.syvitro.playx2pro.object.LoginObject;
import com.syvitro.playx2pro.object.OptionObject;
import com.syvitro.playx2pro.object.PreInstallAppObject;
import com.syvitro.playx2pro.object.ResultObject;
import com.syvitro.playx2pro.object.ServerSettingObject;
import com.syvitro.playx2pro.object.SingerObject;
import com.syvitro.playx2pro.object.SongObject;
import com.syvitro.playx2pro.object.UpdateObject;
import com.syvitro.playx2pro.object.WarrantyDataObject;
import com.syvitro.playx2pro.object.WarrantyObject;
import com.syvitro.playx2pro.object.YoutubeNewpipeOject;
import com.syvitro.playx2pro.settings.SettingManager;
import com.syvitro.utils.ApplicationUtils;
import com.syvitro.utils.DBLog;
import com.syvitro.utils.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing the constants interface lets getResIconDefault use DEFAULT_RESOURCES and
 * DEFAULT_PACKAGE_NAMES without qualifying them.
 */
public class JsonParsingUtils implements ISyrevioConstants
{
    /**
     * Used as the log tag and as the prefix of the exception printed when a parser is handed null
     * input.
     */
    public static final String TAG = "JsonParsingUtils";

    /**
     * Reads the "ip" string field of a JSON object. A null or malformed input, or a missing key,
     * throws inside the try, so the caller gets null instead of an exception.
     */
    public static String getProxyIPString(String iPData)
    {
        String value = null;
        try
        {
            JSONObject jobj = new JSONObject(iPData);
            value = jobj.getString("ip");
        }
        catch (Exception e)
        {
            e.printStackTrace();
            value = null;
        }
        return value;
    }

    /**
     * Maps the whole text onto OptionObject with a default Gson. Unlike most parsers here there is
     * no empty-string check first, so only a thrown exception is turned into null.
     */
    public static OptionObject parsingObject(String data)
    {
        OptionObject value = null;
        try
        {
            Gson gson = new Gson();
            value = gson.fromJson(data, OptionObject.class);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            value = null;
        }
        return value;
    }

    /**
     * Downloads a song list from urlPath and normalises each song through parsingSongObject. It
     * returns null for a null path or any failure, and an empty list when the response holds no
     * songs. The read blocks the calling thread for the whole download. A non-empty singerId tags
     * every kept song as selected from that singer.
     */
    public static ArrayList<SyrevioDataObject> parsingListSongObjectOfSinger(Context context, String urlPath, String singerId)
    {
        // This log line and the one after parsing bracket the download and parse with millisecond
        // timestamps, so their difference is the time taken.
        Log.e(TAG, "timedata1: " + System.currentTimeMillis());
        if (urlPath == null)
        {
            new Exception(TAG + " data can not null").printStackTrace();
            return null;
        }
        DataNewSong data = null;
        ArrayList<SyrevioDataObject> value = null;
        try
        {
            // The list is created before the network call, so a response that decodes to null or
            // to an empty song list still returns an empty list instead of null.
            value = new ArrayList<SyrevioDataObject>();
            URL url = new URL(urlPath);
            Gson gson = new Gson();

            // The try-with-resources closes the reader, and with it the URL stream, even when Gson
            // throws. The outer catch then turns that failure into a null result.
            try (InputStreamReader reader = new InputStreamReader(url.openStream(), "UTF-8"))
            {
                data = gson.fromJson(reader, DataNewSong.class);
            }
            if (data != null)
            {
                ArrayList<SongObject> objs = data.getData();
                if (objs.size() > 0)
                {
                    for (SongObject songObject : objs)
                    {
                        // The list built so far is passed in so parsingSongObject can drop a song
                        // whose id is already present. A null return means the song was a
                        // duplicate, had no id or failed to normalise, and it is skipped.
                        SongObject itemSong = parsingSongObject(context, value, songObject);
                        if (itemSong != null)
                        {
                            // Only when a singer id is given are the selection fields set. Songs
                            // loaded without one keep whatever selection values they already had.
                            if (!TextUtils.isEmpty(singerId))
                            {
                                itemSong.setSelectFrom("singer");
                                itemSong.setSelectFromData(singerId);
                            }
                            value.add(itemSong);
                        }
                    }
                }
            }
            Log.e(TAG, "timedata2: " + System.currentTimeMillis());
        }
        catch (Exception e)
        {
            e.printStackTrace();
            value = null;
        }
        return value;
    }


    /**
     * Parsing keyboard object
     */
    public static KeyboardObject parsingKeyboardObject(String data)
    {
        // Builds a keyboard layout as rows, then pages per row, then keys per page. The numberRow,
        // numberCol and rows fields and each nested pages and keywords array are required: a
        // missing one throws JSONException, which leads to null.
        KeyboardObject value = null;
        if (!StringUtils.isEmptyString(data))
        {
            JSONObject jobj;
            try
            {
                jobj = new JSONObject(data);
                // paser number of row
                int numberRows = jobj.getInt("numberRow");
                int numberCol = jobj.getInt("numberCol");

                // The row count goes both into the constructor and into the setter on the next
                // line, so both hold the same value.
                value = new KeyboardObject(numberRows);
                value.setNumberRow(numberRows);
                value.setNumberCol(numberCol);
                // parsing ListKeyboardRowObjects
                ArrayList<KeyboardRowObject> rowObjects = null;
                JSONArray jarr = jobj.getJSONArray("rows");
                int sizeArrObj = jarr.length();
                // An empty rows array skips the block and falls through to the final return null,
                // so a keyboard with no rows is never returned.
                if (sizeArrObj > 0)
                {
                    rowObjects = new ArrayList<KeyboardRowObject>();
                    value.setListKeyboardRowObjects(rowObjects);
                    for (int i = 0; i < sizeArrObj; i++)
                    {
                        JSONObject subJobj = jarr.getJSONObject(i);
                        // The row object is added to the list before its pages are parsed. A row
                        // whose pages array is empty therefore stays in the layout with no page
                        // list set.
                        KeyboardRowObject rowObj = new KeyboardRowObject(subJobj.getInt("id"));
                        rowObjects.add(rowObj);
                        // Parsing list page objects.
                        ArrayList<KeyboardPageObject> pageObjects = null;
                        JSONArray pageJArr = subJobj.getJSONArray("pages");
                        int sizeArrObjPageJArr = pageJArr.length();
                        if (sizeArrObjPageJArr > 0)
                        {
                            pageObjects = new ArrayList<KeyboardPageObject>();
                            rowObj.setListPageObjects(pageObjects);
                            for (int k = 0; k < sizeArrObjPageJArr; k++)
                            {
                                JSONObject pageJobj = pageJArr.getJSONObject(k);
                                // Each page is built with its parent row's "id", not a value read
                                // from the page JSON itself.
                                KeyboardPageObject pageObj = new KeyboardPageObject(subJobj.getInt("id"));
                                pageObjects.add(pageObj);
                                // save pivot page
                                if (k == 0)
                                {
                                    // The first page of each row becomes the row's pivot page.
                                    // Later pages are only added to the list.
                                    rowObj.setPivotPage(pageObj);
                                }
                                ArrayList<KeyboardAbstractObject> subObjs = null;
                                // parsing keylist_object

                                JSONArray subJarrKeywordList = pageJobj.getJSONArray("keywords");
                                // A page with an empty keywords array gets no key list set at all,
                                // rather than an empty one.
                                int sizeSubJobjKeywordList = subJarrKeywordList.length();

                                // delRangeObj holds the largest extra width (range minus one) seen
                                // so far on this page, and tmpDelRangeObj the previous key's extra
                                // width. Both reset for every page.
                                int tmpDelRangeObj = 0;
                                int delRangeObj = 0;

                                if (sizeSubJobjKeywordList > 0)
                                {
                                    subObjs = new ArrayList<KeyboardAbstractObject>();
                                    pageObj.setListKeywordObjects(subObjs);
                                    for (int j = 0; j < sizeSubJobjKeywordList; j++)
                                    {
                                        JSONObject keywordJobj = subJarrKeywordList.getJSONObject(j);
                                        int keywordType = keywordJobj.getInt("type");
                                        String letter = null;
                                        // The "char" field is optional; when it is absent the
                                        // letter stays null and is passed as null to a character
                                        // key.
                                        if (keywordJobj.opt("char") != null)
                                        {
                                            letter = keywordJobj.getString("char");
                                        }
                                        // Every key spans one cell except image keys of type 1,
                                        // which are widened to seven below.
                                        int range = 1;
                                        // The base id is row index × column count + key position.
                                        // For example, with numberCol 10, the fourth key (j 3) of
                                        // row 2 gets base id 23. The page index k is not part of
                                        // the id, so pages of one row produce the same id range.
                                        int keywordId  = (i * numberCol) + j;

                                        // shift the id by the widest extra range seen so far on this page
                                        int sizeList = subObjs.size();
                                        // For example, a type 1 key at j 0 has range 7, so the key
                                        // at j 1 gets id 1 + 6 = 7, skipping the six cells the
                                        // wide key covers. Only the largest shift is kept, not the
                                        // sum, so a second range-7 key on the same page leaves the
                                        // shift at 6.
                                        if (sizeList > 0)
                                        {
                                            KeyboardAbstractObject objAbs = subObjs.get(sizeList - 1);
                                            tmpDelRangeObj = objAbs.getRange() - 1 ;
                                            if(tmpDelRangeObj > delRangeObj){
                                                delRangeObj = tmpDelRangeObj;
                                            }
                                            keywordId += delRangeObj;
                                        }
                                        // types 6 and 7 are character keys, all other types are image keys
                                        if (keywordType == 6
                                                || keywordType == 7)
                                        {
                                            // Character keys keep their JSON type so types 6 and 7
                                            // stay distinct, and their range stays 1.
                                            KeyboardCharacterObject charObj = new KeyboardCharacterObject(letter);
                                            charObj.setId(keywordId);
                                            charObj.setRange(range);
                                            charObj.setType(keywordType);
                                            subObjs.add(charObj);
                                        }
                                        else
                                        {
                                            // Image keys carry the type only through the
                                            // constructor; no setType call is made for them.
                                            KeyboardImageObject imageObj = new KeyboardImageObject(keywordType);
                                            if (keywordType == 1)
                                            {
                                                range = 7;
                                            }
                                            imageObj.setRange(range);
                                            imageObj.setId(keywordId);
                                            subObjs.add(imageObj);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Returned only from inside the non-empty rows branch, after every row, page
                    // and key has parsed without an exception.
                    return value;
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
        // Reached on empty input, on an empty rows array, or after a JSONException; no partly
        // built layout is returned.
        return null;
    }

    /**
     * Maps the text straight onto ResultObject with Gson. Empty input or any exception yields
     * null.
     */
    public static ResultObject parsingResultObject(String data)
    {
        ResultObject value = null;
        if (!StringUtils.isEmptyString(data))
        {
            try
            {
                Gson gson = new Gson();
                value = gson.fromJson(data, ResultObject.class);
            }
            catch (Exception e)
            {
                e.printStackTrace();
                value = null;
            }
        }
        return value;
    }

    /**
     * Parsing login object
     */
    public static LoginObject parsingLoginObject(String data)
    {
        // The "status" field is required, and a LoginObject is built for any status value. A token
        // is set only when the status equals "OK" ignoring case. For example,
        // {"status":"ok","data":{"accessToken":"x"}} gives token "x", and
        // {"status":"OK","data":"abc"} gives token "abc".
        LoginObject value = null;
        if (!StringUtils.isEmptyString(data))
        {
            JSONObject jobj;
            try
            {
                jobj = new JSONObject(data);

                String status = jobj.getString("status");
                value = new LoginObject(status);
                if (status != null && status.equalsIgnoreCase("OK"))
                {
                    // optJSONObject returns null when "data" is not an object, so a plain string
                    // value falls to the else branch and is used whole as the token. An object
                    // without "accessToken" throws, and the whole result becomes null.
                    if (jobj.optJSONObject("data") != null)
                    {
                        JSONObject dataJobj = jobj.getJSONObject("data");
                        value.setToken(dataJobj.getString("accessToken"));
                    }
                    else if (jobj.opt("data") != null)
                    {
                        value.setToken(jobj.getString("data"));
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                value = null;
            }
        }
        return value;
    }

    /**
     * Unwraps the response envelope: only when "status" equals "OK" ignoring case is the "data"
     * object re-serialised and given to Gson. Any other status returns null. A "data" value that
     * is not an object throws and also gives null.
     */
    public static UpdateObject parsingUpdateObject(String data)
    {
        UpdateObject value = null;
        if (!StringUtils.isEmptyString(data))
        {
            JSONObject jobj;
            try
            {
                jobj = new JSONObject(data);
                String status = jobj.getString("status");
                if (status != null && status.equalsIgnoreCase("OK"))
                {
                    data = jobj.getJSONObject("data").toString();
                    Gson gson = new Gson();
                    value = gson.fromJson(data, UpdateObject.class);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                value = null;
            }
        }
        return value;
    }

    /**
     * After Gson maps the response, the status is forced to "ERROR" unless the data block exists
     * and its device id matches this device's serial number, ignoring case. A mismatch or an empty
     * id also replaces the message with the server-error string; a missing data block changes only
     * the status.
     */
    public static WarrantyObject parsingWarrantyObject(Context context, String data)
    {
        WarrantyObject value = null;
        if (!StringUtils.isEmptyString(data))
        {
            try
            {
                Gson gson = new Gson();
                value = gson.fromJson(data, WarrantyObject.class);
                if (value != null)
                {
                    WarrantyDataObject dataObj = value.getData();
                    if (dataObj != null)
                    {
                        String deviceId = dataObj.getDeviceId();
                        if (StringUtils.isEmptyString(deviceId) || !deviceId.equalsIgnoreCase(ApplicationUtils.getSerialNumber()))
                        {
                            value.setStatus("ERROR");
                            value.setMessage(context.getString(R.string.info_server_error));
                        }
                    }
                    else
                    {
                        value.setStatus("ERROR");
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                value = null;
            }
        }
        return value;
    }

    /**
     * The TypeToken subclass keeps the generic element type at run time, so Gson builds
     * FileEventObject elements instead of plain maps. Empty input or any exception yields null.
     */
    public static ArrayList<FileEventObject> parsingListFileEventObjects(String data)
    {
        ArrayList<FileEventObject> value = null;
        if (!StringUtils.isEmptyString(data))
        {
            try
            {
                Gson gson = new Gson();
                Type listType = new TypeToken<List<FileEventObject>>()
                {
                }.getType();
                value = gson.fromJson(data, listType);
            }
            catch (Exception e)
            {
                e.printStackTrace();
                value = null;
            }
        }
        return value;
    }

    /**
     * Same list mapping as for file events, with PreInstallAppObject elements; empty input or any
     * failure yields null.
     */
    public static ArrayList<PreInstallAppObject> parsingPreInstallAppObjects(String data)
    {
        ArrayList<PreInstallAppObject> value = null;
        if (!StringUtils.isEmptyString(data))
        {
            try
            {
                Gson gson = new Gson();
                Type listType = new TypeToken<List<PreInstallAppObject>>()
                {
                }.getType();
                value = gson.fromJson(data, listType);
            }
            catch (Exception e)
            {
                e.printStackTrace();
                value = null;
            }
        }
        return value;
    }

    /**
     * Maps a list of apps with Gson, then gives every app that has a package name and is installed
     * on the device the built-in icon resource, when getResIconDefault knows that package. Apps
     * that are not installed keep the values from the JSON. An empty array returns null rather
     * than an empty list.
     */
    public static ArrayList<AppObject> parsingListAppObjects(Context context, String data)
    {
        ArrayList<AppObject> value = null;
        if (!StringUtils.isEmptyString(data))
        {
            try
            {
                Gson gson = new Gson();
                Type listType = new TypeToken<List<AppObject>>()
                {
                }.getType();
                value = gson.fromJson(data, listType);
                if (value != null && value.size() > 0)
                {
                    for (AppObject appObject : value)
                    {
                        String packageName = appObject.getPackageName();
                        if (!StringUtils.isEmptyString(packageName))
                        {

                            if (ApplicationUtils.isPackageInstalled(context, packageName))
                            {
                                int defaultRes = getResIconDefault(packageName);
                                if (defaultRes != -1)
                                {
                                    appObject.setResId(defaultRes);
                                }
                            }
                        }

                    }
                }
                else
                {
                    value = null;
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                value = null;
            }
        }
        return value;
    }

    /**
     * Hand-parses the compact cached song format with short keys. Each entry must have "id", "f",
     * "de" and "d"; one entry missing any of them throws, and the whole result is null. Every
     * entry is added as a SongObject of type -1, but only entries carrying "md5" get the online
     * flags, names and link lookups.
     */
    public static ArrayList<SongObject> parsingListCacheDownloadSongObjects(Context context, String data)
    {
        ArrayList<SongObject> value = null;
        if (!StringUtils.isEmptyString(data))
        {
            try
            {

                // parsing songs objects
                JSONArray objArr = new JSONArray(data);
                int sizeSongObjectList = objArr.length();
                if (sizeSongObjectList > 0)
                {
                    SongObject sObj;
                    value = new ArrayList<SongObject>();
                    for (int i = 0; i < sizeSongObjectList; i++)
                    {
                        JSONObject jobj = objArr.getJSONObject(i);
                        String Id = jobj.getString("id");
                        String fileName = jobj.getString("f");
                        String description = jobj.getString("de");
                        String fileData = jobj.getString("d");
                        sObj = new SongObject(Id, -1, fileName, null, null);
                        if (jobj.opt("iS") != null)
                        {
                            String singerId = jobj.getString("iS");
                            if (!StringUtils.isEmptyString(singerId))
                            {
                                // Splitting on runs of commas drops empty ids between repeated
                                // separators, so "3,,7" gives ["3", "7"].
                                sObj.setSingerIds(singerId.split("\\,+"));
                            }
                        }
                        if (jobj.opt("au") != null)
                        {
                            sObj.setAutoImport(jobj.getBoolean("au"));
                        }
                        sObj.setDescription(description);
                        sObj.setSongFileData(fileData);

                        if (jobj.opt("md5") != null)
                        {
                            sObj.setMd5(jobj.getString("md5"));

                            if (jobj.opt("bo") != null)
                            {
                                sObj.setBonusData(jobj.getString("bo"));
                            }

                            // Once "md5" is present, the "s" field is mandatory; getString throws
                            // when it is absent, and that empties the whole result.
                            String shortName = jobj.getString("s");
                            // handler short name
                            if (!StringUtils.isEmptyString(shortName))
                            {
                                // The short name is split on runs of '|': the part before is the
                                // search name and the part after is the short name. A value with
                                // no '|' leaves the short name unset.
                                String[] shortNameArr = shortName.split("\\|+");
                                if (shortNameArr != null && shortNameArr.length > 0)
                                {
                                    sObj.setNameForSearch(shortNameArr[0]);
                                    if (shortNameArr.length > 1)
                                    {
                                        sObj.setShortName(shortNameArr[1]);
                                    }
                                }
                            }

                            // The song is marked online before the check below, and the flag is
                            // read again after checkSongObject. Download and image links are
                            // therefore fetched only for songs still marked online after that
                            // check.
                            sObj.setIsOnline(true);

                            // isActive defaults to true when the field is absent, and the same
                            // value is passed on to both link lookups.
                            boolean isActive = true;
                            if (jobj.opt("isActive") != null)
                            {
                                isActive = jobj.getBoolean("isActive");
                            }
                            sObj.setIsActive(isActive);

                            // Only entries carrying "fileDownload" are checked against local data
                            // and have their links fetched; the others keep just the parsed
                            // fields.
                            if (jobj.opt("fileDownload") != null)
                            {
                                String filedownload = jobj.getString("fileDownload");
                                sObj.setFileDownload(filedownload);
                                TotalDataManager.getInstance().checkSongObject(context, sObj, true);
                                if (sObj.isOnline())
                                {
                                    TotalDataManager.getInstance().getLinkDownloadSongs(sObj, isActive);

                                    TotalDataManager.getInstance().getLinkImgOfSongs(SettingManager.getMainDirectory(context), sObj, isActive);
                                }
                            }

                            if (jobj.opt("ge") != null)
                            {
                                String geId = jobj.getString("ge");
                                sObj.setGenreId(geId);
                            }

                            if (jobj.opt("error") != null)
                            {
                                int error = jobj.getInt("error");
                                sObj.setNumberError(error);
                            }

                            if (jobj.opt("ath") != null)
                            {
                                String extAuthor = jobj.getString("ath");
                                sObj.setAuthor(extAuthor);
                            }


                            if (jobj.opt("singers") != null)
                            {
                                // parsing singer objects
                                JSONArray subObjArr = jobj.getJSONArray("singers");
                                int sizeSingerObjectList = subObjArr.length();
                                if (sizeSingerObjectList > 0)
                                {
                                    for (int j = 0; j < sizeSingerObjectList; j++)
                                    {
                                        jobj = subObjArr.getJSONObject(j);
                                        if (jobj.opt("id") != null)
                                        {
                                            String singerId = jobj.getString("id");
                                            String singerFileName = jobj.getString("f");
                                            SingerObject singerObj = new SingerObject(-2, singerId, singerFileName);

                                            shortName = jobj.getString("s");
                                            // handler short name
                                            if (!StringUtils.isEmptyString(shortName))
                                            {
                                                String[] shortNameArr = shortName.split("\\|+");
                                                if (shortNameArr != null && shortNameArr.length > 0)
                                                {
                                                    singerObj.setNameForSearch(shortNameArr[0]);
                                                    if (shortNameArr.length > 1)
                                                    {
                                                        singerObj.setShortName(shortNameArr[1]);
                                                    }
                                                }
                                            }

                                            if (jobj.opt("bo") != null)
                                            {
                                                singerObj.setBonusData(jobj.getString("bo"));
                                            }
                                            if (jobj.opt("ge") != null)
                                            {
                                                singerObj.setGenreId(jobj.getString("ge"));
                                            }
                                        }

                                    }
                                }
                            }

                        }

                        value.add(sObj);
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                value = null;
            }
        }
        return value;
    }


    public static ArrayList<GenreObject> parsingListGenreObjects(String data)
    {
        ArrayList<GenreObject> value = null;
        if (!StringUtils.isEmptyString(data))
        {
            try
            {
                Gson gson = new Gson();
                Type listType = new TypeToken<List<GenreObject>>()
                {
                }.getType();
                value = gson.fromJson(data, listType);
                for (GenreObject genreObject : value)
                {
                    genreObject.setListNames(genreObject.getName());
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                value = null;
            }
        }
        return value;
    }

    public static YoutubeNewpipeOject parsingYoutubeNewpipe(String data)
    {
        YoutubeNewpipeOject value = null;
        if (!StringUtils.isEmptyString(data))
        {
            try
            {
                Gson gson = new Gson();
                value = gson.fromJson(data, YoutubeNewpipeOject.class);
            }
            catch (Exception e)
            {
                e.printStackTrace();
                value = null;
            }
        }
        return value;
    }

    /**
     * Reads an import file whose entries are all ImportDataObject and splits them into songs and
     * singers. Types other than song (-1, or 0 when absent) and singer (-2) are skipped. The
     * stream is closed in the finally block on every path past the null check, so the caller must
     * not reuse it. An empty list or any failure yields null.
     */
    public static ArrayList<SyrevioDataObject> parsingListCacheDownloadSongObjects(InputStream inputStream)
    {
        if (inputStream == null)
        {
            new Exception(TAG + " data can not null").printStackTrace();
            return null;
        }
        ArrayList<SyrevioDataObject> value = null;
        try
        {

            // The reader is not closed itself; closing the wrapped stream in the finally block
            // releases the underlying resource.
            InputStreamReader reader = new InputStreamReader(inputStream, "UTF-8");
            Gson gson = new Gson();
            Type listType = new TypeToken<List<ImportDataObject>>()
            {
            }.getType();
            ArrayList<ImportDataObject> listImportData = gson.fromJson(reader, listType);

            if (listImportData != null && listImportData.size() > 0)
            {
                value = new ArrayList<SyrevioDataObject>();
                for (ImportDataObject importObject : listImportData)
                {
                    String Id = importObject.getId();
                    String packageName = importObject.getF();
                    int type = importObject.getT();
                    String title = importObject.getS();
                    boolean autoSync = importObject.isAutoSync();
                    boolean isDelete = importObject.isIsDelete();
                    String ge = importObject.getGe();

                    // a missing type means a song
                    if (type == 0)
                    {
                        type = -1;
                    }

                    // Both names stay null when the title is empty. They are filled the same way
                    // for songs and singers.
                    String nameForSearch = null;
                    String shortName = null;

                    if (!TextUtils.isEmpty(title))
                    {
                        // handler short name
                        String[] shortNameArr = null;
                        // Splitting on runs of '|' turns "ABC DEF|Abc" into search name "ABC DEF"
                        // and short name "Abc". A title with no '|' gives only the search name.
                        shortNameArr = title.split("\\|+");
                        if (shortNameArr != null && shortNameArr.length > 0)
                        {
                            nameForSearch = shortNameArr[0];
                            // A title with no '|' leaves shortName null.
                            if (shortNameArr.length > 1)
                            {
                                shortName = shortNameArr[1];
                            }
                        }
                    }
                    if (type == -1)
                    {
                        String description = importObject.getDe();
                        String singerIds = importObject.getIS();
                        String songFileData = importObject.getD();
                        String isActive = importObject.getIsActive();
                        String extAuthor = importObject.getAth();
                        boolean isDuet = importObject.isIsDuet();

                        String[] singerList = null;
                        // Singer ids are split on runs of commas; an empty field leaves the singer
                        // array null.
                        if (!TextUtils.isEmpty(singerIds))
                        {
                            singerList = singerIds.split("\\,+");
                        }

                        SongObject sObj = new SongObject(Id, type, packageName, nameForSearch, shortName);
                        sObj.setDescription(description);
                        sObj.setSongFileData(songFileData);
                        sObj.setAutoImport(autoSync);
                        sObj.setSingerIds(singerList);

                        sObj.setAuthor(extAuthor);
                        if (isDelete)
                        {
                            sObj.setForDelete(isDelete);
                        }

                        // The duet flag overrides the imported genre with genre 16.
                        if (isDuet)
                        {
                            sObj.setGenreId(String.valueOf(16));
                        }
                        else
                        {
                            sObj.setGenreId(ge);
                        }

                        // An isActive value of "2", compared ignoring case, changes the song's
                        // type to -6 and its genre to -69. Because this runs after the duet check,
                        // it also replaces the duet genre.
                        if (isActive != null && isActive.equalsIgnoreCase("2"))
                        {
                            sObj.setType(-6);

                            sObj.setGenreId(String.valueOf(-69));
                        }

                        value.add(sObj);

                    }
                    else if (type == -2)
                    {
                        // Singers take the same id, name and short-name fields as songs, plus
                        // auto-sync, genre and delete flags; description, singer ids and author
                        // are ignored for them.
                        SingerObject singerObj = new SingerObject(Id, type, packageName, nameForSearch, shortName);

                        singerObj.setAutoImport(autoSync);
                        singerObj.setGenreId(ge);
                        if (isDelete)
                        {
                            singerObj.setForDelete(isDelete);
                        }
                        value.add(singerObj);
                    }

                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            value = null;
        }
        finally
        {
            // Runs after both success and failure. A failing close is only printed and does not
            // change the returned value.
            if (inputStream != null)
            {
                try
                {
                    inputStream.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }

        return value;
    }

    /**
     * Does a linear, case-insensitive search of the default package names and returns the resource
     * at the same index, or -1 when nothing matches or the name is empty. The loop bound is the
     * resources array's length, so the two arrays are read as a pair by index.
     */
    public static int getResIconDefault(String packageName)
    {
        if (!StringUtils.isEmptyString(packageName))
        {
            int size = DEFAULT_RESOURCES.length;

            for (int i = 0; i < size; i++)
            {
                String defaultPn = DEFAULT_PACKAGE_NAMES[i];
                if (defaultPn.equalsIgnoreCase(packageName))
                {
                    return DEFAULT_RESOURCES[i];
                }
            }
        }
        return -1;
    }


    /**
     * Maps the settings with a builder-created Gson that has no extra options. Empty input returns
     * null before any parsing.
     */
    public static ServerSettingObject parsingServerSettingObject(String data)
    {
        ServerSettingObject value = null;
        try
        {
            if (StringUtils.isEmptyString(data))
            {
                return null;
            }
            Gson gson = new GsonBuilder().create();
            value = gson.fromJson(data, ServerSettingObject.class);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            value = null;
        }
        return value;
    }

    /**
     * Unwraps the "OK" response envelope, maps "data" to GetNewestSongObject and passes every song
     * through parseSongHandler. A non-OK status gives null, and an exception from any single
     * song's handler nulls the whole result.
     */
    public static GetNewestSongObject parsingListSongObject(Context context, String data)
    {
        if (TextUtils.isEmpty(data))
        {
            return null;
        }
        GetNewestSongObject value = null;
        try
        {
            JSONObject jobj = new JSONObject(data);
            String status = jobj.getString("status");
            if (status != null && status.equalsIgnoreCase("OK"))
            {
                data = jobj.getJSONObject("data").toString();
                Gson gson = new GsonBuilder().create();
                value = gson.fromJson(data, GetNewestSongObject.class);
                // The songs are changed in place, so the returned object holds the normalised
                // songs.
                ArrayList<SongObject> newestSongs = value.getListSongObjects();
                if (newestSongs != null && newestSongs.size() > 0)
                {
                    for (SongObject songObject : newestSongs)
                    {
                        parseSongHandler(context, songObject);
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            value = null;
        }
        return value;
    }

    /**
     * Normalises one Gson-decoded song in place: it URL-decodes text fields and upper-cases the
     * names and author using the US locale. It returns null when the id is empty, when a song with
     * the same id and type -1 is already in the list, or when any step throws. Otherwise it
     * returns the same instance after checking it against local data.
     */
    public static SongObject parsingSongObject(Context context, ArrayList<SyrevioDataObject> value, SongObject sObj)
    {

        try
        {
            String Id = sObj.getId();
            // Only songs that have an id are marked online; the id check further down then rejects
            // the rest.
            if (Id != null)
            {
                sObj.setIsOnline(true);
                sObj.setId(String.valueOf(Id));
            }

            // full name

            sObj.setFullName(StringUtils.urlDecodeString(sObj.getFullName()).toUpperCase(Locale.US));

            sObj.setShortName(sObj.getShortName().toUpperCase(Locale.US));
            sObj.setNameForSearch(sObj.getNameForSearch().toUpperCase(Locale.US));
            sObj.setBonusData(StringUtils.urlDecodeString(sObj.getBonusData()));
            sObj.setDescription(StringUtils.urlDecodeString(sObj.getDescription()));
            sObj.setSongFileData(sObj.getSongFileData());


            // Duet songs always get genre 16 here, whatever genre they arrived with.
            if (sObj.isDuet())
            {
                sObj.setGenreId(String.valueOf(16));
            }

            // author
            String extAuthor = sObj.getAuthor();
            if (extAuthor != null)
            {
                extAuthor = StringUtils.urlDecodeString(extAuthor).toUpperCase(Locale.US);
                sObj.setAuthor(extAuthor);
            }
            // This check comes after normalisation, so a rejected song has already been changed in
            // place.
            if (StringUtils.isEmptyString(sObj.getId()))
            {
                return null;
            }

            if (sObj != null)
            {
                // skip songs already present in the list
                if (value != null && TotalDataManager.isHasObjects(value, -1, Id))
                {
                    return null;
                }
                // The local check runs with true here. Image links are fetched without the main
                // directory path, unlike in parseSongHandler and the cache parser, and only when
                // the song is still marked online.
                TotalDataManager.getInstance().checkSongObject(context, sObj, true);
                if (sObj.isOnline())
                {
                    TotalDataManager.getInstance().getLinkImgOfSongs(sObj, sObj.isActive());
                }
            }
            return sObj;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Unwraps the "OK" response envelope, maps "data" to a single SongObject with Gson and
     * normalises it through parseSongHandler. A non-OK status gives null, and any exception from
     * parsing or handling also gives null.
     */
    public static SongObject parsingSongObject(Context context, String data)
    {
        if (StringUtils.isEmptyString(data))
        {
            return null;
        }
        SongObject value = null;
        try
        {

            JSONObject jobj = new JSONObject(data);
            String status = jobj.getString("status");
            if (status != null && status.equalsIgnoreCase("OK"))
            {
                data = jobj.getJSONObject("data").toString();
                if (data != null)
                {
                    Gson gson = new GsonBuilder().create();
                    value = gson.fromJson(data, SongObject.class);
                    parseSongHandler(context, value);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            value = null;
        }
        return value;
    }

    /**
     * Normalises a decoded song in place: it marks the song auto-import and online, URL-decodes
     * and upper-cases names and author, splits singer ids and decodes each singer before fetching
     * its image link. It then checks the song against local data. Nothing is caught here, so a
     * failure propagates to the caller; both callers shown wrap the call in a try.
     */
    public static void parseSongHandler(Context context, SongObject value)
    {
        value.setAutoImport(true);
        DBLog.d("parseSongHandler", "song " + value.getFullName());
        value.setIsOnline(true);

        // full name
        value.setFullName(StringUtils.urlDecodeString(value.getFullName()).toUpperCase(Locale.US));

        value.setShortName(value.getShortName().toUpperCase(Locale.US));
        value.setNameForSearch(value.getNameForSearch().toUpperCase(Locale.US));

        // The duet genre is forced only when the song already has a genre other than 16. A duet
        // with an empty genre keeps it empty, unlike in parsingSongObject, which forces 16 on
        // every duet.
        if (!StringUtils.isEmptyString(value.getGenreId()) && !value.getGenreId().equals(String.valueOf(16)) && value.isDuet())
        {
            value.setGenreId(String.valueOf(16));
        }

        value.setBonusData(StringUtils.urlDecodeString(value.getBonusData()));
        value.setDescription(StringUtils.urlDecodeString(value.getDescription()));
        value.setSongFileData(value.getSongFileData());

        //author
        String extAuthor = value.getAuthor();
        extAuthor = StringUtils.urlDecodeString(extAuthor).toUpperCase(Locale.US);
        value.setAuthor(extAuthor);

        String singerIds = value.getSingerId();
        // Splitting on runs of commas turns "4,,9" into ["4", "9"], dropping empty ids between
        // repeated separators.
        value.setSingerIds(singerIds.split("\\,+"));

        ArrayList<SingerObject> sortObjs = value.getSingerObjects();
        if (sortObjs != null && sortObjs.size() > 0)
        {
            for (SingerObject singerObject : sortObjs)
            {
                // Singers get auto-import and URL-decoded names, but unlike the song they are not
                // upper-cased.
                singerObject.setAutoImport(true);
                // full name
                singerObject.setFullName(StringUtils.urlDecodeString(singerObject.getFullName()));
                // short name
                singerObject.setShortName(StringUtils.urlDecodeString(singerObject.getShortName()));
                singerObject.setNameForSearch(StringUtils.urlDecodeString(singerObject.getNameForSearch()));

                // A singer's image link is fetched only when it has an id; singers without one
                // keep just their decoded names.
                if (!TextUtils.isEmpty(singerObject.getId()))
                {
                    TotalDataManager.getInstance().getLinkImgOfSingers(singerObject, true);
                }
            }
        }

        if (!TextUtils.isEmpty(value.getId()))
        {
            // tra cuu them thong tin cua bai hat
            TotalDataManager.getInstance().checkSongObject(context, value, false);
            // The online flag is read again after the check, and the image link lookup uses the
            // main directory from SettingManager and the song's active flag.
            if (value.isOnline())
            {
                TotalDataManager.getInstance().getLinkImgOfSongs(SettingManager.getMainDirectory(context), value, value.isActive());
            }
        }
    }

}
