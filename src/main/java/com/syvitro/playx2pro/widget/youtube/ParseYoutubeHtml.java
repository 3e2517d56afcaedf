/*
 * Picks a stream height and a stream URL out of lists of video and audio streams, steered by the
 * quality level from SettingManager.getQualityYT(). Each height is the text before the first "p"
 * in the resolution string, so "720p60" counts as 720 and a non-numeric prefix throws
 * NumberFormatException. The height methods compute a target from an open window or from the
 * list's extremes, and the getLink methods scan the same list for streams at that height, keeping
 * the last match and returning an empty string when none matches. Most video link methods also
 * require the vp9 codec; audio picks the highest positive average bitrate the same way.
 */
package com.syvitro.playx2pro.widget.youtube;

import com.syvitro.playx2pro.settings.SettingManager;
import com.syvitro.playx2pro.widget.youtube.html.stream.AudioStream;
import com.syvitro.playx2pro.widget.youtube.html.stream.VideoStream;
import com.syvitro.utils.DBLog;

import java.util.List;

public class ParseYoutubeHtml {

	/**
	 * Class name used as the log tag for each DBLog.e call here.
	 */
	private static String TAG =ParseYoutubeHtml.class.getName();



	/**
	 * Returns a height for the best links: the first stream inside a window chosen by the quality
	 * setting, else the highest stream at or below the window's top, else the top itself, which
	 * may match no stream.
	 */
	public static int getMaxBitRateVideo(List<VideoStream> videoStreams,long durationVideo){
		int quality =  SettingManager.getQualityYT();
		int qualityExpect = 720;
		int baseQuality = 1080;


		// Setting 3 gives the window 1080 to 1440, setting 2 gives 720 to 1080, and any other
		// value, 0 included, gives 480 to 720; the initial values above are always overwritten.
		if(quality == 3){
			qualityExpect = 1080;
			baseQuality = 1440;
		}else if(quality == 2){
			qualityExpect = 720;
			baseQuality =  1080;
		}else{
			qualityExpect = 480;
			baseQuality =  720;
		}
		int highestUpToBase = 0;
		for (int i = 0; i < videoStreams.size(); i++) {
			VideoStream videoStream = videoStreams.get(i);
			int bitrate = Integer.parseInt(videoStream.getResolution().split("p")[0].trim()) ;
			// Both bounds are exclusive and the first stream inside them is returned, so list
			// order decides the pick. For setting 2, streams 480, 1080, 900 return 900 (the first
			// strictly between 720 and 1080); a stream at exactly 720 is only chosen by the fallback
			// below.
			if (qualityExpect < bitrate &&  bitrate < (baseQuality)) {
				qualityExpect = bitrate;
				DBLog.e(TAG,"Newpipe getMaxBitRateVideo bitrate   : "+qualityExpect);
				return qualityExpect;
			}
			// Tracks the fallback: setting 3 with streams 720 and 1080 has nothing strictly
			// between 1080 and 1440, so 1080 is kept and returned.
			if (bitrate <= baseQuality && bitrate > highestUpToBase) {
				highestUpToBase = bitrate;
			}

		}
		// no stream strictly between the bounds: fall back to the highest stream up to the upper
		// bound, or to the bound itself when no stream is that low
		if (highestUpToBase > 0) {
			baseQuality = highestUpToBase;
		}
		DBLog.e(TAG,"Newpipe getMaxBitRateVideo Bitrate have   : "+baseQuality);
		return baseQuality;
	}

	/**
	 * Same window search one step lower (720 to 1080, 480 to 720, or 360 to 480), but with no
	 * nearest-stream fallback: setting 2 with streams 360 and 1080 returns 720 although no stream
	 * has that height, and getLinkVideoYtMedium then finds no link.
	 */
	public static int getMediumBitRateVideo(List<VideoStream> videoStreams,long durationVideo){
		int quality =  SettingManager.getQualityYT();
		int qualityExpect = 480;
		int baseQuality = 720;


		if(quality == 3){
			qualityExpect = 720;
			baseQuality = 1080;
		}else if(quality == 2){
			qualityExpect = 480;
			baseQuality =  720;
		}else{
			qualityExpect = 360;
			baseQuality =  480;
		}
		for (int i = 0; i < videoStreams.size(); i++) {
			VideoStream videoStream = videoStreams.get(i);
			int bitrate = Integer.parseInt(videoStream.getResolution().split("p")[0].trim()) ;
			if (qualityExpect < bitrate &&  bitrate < (baseQuality)) {
				qualityExpect = bitrate;
				DBLog.e(TAG,"Newpipe getMediumBitRateVideo bitrate   : "+qualityExpect);
				return qualityExpect;
			}

		}
		// no stream strictly between the bounds: fall back to the upper bound
		DBLog.e(TAG,"Newpipe getMediumBitRateVideo Bitrate have   : "+baseQuality);
		return baseQuality;
	}


