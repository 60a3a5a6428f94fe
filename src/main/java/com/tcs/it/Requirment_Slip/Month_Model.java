/*
 * Holds five string fields for one month entry of a supplier. The adapter in this package reads
 * only PTNAME, shown as the row title, and TOTLDES, shown as the count.
 */
package com.tcs.it.Requirment_Slip;

public class Month_Model {
    private String SUPCODE;
    private String PTNAME;
    private String PTFNUMB;
    private String PTTNUMB;
    private String TOTLDES;

    public Month_Model() {
    }

    /**
     * Values are stored as given, with no parsing or checks; the empty constructor leaves all
     * fields null.
     */
    public Month_Model(String SUPCODE, String PTNAME, String PTFNUMB, String PTTNUMB, String TOTLDES) {
        this.SUPCODE = SUPCODE;
        this.PTNAME = PTNAME;
        this.PTFNUMB = PTFNUMB;
        this.PTTNUMB = PTTNUMB;
        this.TOTLDES = TOTLDES;
    }

    public String getSUPCODE() {
        return SUPCODE;
    }

    public void setSUPCODE(String SUPCODE) {
        this.SUPCODE = SUPCODE;
    }

    public String getPTNAME() {
        return PTNAME;
    }

    public void setPTNAME(String PTNAME) {
        this.PTNAME = PTNAME;
    }

    public String getPTFNUMB() {
        return PTFNUMB;
    }

    public void setPTFNUMB(String PTFNUMB) {
        this.PTFNUMB = PTFNUMB;
    }

    public String getPTTNUMB() {
        return PTTNUMB;
    }

    public void setPTTNUMB(String PTTNUMB) {
        this.PTTNUMB = PTTNUMB;
    }

    public String getTOTLDES() {
        return TOTLDES;
    }

    public void setTOTLDES(String TOTLDES) {
        this.TOTLDES = TOTLDES;
    }
}
