/*
 * Gson target that pairs a status string with a list of SongObject items; getData returns the
 * stored list itself, or null if "data" is absent.
 */
package com.syvitro.playx2pro.object;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Data Class to parse newsong request
 */
public class DataNewSong {
  @SerializedName("data")
  private ArrayList<SongObject> data;

  @SerializedName("status")
  private String status;

  public ArrayList<SongObject> getData() {
    return data;
  }

  public String getStatus() {
    return status;
  }

}
