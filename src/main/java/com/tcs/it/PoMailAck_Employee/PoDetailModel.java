/*
 * Mutable holder of one order-detail record in which every value, including quantities, amounts
 * and dates, is a String, so any parsing or formatting is left to callers. The record can be built
 * empty and filled by setters, or built through the all-field constructor. Each getter returns
 * exactly what was last stored, with no conversion or validation.
 */
package com.tcs.it.PoMailAck_Employee;

public class PoDetailModel {

    /**
     * These eighteen fields stay null until they are set. AckUser is the only field whose name
     * starts with a capital letter.
     */
    private String purrate,salrate,ordmu,supcode,supname,ordyear,ordnumb,ordqty,orddate,secname,duefrom,dueto,ordval,verifypo,validmail,type,potype,AckUser;

    public PoDetailModel() {
    }

    /**
     * Arguments are positional and do not follow the field order: ordval is ninth, before orddate,
     * and secname is thirteenth, after dueto. Callers must therefore follow this signature and not
     * the field list.
     */
    public PoDetailModel(String purrate, String salrate, String ordmu, String supcode, String supname, String ordyear,
                         String ordnumb, String ordqty, String ordval, String orddate, String duefrom, String dueto,
                         String secname, String verifypo, String validmail, String type, String potype, String ackUser) {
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
        this.validmail = validmail;
        this.type = type;
        this.potype = potype;
        // The field and the parameter differ only in case, so no this prefix is needed to tell
        // them apart.
        AckUser = ackUser;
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

    /**
     * Like the quantity and the rates, the order value is text, so sums or comparisons need the
     * caller to parse it first.
     */
    public String getOrdval() {
        return ordval;
    }

    public void setOrdval(String ordval) {
        this.ordval = ordval;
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

    public String getSecname() {
        return secname;
    }

    public void setSecname(String secname) {
        this.secname = secname;
    }

    public String getVerifypo() {
        return verifypo;
    }

    public void setVerifypo(String verifypo) {
        this.verifypo = verifypo;
    }

    public String getValidmail() {
        return validmail;
    }

    public void setValidmail(String validmail) {
        this.validmail = validmail;
    }

    /**
     * type and potype are separate fields, and setting one leaves the other unchanged.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPotype() {
        return potype;
    }

    public void setPotype(String potype) {
        this.potype = potype;
    }

    /**
     * The accessor names follow the capitalised field, so readers call getAckUser and setAckUser.
     */
    public String getAckUser() {
        return AckUser;
    }

    public void setAckUser(String ackUser) {
        AckUser = ackUser;
    }
}
