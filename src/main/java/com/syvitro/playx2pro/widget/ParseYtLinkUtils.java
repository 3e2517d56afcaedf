/*
 * Picks one stream URL from lists of YouTube video or audio entries. A video entry's resolution is
 * read from its bit-rate label as the number before the first "p". Selector methods first reduce
 * the list to one target resolution. They do this either inside a quality window chosen from
 * SettingManager's YouTube quality at each call, or as the plain smallest or largest entry. The
 * link methods then scan the same list for entries with exactly that resolution, some also
 * requiring the vp9 codec. The last match in list order supplies the URL, and when nothing matches
 * the result is an empty string.
 */
package com.syvitro.playx2pro.widget;

import com.syvitro.playx2pro.object.AudioYoutubeServerIp;
import com.syvitro.playx2pro.object.VideoYoutubeServerIp;
import com.syvitro.playx2pro.settings.SettingManager;
import com.syvitro.utils.DBLog;

import java.util.List;

public class ParseYtLinkUtils {

    private static String TAG = ParseYtLinkUtils.class.getName();

    /**
     * Returns the lowest resolution strictly above a quality floor and below a cap. With quality 3
     * the floor is 1080 and the cap 1440. For a list of 720p, 1080p, 1440p and 2160p nothing lies
     * strictly between them, so the highest entry up to the cap, 1440, is returned; the cap itself
     * only when no entry is that low.
     */
    public static int getMaxBitRateVideo(List<VideoYoutubeServerIp> listVideo, long mBytesAvailable) {
        final int defaultCap = 1080;
        final int topCap = 1440;
        int v = defaultCap;
        int floor;
        // Quality 3 and 2 get their own floors; any other value, including 0 and 1, falls to the
        // 480 branch.
        if (SettingManager.getQualityYT() == 3) {//1080
            floor = 1080;
            v = topCap;
        } else if (SettingManager.getQualityYT() == 2) {//720
            floor = 720;
        } else {//480 and lower
            floor = 480;
            v = 720;
        }
        // v shrinks as candidates are found, so the starting value is kept here for the fallback
        // test after the loop.
        final int cap = v;
        int highestUpToCap = 0;
        for (VideoYoutubeServerIp ip : listVideo) {
            String bitr = ip.getBitRate();
            // The number before the first "p" is the resolution: "720p60" splits into "720" and
            // "60", giving 720; a label with no digits before the "p" throws
            // NumberFormatException.
            int bitrate = Integer.parseInt(bitr.split("p")[0].trim());
            // Strict bounds plus narrowing v leave the lowest resolution inside the window: with
            // quality 2 (floor 720, cap 1080) and entries 1080p, 900p, 800p, v goes 900 then 800.
            if (floor < bitrate && bitrate < v) {
                DBLog.e(TAG, "ip getLinkVideoYtBest bitrate   : " + bitrate);
                v = bitrate;
            }
            // Tracked apart from v, so it holds the largest resolution not above cap, even one at
            // or below the floor.
            if (bitrate <= cap && bitrate > highestUpToCap) {
                highestUpToCap = bitrate;
            }
        }
        if (v == cap && highestUpToCap > 0) {
            v = highestUpToCap;
        }
        DBLog.e(TAG, "ip getLinkVideoYtBest Bitrate have   : " + v);
        return v;
    }

    public static int getMediumBitRateVideo(List<VideoYoutubeServerIp> listVideo, long mBytesAvailable) {
        final int defaultCap = 720;
        final int topCap = 1080;
        int v = defaultCap;
        int floor;
        // Windows are 720 to 1080 for quality 3, 480 to 720 for quality 2, and 360 to 480
        // otherwise.
        if (SettingManager.getQualityYT() == 3) {//1080
            floor = 720;
            v = topCap;
        } else if (SettingManager.getQualityYT() == 2) {//720
            floor = 480;
        } else {//480 and lower
            floor = 360;
            v = 480;
        }
        for (VideoYoutubeServerIp ip : listVideo) {
            String bitr = ip.getBitRate();
            int bitrate = Integer.parseInt(bitr.split("p")[0].trim());
            // There is no fallback here, so an empty window returns the cap even if no entry has
            // it: quality 2 with 360p, 480p, 1080p returns 720.
            if (floor < bitrate && bitrate < v) {
                DBLog.e(TAG, "ip getMediumBitRateVideo Bitrate       : " + bitrate);
                v = bitrate;
            }
        }
        DBLog.e(TAG, "ip getMediumBitRateVideo Bitrate have      : " + v);
        return v;
    }

