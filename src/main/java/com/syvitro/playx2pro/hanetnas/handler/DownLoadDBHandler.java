/*
 * Syncs the local karaoke database with a NAS box. It first checks that the NAS is enabled and
 * reachable, then works in the background: it reads the NAS serial and database info and compares
 * the MD5 of the local checks.dat with the NAS value. If they match, karaoke.cblite is restored
 * from checks.dat when missing. Otherwise karaoke.cblite is downloaded from the NAS. After a
 * successful download it is copied to checks.dat; after a failed one, checks.dat is copied back
 * over it. Outcomes go to ICallbackResult.onAction, and the context must be a KaraokeActivity.
 */
package com.syvitro.playx2pro.hanetnas.handler;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.androidnetworking.interfaces.DownloadProgressListener;
import com.syvitro.executor.DBExecutorSupplier;
import com.syvitro.playx2pro.KaraokeActivity;
import com.syvitro.playx2pro.R;
import com.syvitro.playx2pro.constants.ISyrevioConstants;
import com.syvitro.playx2pro.dataMng.SettingFromTabManager;
import com.syvitro.playx2pro.download.DBDownloadTask;
import com.syvitro.playx2pro.hanetnas.SyrevioNasNetUtils;
import com.syvitro.playx2pro.hanetnas.ISyrevioNasConstants;
import com.syvitro.playx2pro.hanetnas.interfacenas.ICallbackResult;
import com.syvitro.playx2pro.object.NasDBInformationObject;
import com.syvitro.playx2pro.object.NasSerialObject;
import com.syvitro.playx2pro.settings.SettingManager;
import com.syvitro.playx2pro.urekaads.OkHttpHelper;
import com.syvitro.utils.ApplicationUtils;
import com.syvitro.utils.DBLog;
import com.syvitro.utils.IOUtils;
import com.syvitro.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Used as a process-wide single instance obtained through getInstance.
 */
public class DownLoadDBHandler implements ISyrevioConstants, ISyrevioNasConstants {
    private final static String TAG = DownLoadDBHandler.class.getSimpleName();

    private static DownLoadDBHandler mDownLoadDBHandler;
    private DBDownloadTask mDbDownloadTask;

    /**
     * Creates the shared instance on the first call and returns that same object on later calls.
     */
    public static DownLoadDBHandler getInstance() {
        if (mDownLoadDBHandler == null) {
            synchronized (DownLoadDBHandler.class) {
                mDownLoadDBHandler = new DownLoadDBHandler();
            }
        }
        return mDownLoadDBHandler;
    }

    /**
     * Probes the addresses returned for indexes 250 to 255 in order. It stores the first reachable
     * one as the NAS IP and stops there; if none answers, the stored IP is left unchanged.
     */
    private void updateNasIpFromOffline(Context context) {
        List<String> lstIPAddress = new ArrayList<>();
        for (int i = 0; i <= 5; i++) {
            String ipnas = SettingFromTabManager.getNasIpAddress(i + 250);
            DBLog.e(TAG, "ipnas:  " + ipnas);
            if (ApplicationUtils.isOnline(ipnas)) {
                SettingManager.setIPNas(context, ipnas);
                break;
            }
        }
    }

