/*
 * Downloads a list of media URLs, one at a time, to an external-storage folder named syrevio_ads,
 * and reports when the set is complete. addLinkMediaObject deletes local files not in the new
 * list, queues each URL that has no file yet, and starts a single worker thread that takes URLs
 * off the queue. Each URL becomes a DBDownloadTask writing SHA256(url) + ".mp4" into the temp
 * subfolder; on finish the file is moved up to the root, and failures are retried up to
 * MAX_TIME_OUT times. The isAllowDownloadNextSong flag lets only one task run at a time. Once
 * currentDownload reaches totalDownload, the listener gets finishDownload or errorDownload
 * depending on which files are on disk.
 */
package com.syvitro.playx2pro.hanetads;

import android.content.Context;
import android.os.Environment;

import com.syvitro.playx2pro.download.DBDownloadListener;
import com.syvitro.playx2pro.download.DBDownloadTask;
import com.syvitro.playx2pro.download.SyrevioTVOUtils;
import com.syvitro.playx2pro.hanetads.object.ListLinkMediaObject;
import com.syvitro.utils.DBLog;
import com.syvitro.utils.StringUtils;

import java.io.File;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.LinkedList;

public class DBDownloadAdsManager implements ISyrevioAdsConstants {
    public static final String TAG = DBDownloadAdsManager.class.getSimpleName();
    /**
     * Keeps the worker loop alive; it is volatile because onDestroy clears it from another thread.
     */
    private volatile boolean isRunning;
    private ActionDownloadThread mActionDownloadThread;
    private LinkedList<String> downloadObjectQueue;
    /**
     * Gate for one download at a time: the worker closes it when it takes a URL, and goToNext
     * reopens it when that URL is done or abandoned.
     */
    private volatile boolean isAllowDownloadNextSong;
    /**
     * Counts failed attempts for the current URL; excuteNextTask resets it to 0 for each new URL.
     */
    private int timeout;
    public static final int MAX_TIME_OUT = 5;
    private DBDownloadTask mCurrentTaskDownload;
    private Context mContext;
    private static DBDownloadAdsManager downloadManager;
    private String mCurrentUrl;
    private ListLinkMediaObject mListMediaObject;
    /**
     * totalDownload counts URLs queued by the latest addLinkMediaObject call; currentDownload
     * counts those finished, whether downloaded or given up.
     */
    private int totalDownload;
    private int currentDownload;
    private DBDownloadListener downloadListener;

    /**
     * Builds the instance on first use with the context given then. Later calls ignore their
     * context until onDestroy clears the instance.
     */
    public static DBDownloadAdsManager getInstance(Context context) {
        if (downloadManager == null) {
            downloadManager = new DBDownloadAdsManager(context);
        }
        return downloadManager;
    }

    private DBDownloadAdsManager(Context context) {
        this.mContext = context;
        downloadObjectQueue = new LinkedList<String>();
        mActionDownloadThread = new ActionDownloadThread();
        // The thread is created here but only started by startThreadDownload, once there is
        // something to download.
        mActionDownloadThread.setPriority(Thread.NORM_PRIORITY - 1);
    }

    private void startThreadDownload() {
        // A Thread can be started only once, so later calls do nothing while it runs; the
        // notifyAll in addDownloadObject is what wakes it.
        if (mActionDownloadThread.getState() == Thread.State.NEW) {
            isRunning = true;
            isAllowDownloadNextSong = true;
            mActionDownloadThread.start();
        }
    }