	/**
	 * Returns the smallest height in the list; getLinkVideo uses it when the setting is 0.
	 */
	public static int getMinBitrate(List<VideoStream> videoFiles){
		// Throws IndexOutOfBoundsException on an empty list.
		int maxVideoBitrate = Integer.parseInt(videoFiles.get(0).getResolution().split("p")[0].trim());
		DBLog.e(TAG,"Newpipe maxVideoBitrate server min  : "+maxVideoBitrate);
		for(int i=1;i<videoFiles.size();i++){
			VideoStream videoStream = videoFiles.get(i);
			int resolution = Integer.parseInt(videoStream.getResolution().split("p")[0].trim());
			String gte = videoStream.getFormat().toString();



			// Keeps the smallest entry: 720, 480, 240 gives 240.
			if(resolution < maxVideoBitrate){
				maxVideoBitrate = resolution;
				DBLog.e(TAG,"Newpipe maxVideoBitrate ss : "+maxVideoBitrate);
			}
		}
		DBLog.e(TAG,"Newpipe maxVideoBitrate  : "+maxVideoBitrate);

		return maxVideoBitrate;
	}

	/**
	 * Returns the largest height, starting from the first entry; as in getMinBitrate, an empty
	 * list throws IndexOutOfBoundsException.
	 */
	public static int getMaxBitrate(List<VideoStream> videoFiles){
		int maxVideoBitrate = Integer.parseInt(videoFiles.get(0).getResolution().split("p")[0].trim());
		DBLog.e(TAG,"Newpipe maxVideoBitrate server  max : "+maxVideoBitrate);
		for(int i=1;i<videoFiles.size();i++){
			VideoStream videoStream = videoFiles.get(i);
			int resolution = Integer.parseInt(videoStream.getResolution().split("p")[0].trim());
			String gte = videoStream.getFormat().toString();



			// Keeps the largest entry: 360, 720, 1080 gives 1080.
			if(resolution > maxVideoBitrate){
				maxVideoBitrate = resolution;
				DBLog.e(TAG,"Newpipe maxVideoBitrate ss : "+maxVideoBitrate);
			}
		}
		DBLog.e(TAG,"Newpipe maxVideoBitrate  : "+maxVideoBitrate);

		return maxVideoBitrate;
	}
	public static String getLinkVideo(List<VideoStream> videoFiles){
		// Setting 0 targets the smallest stream and any other setting the largest; since the
		// target comes from the list itself, a nonempty list always yields a link here, and among
		// equal heights the last one wins whatever its codec.
		int maxVideoBitrate = SettingManager.getQualityYT() == 0 ? getMinBitrate(videoFiles) : getMaxBitrate(videoFiles);
		String formatVideo = "";
		for (VideoStream videoStream : videoFiles) {
			//get link
			int resolution = Integer.parseInt(videoStream.getResolution().split("p")[0].trim());
			DBLog.e(TAG,"newpipe format : "+videoStream.getFormat()+"resolution: "+resolution);
			String gte = videoStream.getFormat().toString();
			if(resolution == maxVideoBitrate ){
				formatVideo = videoStream.getContent();
			}
		}

		DBLog.e(TAG,"Newpipe getLinkVideoYt : " + formatVideo);
		return formatVideo;

	}
	/**
	 * Matches on the value from getMaxBitRateAudio and keeps the last stream with that bitrate, so
	 * of two 160 kbps streams the later one's content is returned.
	 */
	public static String getLinkAudioYt(List<AudioStream> audioStreams){
		int maxAudioStream = getMaxBitRateAudio(audioStreams);
		String url = "";
		for (AudioStream audioInfo : audioStreams) {
			int bitrate = audioInfo.getAverageBitrate();
			if (bitrate == maxAudioStream){
				url     = audioInfo.getContent();
			}
		}
		// Logs the first stream's content, not the chosen one.
		DBLog.e(TAG, "getLinkAudioYt: "+audioStreams.get(0).getContent() );
		// The content of the highest-bitrate stream; an empty list throws IndexOutOfBoundsException.
		return  url;
	}

	/**
	 * Starts from the first stream's bitrate even when it is zero or negative, and only positive
	 * bitrates can raise it: -1, 128, 160 gives 160, while -1, 0 gives -1 and the link lookup then
	 * matches streams at -1.
	 */
	public static int getMaxBitRateAudio(List<AudioStream> audioStreams){

		int bitrateDefault = audioStreams.get(0).getAverageBitrate();

		for (AudioStream audioInfo : audioStreams) {
			if (audioInfo.getAverageBitrate() > 0){
				if ( audioInfo.getAverageBitrate() > bitrateDefault){
					bitrateDefault = audioInfo.getAverageBitrate();

				}
			}
		}
		DBLog.e(TAG,"Newpipe getMaxBitRateAudio : "+bitrateDefault);
		return bitrateDefault;
	}
	/**
	 * Looks up the height from getMaxBitRateVideo among vp9 streams only; if that height exists
	 * only in another codec, or came from the window-top fallback with no stream at it, the result
	 * is an empty string.
	 */
	public static String getLinkVideoYt(List<VideoStream> videoStreams,long durationVideo){
		int maxVideoBitrate  = getMaxBitRateVideo(videoStreams,durationVideo);
		String formatVideo = "";
		for (VideoStream videoStream : videoStreams) {
			//get link
			int resolution = Integer.parseInt(videoStream.getResolution().split("p")[0].trim());
			DBLog.e(TAG,"newpipe getLinkVideoYt format : "+videoStream.getFormat()+"resolution: "+resolution);
			String gte = videoStream.getFormat().toString();
			// A stream with a null codec is skipped.
			if(resolution == maxVideoBitrate  && "vp9".equals(videoStream.getCodec())){
				formatVideo = videoStream.getContent();
			}
		}

		DBLog.e(TAG,"Newpipe getLinkVideoYt : " + formatVideo);
		return formatVideo;

	}


