/*
 * Holder for a list of strings with a plain getter and setter; the getter returns the stored list
 * as it is.
 */
package com.syvitro.playx2pro.object;

import java.util.List;

public class ResultFilfillMessages {
    private List<String> resultTextAI;

    public List<String> getResultTextAI() {
        return resultTextAI;
    }

    public void setResultTextAI(List<String> resultTextAI) {
        this.resultTextAI = resultTextAI;
    }
}
