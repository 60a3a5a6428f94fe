/*
 * Holds one purchase order row as plain strings, set by the constructor and changed only through
 * the setters. The adapter reads the order year, number, quantity, value, dates, section name,
 * type, verify code, valid-mail flag and acknowledging user; it does not read the other fields.
 * The class does not override equals or hashCode, so list lookups such as indexOf match by object
 * identity.
 */
package com.tcs.it.ofver_PA;

public class ofver_PA_OFList
{
    private String purrate;
    private String salrate;
    private String ordmu;
    private String supcode;
    private String supname;

    /**
     * Every value stays exactly as given, null included; nothing is parsed or checked, so numbers
     * and dates keep the caller's formatting.
     */
    private String ordyear,ordnumb,ordqty,orddate,secname,duefrom,dueto,ordval,verifypo,potype,style,adduser,remarks,isfab,VALIDMAIL,AckUser;

    /**
     * Argument order differs from field order. ordval comes before orddate, and duefrom, dueto and
     * secname follow orddate, so passing two string arguments in swapped order still compiles and
     * silently stores them in each other's fields.
     */
    public ofver_PA_OFList(String purrate, String salrate, String ordmu, String supcode, String supname, String ordyear, String ordnumb, String ordqty, String ordval, String orddate,String duefrom,String dueto,String secname,String verifypo,String potype,String style,String adduser,String remarks,String isfab,String VALIDMAIL,String AckUser) {
        this.purrate = purrate;
        this.salrate = salrate;
        this.ordmu = ordmu;
        this.supcode = supcode;
        this.supname = supname;
        this.ordyear = ordyear;
        this.ordnumb = ordnumb;
        this.ordqty = ordqty;
        this.orddate = orddate;
        this.secname=secname;
        this.duefrom=duefrom;
        this.dueto=dueto;
        this.ordval=ordval;
        this.verifypo=verifypo;
        this.potype=potype;
        this.style=style;
        this.adduser=adduser;
        this.remarks=remarks;
        this.isfab=isfab;
        this.VALIDMAIL=VALIDMAIL;
        this.AckUser=AckUser;
    }

    /**
     * The adapter calls isEmpty and equalsIgnoreCase on this value, so it must not be null when
     * the row is shown.
     */
    public String getAckUser() {
        return AckUser;
    }

    /**
     * Setters change this object in place; since both of the adapter's lists hold the same
     * reference, a change shows the next time the row is bound.
     */
    public void setAckUser(String ackUser) {
        AckUser = ackUser;
    }

    /**
     * Must be non-null when shown, as the adapter compares it with equalsIgnoreCase.
     */
    public String getVALIDMAIL() {
        return VALIDMAIL;
    }

    public void setVALIDMAIL(String VALIDMAIL) {
        this.VALIDMAIL = VALIDMAIL;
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

    /**
     * Value "A", in any case, selects the adapter's two-state verification label; it must not be
     * null.
     */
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

    /**
     * The adapter's filter() matches queries against this value after lower-casing it with the
     * default locale, so it must not be null.
     */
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

    /**
     * The adapter tells apart codes "Z", "C" and "B" for non-"A" types and "Z" alone for type "A";
     * any other value shows as not verified.
     */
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
