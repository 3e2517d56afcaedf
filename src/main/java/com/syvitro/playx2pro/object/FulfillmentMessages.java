/*
 * Gson target that maps a JSON "text" value onto ResultFilfillMessages, whose list field has no
 * @SerializedName and so is read under its Java name.
 */
package com.syvitro.playx2pro.object;

import com.google.gson.annotations.SerializedName;

public class FulfillmentMessages {
    @SerializedName("text")
    private ResultFilfillMessages resultFilfillMessages;

    public ResultFilfillMessages getResultFilfillMessages() {
        return resultFilfillMessages;
    }

    public void setResultFilfillMessages(ResultFilfillMessages resultFilfillMessages) {
        this.resultFilfillMessages = resultFilfillMessages;
    }
}
