/*
 * Holds one purchase order row: rates, markup, supplier, order number, quantity, value, dates,
 * section, verification, type, style, user, remarks, a fabric indicator and an acknowledging user.
 * All twenty fields are Strings set in the constructor, and each has a getter and setter. There is
 * no validation or conversion, so values keep whatever text the caller supplied.
 */
package com.tcs.it.ofms_SK;

public class ofms_SK_OFList {
    /**
     * Rates, quantity and value are kept as text, so any arithmetic on them must parse them first.
     */
    private String purrate;
    private String salrate;
    private String ordmu,secname;
    private String orddate,duefrom,dueto;
    private String supcode;
    private String supname;
    private String ordnumb;
    private String ordyear;
    private String ordqty,ordval;
    private String verifypo,style,potype,adduser;
    private String remarks,isfab;
    private String AckUser;
    /**
     * The arguments are taken in a different order from the field declarations: orddate is the
     * tenth, secname the thirteenth, remarks the eighteenth and AckUser the last. Because every
     * parameter is a String, a caller that swaps two of them still compiles.
     */
    public ofms_SK_OFList(String purrate, String salrate, String ordmu, String supcode, String supname, String ordyear, String ordnumb, String ordqty, String ordval,
                          String orddate ,  String duefrom , String dueto , String secname, String verifypo
    ,   String potype,  String style , String adduser , String remarks , String isfab , String AckUser) {

        this.purrate = purrate;
        this.salrate = salrate;
        this.ordmu = ordmu;
        this.supcode = supcode;
        this.supname = supname;
        this.ordyear = ordyear;
        this.ordnumb = ordnumb;
        this.ordqty = ordqty;
        this.orddate = orddate;
        this.secname = secname;
        this.duefrom = duefrom;
        this.dueto = dueto;
        this.ordval = ordval;
        this.verifypo = verifypo;
        this.potype = potype;
        this.style = style;
        this.adduser = adduser;
        this.remarks = remarks;
        this.isfab = isfab;
        this.AckUser = AckUser;
    }

    public String getAckUser() {
        return AckUser;
    }

    /**
     * The field name starts with a capital letter, so this assignment needs no this prefix to
     * avoid the parameter.
     */
    public void setAckUser(String ackUser) {
        AckUser = ackUser;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getIsfab() {
        return isfab;
    }

    public void setIsfab(String isfab) {
        this.isfab = isfab;
    }

    public String getAdduser() {
        return adduser;
    }

    public void setAdduser(String adduser) {
        this.adduser = adduser;
    }

    public String getPotype() {
        return potype;
    }

    public void setPotype(String potype) {
        this.potype = potype;
    }

    public String getPurrate() {
        return purrate;
    }

    public void setPurrate(String purrate) {
        this.purrate = purrate;
    }

    public String getSalrate() {
        return salrate;
    }

    public void setSalrate(String salrate) {
        this.salrate = salrate;
    }

    public String getOrdmu() {
        return ordmu;
    }

    public void setOrdmu(String ordmu) {
        this.ordmu = ordmu;
    }

    public String getSecname() {
        return secname;
    }

    public void setSecname(String secname) {
        this.secname = secname;
    }

    public String getOrddate() {
        return orddate;
    }

    public void setOrddate(String orddate) {
        this.orddate = orddate;
    }

    public String getDuefrom() {
        return duefrom;
    }

    public void setDuefrom(String duefrom) {
        this.duefrom = duefrom;
    }

    public String getDueto() {
        return dueto;
    }

    public void setDueto(String dueto) {
        this.dueto = dueto;
    }

    public String getSupcode() {
        return supcode;
    }

    public void setSupcode(String supcode) {
        this.supcode = supcode;
    }

    public String getSupname() {
        return supname;
    }

    public void setSupname(String supname) {
        this.supname = supname;
    }

    public String getOrdyear() {
        return ordyear;
    }

    public void setOrdyear(String ordyear) {
        this.ordyear = ordyear;
    }

    public String getOrdnumb() {
        return ordnumb;
    }

    public void setOrdnumb(String ordnumb) {
        this.ordnumb = ordnumb;
    }

    public String getOrdqty() {
        return ordqty;
    }

    public void setOrdqty(String ordqty) {
        this.ordqty = ordqty;
    }

    public String getOrdval() {
        return ordval;
    }

    public void setOrdval(String ordval) {
        this.ordval = ordval;
    }

    public String getVerifypo() {
        return verifypo;
    }

    public void setVerifypo(String verifypo) {
        this.verifypo = verifypo;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }
}
