/*
 * Gson model of the "speed_time" object. It holds three integer timings read from
 * time_speed_complete, time_speed_possibly and time_speed_minimum. Being primitive ints, each
 * field is left at 0 when its key is missing from the JSON.
 */
package com.syvitro.playx2pro.object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SpeedTimeAI {
    @SerializedName("time_speed_complete")
    @Expose
    private int speedComplete;
    @SerializedName("time_speed_possibly")
    @Expose
    private int speedPossibly;
    @SerializedName("time_speed_minimum")
    @Expose
    private int speedMinimum;

    public int getSpeedComplete() {
        return speedComplete;
    }

    public void setSpeedComplete(int speedComplete) {
        this.speedComplete = speedComplete;
    }

    public int getSpeedPossibly() {
        return speedPossibly;
    }

    public void setSpeedPossibly(int speedPossibly) {
        this.speedPossibly = speedPossibly;
    }

    public int getSpeedMinimum() {
        return speedMinimum;
    }

    public void setSpeedMinimum(int speedMinimum) {
        this.speedMinimum = speedMinimum;
    }
}
