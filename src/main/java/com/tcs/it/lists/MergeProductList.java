/*
 * Holds one product-and-section row as plain values: thirteen String fields and one boolean, all
 * filled at once by the constructor and read or replaced afterwards through matching getters and
 * setters. No field is parsed, checked or derived from another, so a getter returns exactly what
 * was passed in, null or an empty string included.
 */
package com.tcs.it.lists;

public class MergeProductList {

    private String duedays;
    private String MERGDUES;
    private String MERGSETS;
    private String MERGCLRS;
    private String productcode;
    private String sectioncode;




    private String Productname;
    private String sectionname;
    /**
     * MINSIZE and MAXSIZE are kept as text and nothing here compares them, so a MINSIZE greater
     * than MAXSIZE is stored as given.
     */
    private String MINSIZE;
    private String MAXSIZE;
    private String MERGPUR;
    private String MERGSAL;
    private String ISREQ;
    /**
     * The only primitive field, so unlike the String fields it can never be null.
     */
    private boolean ismerge;


    /**
     * Arguments are positional, and their order differs from the field declaration order: ismerge
     * sits tenth, between ISREQ and MERGSETS, and duedays comes last. Because thirteen of the
     * fourteen are Strings, swapping two of them still compiles and silently stores values under
     * the wrong fields, so callers must follow this parameter list exactly.
     */
    public MergeProductList(String productcode, String Productname,String sectioncode,String sectionname,String MINSIZE,String MAXSIZE,String MERGPUR,String MERGSAL,String ISREQ,boolean ismerge,String MERGSETS,String MERGCLRS,String MERGDUES,String duedays) {

        this.duedays = duedays;
        this.MERGDUES = MERGDUES;
        this.MERGSETS = MERGSETS;
        this.MERGCLRS = MERGCLRS;
        this.productcode = productcode;
        this.sectioncode = sectioncode;
        this.Productname = Productname;
        this.sectionname = sectionname;
        this.MINSIZE = MINSIZE;
        this.MAXSIZE = MAXSIZE;
        this.MERGPUR = MERGPUR;
        this.MERGSAL = MERGSAL;
        this.ISREQ = ISREQ;
        this.ismerge = ismerge;



    }

    public String getDuedays() {
        return duedays;
    }

    public void setDuedays(String duedays) {
        this.duedays = duedays;
    }

    public String getMERGDUES() {
        return MERGDUES;
    }

    public void setMERGDUES(String MERGDUES) {
        this.MERGDUES = MERGDUES;
    }

    public String getMERGSETS() {
        return MERGSETS;
    }

    public void setMERGSETS(String MERGSETS) {
        this.MERGSETS = MERGSETS;
    }

    public String getMERGCLRS() {
        return MERGCLRS;
    }

    public void setMERGCLRS(String MERGCLRS) {
        this.MERGCLRS = MERGCLRS;
    }

    public String getISREQ() {
        return ISREQ;
    }

    public void setISREQ(String ISREQ) {
        this.ISREQ = ISREQ;
    }

    public String getMINSIZE() {
        return MINSIZE;
    }

    public void setMINSIZE(String MINSIZE) {
        this.MINSIZE = MINSIZE;
    }

    public String getMAXSIZE() {
        return MAXSIZE;
    }

    public void setMAXSIZE(String MAXSIZE) {
        this.MAXSIZE = MAXSIZE;
    }

    public String getMERGPUR() {
        return MERGPUR;
    }

    public void setMERGPUR(String MERGPUR) {
        this.MERGPUR = MERGPUR;
    }

    public String getMERGSAL() {
        return MERGSAL;
    }

    public void setMERGSAL(String MERGSAL) {
        this.MERGSAL = MERGSAL;
    }

    public String getSectioncode() {
        return sectioncode;
    }

    public void setSectioncode(String sectioncode) {
        this.sectioncode = sectioncode;
    }

    public String getSectionname() {
        return sectionname;
    }

    public void setSectionname(String sectionname) {
        this.sectionname = sectionname;
    }

    public String getProductcode() {
        return productcode;
    }

    public void setProductcode(String productcode) {
        this.productcode = productcode;
    }

    public String getProductname() {
        return Productname;
    }

    public void setProductname(String Productname) {
        this.Productname = Productname;
    }

    /**
     * The getter and setter names differ (isMerge versus setIsmerge), so code that pairs accessors
     * by name, such as JavaBeans introspection, sees them as two separate properties.
     */
    public boolean isMerge() {
        return ismerge;
    }

    public void setIsmerge(boolean ismerge) {
        this.ismerge = ismerge;
    }
}
