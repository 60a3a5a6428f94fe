/*
 * Holds a section group as a pair of strings, a number and a name, with no checks; either may be
 * null until it is set.
 */
package com.tcs.it.sampleOpen;

public class SamSectionGroupModel {
    String SECGRNO;
    String SECNAME;

    public SamSectionGroupModel() {
    }

    public void setSECGRNO(String SECGRNO) {
        this.SECGRNO = SECGRNO;
    }

    public SamSectionGroupModel(String SECGRNO, String SECNAME) {
        this.SECGRNO = SECGRNO;
        this.SECNAME = SECNAME;
    }

    public String getSECGRNO() {
        return SECGRNO;
    }

    public String getSECNAME() {
        return SECNAME;
    }

    public void setSECNAME(String SECNAME) {
        this.SECNAME = SECNAME;
    }

    @Override
    public String toString() {
        // Only the name is returned, so a list that shows this object by its text hides the
        // number.
        return  SECNAME;
    }
}
