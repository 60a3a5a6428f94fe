/*
 * Holds one supplier's code and name as a plain bean, with a no-argument constructor and setters
 * for filling it field by field.
 */
package com.tcs.it.adapter;

public class Group_supplier {
    private String grpsupcode;
    private String grpsupname;

    public Group_supplier() {
    }

    public Group_supplier(String grpsupcode, String grpsupname) {
        this.grpsupcode = grpsupcode;
        this.grpsupname = grpsupname;
    }

    public String getGrpsupcode() {
        return grpsupcode;
    }

    public void setGrpsupcode(String grpsupcode) {
        this.grpsupcode = grpsupcode;
    }

    public String getGrpsupname() {
        return grpsupname;
    }

    public void setGrpsupname(String grpsupname) {
        this.grpsupname = grpsupname;
    }

    /**
     * Produces "code - name"; for example, code "S01" with name "ABC Mills" gives "S01 - ABC
     * Mills".
     */
    @Override
    public String toString() {
        return grpsupcode + " - " + grpsupname;
    }
}
