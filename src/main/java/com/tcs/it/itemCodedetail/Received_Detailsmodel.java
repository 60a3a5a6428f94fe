/*
 * Holds the gate pass number, date and branch strings that Received_DetailsAdapter puts into one
 * row. The date must be at least ten characters long, because the adapter shows only that prefix.
 * All fields stay null until set.
 */
package com.tcs.it.itemCodedetail;

public class Received_Detailsmodel {
    String recgatepssno,recdate,recbranch;

    public Received_Detailsmodel() {
    }

    public Received_Detailsmodel(String recgatepssno, String recdate, String recbranch) {
        this.recgatepssno = recgatepssno;
        this.recdate = recdate;
        this.recbranch = recbranch;
    }

    public String getRecgatepssno() {
        return recgatepssno;
    }

    public void setRecgatepssno(String recgatepssno) {
        this.recgatepssno = recgatepssno;
    }

    public String getRecdate() {
        return recdate;
    }

    public void setRecdate(String recdate) {
        this.recdate = recdate;
    }

    public String getRecbranch() {
        return recbranch;
    }

    public void setRecbranch(String recbranch) {
        this.recbranch = recbranch;
    }
}
