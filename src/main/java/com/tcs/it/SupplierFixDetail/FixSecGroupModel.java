/*
 * Pairs a section group number with its name; the constructor takes the number first, and toString
 * returns only the name, so the number is read back through getSecgrno.
 */
package com.tcs.it.SupplierFixDetail;

public class FixSecGroupModel {
    String Secname;
    String Secgrno;

    public FixSecGroupModel() {

    }

    public FixSecGroupModel(String secgrno, String secname) {
        Secname = secname;
        Secgrno = secgrno;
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
        return Secname;
    }

}
