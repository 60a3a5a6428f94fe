package com.tcs.it.Target_Order_Report;

/**
 * A POS month in the target balance spinner, with the numbers and target serial the
 * target/order query takes; the spinner shows the POS month.
 */
public class POS_List_Adapter {
    private String ptfnumb;
    private String pttnumb;
    private String posmonth;
    private String tarsrno;
    private String tardate;

    public POS_List_Adapter(String ptfnumb, String pttnumb, String posmonth, String tarsrno, String tardate) {
        this.ptfnumb = ptfnumb;
        this.pttnumb = pttnumb;
        this.posmonth = posmonth;
        this.tarsrno = tarsrno;
        this.tardate = tardate;
    }

    public String getptfnumb() {
        return ptfnumb;
    }

    public String getpttnumb() {
        return pttnumb;
    }

    public String getposmonth() {
        return posmonth;
    }

    public String gettarsrno() {
        return tarsrno;
    }

    public String gettardate() {
        return tardate;
    }

    @Override
    public String toString() {
        return posmonth;
    }
}
