/*
 * Stores a YouTube quality level in shared preferences and checks the link each picker in
 * ParseYtLinkUtils and ParseYoutubeHtml returns for fixed lists. The pickers read the level
 * themselves, so setQuality must come before the calls it governs, and the level stays in force
 * until the next setQuality. Lists are also passed reversed to show that the choice doesn't depend
 * on order.
 */
package com.syvitro.playx2pro.widget;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.syvitro.playx2pro.object.AudioYoutubeServerIp;
import com.syvitro.playx2pro.object.VideoYoutubeServerIp;
import com.syvitro.playx2pro.settings.SettingManager;
import com.syvitro.playx2pro.widget.youtube.ParseYoutubeHtml;
import com.syvitro.playx2pro.widget.youtube.html.stream.AudioStream;
import com.syvitro.playx2pro.widget.youtube.html.stream.VideoStream;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The stream links picked for each stored quality setting. */
@RunWith(RobolectricTestRunner.class)
public class StreamChoiceTest {

    /**
     * Writes the level under KEY_QUALITY_YT, the key the pickers read.
     */
    private static void setQuality(int quality) {
        RuntimeEnvironment.getApplication().getSharedPreferences(SettingManager.PREFERENCES_NAME, Context.MODE_PRIVATE)
                .edit().putInt(SettingManager.KEY_QUALITY_YT, quality).commit();
    }

    /**
     * Reverses a copy, because Arrays.asList lists reverse in place and that would change the
     * order later assertions see.
     */
    private static <T> List<T> reversed(List<T> list) {
        List<T> copy = new ArrayList<>(list);
        Collections.reverse(copy);
        return copy;
    }

    @Test
    public void serverLinksFollowTheQualitySetting() {
        // Arguments run quality label, link, codec.
        List<VideoYoutubeServerIp> videos = Arrays.asList(
                new VideoYoutubeServerIp("360p", "v360", "vp9"),
                new VideoYoutubeServerIp("480p", "v480", "vp9"),
                new VideoYoutubeServerIp("720p", "v720", "vp9"),
                new VideoYoutubeServerIp("1080p", "v1080", "vp9"),
                new VideoYoutubeServerIp("1440p", "v1440", "avc1"));
        setQuality(3);
        assertEquals("v1440", ParseYtLinkUtils.getLinkVideoYt(videos, 0));
        assertEquals("", ParseYtLinkUtils.getLinkVideoYtBest(videos)); // 1440p is not vp9
        // getLinkVideo returns 1440 although that entry is avc1, so it does not require vp9.
        assertEquals("v1440", ParseYtLinkUtils.getLinkVideo(videos));
        assertEquals("v1440", ParseYtLinkUtils.getLinkVideo(reversed(videos)));
        setQuality(2);
        // At level 2, best, medium and minimum give 1080, 720 and 480.
        assertEquals("v1080", ParseYtLinkUtils.getLinkVideoYtBest(videos));
        assertEquals("v720", ParseYtLinkUtils.getLinkVideoYtMedium(videos));
        assertEquals("v480", ParseYtLinkUtils.getLinkVideoYtMinium(videos));
        setQuality(0);
        // At level 0, getLinkVideoYt gives 720 while getLinkVideo gives 360.
        assertEquals("v720", ParseYtLinkUtils.getLinkVideoYt(videos, 0));
        assertEquals("v360", ParseYtLinkUtils.getLinkVideo(videos));
        assertEquals("v360", ParseYtLinkUtils.getLinkVideo(reversed(videos)));
        // The first audio entry is taken.
        assertEquals("a1", ParseYtLinkUtils.getLinkAudioYt(Arrays.asList(
                new AudioYoutubeServerIp("a1"), new AudioYoutubeServerIp("a2"))));

        // Frame-rate suffixes, and at the highest setting no entry above 1080.
        List<VideoYoutubeServerIp> suffixed = Arrays.asList(
                new VideoYoutubeServerIp("720p60", "s720", "vp9"), new VideoYoutubeServerIp("1080p60", "s1080", "vp9"));
        // Level 0 still holds; 720p60 counts as 720 and is picked.
        assertEquals("s720", ParseYtLinkUtils.getLinkVideo(suffixed));
        setQuality(3);
        // At level 3, the 1080p60 entry, the highest here, is picked.
        assertEquals("s1080", ParseYtLinkUtils.getLinkVideo(suffixed));
        assertEquals("s1080", ParseYtLinkUtils.getLinkVideoYt(suffixed, 0));
    }

    @Test
    public void pageStreamsFollowTheQualitySetting() {
        List<VideoStream> videos = Arrays.asList(
                new VideoStream("480p", "webm", "vp9", "c480"),
                new VideoStream("720p", "webm", "vp9", "c720"),
                new VideoStream("900p", "webm", "vp9", "c900"),
                new VideoStream("1080p", "mp4", "avc1", "c1080"));
        setQuality(2);
        // Best gives 900, skipping the avc1 1080 stream; medium gives 720 and minimum 480.
        assertEquals("c900", ParseYoutubeHtml.getLinkVideoYtBest(videos, 0));
        assertEquals("c720", ParseYoutubeHtml.getLinkVideoYtMedium(videos, 0));
        assertEquals("c480", ParseYoutubeHtml.getLinkVideoYtMinium(videos));
        // getLinkVideo takes the avc1 1080 stream, ignoring codec.
        assertEquals("c1080", ParseYoutubeHtml.getLinkVideo(videos));
        assertEquals("c1080", ParseYoutubeHtml.getLinkVideo(reversed(videos)));
        setQuality(3);
        assertEquals("", ParseYoutubeHtml.getLinkVideoYt(videos, 0)); // the 1080 stream is no vp9
        setQuality(0);
        assertEquals("c480", ParseYoutubeHtml.getLinkVideo(videos));
        assertEquals("c480", ParseYoutubeHtml.getLinkVideo(reversed(videos)));

        List<AudioStream> audios = Arrays.asList(new AudioStream(48, "u48", "c48"),
                new AudioStream(256, "u256", "c256"), new AudioStream(128, "u128", "c128"));
        // 256 is the greatest, even though it sits in the middle of the list.
        assertEquals(256, ParseYoutubeHtml.getMaxBitRateAudio(audios));
        // The link is the entry's third argument, c256, not u256.
        assertEquals("c256", ParseYoutubeHtml.getLinkAudioYt(audios));

        // Frame-rate suffixes, a stream without codec at the chosen resolution, and at the highest
        // setting no stream above 1080.
        List<VideoStream> suffixed = Arrays.asList(
                new VideoStream("480p", "webm", "vp9", "s480"),
                new VideoStream("900p", "mp4", null, "x900"),
                new VideoStream("900p60", "webm", "vp9", "s900"),
                new VideoStream("1080p", "mp4", null, "x1080"),
                new VideoStream("1080p60", "webm", "vp9", "s1080"));
        setQuality(2);
        // x900, which has no codec, is passed over for the 60 fps s900.
        assertEquals("s900", ParseYoutubeHtml.getLinkVideoYtBest(suffixed, 0));
        setQuality(3);
        // Likewise, x1080 is passed over for s1080.
        assertEquals("s1080", ParseYoutubeHtml.getLinkVideoYt(suffixed, 0));
    }
}
