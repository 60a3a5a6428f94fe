/*
 * Pairs a section group number with a section name as mutable strings, filled by the constructor
 * or the setters.
 */
package com.tcs.it.SilkStockandSales;

public class SectionGroupModel {
     String Secgrno,Secname;

    public SectionGroupModel(){

    }
    public SectionGroupModel(String Secgrno,String Secname){
        this.Secgrno = Secgrno;
        this.Secname = Secname;
    }

    public String getSecgrno() {
        return Secgrno;
    }

    public void setSecgrno(String secgrno) {
        Secgrno = secgrno;
    }

    public String getSecname() {
        return Secname;
    }

    public void setSecname(String secname) {
        Secname = secname;
    }

    @Override
    public String toString() {
        // Joins number and name with a bare hyphen, so "12" and "Silk" give "12-Silk"; an unset
        // field prints as "null".
        return Secgrno+"-"+Secname;
    }
}
