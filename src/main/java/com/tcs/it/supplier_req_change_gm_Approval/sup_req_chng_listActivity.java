/*
 * Carries one supplier requirement change record as seventeen String fields, all set by a single
 * constructor, with a getter and setter for each. Two parallel groups, o_supcode/o_supname/o_city
 * and n_supcode/n_supname/n_city, sit in the same record alongside the entyear and entnumb pair
 * and a chgreas text. No field is parsed, checked or derived from another. Numeric-looking values
 * such as frate, trate and change_qty stay as the exact strings passed in, and null is stored as
 * given.
 */
package com.tcs.it.supplier_req_change_gm_Approval;

public class sup_req_chng_listActivity {

    private String Branch;
    private String ptnumb;
    private String secname;
    private String vrtname;
    private String frate;
    private String trate;
    private String rangemode;
    private String o_supcode;
    private String o_supname;
    private String o_city;
    private String n_supcode;
    private String n_supname;
    private String n_city;
    private String change_qty;
    private String entyear;
    private String entnumb;
    private String chgreas;

    /**
     * Arguments come in the order Branch, ptnumb, secname, vrtname, frate, trate, rangemode, then
     * the o_ group, the n_ group, change_qty, entyear, entnumb and chgreas. Every parameter is a
     * String, so swapping two of them still compiles, and callers must keep this order exactly.
     */
    public sup_req_chng_listActivity(String Branch, String ptnumb,String secname,  String vrtname, String frate,
                                     String trate, String rangemode, String o_supcode,
                                     String o_supname, String o_city, String n_supcode,
                                     String n_supname, String n_city, String change_qty,
                                     String entyear, String entnumb, String chgreas)
    {
        this.Branch = Branch;
        this.ptnumb = ptnumb;
        this.secname = secname;
        this.vrtname = vrtname;
        this.frate = frate;
        this.trate = trate;
        this.rangemode = rangemode;
        this.o_supcode = o_supcode;
        this.o_supname = o_supname;
        this.o_city = o_city;
        this.ptnumb = ptnumb;
        this.n_supcode = n_supcode;
        this.n_supname = n_supname;
        this.n_city = n_city;
        this.change_qty = change_qty;
        this.entyear = entyear;
        this.entnumb = entnumb;
        this.chgreas = chgreas;


    }
    public  String getBranch()
    {
        return Branch;
    }
    /**
     * Writes the Branch field even though the parameter is named brnname; getBranch returns
     * whatever was last passed here or to the constructor.
     */
    public  void setBranch(String brnname)
    {
        Branch = brnname;
    }
    public  String getPtnumb()
    {
        return ptnumb;
    }
    public  void setPtnumb(String ptnumb)
    {
        this.ptnumb = ptnumb;
    }
    public  String getSecname()
    {
        return secname;
    }
    public  void setSecname(String secname) {
        this.secname = secname;
    }
    public  String getVrtname()
    {
        return vrtname;
    }
    public  void setVrtname(String vrtname)
    {
        this.vrtname = vrtname;
    }
    /**
     * frate and trate are kept side by side with rangemode, and nothing here checks that frate is
     * not greater than trate.
     */
    public String getFrate()
    {
        return frate;
    }
    public void setFrate(String frate)
    {
        this.frate = frate;
    }
    public  String getTrate()
    {
        return trate;
    }
    public  void setTrate(String trate)
    {
        this.trate = trate;
    }
    public  String getRangemode()
    {
        return rangemode;
    }
    public  void setRangemode(String rangemode)
    {
        this.rangemode = rangemode;
    }
    public  String getO_supcode()
    {
        return o_supcode;
    }
    public  void setO_supcode(String o_supcode)
    {
        this.o_supcode = o_supcode;
    }
    public  String getO_supname()
    {
        return o_supname;
    }
    public  void setO_supname(String o_supname)
    {
        this.o_supname = o_supname;
    }
    public  String getO_city()
    {
        return o_city;
    }
    public  void setO_city(String o_city)
    {
        this.o_city = o_city;
    }

    public  String getN_supcode()
    {
        return n_supcode;
    }
    public  void setN_supcode(String n_supcode)
    {
        this.n_supcode = n_supcode;
    }
    public  String getN_supname()
    {
        return n_supname;
    }
    public  void setN_supname(String n_supname)
    {
        this.n_supname = n_supname;
    }
    public  String getN_city()
    {
        return n_city;
    }
    public  void setN_city(String n_city)
    {
        this.n_city = n_city;
    }
    /**
     * Returned as stored text, so any arithmetic is left to the caller, which must parse it and
     * handle non-numeric or empty values itself.
     */
    public  String getChange_qty()
    {
        return change_qty;
    }
    public  void setChange_qty(String change_qty)
    {
        this.change_qty = change_qty;
    }
    public  String getEntyear()
    {
        return entyear;
    }
    public  void setEntyear(String entyear)
    {
        this.entyear = entyear;
    }
    public  String getEntnumb()
    {
        return entnumb;
    }
    public  void setEntnumb(String entnumb)
    {
        this.entnumb = entnumb;
    }
    public  String getChgreas()
    {
        return chgreas;
    }
    public  void setChgreas(String chgreas)
    {
        this.chgreas = chgreas;
    }
}
