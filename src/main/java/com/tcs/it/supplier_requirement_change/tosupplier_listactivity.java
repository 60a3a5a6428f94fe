/*
 * Holds the five String fields supcode, supname, ctyname, prdcode and vrtname for one supplier
 * row, stored unchanged, with toString joining all five for display.
 */
package com.tcs.it.supplier_requirement_change;

public class tosupplier_listactivity {

    private String supcode;
    private String supname;
    private String ctyname;
    private String prdcode;
    private String vrtname;

    /**
     * Arguments follow the field order; all five are Strings, so swapped arguments still compile.
     */
    public tosupplier_listactivity(String supcode, String supname,  String ctyname, String prdcode, String vrtname)
    {
        this.supcode=supcode;
        this.supname=supname;
        this.ctyname=ctyname;
        this.prdcode=prdcode;
        this.vrtname=vrtname;
    }
    public String getSupcode()
    {
        return supcode;
    }
    public void setSupcode(String supcode)
    {
        this.supcode=supcode;
    }
    public String getSupname()
    {
        return supname;
    }
    public void setSupname(String supname)
    {
        this.supname=supname;
    }
    public String getCtyname()
    {
        return ctyname;
    }
    public void setCtyname(String ctyname)
    {
        this.ctyname=ctyname;
    }
    public String getPrdcode()
    {
        return prdcode;
    }
    public void setPrdcode(String prdcode)
    {
        this.prdcode=prdcode;
    }
    public String getVrtname()
    {
        return vrtname;
    }
    public void setVrtname(String vrtname)
    {
        this.vrtname=vrtname;
    }
    /**
     * Uses a spaced " - " between ctyname and prdcode and plain hyphens elsewhere, so "S01",
     * "Alpha", "City", "10", "V1" give "S01-Alpha-City - 10-V1".
     */
    public String toString()
    {
        return supcode+"-"+supname+"-"+ctyname+" - "+prdcode+"-"+vrtname;
    }
}