	/**
	 * Same lookup as getLinkVideoYt, differing only in its log text.
	 */
	public static String getLinkVideoYtBest(List<VideoStream> videoStreams,long durationVideo){
		int maxVideoBitrate  = getMaxBitRateVideo(videoStreams,durationVideo);
		String formatVideo = "";
		for (VideoStream videoStream : videoStreams) {
			//get link
			int resolution = Integer.parseInt(videoStream.getResolution().split("p")[0].trim());
			DBLog.e(TAG,"newpipe getLinkVideoYtBestformat : "+videoStream.getFormat()+"resolution: "+resolution);
			if(resolution == maxVideoBitrate  && "vp9".equals(videoStream.getCodec())){
				formatVideo = videoStream.getContent();
			}
		}

		DBLog.e(TAG,"Newpipe getLinkVideoYtBest : " + formatVideo);
		return formatVideo;
	}
	/**
	 * Uses the medium window height, then the same vp9-only, last-match scan.
	 */
	public static String getLinkVideoYtMedium(List<VideoStream> videoStreams,long durationVideo){
		int maxVideoBitrate  = getMediumBitRateVideo(videoStreams,durationVideo);

		String formatVideo = "";
		for (VideoStream videoStream : videoStreams) {
			//get link
			int resolution = Integer.parseInt(videoStream.getResolution().split("p")[0].trim()) ;
			DBLog.e(TAG,"newpipe getLinkVideoYtMedium format : "+videoStream.getFormat()+"resolution: "+resolution);
			if(resolution == maxVideoBitrate  && "vp9".equals(videoStream.getCodec())){
				formatVideo = videoStream.getContent();
			}
		}

		DBLog.e(TAG,"Newpipe getLinkVideoYtMedium : " + formatVideo);
		return formatVideo;

	}
	/**
	 * Uses getMinimumBitRateVideo; the explicit null check gives the same vp9 filter that the
	 * literal-first equals call gives in the other link methods.
	 */
	public static String getLinkVideoYtMinium(List<VideoStream> videoStreams){
		int maxVideoBitrate  = getMinimumBitRateVideo(videoStreams);

		String formatVideo = "";
		for (VideoStream videoStream : videoStreams) {
			//get link
			int resolution = Integer.parseInt(videoStream.getResolution().split("p")[0].trim()) ;
			DBLog.e(TAG,"newpipe getLinkVideoYtMinium format : "+videoStream.getResolution()+"resolution: "+resolution);
			if (videoStream.getCodec() != null){

				if(resolution == maxVideoBitrate  && videoStream.getCodec().equals("vp9")){
					formatVideo = videoStream.getContent();
				}
			}
		}

		DBLog.e(TAG,"Newpipe getLinkVideoYtMinium : " + formatVideo);
		return formatVideo;

	}

	/**
	 * Unlike the other window searches this does not stop at the first hit: each hit becomes the
	 * new exclusive upper bound, so the result is the smallest stream strictly inside the window.
	 * Setting 3 (480 to 720) with streams 640, 540, 600 gives 540, since 600 is no longer below
	 * 540; with no hit the window top is returned.
	 */
	public static int getMinimumBitRateVideo(List<VideoStream> videoStreams){
		int qualityExpect = 240;
		int baseQuality = 360;
		int quality =  SettingManager.getQualityYT();


		// Setting 3 gives 480 to 720, setting 2 gives 360 to 480, and any other value 240 to 360.
		if(quality == 3){
			qualityExpect = 480;
			baseQuality = 720;
		}else if(quality == 2){
			qualityExpect = 360;
			baseQuality =  480;
		}else{
			qualityExpect = 240;
			baseQuality =  360;
		}
		for (int i = 0; i < videoStreams.size(); i++) {
			VideoStream videoStream = videoStreams.get(i);
			int bitrate = Integer.parseInt(videoStream.getResolution().split("p")[0].trim()) ;
			if (qualityExpect < bitrate &&  bitrate < (baseQuality)) {
				DBLog.e(TAG,"Newpipe getMinimumBitRateVideo Bitrate have   : "+bitrate);
				baseQuality = bitrate;

			}

		}
		DBLog.e(TAG,"Newpipe getMinimumBitRateVideo Bitrate default   : "+baseQuality);

		return baseQuality;
	}



}