    /**
     * Reports the string "" when the NAS address is empty or unreachable, false when the NAS is
     * disabled or any step fails, and true when the local data is usable or the download succeeds.
     */
    public void checkDownloadDBInNas(Context context, ICallbackResult callbackResult) {
        if (SettingManager.getEnableNas(context)) {
            final String nasIp = SettingFromTabManager.getNasIpAddress();
            if (StringUtils.isEmptyString(nasIp)) {
                callbackResult.onAction("");
                return;
            }
            if (!ApplicationUtils.isOnline(nasIp)) {
                callbackResult.onAction("");
                return;
            }
            SettingManager.setIPNas(context, nasIp);

            // The cast throws ClassCastException for any context that is not a KaraokeActivity, so
            // callers must pass the activity.
            final KaraokeActivity karaokeActivity = (KaraokeActivity) context;
            karaokeActivity.getImgSyrevioLogo().setVisibility(View.VISIBLE);
            karaokeActivity.showProgressDialogShimmer(R.string.message_sync_data_in_nas);
            karaokeActivity.setLoadingData(true);

            // The network and file work runs on a background executor. The checks before this
            // point run on the caller's thread.
            DBExecutorSupplier.getInstance().forBackgroundTasks().execute(new Runnable() {

                private String md5InBox;
                private String md5InNas;

                @Override
                public void run() {
                    try {
                        // The serial is read from the list port. A null result records that box
                        // and NAS do not match and shows a toast, but the sync still continues.
                        NasSerialObject.Data data = SyrevioNasNetUtils.getNasId(nasIp, NAS_PORT_LIST);

                        if (data != null) {
                            data.checkKTV(((KaraokeActivity) context));
                        } else {
                            SettingManager.setCheckKTVBoxAndNas(context, false);
                            ((KaraokeActivity) context).showToastWithLongTimeRunnable(R.string.message_nas_serial_null);
                        }

                        // A missing local file gives "-12". That is not empty and never equals a
                        // real MD5 hex string, so it forces the download branch.
                        md5InBox = getMd5OfDatabase(FILE_KARAOKE_CHECK_DATABASE);
                        // The database info comes from the file port, a different port from the
                        // serial lookup.
                        NasDBInformationObject object = SyrevioNasNetUtils.getInformationDBInNas(nasIp, NAS_PORT_FILE);
                        if (object != null) {
                            md5InNas = object.getMd5();
                            if (!TextUtils.isEmpty(md5InBox) && !TextUtils.isEmpty(md5InNas)) {
                                String linkdownload = "";
                                File folderData = getFolderData();
                                // The comparison ignores case, so upper- and lowercase hex
                                // checksums of the same file still count as equal.
                                if (md5InBox.equalsIgnoreCase(md5InNas)) {
                                    //nếu cùng dữ liệu thì check xem File DB đã tồn tại hay không, nếu chưa thì copy FileBasic sang FileKaraoke
                                    File fileKaraokeDB = new File(folderData, "karaoke.cblite");
                                    if (!fileKaraokeDB.exists() || !fileKaraokeDB.isFile()) {
                                        File fileBasicDB = new File(folderData, FILE_KARAOKE_CHECK_DATABASE);
                                        if (fileBasicDB.exists() && fileBasicDB.isFile()) {
                                            DBLog.e(TAG, "==========> StartCopyFile DB Basic = " + fileBasicDB.getAbsolutePath() + "\n==========> to                     = " + fileKaraokeDB.getAbsolutePath());
                                            IOUtils.copyFile(fileBasicDB, fileKaraokeDB);
                                        }
                                    }

                                    // The result is posted to the UI thread because this code runs
                                    // on the executor thread.
                                    if (callbackResult != null)
                                        ((KaraokeActivity) context).runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                callbackResult.onAction(true);
                                            }
                                        });
                                } else {
                                    linkdownload = getUrlDownLoadDBInNas(nasIp);
                                    downloadDatabase(linkdownload, folderData, "karaoke.cblite", callbackResult);
                                }
                            } else {
                                // An empty checksum on either side is treated as failure, and
                                // nothing is downloaded.
                                if (callbackResult != null) {
                                    ((KaraokeActivity) context).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            callbackResult.onAction(false);
                                        }
                                    });
                                }
                            }
                        } else {
                            // No database info from the NAS means there is nothing to compare
                            // against, so the result is false.
                            if (callbackResult != null) {
                                ((KaraokeActivity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        callbackResult.onAction(false);
                                    }
                                });
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any exception in the steps above ends with a false result on the UI
                        // thread.
                        if (callbackResult != null) {
                            ((KaraokeActivity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    callbackResult.onAction(false);
                                }
                            });
                        }
                    }
                }
            });
        } else {
            // A disabled NAS answers immediately on the caller's thread, with no background work.
            if (callbackResult != null) {
                callbackResult.onAction(false);
            }
        }
    }
    public boolean checkFolderSongInYtNas(String ip) {
        String link = String.format(FORMAT_LINK_NAS_DEFAULT, ip, NAS_PORT_FILE) + "/" + "youtube";
        int doGetCode = OkHttpHelper.dogetLink(link);
        DBLog.e(TAG, "link youtube nas: " + link + " connect code = " + doGetCode);
        return doGetCode == 200;
    }

    /**
     * Reads from the datas folder under external storage, the same folder getFolderData returns.
     * It creates the storage root if it is missing, but not the datas folder. It returns "-12"
     * when the folder or file is missing or when computing the checksum throws.
     */
    private String getMd5OfDatabase(String databaseName) {
        File rootData = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
        if (!rootData.exists()) {
            rootData.mkdirs();
        }
        File folder_data = new File(rootData, "datas");
        if (folder_data.exists() && folder_data.isDirectory()) {
            File fileDatabase = new File(folder_data, databaseName);
            if (fileDatabase.exists() && fileDatabase.isFile()) {
                try {
                    DBLog.d(TAG, "==============> getMd5OfDatabase = " + fileDatabase.getAbsolutePath());
                    return ApplicationUtils.getMD5Checksum(fileDatabase.getAbsolutePath());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return String.valueOf(-12);
    }

    /**
     * Saves the download as folderData/fileName. The completion handler then looks for
     * karaoke.cblite by that literal name, which matches what the only caller passes.
     */
    private void downloadDatabase(String url, final File folderData, final String fileName, final ICallbackResult callbackResult) {
        AndroidNetworking
                .download(url, folderData.getPath(), fileName)
                .setTag("DownloadDatabaseZip")
                .setPriority(Priority.MEDIUM)
                .build()
                .setDownloadProgressListener(new DownloadProgressListener() {
                    @Override
                    public void onProgress(long bytesDownloaded, long totalBytes) {
                    }
                })
                .startDownload(new DownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        DBLog.e(TAG, "downloadDatabase - onDownloadComplete");
                        // Copying the fresh database to checks.dat makes the next MD5 comparison
                        // match the NAS, so the download is not repeated.
                        File fileKaraokeDB = new File(folderData, "karaoke.cblite");
                        if (fileKaraokeDB.exists() && fileKaraokeDB.isFile()) {
                            File fileBasicDB = new File(folderData, FILE_KARAOKE_CHECK_DATABASE);
                            DBLog.e(TAG, "==========> StartCopyFile DB Basic = " + fileKaraokeDB.getAbsolutePath() + "\n==========> to                     = " + fileBasicDB.getAbsolutePath());
                            IOUtils.copyFile(fileKaraokeDB, fileBasicDB);
                        }

                        if (callbackResult != null) {
                            callbackResult.onAction(true);
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        DBLog.e(TAG, "downloadDatabase - onError");
                        // On error, the last known good checks.dat is copied over karaoke.cblite
                        // before false is reported.
                        File fileBasicDB = new File(folderData, FILE_KARAOKE_CHECK_DATABASE);
                        if (fileBasicDB.exists() && fileBasicDB.isFile()) {
                            File fileKaraokeDB = new File(folderData, "karaoke.cblite");
                            DBLog.e(TAG, "==========> StartCopyFile DB Basic = " + fileBasicDB.getAbsolutePath() + "\n==========> to                     = " + fileKaraokeDB.getAbsolutePath());
                            IOUtils.copyFile(fileBasicDB, fileKaraokeDB); // nếu có lỗi thì copy file basic sang
                        }
                        if (callbackResult != null) {
                            callbackResult.onAction(false);
                        }
                    }
                });
    }

    /**
     * Downloads to bundleDirectory/name. The outcome is only logged, and the given callback is not
     * called in either case.
     */
    public void downloadKaiListeningImage(String url, String bundleDirectory, String name, ICallbackResult callbackResult) {
        AndroidNetworking
                .download(url, bundleDirectory, name)
                .setTag("DownloadKaiZip")
                .setPriority(Priority.MEDIUM)
                .build()
                .setDownloadProgressListener(new DownloadProgressListener() {
                    @Override
                    public void onProgress(long bytesDownloaded, long totalBytes) {
                    }
                })
                .startDownload(new DownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        DBLog.e(TAG, "downloadDatabase - onDownloadComplete");
                    }

                    @Override
                    public void onError(ANError error) {
                        DBLog.e(TAG, "downloadDatabase - onError");
                    }
                });
    }

    /**
     * Combines the NAS host, file port, the data_nas path and the database file name. It returns
     * null only if formatting throws.
     */
    private String getUrlDownLoadDBInNas(String ip) {
        try {
            String url = String.format(FORMAT_LINK_NAS_DEFAULT, ip, NAS_PORT_FILE) + REGION_DATA + "/karaoke.cblite";
            return url;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Creates the storage root and the datas folder when they are missing, then returns the datas
     * folder.
     */
    private File getFolderData() {
        File rootData = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
        if (!rootData.exists()) {
            rootData.mkdirs();
        }
        File folder_data = new File(rootData, "datas");
        if (!folder_data.exists()) {
            folder_data.mkdirs();
        }
        return folder_data;
    }

    /**
     * Cancels any held download task with false and drops the reference, so a later call does
     * nothing.
     */
    public void onDestroy() {
        if (mDbDownloadTask != null) {
            mDbDownloadTask.cancel(false);
            mDbDownloadTask = null;
        }
    }
}
