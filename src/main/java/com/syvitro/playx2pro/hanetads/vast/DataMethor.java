/*
 * Reads values out of parsed XML ad responses. getLink and getLinkVASTURI walk a node list and
 * pass each element to getValue or getValueVASTURI. getValue asks getMaxValueBitrate for the best
 * height and then returns the matching media text. Parse and lookup failures are caught and turned
 * into null results.
 */
package com.syvitro.playx2pro.hanetads.vast;

import android.util.Log;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DataMethor {
    /**
     * Despite its name, this compares the "height" attribute, not a bitrate. It returns the
     * largest height that is below 2000 among nodes whose type is "video/mp4", or 0 if there are
     * none. For heights 360, 720 and 2160 it returns 720. A node without a type or height
     * attribute makes getNamedItem return null, and the resulting exception reaches the caller.
     */
    public static int getMaxValueBitrate(NodeList element) {
        int result = 0;
        for (int i = 0; i < element.getLength(); i++) {
            Log.e("TAG", element.item(i).getAttributes().getNamedItem("height").getNodeValue());
            if (element.item(i).getAttributes().getNamedItem("type")
                    .getNodeValue().equals("video/mp4")) {
                if (Integer.parseInt(element.item(i).getAttributes().getNamedItem("height").getNodeValue()) > result && Integer.parseInt(element.item(i).getAttributes().getNamedItem("height").getNodeValue()) < 2000) {
                    result = Integer.parseInt(element.item(i).getAttributes().getNamedItem("height").getNodeValue());
                    Log.e("TAG_Bitrate", "bitrate" + result);
                }

            }
        }
        return result;
    }

    /**
     * Returns the text of the first child of the first mp4 node whose height equals the maximum.
     * If no mp4 node qualifies, the maximum is 0 and nothing matches, so the result is null. Any
     * exception raised while reading attributes is also caught and gives null.
     */
    public static String getValue(String tag, Element element) {

        if (element != null) {
            try {
                int i = getMaxValueBitrate(element.getElementsByTagName(tag));
                for (int j = 0; j < element.getElementsByTagName(tag).getLength(); j++) {
                    Log.e("TAG", element.getElementsByTagName(tag).item(j).getAttributes().getNamedItem("type").getNodeValue());
                    if (element.getElementsByTagName(tag).item(j).getAttributes().getNamedItem("type")
                            .getNodeValue().equals("video/mp4") && Integer.parseInt(element.getElementsByTagName(tag).item(j).getAttributes().getNamedItem("height").getNodeValue()) == i) {
                        Node node = element.getElementsByTagName(tag).item(j)
                                .getChildNodes().item(0);
                        Log.e("TAG_link", node.getNodeValue());
                        return node.getNodeValue();
                    }
                }


            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        return null;
    }

    /**
     * Returns the value of the first child of the first element with the given tag. If there is no
     * such element, item(0) is null and the exception is caught, so the result is null.
     */
    public static String getValueVASTURI(String tag, Element element) {
        if (element != null) {
            try {
                NodeList nodeList = element.getElementsByTagName(tag).item(0)
                        .getChildNodes();
                Node node = nodeList.item(0);
                return node.getNodeValue();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        return null;
    }


    /**
     * Returns the text of only the first node, or null for a null or empty list.
     */
    public static String getTextContent(NodeList elem) {
        if (elem != null && elem.getLength() > 0) {
            return elem.item(0).getTextContent();
        }
        return null;
    }

    /**
     * Only element nodes are searched. An empty or null list returns null.
     */
    public static String getLink(NodeList nodes, String tag) {
        String link = null;
        if (nodes != null) {
            try {
                int length = nodes.getLength();
                if (length > 0) {

                    for (int i = 0; i < length; i++) {
                        Node node = nodes.item(i);
                        if (node.getNodeType() == Node.ELEMENT_NODE) {
                            // A later node without a link keeps the one found before it.
                            String value = getValue(tag, (Element) node);
                            if (value != null) {
                                link = value;
                            }
                        }
                    }
                    return link;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Same scan as getLink: the last element that yields a value wins. An empty list also ends up
     * returning null, because link is still null.
     */
    public static String getLinkVASTURI(NodeList nodes, String tag) {
        String link = null;
        if (nodes != null) {
            try {
                int length = nodes.getLength();

                if (length > 0) {

                    for (int i = 0; i < length; i++) {
                        Node node = nodes.item(i);
                        if (node.getNodeType() == Node.ELEMENT_NODE) {
                            String value = getValueVASTURI(tag, (Element) node);
                            if (value != null) {
                                link = value;
                            }
                        }
                    }

                }
                return link;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return null;
    }

}
