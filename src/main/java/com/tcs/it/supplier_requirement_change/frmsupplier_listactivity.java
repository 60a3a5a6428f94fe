/*
 * Holds one supplier row as fifteen String fields, from supcode, supname and ctyname through
 * prdcode, vrtname, the frate/trate pair, the group fields and the qty and nof counts. Values are
 * stored and returned unchanged, with no parsing or validation. toString exposes only supcode,
 * supname and ctyname, so anything that renders the object through toString shows just those
 * three.
 */
package com.tcs.it.supplier_requirement_change;

public class frmsupplier_listactivity {

    private String supcode;
    private String supname;
    private String ctyname;
    private String prdcode;
    private String vrtname;
    private String frate;

    /**
     * frate and trate are kept as a pair; nothing here requires frate to be lower than trate.
     */
    private String trate;
    private String ransrno;
    private String grpcode;
    private String grpsrno;
    private String ptnumb;
    private String qty;
    private String nofdesg;
    private String nofclr;
    private String nofsets;

    /**
     * Parameter order must match supcode, supname, ctyname, prdcode, vrtname, frate, trate,
     * ransrno, grpcode, grpsrno, ptnumb, qty, nofdesg, nofclr, nofsets; all are Strings, so a
     * transposed argument compiles silently.
     */
    public frmsupplier_listactivity(String supcode, String supname,  String ctyname, String prdcode, String vrtname,
                                    String frate, String trate, String ransrno, String grpcode, String grpsrno, String ptnumb,
                                    String qty, String nofdesg, String nofclr, String nofsets)
    {
        this.supcode=supcode;
        this.supname=supname;
        this.ctyname=ctyname;
        this.prdcode=prdcode;
        this.vrtname=vrtname;
        this.frate=frate;
        this.trate=trate;
        this.ransrno=ransrno;
        this.grpcode=grpcode;
        this.grpsrno=grpsrno;
        this.ptnumb=ptnumb;
        this.qty=qty;
        this.nofdesg=nofdesg;
        this.nofclr=nofclr;
        this.nofsets=nofsets;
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
    public String getFrate()
    {
        return frate;
    }
    public void setFrate(String frate)
    {
        this.frate=frate;
    }
    public String getTrate()
    {
        return trate;
    }
    public void setTrate(String trate)
    {
        this.trate=trate;
    }
    public String getRansrno()
    {
        return ransrno;
    }
    public void setRansrno(String ransrno)
    {
        this.ransrno=ransrno;
    }
    public String getGrpcode()
    {
        return grpcode;
    }
    public void setGrpcode(String grpcode)
    {
        this.grpcode=grpcode;
    }
    public String getGrpsrno()
    {
        return grpsrno;
    }
    public void setGrpsrno(String grpsrno)
    {
        this.grpsrno=grpsrno;
    }
    public String getPtnumb()
    {
        return ptnumb;
    }
    public void setPtnumb(String ptnumb)
    {
        this.ptnumb=ptnumb;
    }
    /**
     * qty, like nofdesg, nofclr and nofsets below, is a String, so callers that total or compare
     * these values must parse them first.
     */
    public String getQty()
    {
        return qty;
    }
    public void setQty(String qty)
    {
        this.qty=qty;
    }
    public String getNofdesg()
    {
        return nofdesg;
    }
    public void setNofdesg(String nofdesg)
    {
        this.nofdesg=nofdesg;
    }
    public String getNofclr()
    {
        return nofclr;
    }
    public void setNofclr(String nofclr)
    {
        this.nofclr=nofclr;
    }
    public String getNofsets()
    {
        return nofsets;
    }
    public void setNofsets(String nofsets)
    {
        this.nofsets=nofsets;
    }
    /**
     * Joins supcode, supname and ctyname with hyphens, for example "S01", "Alpha" and "City" give
     * "S01-Alpha-City". A null field appears as the text "null", and the rate, group and quantity
     * fields never appear.
     */
    public String toString()
    {
        return supcode+"-"+supname+"-"+ctyname;
    }
}
