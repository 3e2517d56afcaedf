/*
 * Holds one string that Gson reads from the JSON key linkNormal.
 */
package com.syvitro.playx2pro.object.objectrealm;

import com.google.gson.annotations.SerializedName;

public class LinkYoutube {
    @SerializedName("linkNormal")
    private String linkNormal = "error";

    public String getLinkNormal() {
        return linkNormal;
    }

    public void setLinkNormal(String linkNormal) {
        this.linkNormal = linkNormal;
    }
}
