/*
 * Holds one supplier row with a supplier code and name plus a city name and code, mapped by Gson
 * from the keys SUPCODE, SUPNAME, CTYNAME and CTYCODE. Its text form joins code and name so that
 * both appear in a list.
 */
package com.tcs.it.samplecourier;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CourierSupplierResponseModel {
    @SerializedName("SUPCODE")
    @Expose
    private String sUPCODE;
    @SerializedName("SUPNAME")
    @Expose
    private String sUPNAME;
    @SerializedName("CTYNAME")
    @Expose
    private String cTYNAME;
    @SerializedName("CTYCODE")
    @Expose
    private String cTYCODE;

    /**
     * Parameter order is code, name, city name, city code. All four are Strings, so swapping two
     * still compiles.
     */
    public CourierSupplierResponseModel(String sUPCODE, String sUPNAME, String cTYNAME, String cTYCODE) {

        this.sUPCODE = sUPCODE;
        this.sUPNAME = sUPNAME;
        this.cTYNAME = cTYNAME;
        this.cTYCODE = cTYCODE;
    }


    public String getcTYNAME() {
        return cTYNAME;
    }

    public void setcTYNAME(String cTYNAME) {
        this.cTYNAME = cTYNAME;
    }

    public String getsUPCODE() {
        return sUPCODE;
    }

    public void setsUPCODE(String sUPCODE) {
        this.sUPCODE = sUPCODE;
    }

    public String getsUPNAME() {
        return sUPNAME;
    }

    public void setsUPNAME(String sUPNAME) {
        this.sUPNAME = sUPNAME;
    }

    public String getcTYCODE() {
        return cTYCODE;
    }

    public void setcTYCODE(String cTYCODE) {
        this.cTYCODE = cTYCODE;
    }


    @Override
    public String toString() {
        // Code S01 and name Steel give "S01 - Steel". A null part prints as "null".
        return sUPCODE + " - " + sUPNAME;
    }
}
