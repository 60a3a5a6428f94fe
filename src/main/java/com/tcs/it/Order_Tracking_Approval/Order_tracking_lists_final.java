/*
 * Holds one zone row of a purchase order as plain strings, built by the zone list loader from each
 * JSON object's ZNENAME, ZNEDATE, ZNEDUED, ZNECODE and ZNEDAYS values, in that constructor order.
 * No value is parsed or checked, so dates and the day count keep the service's text format, and
 * the setters let code change a row after it is created.
 */
package com.tcs.it.Order_Tracking_Approval;

public class Order_tracking_lists_final {
    private String Zonename, Actualdte, Reqdate, Zonecode,Zonepercent;

    public Order_tracking_lists_final(String zonename, String actualdte, String reqdate, String zonecode,String zonepercent){
        this.Zonename = zonename;
        this.Actualdte = actualdte;
        this.Reqdate = reqdate;
        this.Zonecode =zonecode;
        this.Zonepercent=zonepercent;
    }
    public String getZonename() {
        return Zonename;
    }

    public void setZonename(String zonename) {
        Zonename = zonename;
    }

    public String getActualdte() {
        return Actualdte;
    }

    public void setActualdte(String actualdte) {
        Actualdte = actualdte;
    }

    public String getReqdate() {
        return Reqdate;
    }

    public void setReqdate(String reqdate) {
        Reqdate = reqdate;
    }

    public String getZonecode() {
        return Zonecode;
    }

    public void setZonecode(String zonecode) {
        Zonecode = zonecode;
    }

    public String getZonepercent() {
        return Zonepercent;
    }

    public void setZonepercent(String zonepercent) {
        Zonepercent = zonepercent;
    }
}
