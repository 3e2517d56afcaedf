/*
 * A SyrevioAdObject built from a name, with a settable list of integer times that stays null until
 * assigned.
 */
package com.syvitro.playx2pro.hanetads.object;

import java.util.ArrayList;

public class SyrevioPreRollAdObject extends SyrevioAdObject {
    private ArrayList<Integer> listTimes;

    public SyrevioPreRollAdObject(String name) {
        super(name);
    }

    public ArrayList<Integer> getListTimes() {
        return listTimes;
    }

    public void setListTimes(ArrayList<Integer> listTimes) {
        this.listTimes = listTimes;
    }
}
