/*
 * Holds one help-desk thread entry in two parts. The request part covers who raised it, number,
 * serial, text, date, attachment path, contacts, mode and status. The reply part covers the reply
 * serial, date, responder, text, attachment path and status. Every value is kept as a String, and
 * nothing is parsed or checked. MessagesListAdapter reads this object to choose between a request
 * row and a reply row, and it relies on marker values in some fields, noted at their getters.
 */
package com.tcs.it.serviceResponse;

public class Message {
    /**
     * Request-side fields. MessagesListAdapter labels a row with REQNUMB and REQSRNO joined as
     * REQNUMB_REQSRNO.
     */
    private String REQUSERNAME;
    private String REQUSERCODE;
    private String REQTYPE;
    private String REQUSERTYPE;

    private String REQNUMB;
    private String REQSRNO;
    private String REQMESSAGE;
    private String REQDATE;
    private String REQPATH;
    private String REQCONTACT;
    private String REQALTCONT;
    private String REQMAIL;
    private String REQMODE;
    private String REQSTAT;
    private String ADDUSER;
    private String APPCODE;

    /**
     * Reply-side fields. When a reply is shown, RESSRNO is appended to the request label as
     * REQNUMB_REQSRNO_RESSRNO.
     */
    private String RESLVDATE;
    private String RESSRNO;
    private String RESDATE;
    private String RSUSRCODE;
    private String RSUSERNAME;
    private String RESMSG;
    private String RESPATH;
    private String RESSTAT;

    /**
     * Leaves every field null. MessagesListAdapter calls equalsIgnoreCase on REQPATH, REQSTAT and
     * RESSRNO, so those must be set before such an object is shown.
     */
    public Message() {
    }

    /**
     * Takes twenty-four String parameters in field declaration order, request part first. Because
     * every type is String, a shifted or swapped argument still compiles and only shows up as
     * wrong text at run time.
     */
    public Message(String REQUSERNAME, String REQUSERCODE, String REQTYPE, String REQUSERTYPE, String REQNUMB, String REQSRNO, String REQMESSAGE, String REQDATE, String REQPATH, String REQCONTACT, String REQALTCONT, String REQMAIL, String REQMODE, String REQSTAT, String ADDUSER, String APPCODE, String RESLVDATE, String RESSRNO, String RESDATE, String RSUSRCODE, String RSUSERNAME, String RESMSG, String RESPATH, String RESSTAT) {
        this.REQUSERNAME = REQUSERNAME;
        this.REQUSERCODE = REQUSERCODE;
        this.REQTYPE = REQTYPE;
        this.REQUSERTYPE = REQUSERTYPE;

        this.REQNUMB = REQNUMB;
        this.REQSRNO = REQSRNO;
        this.REQMESSAGE = REQMESSAGE;
        this.REQDATE = REQDATE;
        this.REQPATH = REQPATH;
        this.REQCONTACT = REQCONTACT;
        this.REQALTCONT = REQALTCONT;
        this.REQMAIL = REQMAIL;
        this.REQMODE = REQMODE;
        this.REQSTAT = REQSTAT;
        this.ADDUSER = ADDUSER;
        this.APPCODE = APPCODE;

        this.RESLVDATE = RESLVDATE;
        this.RESSRNO = RESSRNO;
        this.RESDATE = RESDATE;
        this.RSUSRCODE = RSUSRCODE;
        this.RSUSERNAME = RSUSERNAME;
        this.RESMSG = RESMSG;
        this.RESPATH = RESPATH;
        this.RESSTAT = RESSTAT;
    }

    public String getREQUSERNAME() {
        return REQUSERNAME;
    }

    public void setREQUSERNAME(String REQUSERNAME) {
        this.REQUSERNAME = REQUSERNAME;
    }

    public String getREQUSERCODE() {
        return REQUSERCODE;
    }

    public void setREQUSERCODE(String REQUSERCODE) {
        this.REQUSERCODE = REQUSERCODE;
    }

    public String getREQTYPE() {
        return REQTYPE;
    }

    public void setREQTYPE(String REQTYPE) {
        this.REQTYPE = REQTYPE;
    }

    public String getREQUSERTYPE() {
        return REQUSERTYPE;
    }

