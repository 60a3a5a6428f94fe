/*
 * Carries one stock section row: supplier, branch, section code and name, a from/to rate range and
 * the two quantity strings B90 and A90. The activity builds each instance with the no-argument
 * constructor and then fills it through setters from JSON, a path that never sets branchname, so
 * it stays null there; the nine-argument constructor fills every field at once.
 */
package com.tcs.it.stockdetails;

public class stocksectionListmodel {

    public stocksectionListmodel() {
    }

    /**
     * All fields are text; b90 and a90 must hold numeric strings because the adapter parses and
     * adds them for the quantity shown.
     */
    private String suppcode, branchcode, branchname,fromrate,torate,secctioncode,sectname,b90,a90;

    public String getB90() {
        return b90;
    }

    public void setB90(String b90) {
        this.b90 = b90;
    }

    public String getA90() {
        return a90;
    }

    public void setA90(String a90) {
        this.a90 = a90;
    }

    /**
     * Note the order: b90 comes before a90 here, unlike the getter and setter order above, so
     * calls must match this signature.
     */
    public stocksectionListmodel(String suppcode, String branchcode, String branchname, String fromrate, String torate, String secctioncode,String sectname,String b90,String a90) {
        this.suppcode = suppcode;
        this.branchcode = branchcode;
        this.branchname = branchname;
        this.fromrate = fromrate;
        this.torate = torate;
        this.secctioncode = secctioncode;
        this.sectname=sectname;
        this.b90=b90;
        this.a90=a90;
    }

    public String getSectname() {
        return sectname;
    }

    public void setSectname(String sectname) {
        this.sectname = sectname;
    }

    public String getSuppcode() {
        return suppcode;
    }

    public void setSuppcode(String suppcode) {
        this.suppcode = suppcode;
    }

    public String getBranchcode() {
        return branchcode;
    }

    public void setBranchcode(String branchcode) {
        this.branchcode = branchcode;
    }

    public String getBranchname() {
        return branchname;
    }

    public void setBranchname(String branchname) {
        this.branchname = branchname;
    }

    public String getFromrate() {
        return fromrate;
    }

    public void setFromrate(String fromrate) {
        this.fromrate = fromrate;
    }

    public String getTorate() {
        return torate;
    }

    public void setTorate(String torate) {
        this.torate = torate;
    }

    public String getSecctioncode() {
        return secctioncode;
    }

    public void setSecctioncode(String secctioncode) {
        this.secctioncode = secctioncode;
    }
}
