/*
 * Builds folder configurations and hands them to RestApi.editFolder. createAndShareFolder fills in
 * a default label and path and wraps one device id in a list. The list-taking editFolder decides
 * whether to create or update by asking folderIsExist, which scans the folders returned by
 * getListFolder. The full editFolder then assembles a RestApi.Folder with a fixed rescan interval
 * and the chosen versioning.
 */
package com.quanerix.syncthingandroid.handle;

import android.text.TextUtils;

import com.quanerix.syncthingandroid.constanst.ISyncSyrevioConstanst;
import com.quanerix.syncthingandroid.webservice.RestApi;

import java.util.ArrayList;
import java.util.List;

public class FolderHandle implements ISyncSyrevioConstanst {

    public static void createAndShareFolder(RestApi restApi, String label, String folderId, String folderPath, boolean readOnly, String deviceId){
        // A null or empty device id returns before anything is built, so this path never shares a
        // folder with nobody.
        if(TextUtils.isEmpty(deviceId)){
            return;
        }

        // Null or empty label and path fall back to the defaults; folderId has no fallback and is
        // passed on as given.
        String folderLabel = TextUtils.isEmpty(label) ? FOLDER_LABEL : label;
        String path = TextUtils.isEmpty(folderPath) ? FOLDER_PATH : folderPath;

        List<String> deviceIds = new ArrayList<>();
        deviceIds.add(deviceId);

        editFolder(restApi, folderLabel, folderId, path, readOnly, deviceIds);
    }

    public static void editFolder(RestApi restApi, String label, String folderId, String folderPath, boolean readOnly, List<String> listDeviceId) {
        // newEdit is true when the id is not among the current folders; the interval 0 selects
        // plain Versioning. With a null restApi, getListFolder returns null, so newEdit becomes
        // true, but nothing is sent.
        editFolder(!folderIsExist(restApi, folderId), restApi, label, folderId, folderPath, listDeviceId, readOnly, 0);
    }

    public static void editFolder(boolean newEdit, RestApi restApi, String label, String folderId, String folderPath, List<String> listDeviceId, boolean readOnly, int versioningInterval) {
        // Builds the folder config and sends it to the REST API.
        RestApi.Folder folder = new RestApi.Folder();

        folder.label = label;
        folder.id = folderId;
        folder.path = folderPath;
        folder.rescanIntervalS = ISyncSyrevioConstanst.RESCAN_INTERVALS_TIME;

        folder.deviceIds = listDeviceId;
        folder.readOnly = readOnly;

        // Only 0 gives plain Versioning; any other value, negatives included, gives
        // SimpleVersioning configured through setParams.
        if(versioningInterval == 0){
            folder.versioning = new RestApi.Versioning();
        }else{
            folder.versioning = new RestApi.SimpleVersioning();
            ((RestApi.SimpleVersioning)folder.versioning).setParams(versioningInterval);
        }

        // Without a RestApi the folder is built and then dropped.
        if(restApi != null){
            restApi.editFolder(folder, newEdit, restApi);
        }
    }

    public static boolean folderIsExist(RestApi restApi, String folderId){
        boolean isExist = false;

        // An empty id gives false without querying the folder list.
        if(!TextUtils.isEmpty(folderId)){
            List<RestApi.Folder> listFolder = getListFolder(restApi);
            if(listFolder != null && listFolder.size() > 0){
                for(RestApi.Folder folder : listFolder){
                    // The comparison is exact and case-sensitive, and the scan stops at the first
                    // match.
                    if(folder.id.equals(folderId)){
                        isExist = true;
                        break;
                    }
                }
            }

        }

        return isExist;
    }

    public static List<RestApi.Folder> getListFolder(RestApi restApi){
        List<RestApi.Folder> listFolder = null;
        // Any exception, including one from a null restApi, is printed and leaves null, which
        // folderIsExist treats as no folders.
        try {
            listFolder = restApi.getFolders();
        }catch (Exception e){
            e.printStackTrace();
        }
        return listFolder;
    }
}