    /**
     * Stops the current task, empties the queue and interrupts the worker, which ends its loop if
     * it is waiting on the queue. Clearing the static instance makes the next getInstance build a
     * fresh manager and thread.
     */
    public void onDestroy() {
        if (mCurrentTaskDownload != null) {
            mCurrentTaskDownload.setInterrupt(true);
            mCurrentTaskDownload.cancel(true);
        }
        isRunning = false;
        isAllowDownloadNextSong = false;
        try {
            synchronized (downloadObjectQueue) {
                downloadObjectQueue.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (mActionDownloadThread != null) {
                mActionDownloadThread.interrupt();
                mActionDownloadThread = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        downloadManager = null;
    }

    public void addLinkMediaObject(ListLinkMediaObject object) {
        this.mListMediaObject = object;
        // Counters are reset for each new list, so progress is counted per list.
        totalDownload = 0;
        currentDownload = 0;
        ArrayList<String> mList = object.getListLinkMedias();
        if (mList != null && mList.size() > 0) {
            // Pruning runs after mListMediaObject is replaced, so it keeps only files belonging to
            // the new list.
            checkClearCache();
            for (String item : mList) {
                if (!isFileAdsMediaExisted(mContext, item)) {
                    // Example: three links, one already on disk and two new, give totalDownload 2
                    // and start the worker. A link already waiting in the queue is rejected and
                    // not counted.
                    if (addDownloadObject(item)) {
                        totalDownload++;
                    }
                }
            }
            DBLog.d(TAG, "========>totalDownload=" + totalDownload);
            if (totalDownload > 0) {
                startThreadDownload();
            } else {
                // Nothing needs fetching, so the result is reported straight away from the files
                // on disk.
                checkDownloadAllMedia();
            }
        } else {
            checkClearCache();
            checkDownloadAllMedia();
        }
    }

    /**
     * Queues a non-empty URL unless one equal to it, ignoring case, is already waiting, and
     * reports whether it was added.
     */
    private boolean addDownloadObject(String downloadObject) {
        try {
            if (!StringUtils.isEmptyString(downloadObject)) {
                boolean canAdd = true;
                synchronized (downloadObjectQueue) {
                    if (downloadObjectQueue.size() > 0) {
                        for (String item : downloadObjectQueue) {
                            if (item.equalsIgnoreCase(downloadObject)) {
                                canAdd = false;
                                break;
                            }
                        }
                    }
                    if (canAdd) {
                        downloadObjectQueue.offer(downloadObject);
                        // Wakes the worker if it is waiting on the empty queue; notifyAll must be
                        // called while holding this lock.
                        downloadObjectQueue.notifyAll();
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Worker loop: sleeps on the queue when it is empty, and otherwise takes the next URL whenever
     * the gate is open.
     */
    private class ActionDownloadThread extends Thread {

        @Override
        public void run() {
            try {
                while (isRunning) {
                    int size = 0;
                    if (downloadObjectQueue != null) {
                        size = downloadObjectQueue.size();
                    }
                    if (size == 0) {
                        synchronized (downloadObjectQueue) {
                            // Checked again under the lock, so a URL added since the read above
                            // is not waited past.
                            if (downloadObjectQueue.isEmpty()) {
                                downloadObjectQueue.wait();
                            }
                        }
                        // After waking, the loop rechecks isRunning and the queue size from the
                        // top.
                        continue;
                    }

                    if (size > 0 && isAllowDownloadNextSong) {
                        // The gate is closed before the URL is taken, so no second URL starts
                        // until goToNext opens it again.
                        isAllowDownloadNextSong = false;
                        synchronized (downloadObjectQueue) {
                            if (!downloadObjectQueue.isEmpty()) {
                                mCurrentUrl = downloadObjectQueue.poll();
                                excuteNextTask();
                            }
                        }
                    }
                }
            } catch (InterruptedException ie) {
                ie.printStackTrace();
            }
        }
    }

    /**
     * Downloads mCurrentUrl into the temp folder and decides what happens next. Success moves the
     * file and advances; a failed move, a download error or a malformed URL goes to a retry; a
     * missing temp folder skips the URL.
     */
    private void createNewDownloadTask() {
        // Set up tạo thư mục để lưu file
        final String tempAds = getTempDownloadAds(mContext);
        final String rootAds = getDownloadAds(mContext);
        // The file name depends only on the URL, which lets isFileAdsMediaExisted and
        // isFileAdsInList find the file again later.
        final String nameFile = StringUtils.SHA256(mCurrentUrl) + ".mp4";
        if (!StringUtils.isEmptyString(tempAds) && !StringUtils.isEmptyString(nameFile)) {
            try {
                mCurrentTaskDownload = new DBDownloadTask(mContext, mCurrentUrl, tempAds, nameFile, new DBDownloadListener() {

                    @Override
                    public void updateProcess(DBDownloadTask downloadTask) {
                    }

                    @Override
                    public void preFinishDownload(DBDownloadTask downloadTask) {
                    }

                    @Override
                    public void preDownload(DBDownloadTask downloadTask) {

                    }

                    @Override
                    public void finishDownload(DBDownloadTask downloadTask) {
                        // Moving from temp to the root only after the download finishes keeps
                        // partial files out of the folder that the existence checks read.
                        if (SyrevioTVOUtils.moveFile(tempAds, rootAds, nameFile)) {
                            goToNext();
                        } else {
                            startCheckDownloadAgain();
                        }
                    }

                    @Override
                    public void errorDownload(DBDownloadTask downloadTask, Throwable error) {
                        startCheckDownloadAgain();
                    }
                });
                mCurrentTaskDownload.execute();
            } catch (MalformedURLException e) {
                e.printStackTrace();
                startCheckDownloadAgain();
            }
        } else {
            goToNext();
        }
    }

    /**
     * Worked count: timeout is 0 on the first attempt. Failures raise it to 1 through 5, each
     * starting another attempt; the sixth failure gives 6, above MAX_TIME_OUT, so the URL is
     * abandoned after six attempts.
     */
    private void startCheckDownloadAgain() {
        timeout++;
        if (timeout <= MAX_TIME_OUT) {
            createNewDownloadTask();
        } else {
            goToNext();
        }
    }

    /**
     * Counts the URL as done whether or not it was saved, and reopens the gate. Once every queued
     * URL is done, it checks the disk to report the outcome.
     */
    private void goToNext() {
        currentDownload++;
        mCurrentUrl = null;
        isAllowDownloadNextSong = true;
        DBLog.d(TAG, "=========>currentDownload =" + currentDownload + "===>totalDownload=" + totalDownload);
        if (currentDownload >= totalDownload) {
            checkDownloadAllMedia();
        }
    }

    private void excuteNextTask() {
        try {
            // Any exception here still calls goToNext, so the gate reopens and the worker is not
            // left stuck on this URL.
            if (mCurrentUrl != null) {
                timeout = 0;
                createNewDownloadTask();
            }
        } catch (Exception e) {
            e.printStackTrace();
            goToNext();
        }
    }

    public boolean isRunning() {
        return isRunning;
    }

    /**
     * Makes sure syrevio_ads/temp exists on external storage and returns its path, or null if the
     * storage root is empty.
     */
    public static String getTempDownloadAds(Context context) {
        String fileDirectory = null;
        //Set up thư mục để download
        String pathRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
        if (!StringUtils.isEmptyString(pathRoot)) {
            File folderRoot = new File(pathRoot, "syrevio_ads");
            if (!folderRoot.exists()) {
                folderRoot.mkdirs();
            }
            File fileAds = new File(folderRoot, "temp");
            if (!fileAds.exists()) {
                fileAds.mkdirs();
            }
            fileDirectory = fileAds.getAbsolutePath();
        }
        return fileDirectory;
    }

    /**
     * Returns the syrevio_ads root, creating it if needed, or null when the storage path is empty
     * or an exception occurs.
     */
    public static String getDownloadAds(Context context) {
        String fileDirectory = null;
        try {
            //Set up thư mục để download
            String pathRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
            if (!StringUtils.isEmptyString(pathRoot)) {
                File folderRoot = new File(pathRoot, "syrevio_ads");
                if (!folderRoot.exists()) {
                    folderRoot.mkdirs();
                }
                fileDirectory = folderRoot.getAbsolutePath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fileDirectory;
    }

    /**
     * Kiểm tra xem file mp4 đã tải về chưa
     *
     * @param context
     * @param linkMeida
     * @return
     */
    public static boolean isFileAdsMediaExisted(Context context, String linkMeida) {
        // The file is looked up in the root folder by the SHA-256 name of the link; an empty link
        // or any exception gives false.
        boolean result = false;
        try {
            if (!StringUtils.isEmptyString(linkMeida)) {
                String nameMP4 = StringUtils.SHA256(linkMeida) + ".mp4";
                if (!StringUtils.isEmptyString(nameMP4)) {
                    String root = getDownloadAds(context);
                    java.io.File file = new File(root, nameMP4);
                    if (file != null && file.exists() && file.isFile()) {
                        result = true;
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    //Kiểm tra xem có nằm trrong danh sách ads cần phát không
    private boolean isFileAdsInList(String nameMp4) {
        // Returns true when nameMp4 matches, ignoring case, the hashed name of any link in the
        // current list.
        boolean result = false;
        try {
            if (!StringUtils.isEmptyString(nameMp4) && mListMediaObject != null) {
                ArrayList<String> mList = mListMediaObject.getListLinkMedias();
                if (mList != null && mList.size() > 0) {
                    String nameOfLink = "";
                    for (String item : mList) {
                        nameOfLink = StringUtils.SHA256(item) + ".mp4";
                        if (nameOfLink != null) {
                            if (nameOfLink.equalsIgnoreCase(nameMp4)) {
                                result = true;
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    //Kiểm tra xem có file nào không có trong danh sách thì xóa đi
    public void checkClearCache() {
        // Does nothing until a list is set. Otherwise it deletes every entry in the root whose
        // name is not the hashed name of a listed link. The temp subfolder is one such entry: it
        // is removed when empty and recreated by getTempDownloadAds on the next download.
        if (mListMediaObject != null) {
            try {
                String rootPath = getDownloadAds(mContext);
                java.io.File mRoot = new File(rootPath);
                if (mRoot.exists() && mRoot.isDirectory()) {
                    String[] fileNames = mRoot.list();
                    if (fileNames != null && fileNames.length > 0) {
                        for (String item : fileNames) {
                            if (!isFileAdsInList(item)) {
                                File delteFile = new File(mRoot, item);
                                delteFile.delete();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The listener is called with null task and error arguments, so its handlers must accept null.
     * Nothing is reported while no list has been set.
     */
    private void checkDownloadAllMedia() {
        if (mListMediaObject != null) {
            boolean result = isExistedAllMediaFile();
            if (!result) {
                if (downloadListener != null) {
                    downloadListener.errorDownload(null, null);
                }
            } else {
                if (downloadListener != null) {
                    downloadListener.finishDownload(null);
                }
            }
        }
    }

    //Kiểm tra xem các file trong list media đã có trong máy chưa
    public boolean isExistedAllMediaFile() {
        // An empty or missing link list counts as complete and returns true; no list object at all
        // returns false.
        boolean result = false;
        try {
            if (mListMediaObject != null) {
                ArrayList<String> listLinkMedias = mListMediaObject.getListLinkMedias();
                result = true;
                if (listLinkMedias != null && listLinkMedias.size() > 0) {
                    for (String linkAds : listLinkMedias) {
                        if (!isFileAdsMediaExisted(mContext, linkAds)) {
                            result = false;
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    public void setDownloadListener(DBDownloadListener listener) {
        this.downloadListener = listener;
    }
}