    public static int getMinimumBitRateVideo(List<VideoYoutubeServerIp> listVideo) {
        final int defaultCap = 480;
        final int topCap = 720;
        int v = defaultCap;
        int floor;
        // Windows are 480 to 720 for quality 3, 360 to 480 for quality 2, and 240 to 360
        // otherwise.
        if (SettingManager.getQualityYT() == 3) {//1080
            floor = 480;
            v = topCap;
        } else if (SettingManager.getQualityYT() == 2) {//720
            floor = 360;
        } else {//480 and lower
            floor = 240;
            v = 360;
        }
        for (VideoYoutubeServerIp ip : listVideo) {
            String bitr = ip.getBitRate();
            int bitrate = Integer.parseInt(bitr.split("p")[0].trim());
            // Same narrowing without fallback: a quality below 2 with 144p, 240p, 300p gives 300,
            // since 240 is not above the floor.
            if (floor < bitrate && bitrate < v) {
                DBLog.e(TAG, "ip getMinimumBitRateVideo Bitrate       : " + bitrate);
                v = bitrate;
            }
        }
        DBLog.e(TAG, "ip getMinimumBitRateVideo Bitrate   have   : " + v);
        return v;
    }

    /**
     * The smallest resolution of the list; an empty list throws. For 720, 480, 240 it returns 240.
     */
    public static int getMinBitrate(List<VideoYoutubeServerIp> listVideo) {
        int maxVideoBitrate = Integer.parseInt(listVideo.get(0).getBitRate().split("p")[0].trim());
        DBLog.e(TAG, "Newpipe maxVideoBitrate server min  : " + maxVideoBitrate);
        // Index 0 already seeded the running value, so the scan starts at 1.
        for (int i = 1; i < listVideo.size(); i++) {
            VideoYoutubeServerIp video = listVideo.get(i);
            int resolution = Integer.parseInt(video.getBitRate().split("p")[0].trim());
            if (resolution < maxVideoBitrate) {
                DBLog.e(TAG, "Newpipe maxVideoBitrate ss : " + resolution);
                maxVideoBitrate = resolution;
            }
        }
        DBLog.e(TAG, "Newpipe maxVideoBitrate  : " + maxVideoBitrate);
        return maxVideoBitrate;
    }

    /**
     * Mirror of getMinBitrate: the largest resolution of the list. For 360, 720, 1080 it returns
     * 1080.
     */
    public static int getMaxBitrate(List<VideoYoutubeServerIp> listVideo) {
        int maxVideoBitrate = Integer.parseInt(listVideo.get(0).getBitRate().split("p")[0].trim());
        DBLog.e(TAG, "Newpipe maxVideoBitrate server  max : " + maxVideoBitrate);
        for (int i = 1; i < listVideo.size(); i++) {
            VideoYoutubeServerIp video = listVideo.get(i);
            int resolution = Integer.parseInt(video.getBitRate().split("p")[0].trim());
            if (resolution > maxVideoBitrate) {
                DBLog.e(TAG, "Newpipe maxVideoBitrate ss : " + resolution);
                maxVideoBitrate = resolution;
            }
        }
        DBLog.e(TAG, "Newpipe maxVideoBitrate  : " + maxVideoBitrate);
        return maxVideoBitrate;
    }

    public static String getLinkVideo(List<VideoYoutubeServerIp> listVideo) {
        // Quality 0 takes the smallest resolution, any other setting the largest; because that
        // value comes from the list itself, some entry always matches, and an empty list throws
        // inside the selector.
        int bitr = SettingManager.getQualityYT() == 0 ? getMinBitrate(listVideo) : getMaxBitrate(listVideo);
        String linkVideo = "";
        for (VideoYoutubeServerIp ip : listVideo) {
            String bitrate = ip.getBitRate();
            int resolution = Integer.parseInt(bitrate.split("p")[0].trim());
            DBLog.e(TAG, "newpipe format : " + ip.getBitRate() + "resolution: " + resolution);
            // No break, so a later entry of equal resolution overwrites an earlier one: 720p and
            // 720p60 both parse to 720 and the later URL is returned.
            if (resolution == bitr) {
                linkVideo = ip.getUrl();
            }
        }
        DBLog.e(TAG, "Newpipe getLinkVideoYt : " + linkVideo);
        return linkVideo;
    }


    public static String getLinkAudioYt(List<AudioYoutubeServerIp> listAudio) {
        // Takes the first entry whatever its properties; an empty list throws
        // IndexOutOfBoundsException.
        return listAudio.get(0).getUrl();
    }

