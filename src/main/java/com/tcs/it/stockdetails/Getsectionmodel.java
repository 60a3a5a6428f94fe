/*
 * Plain holder for a section's code, name and group number; toString returns the name so any view
 * that shows objects through toString displays it.
 */
package com.tcs.it.stockdetails;

public class Getsectionmodel {

    String secode,secgrno;
    String secname ;

    public Getsectionmodel() {
    }

    /**
     * Argument order is code, name, group number, which differs from the field declaration order.
     */
    public Getsectionmodel(String secode,String secname,String secgrno) {
        this.secode=secode;
        this.secname = secname;
        this.secgrno = secgrno;
    }
    public String getSecode() {
        return secode;
    }
    public void setSecode(String secode) {
        this.secode = secode;
    }
    public String getSecname() {
        return secname;
    }
    public void setSecname(String secname) {
        this.secname = secname;
    }
    public String getSecgrno() {
        return secgrno;
    }
    public void setSecgrno(String secgrno) {
        this.secgrno = secgrno;
    }
    /**
     * Returns the name only, null when it was never set.
     */
    @Override
    public String toString(){return secname;}
}
