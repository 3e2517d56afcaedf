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
    private static final String VAST = "<VAST version=\"3.0\"><Ad id=\"1\"><InLine><Creatives><Creative><Linear>"
            + "<MediaFiles>"
            + "<MediaFile type=\"video/mp4\" height=\"360\">http://ads.lan/360.mp4</MediaFile>"
            + "<MediaFile type=\"video/webm\" height=\"1080\">http://ads.lan/1080.webm</MediaFile>"
            + "<MediaFile type=\"video/mp4\" height=\"720\">http://ads.lan/720.mp4</MediaFile>"
            + "<MediaFile type=\"video/mp4\" height=\"2160\">http://ads.lan/2160.mp4</MediaFile>"
            + "</MediaFiles></Linear></Creative></Creatives></InLine></Ad>"
            + "<Ad id=\"2\"><Wrapper><VASTAdTagURI>http://ads.lan/next.xml</VASTAdTagURI></Wrapper></Ad></VAST>";

    @Test
    public void picksTheHighestMp4Under2000AndTheTagUri() throws Exception {
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(VAST.getBytes(StandardCharsets.UTF_8)));
        assertEquals("http://ads.lan/720.mp4", DataMethor.getLink(doc.getElementsByTagName("Linear"), "MediaFile"));
        assertEquals("http://ads.lan/next.xml", DataMethor.getLinkVASTURI(doc.getElementsByTagName("Wrapper"), "VASTAdTagURI"));
        assertEquals(720, DataMethor.getMaxValueBitrate(doc.getElementsByTagName("MediaFile")));
    }
}
