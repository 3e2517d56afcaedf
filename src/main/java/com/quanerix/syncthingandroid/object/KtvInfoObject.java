/*
 * Holds one KTV's details on top of the sync result fields inherited from SyncResultObject. The
 * getters and setters only store and return values, and toJson is the one method with logic,
 * mapping seven of the fields to JSON keys.
 */
package com.quanerix.syncthingandroid.object;

import org.json.JSONObject;

public class KtvInfoObject extends SyncResultObject {
    private String ktvId;
    private String owner;
    private String introductId;
    private String address;
    private String city;
    private String phone;
    private int cityCode;
    private String ktvName;
    private String email;
    private boolean isConfirm;
    

    /**
     * Passes the error text to the superclass, and every KTV field keeps its default of null, 0 or
     * false.
     */
    public KtvInfoObject(String error) {
        super(error);
    }

    public KtvInfoObject(String result, String message) {
        super(result, message);
    }

    public String getKtvId() {
        return ktvId;
    }

    public void setKtvId(String ktvId) {
        this.ktvId = ktvId;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getIntroductId() {
        return introductId;
    }

    public void setIntroductId(String introductId) {
        this.introductId = introductId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getCityCode() {
        return cityCode;
    }

    public void setCityCode(int cityCode) {
        this.cityCode = cityCode;
    }

    public String getKtvName() {
        return ktvName;
    }

    public void setKtvName(String ktvName) {
        this.ktvName = ktvName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Writes KTVId, owner, address, city, name, phone and email, but leaves out introductId,
     * cityCode and isConfirm.
     */
    public JSONObject toJson() {
        try {
            JSONObject json = new JSONObject();
            // Unlike the lines below, a null ktvId is passed as is. org.json's put drops the key
            // for a null value, so the result then has no KTVId entry.
            json.put("KTVId", ktvId);
            // Null strings become "" from here on, so a null owner still yields "owner":"".
            json.put("owner", owner == null ? "" : owner);
            json.put("address", address == null ? "" : address);
            json.put("city", city == null ? "" : city);
            json.put("name", ktvName == null ? "" : ktvName);
            json.put("phone", phone == null ? "" : phone);
            json.put("email", email == null ? "" : email);
            return json;

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Reached only when put threw, so callers get null rather than a partly filled object.
        return null;
    }

    public boolean isConfirm() {
        return isConfirm;
    }

    public void setConfirm(boolean isConfirm) {
        this.isConfirm = isConfirm;
    }
    
    

}
