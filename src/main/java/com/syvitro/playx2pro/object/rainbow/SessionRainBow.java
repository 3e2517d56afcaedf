/*
 * Carries one string that Gson fills from the JSON key companies, with a plain getter and setter.
 */
package com.syvitro.playx2pro.object.rainbow;

import com.google.gson.annotations.SerializedName;

public class SessionRainBow {
    @SerializedName("companies")
    String companies;

    public String getCompanies() {
        return companies;
    }

    public void setCompanies(String companies) {
        this.companies = companies;
    }
}