    public void setREQUSERTYPE(String REQUSERTYPE) {
        this.REQUSERTYPE = REQUSERTYPE;
    }

    public String getREQNUMB() {
        return REQNUMB;
    }

    public void setREQNUMB(String REQNUMB) {
        this.REQNUMB = REQNUMB;
    }

    public String getREQSRNO() {
        return REQSRNO;
    }

    public void setREQSRNO(String REQSRNO) {
        this.REQSRNO = REQSRNO;
    }

    public String getREQMESSAGE() {
        return REQMESSAGE;
    }

    public void setREQMESSAGE(String REQMESSAGE) {
        this.REQMESSAGE = REQMESSAGE;
    }

    /**
     * Shown verbatim in the row's time field; no date formatting is applied here or in
     * MessagesListAdapter.
     */
    public String getREQDATE() {
        return REQDATE;
    }

    public void setREQDATE(String REQDATE) {
        this.REQDATE = REQDATE;
    }

    /**
     * MessagesListAdapter treats exactly "-", in any case, as no attachment and hides the
     * attachment marker. Any other value shows the marker.
     */
    public String getREQPATH() {
        return REQPATH;
    }

    public void setREQPATH(String REQPATH) {
        this.REQPATH = REQPATH;
    }

    public String getREQCONTACT() {
        return REQCONTACT;
    }

    public void setREQCONTACT(String REQCONTACT) {
        this.REQCONTACT = REQCONTACT;
    }

    public String getREQALTCONT() {
        return REQALTCONT;
    }

    public void setREQALTCONT(String REQALTCONT) {
        this.REQALTCONT = REQALTCONT;
    }

    public String getREQMAIL() {
        return REQMAIL;
    }

    public void setREQMAIL(String REQMAIL) {
        this.REQMAIL = REQMAIL;
    }

    public String getREQMODE() {
        return REQMODE;
    }

    public void setREQMODE(String REQMODE) {
        this.REQMODE = REQMODE;
    }

    /**
     * MessagesListAdapter compares this case-insensitively. "C" gives the finished icon and, on a
     * reply row, "Closed SuccessFully". "A" gives the received icon, and anything else gives the
     * sent icon.
     */
    public String getREQSTAT() {
        return REQSTAT;
    }

    public void setREQSTAT(String REQSTAT) {
        this.REQSTAT = REQSTAT;
    }

    public String getADDUSER() {
        return ADDUSER;
    }

    public void setADDUSER(String ADDUSER) {
        this.ADDUSER = ADDUSER;
    }

    public String getAPPCODE() {
        return APPCODE;
    }

    public void setAPPCODE(String APPCODE) {
        this.APPCODE = APPCODE;
    }

    public String getRESLVDATE() {
        return RESLVDATE;
    }

    public void setRESLVDATE(String RESLVDATE) {
        this.RESLVDATE = RESLVDATE;
    }

    /**
     * The value "nil", in any case, means no reply yet. Any other value makes MessagesListAdapter
     * show the reply layout instead of the request layout.
     */
    public String getRESSRNO() {
        return RESSRNO;
    }

    public void setRESSRNO(String RESSRNO) {
        this.RESSRNO = RESSRNO;
    }

    public String getRESDATE() {
        return RESDATE;
    }

    public void setRESDATE(String RESDATE) {
        this.RESDATE = RESDATE;
    }

    public String getRSUSRCODE() {
        return RSUSRCODE;
    }

    public void setRSUSRCODE(String RSUSRCODE) {
        this.RSUSRCODE = RSUSRCODE;
    }

    public String getRSUSERNAME() {
        return RSUSERNAME;
    }

    public void setRSUSERNAME(String RSUSERNAME) {
        this.RSUSERNAME = RSUSERNAME;
    }

    public String getRESMSG() {
        return RESMSG;
    }

    public void setRESMSG(String RESMSG) {
        this.RESMSG = RESMSG;
    }

    /**
     * Follows the same "-" rule as REQPATH, applied to the attachment marker of the reply row.
     */
    public String getRESPATH() {
        return RESPATH;
    }

    public void setRESPATH(String RESPATH) {
        this.RESPATH = RESPATH;
    }

    public String getRESSTAT() {
        return RESSTAT;
    }

    public void setRESSTAT(String RESSTAT) {
        this.RESSTAT = RESSTAT;
    }
}