    public static String getLinkVideoYt(List<VideoYoutubeServerIp> listVideo, long mBytesAvailable) {
        // The target comes from the quality window of getMaxBitRateVideo, and unlike the variants
        // below, the codec is not checked.
        int maxBitRateVideo = getMaxBitRateVideo(listVideo, mBytesAvailable);
        String linkVideo = "";
        for (VideoYoutubeServerIp ip : listVideo) {
            String bitrate = ip.getBitRate();
            int resolution = Integer.parseInt(bitrate.split("p")[0].trim());
            DBLog.e(TAG, "newpipe format : " + ip.getBitRate() + "resolution: " + resolution);
            // getMaxBitRateVideo returns its cap only when no entry is that low, and then this
            // loop leaves linkVideo as "".
            if (resolution == maxBitRateVideo) {
                linkVideo = ip.getUrl();
            }
        }
        DBLog.e(TAG, "Newpipe getLinkVideoYt : " + linkVideo);
        return linkVideo;
    }

    public static String getLinkVideoYtBest(List<VideoYoutubeServerIp> listVideo) {
        // The target resolution is chosen without regard to codec, so it can name a resolution
        // that has no vp9 entry, and then the result is an empty string.
        int maxBitRateVideo = getMaxBitRateVideo(listVideo, 0);
        String linkVideo = "";
        for (VideoYoutubeServerIp ip : listVideo) {
            String bitrate = ip.getBitRate();
            int resolution = Integer.parseInt(bitrate.split("p")[0].trim());
            DBLog.e(TAG, "ip getLinkVideoYtBest format : " + ip.getCodec() + "\n resolution: " + resolution);
            // The null check comes before equals, so entries without a codec are skipped rather
            // than failing; only a "vp9" entry at the target resolution qualifies, the last such
            // one winning.
            if (ip.getCodec() != null) {
                if (resolution == maxBitRateVideo && ip.getCodec().equals("vp9")) {
                    linkVideo = ip.getUrl();
                }
            }
        }
        DBLog.e(TAG, "ip  getLinkVideoYtBest : " + linkVideo + "\nmaxBitRateVideo : " + maxBitRateVideo);
        return linkVideo;
    }

    public static String getLinkVideoYtMedium(List<VideoYoutubeServerIp> listVideo) {
        // getMediumBitRateVideo may return a cap that no entry has, and then no entry matches and
        // the result is an empty string.
        int maxBitRateVideo = getMediumBitRateVideo(listVideo, 0);
        String linkVideo = "";
        for (VideoYoutubeServerIp ip : listVideo) {
            String bitrate = ip.getBitRate();
            int resolution = Integer.parseInt(bitrate.split("p")[0].trim());
            DBLog.e(TAG, "ip getLinkVideoYtMedium format : " + ip.getCodec() + " \n resolution: " + resolution);
            // Same filter as getLinkVideoYtBest: a non-null "vp9" codec at exactly the target
            // resolution, last match wins.
            if (ip.getCodec() != null) {
                if (resolution == maxBitRateVideo && ip.getCodec().equals("vp9")) {
                    linkVideo = ip.getUrl();
                }
            }
        }
        DBLog.e(TAG, "ip getLinkVideoYtMedium : " + linkVideo + "\nmaxBitRateVideo : " + maxBitRateVideo);
        return linkVideo;
    }

    public static String getLinkVideoYtMinium(List<VideoYoutubeServerIp> listVideo) {
        // getMinimumBitRateVideo can likewise return an absent cap, for example 360 with a quality
        // below 2 and no entry between 240 and 360, leaving the result empty unless a vp9 360p
        // entry exists.
        int maxBitRateVideo = getMinimumBitRateVideo(listVideo);
        String linkVideo = "";
        for (VideoYoutubeServerIp ip : listVideo) {
            String bitrate = ip.getBitRate();
            int resolution = Integer.parseInt(bitrate.split("p")[0].trim());
            DBLog.e(TAG, "ip getLinkVideoYtMinium format : " + ip.getCodec() + "\n resolution: " + resolution);
            // A null codec is skipped before equals is called, so only vp9 entries at the target
            // resolution can supply the URL.
            if (ip.getCodec() != null) {
                if (resolution == maxBitRateVideo && ip.getCodec().equals("vp9")) {
                    linkVideo = ip.getUrl();
                }
            }
        }
        DBLog.e(TAG, "ip getLinkVideoYtMinium : " + linkVideo + "\nmaxBitRateVideo : " + maxBitRateVideo);
        return linkVideo;
    }
}
