/*
 * Plain mutable holder for one supplier's address record: supplier code and name, three address
 * lines, a pin field, a city code and name, three location strings and a mobile string. Every
 * value is a String, set either all at once by the full constructor or one by one through the
 * setters.
 */
package com.tcs.it.SupplierAddress;

public class addressModel {

    /**
     * Fields have package access, so classes in this package can read or write them directly
     * without the accessors.
     */
    String Supcode;
    String Supname;
    String Supadd1;
    String Supadd2;
    String Supadd3;
    String Suppinc;
    String ctycode;
    String CtyName;
    String Lattitde;
    String MyLatitude;
    String MyLongitude;
    String supmobi;


    /**
     * Leaves every field null; callers fill it through the setters.
     */
    public addressModel(){

    }

    /**
     * Argument order differs from field order: the two My-prefixed location strings come before
     * lattitde, and the mobile number is the last argument, so positional calls must follow this
     * parameter list, not the field list.
     */
    public addressModel(String supcode, String supname, String supadd1,
                        String supadd2, String supadd3, String suppinc,
                        String ctycode, String ctyName, String myLatitude,
                        String myLongitude, String lattitde, String supmob) {
        Supcode = supcode;
        Supname = supname;
        Supadd1 = supadd1;
        Supadd2 = supadd2;
        Supadd3 = supadd3;
        Suppinc = suppinc;
        this.ctycode = ctycode;
        CtyName = ctyName;
        Lattitde = lattitde;
        MyLatitude = myLatitude;
        MyLongitude = myLongitude;
        supmobi = supmob;
    }

    public String getSupmobi() {
        return supmobi;
    }

    public void setSupmobi(String supmobi) {
        this.supmobi = supmobi;
    }

    public String getSupcode() {
        return Supcode;
    }

    public void setSupcode(String supcode) {
        Supcode = supcode;
    }

    public String getSupname() {
        return Supname;
    }

    public void setSupname(String supname) {
        Supname = supname;
    }

    public String getSupadd1() {
        return Supadd1;
    }

    public void setSupadd1(String supadd1) {
        Supadd1 = supadd1;
    }

    public String getSupadd2() {
        return Supadd2;
    }

    public void setSupadd2(String supadd2) {
        Supadd2 = supadd2;
    }

    public String getSupadd3() {
        return Supadd3;
    }

    public void setSupadd3(String supadd3) {
        Supadd3 = supadd3;
    }

    public String getSuppinc() {
        return Suppinc;
    }

    public void setSuppinc(String suppinc) {
        Suppinc = suppinc;
    }

    public String getCtycode() {
        return ctycode;
    }

    public void setCtycode(String ctycode) {
        this.ctycode = ctycode;
    }

    public String getCtyName() {
        return CtyName;
    }

    public void setCtyName(String ctyName) {
        CtyName = ctyName;
    }

    public String getLattitde() {
        return Lattitde;
    }

    public void setLattitde(String lattitde) {
        Lattitde = lattitde;
    }

    public String getMyLatitude() {
        return MyLatitude;
    }

    public void setMyLatitude(String myLatitude) {
        MyLatitude = myLatitude;
    }

    public String getMyLongitude() {
        return MyLongitude;
    }

    public void setMyLongitude(String myLongitude) {
        MyLongitude = myLongitude;
    }
}
