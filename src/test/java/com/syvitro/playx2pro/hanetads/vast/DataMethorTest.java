/*
 * Builds a small VAST document in memory and checks which link DataMethor picks from DOM node
 * lists. Each media file's URL is made from its height and type, so the expected string shows
 * which entry won.
 */
package com.syvitro.playx2pro.hanetads.vast;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.w3c.dom.Document;

@RunWith(RobolectricTestRunner.class)
public class DataMethorTest {
    private static Document vast(String... mediaFiles) throws Exception {
        StringBuilder xml = new StringBuilder("<VAST version=\"3.0\"><Ad id=\"1\"><InLine><Creatives><Creative><Linear><MediaFiles>");
        for (String file : mediaFiles) {
            String[] typeAndHeight = file.split(" ");
            xml.append("<MediaFile type=\"video/").append(typeAndHeight[0]).append("\" height=\"").append(typeAndHeight[1])
                    .append("\">http://ads.lan/").append(typeAndHeight[1]).append('.').append(typeAndHeight[0]).append("</MediaFile>");
        }
        xml.append("</MediaFiles></Linear></Creative></Creatives></InLine></Ad>"
                + "<Ad id=\"2\"><Wrapper><VASTAdTagURI>http://ads.lan/next.xml</VASTAdTagURI></Wrapper></Ad></VAST>");
        return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(xml.toString().getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void picksTheHighestMp4Under2000AndTheTagUri() throws Exception {
        // Of 2160, 360, webm 1080 and 720, only 720.mp4 is an mp4 below 2000 with the greatest
        // height.
        Document doc = vast("mp4 2160", "mp4 360", "webm 1080", "mp4 720");
        assertEquals("http://ads.lan/720.mp4", DataMethor.getLink(doc.getElementsByTagName("Linear"), "MediaFile"));
        assertEquals("http://ads.lan/next.xml", DataMethor.getLinkVASTURI(doc.getElementsByTagName("Wrapper"), "VASTAdTagURI"));
        // The wrapper ad after the inline one has no media file and keeps the link found before it.
        assertEquals("http://ads.lan/720.mp4", DataMethor.getLink(doc.getElementsByTagName("Ad"), "MediaFile"));
        // This method also gives 720, so the 2000 cap and the mp4 filter hold here as well.
        assertEquals(720, DataMethor.getMaxValueBitrate(doc.getElementsByTagName("MediaFile")));

        // A webm at the head of the list does not block the mp4s after it.
        Document webmFirst = vast("webm 1440", "mp4 480", "mp4 1080");
        assertEquals("http://ads.lan/1080.mp4", DataMethor.getLink(webmFirst.getElementsByTagName("Linear"), "MediaFile"));
    }
}
