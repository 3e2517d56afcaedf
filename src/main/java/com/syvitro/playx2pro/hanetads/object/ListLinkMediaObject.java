/*
 * Pairs the error text given to its ResultAdObject parent with a list of media link strings, which
 * stays null until the setter is called.
 */
package com.syvitro.playx2pro.hanetads.object;

import java.util.ArrayList;

public class ListLinkMediaObject extends ResultAdObject {

    private ArrayList<String> listLinkMedias;

    public ListLinkMediaObject(String errors) {
        super(errors);
    }

    public ArrayList<String> getListLinkMedias() {
        return listLinkMedias;
    }

    public void setListLinkMedias(ArrayList<String> listLinkMedias) {
        this.listLinkMedias = listLinkMedias;
    }
}
