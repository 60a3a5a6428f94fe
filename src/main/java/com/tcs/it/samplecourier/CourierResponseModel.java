/*
 * Holds one courier entry, a code and a name, that Gson fills from the JSON keys CORCODE and
 * CORNAME through the @SerializedName mappings; as text it shows only the name.
 */
package com.tcs.it.samplecourier;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CourierResponseModel {

    @SerializedName("CORCODE")
    @Expose
    private String cORCODE;
    @SerializedName("CORNAME")
    @Expose
    private String cORNAME;

    public CourierResponseModel(String cORCODE, String cORNAME) {

        this.cORCODE = cORCODE;
        this.cORNAME = cORNAME;
    }

    public String getcORCODE() {
        return cORCODE;
    }

    public void setcORCODE(String cORCODE) {
        this.cORCODE = cORCODE;
    }

    public String getcORNAME() {
        return cORNAME;
    }

    public void setcORNAME(String cORNAME) {
        this.cORNAME = cORNAME;
    }

    @Override
    public String toString() {
        // Only the name is returned, so a widget that renders items through toString shows no
        // code.
        return cORNAME;
    }
}
