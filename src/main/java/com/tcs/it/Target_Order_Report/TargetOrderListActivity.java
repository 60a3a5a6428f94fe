package com.tcs.it.Target_Order_Report;

/**
 * One section-group row of the target balance report: target, order and balance (in lakhs) with
 * the order and balance percentages, and the POS month keys it was read for.
 */
public class TargetOrderListActivity {
    String SECGRPNAME;
    String GRPSRNO;
    String TAR;
    String ORD;
    String BAL;
    String ORD_PER;
    String BAL_PER;
    String PTFNUMB;
    String PTTNUMB;
    String TARSRNO;
    String TARDATE;
    String USRCODE;

    public TargetOrderListActivity(String SECGRPNAME, String GRPSRNO, String TAR, String ORD, String BAL, String ORD_PER,
                                   String BAL_PER, String PTFNUMB, String PTTNUMB, String TARSRNO, String TARDATE, String USRCODE) {
        this.SECGRPNAME = SECGRPNAME;
        this.GRPSRNO = GRPSRNO;
        this.TAR = TAR;
        this.ORD = ORD;
        this.BAL = BAL;
        this.ORD_PER = ORD_PER;
        this.BAL_PER = BAL_PER;
        this.PTFNUMB = PTFNUMB;
        this.PTTNUMB = PTTNUMB;
        this.TARSRNO = TARSRNO;
        this.TARDATE = TARDATE;
        this.USRCODE = USRCODE;
    }

    public String getSECGRPNAME() {
        return SECGRPNAME;
    }

    public String getTAR() {
        return TAR;
    }

    public String getORD() {
        return ORD;
    }

    public String getBAL() {
        return BAL;
    }

    public String getORD_PER() {
        return ORD_PER;
    }

    public String getBAL_PER() {
        return BAL_PER;
    }
}
