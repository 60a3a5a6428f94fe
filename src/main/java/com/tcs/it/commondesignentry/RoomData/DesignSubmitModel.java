/*
 * Room entity describing one design submission row; the offline screen loads all rows through the
 * DAO and lists each one by PRDDESC. Apart from the generated int id and the float PORDISC, every
 * value is stored as text. Numbers, dates, sizes and yes/no flags therefore go in and come out
 * exactly as the caller formats them, with no parsing, range check or default applied here. Room
 * builds each object with the implicit no-argument constructor and then fills the private fields
 * through the public getter and setter pairs, so each persisted field needs both methods.
 */
package com.tcs.it.commondesignentry.RoomData;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * Fixing the table name here keeps it independent of the class name. Every DAO query on this
 * entity has to name tDesignSubmitModel, and changing it is a schema change for databases already
 * on a device.
 */
@Entity(tableName = "tDesignSubmitModel")
public class DesignSubmitModel implements Serializable {

    /**
     * autoGenerate turns this into an SQLite auto-increment key. On insert, Room treats 0 as unset
     * and lets the database pick the value, so three fresh objects inserted into an empty table
     * receive 1, 2 and 3. A nonzero id is inserted as the key itself.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private int id;
    private String GRPCODE;
    private String PRDCODE;

    /**
     * Dates are kept as plain text, so SQLite sorts and compares DUEDATE and RPTDATE character by
     * character, not as calendar dates.
     */
    private String DUEDATE;
    private String PORDESG;
    private String PORFRSZ;
    private String PORTOSZ;
    private String NOOFCLR; //NO OF COLOUR
    private String PORCUTT; //CUTTING
    private String PORWGHT; //WEIGHT



    /**
     * The annotation repeats the field name, which pins the column. The Java field can be renamed
     * while the DESIMAGE column stays, as long as this name is left unchanged.
     */
    @ColumnInfo(name="DESIMAGE")
    private String DESIMAGE;

    private String PRDDESC;
    private String APPCODE;
    private String ADDUSER;
    private String ISRPEAT;
    private String RPTDATE;


    /**
     * CLRIMAGE and SLKIMAGE below are pinned by name the same way as DESIMAGE.
     */
    @ColumnInfo(name="CLRIMAGE")
    private String CLRIMAGE;

    @ColumnInfo(name="SLKIMAGE")
    private String SLKIMAGE;

    /**
     * CLRIMAG1 to CLRIMAG9 are nine separate nullable columns rather than a list. Unused slots
     * stay null, and a tenth value would need its own field, getter, setter and column.
     */
    private String CLRIMAG1;
    private String CLRIMAG2;
    private String CLRIMAG3;

    private String CLRIMAG4;
    private String CLRIMAG5;
    private String CLRIMAG6;

    private String CLRIMAG7;
    private String CLRIMAG8;
    private String CLRIMAG9;

    /**
     * TOPMTRS, BOTMTRS and SWLMTRS are text like the rest, so a value that was never set is stored
     * as null, not 0.
     */
    private String TOPMTRS;
    private String BOTMTRS;
    private String SWLMTRS;

    private String SAMPTYP;

    /**
     * ISMRP and STR_ISMRP further down are separate columns with separate accessors; setting one
     * leaves the other as it was.
     */
    private String ISMRP;

    private String ISCOST;
    private String ISRM;
    private String ISMTR;
    private String ISMT;
    private String ISSHAWL;
    private String ISSILK;
    private String REQMODE;
    private String SETS;
    private String PODET;
    private String STR_ISMRP;
    /**
     * STR_MRP, STR_FSIZE, STR_TSIZE and PURRATE each come as six numbered fields. The class does
     * not relate them by index or check that a set is filled in order, so keeping entry 3 of one
     * set matched with entry 3 of another is up to the caller.
     */
    private String STR_MRP1;
    private String STR_MRP2;
    private String STR_MRP3;
    private String STR_MRP4;
    private String STR_MRP5;
    private String STR_MRP6;
    private String STR_FSIZE1;
    private String STR_TSIZE1;
    private String STR_FSIZE2;
    private String STR_TSIZE2;
    private String STR_FSIZE3;
    private String STR_TSIZE3;
    private String STR_FSIZE4;
    private String STR_TSIZE4;
    private String STR_FSIZE5;
    private String STR_TSIZE5;
    private String STR_FSIZE6;
    private String STR_TSIZE6;
    /**
     * PURRATE1 to PURRATE6 are distinct from the single PURRATE column declared near the end;
     * writing one never changes the others.
     */
    private String PURRATE1;
    private String PURRATE2;
    private String PURRATE3;
    private String PURRATE4;
    private String PURRATE5;
    private String PURRATE6;

    private String SUPCODE; // SUPPLIER CODE


    /**
     * An accessor may come before its field: CHK_SIZEWISE is declared at the bottom of the class,
     * and Java resolves fields anywhere in the class body.
     */
    public String getCHK_SIZEWISE() {
        return CHK_SIZEWISE;
    }

    public void setCHK_SIZEWISE(String CHK_SIZEWISE) {
        this.CHK_SIZEWISE = CHK_SIZEWISE;
    }

    public String getSTR_ISMRP() {
        return STR_ISMRP;
    }

    public void setSTR_ISMRP(String STR_ISMRP) {
        this.STR_ISMRP = STR_ISMRP;
    }

    public String getSTR_MRP6() {
        return STR_MRP6;
    }

    public void setSTR_MRP6(String STR_MRP6) {
        this.STR_MRP6 = STR_MRP6;
    }

    public String getSTR_FSIZE6() {
        return STR_FSIZE6;
    }

    public void setSTR_FSIZE6(String STR_FSIZE6) {
        this.STR_FSIZE6 = STR_FSIZE6;
    }

    public String getSTR_TSIZE6() {
        return STR_TSIZE6;
    }

    public void setSTR_TSIZE6(String STR_TSIZE6) {
        this.STR_TSIZE6 = STR_TSIZE6;
    }

    public String getPURRATE1() {
        return PURRATE1;
    }

    public void setPURRATE1(String PURRATE1) {
        this.PURRATE1 = PURRATE1;
    }

    public String getPURRATE2() {
        return PURRATE2;
    }

    public void setPURRATE2(String PURRATE2) {
        this.PURRATE2 = PURRATE2;
    }

    public String getPURRATE3() {
        return PURRATE3;
    }

    public void setPURRATE3(String PURRATE3) {
        this.PURRATE3 = PURRATE3;
    }

    public String getPURRATE4() {
        return PURRATE4;
    }

    public void setPURRATE4(String PURRATE4) {
        this.PURRATE4 = PURRATE4;
    }

    public String getPURRATE5() {
        return PURRATE5;
    }

    public void setPURRATE5(String PURRATE5) {
        this.PURRATE5 = PURRATE5;
    }

    public String getPURRATE6() {
        return PURRATE6;
    }

    public void setPURRATE6(String PURRATE6) {
        this.PURRATE6 = PURRATE6;
    }

    /**
     * setSUPCODE sits further down. Room pairs getters and setters by name, so their position in
     * the file does not matter.
     */
    public String getSUPCODE() {
        return SUPCODE;
    }

    public String getSTR_MRP1() {
        return STR_MRP1;
    }

    public void setSTR_MRP1(String STR_MRP1) {
        this.STR_MRP1 = STR_MRP1;
    }

    public String getSTR_MRP2() {
        return STR_MRP2;
    }

    public void setSTR_MRP2(String STR_MRP2) {
        this.STR_MRP2 = STR_MRP2;
    }

    public String getSTR_MRP3() {
        return STR_MRP3;
    }

    public void setSTR_MRP3(String STR_MRP3) {
        this.STR_MRP3 = STR_MRP3;
    }

    public String getSTR_MRP4() {
        return STR_MRP4;
    }

    public void setSTR_MRP4(String STR_MRP4) {
        this.STR_MRP4 = STR_MRP4;
    }

    public String getSTR_MRP5() {
        return STR_MRP5;
    }

    public void setSTR_MRP5(String STR_MRP5) {
        this.STR_MRP5 = STR_MRP5;
    }

    public String getSTR_FSIZE1() {
        return STR_FSIZE1;
    }

    public void setSTR_FSIZE1(String STR_FSIZE1) {
        this.STR_FSIZE1 = STR_FSIZE1;
    }

    public String getSTR_FSIZE2() {
        return STR_FSIZE2;
    }

    public void setSTR_FSIZE2(String STR_FSIZE2) {
        this.STR_FSIZE2 = STR_FSIZE2;
    }

    public String getSTR_FSIZE3() {
        return STR_FSIZE3;
    }

    public void setSTR_FSIZE3(String STR_FSIZE3) {
        this.STR_FSIZE3 = STR_FSIZE3;
    }

    public String getSTR_FSIZE4() {
        return STR_FSIZE4;
    }

    public void setSTR_FSIZE4(String STR_FSIZE4) {
        this.STR_FSIZE4 = STR_FSIZE4;
    }

    public String getSTR_FSIZE5() {
        return STR_FSIZE5;
    }

    public void setSTR_FSIZE5(String STR_FSIZE5) {
        this.STR_FSIZE5 = STR_FSIZE5;
    }

    public String getSTR_TSIZE1() {
        return STR_TSIZE1;
    }

    public void setSTR_TSIZE1(String STR_TSIZE1) {
        this.STR_TSIZE1 = STR_TSIZE1;
    }

    public String getSTR_TSIZE2() {
        return STR_TSIZE2;
    }

    public void setSTR_TSIZE2(String STR_TSIZE2) {
        this.STR_TSIZE2 = STR_TSIZE2;
    }

    public String getSTR_TSIZE3() {
        return STR_TSIZE3;
    }

    public void setSTR_TSIZE3(String STR_TSIZE3) {
        this.STR_TSIZE3 = STR_TSIZE3;
    }

    public String getSTR_TSIZE4() {
        return STR_TSIZE4;
    }

    public void setSTR_TSIZE4(String STR_TSIZE4) {
        this.STR_TSIZE4 = STR_TSIZE4;
    }

    public String getSTR_TSIZE5() {
        return STR_TSIZE5;
    }

    public void setSTR_TSIZE5(String STR_TSIZE5) {
        this.STR_TSIZE5 = STR_TSIZE5;
    }

    public void setSUPCODE(String SUPCODE) {
        this.SUPCODE = SUPCODE;
    }

    public String getGRPCODE() {
        return GRPCODE;
    }

    public void setGRPCODE(String GRPCODE) {
        this.GRPCODE = GRPCODE;
    }

    public String getPRDCODE() {
        return PRDCODE;
    }

    public void setPRDCODE(String PRDCODE) {
        this.PRDCODE = PRDCODE;
    }

    public String getPORDESG() {
        return PORDESG;
    }

    public void setPORDESG(String PORDESG) {
        this.PORDESG = PORDESG;
    }

    public String getDUEDATE() {
        return DUEDATE;
    }

    public void setDUEDATE(String DUEDATE) {
        this.DUEDATE = DUEDATE;
    }

    /**
     * PORDISC is the only floating-point value, so Room stores it in a REAL column. Unlike the
     * String fields it can never be null: an object that never calls setPORDISC stores 0.0, so a
     * missing value and a real zero look the same.
     */
    public float getPORDISC() {
        return PORDISC;
    }

    public void setPORDISC(float PORDISC) {
        this.PORDISC = PORDISC;
    }

    public String getPORSPDC() {
        return PORSPDC;
    }

    public void setPORSPDC(String PORSPDC) {
        this.PORSPDC = PORSPDC;
    }

    public String getPORPCLS() {
        return PORPCLS;
    }

    public void setPORPCLS(String PORPCLS) {
        this.PORPCLS = PORPCLS;
    }

    public String getPURRATE() {
        return PURRATE;
    }

    public void setPURRATE(String PURRATE) {
        this.PURRATE = PURRATE;
    }

    public String getFABCOST() {
        return FABCOST;
    }

    public void setFABCOST(String FABCOST) {
        this.FABCOST = FABCOST;
    }

    public String getCUTCOST() {
        return CUTCOST;
    }

    public void setCUTCOST(String CUTCOST) {
        this.CUTCOST = CUTCOST;
    }

    public String getOTRCOST() {
        return OTRCOST;
    }

    public void setOTRCOST(String OTRCOST) {
        this.OTRCOST = OTRCOST;
    }

    public String getPRTCOSR() {
        return PRTCOSR;
    }

    public void setPRTCOSR(String PRTCOSR) {
        this.PRTCOSR = PRTCOSR;
    }

    public String getWSHCOST() {
        return WSHCOST;
    }

    public void setWSHCOST(String WSHCOST) {
        this.WSHCOST = WSHCOST;
    }

    public String getTRMCOSR() {
        return TRMCOSR;
    }

    public void setTRMCOSR(String TRMCOSR) {
        this.TRMCOSR = TRMCOSR;
    }

    public String getMARCOST() {
        return MARCOST;
    }

    public void setMARCOST(String MARCOST) {
        this.MARCOST = MARCOST;
    }

    public String getSALRATE() {
        return SALRATE;
    }

    public void setSALRATE(String SALRATE) {
        this.SALRATE = SALRATE;
    }

    public String getSIZMODE() {
        return SIZMODE;
    }

    public void setSIZMODE(String SIZMODE) {
        this.SIZMODE = SIZMODE;
    }

    public String getPORFRSZ() {
        return PORFRSZ;
    }

    public void setPORFRSZ(String PORFRSZ) {
        this.PORFRSZ = PORFRSZ;
    }

    public String getPORTOSZ() {
        return PORTOSZ;
    }

    public void setPORTOSZ(String PORTOSZ) {
        this.PORTOSZ = PORTOSZ;
    }

    public String getPORCUTT() {
        return PORCUTT;
    }

    public void setPORCUTT(String PORCUTT) {
        this.PORCUTT = PORCUTT;
    }

    public String getPORWGHT() {
        return PORWGHT;
    }

    public void setPORWGHT(String PORWGHT) {
        this.PORWGHT = PORWGHT;
    }

    public String getPORPMTR() {
        return PORPMTR;
    }

    public void setPORPMTR(String PORPMTR) {
        this.PORPMTR = PORPMTR;
    }

    public String getNOOFCLR() {
        return NOOFCLR;
    }

    public void setNOOFCLR(String NOOFCLR) {
        this.NOOFCLR = NOOFCLR;
    }

    public String getPRDDESC() {
        return PRDDESC;
    }

    public void setPRDDESC(String PRDDESC) {
        this.PRDDESC = PRDDESC;
    }

    public String getAPPCODE() {
        return APPCODE;
    }

    public void setAPPCODE(String APPCODE) {
        this.APPCODE = APPCODE;
    }

    public String getADDUSER() {
        return ADDUSER;
    }

    public void setADDUSER(String ADDUSER) {
        this.ADDUSER = ADDUSER;
    }

    public String getISRPEAT() {
        return ISRPEAT;
    }

    public void setISRPEAT(String ISRPEAT) {
        this.ISRPEAT = ISRPEAT;
    }

    public String getRPTDATE() {
        return RPTDATE;
    }

    public void setRPTDATE(String RPTDATE) {
        this.RPTDATE = RPTDATE;
    }

    public String getDESIMAGE() {
        return DESIMAGE;
    }

    public void setDESIMAGE(String DESIMAGE) {
        this.DESIMAGE = DESIMAGE;
    }

    public String getCLRIMAGE() {
        return CLRIMAGE;
    }

    public void setCLRIMAGE(String CLRIMAGE) {
        this.CLRIMAGE = CLRIMAGE;
    }

    public String getSLKIMAGE() {
        return SLKIMAGE;
    }

    public void setSLKIMAGE(String SLKIMAGE) {
        this.SLKIMAGE = SLKIMAGE;
    }

    public String getCLRIMAG1() {
        return CLRIMAG1;
    }

    public void setCLRIMAG1(String CLRIMAG1) {
        this.CLRIMAG1 = CLRIMAG1;
    }

    public String getCLRIMAG2() {
        return CLRIMAG2;
    }

    public void setCLRIMAG2(String CLRIMAG2) {
        this.CLRIMAG2 = CLRIMAG2;
    }

    public String getCLRIMAG3() {
        return CLRIMAG3;
    }

    public void setCLRIMAG3(String CLRIMAG3) {
        this.CLRIMAG3 = CLRIMAG3;
    }

    public String getCLRIMAG4() {
        return CLRIMAG4;
    }

    public void setCLRIMAG4(String CLRIMAG4) {
        this.CLRIMAG4 = CLRIMAG4;
    }

    public String getCLRIMAG5() {
        return CLRIMAG5;
    }

    public void setCLRIMAG5(String CLRIMAG5) {
        this.CLRIMAG5 = CLRIMAG5;
    }

    public String getCLRIMAG6() {
        return CLRIMAG6;
    }

    public void setCLRIMAG6(String CLRIMAG6) {
        this.CLRIMAG6 = CLRIMAG6;
    }

    public String getCLRIMAG7() {
        return CLRIMAG7;
    }

    public void setCLRIMAG7(String CLRIMAG7) {
        this.CLRIMAG7 = CLRIMAG7;
    }

    public String getCLRIMAG8() {
        return CLRIMAG8;
    }

    public void setCLRIMAG8(String CLRIMAG8) {
        this.CLRIMAG8 = CLRIMAG8;
    }

    public String getCLRIMAG9() {
        return CLRIMAG9;
    }

    public void setCLRIMAG9(String CLRIMAG9) {
        this.CLRIMAG9 = CLRIMAG9;
    }

    public String getTOPMTRS() {
        return TOPMTRS;
    }

    public void setTOPMTRS(String TOPMTRS) {
        this.TOPMTRS = TOPMTRS;
    }

    public String getBOTMTRS() {
        return BOTMTRS;
    }

    public void setBOTMTRS(String BOTMTRS) {
        this.BOTMTRS = BOTMTRS;
    }

    public String getSWLMTRS() {
        return SWLMTRS;
    }

    public void setSWLMTRS(String SWLMTRS) {
        this.SWLMTRS = SWLMTRS;
    }

    public String getSAMPTYP() {
        return SAMPTYP;
    }

    public void setSAMPTYP(String SAMPTYP) {
        this.SAMPTYP = SAMPTYP;
    }

    public String getISMRP() {
        return ISMRP;
    }

    public void setISMRP(String ISMRP) {
        this.ISMRP = ISMRP;
    }

    public String getISCOST() {
        return ISCOST;
    }

    public void setISCOST(String ISCOST) {
        this.ISCOST = ISCOST;
    }

    /**
     * The ISRM setter is placed after the ISMTR pair; Room still pairs them by name.
     */
    public String getISRM() {
        return ISRM;
    }

    public String getISMTR() {
        return ISMTR;
    }

    public void setISMTR(String ISMTR) {
        this.ISMTR = ISMTR;
    }

    public void setISRM(String ISRM) {
        this.ISRM = ISRM;
    }

    public String getISMT() {
        return ISMT;
    }

    public void setISMT(String ISMT) {
        this.ISMT = ISMT;
    }

    public String getISSHAWL() {
        return ISSHAWL;
    }

    public void setISSHAWL(String ISSHAWL) {
        this.ISSHAWL = ISSHAWL;
    }

    public String getISSILK() {
        return ISSILK;
    }

    public void setISSILK(String ISSILK) {
        this.ISSILK = ISSILK;
    }

    public String getREQMODE() {
        return REQMODE;
    }

    public void setREQMODE(String REQMODE) {
        this.REQMODE = REQMODE;
    }

    public String getSETS() {
        return SETS;
    }

    public void setSETS(String SETS) {
        this.SETS = SETS;
    }

    public String getPODET() {
        return PODET;
    }

    public void setPODET(String PODET) {
        this.PODET = PODET;
    }

    /**
     * ISZF and the ZF-prefixed values are independent columns; nothing here ties ISZF to whether
     * the other ZF fields are filled.
     */
    public String getZFCOUNT() {
        return ZFCOUNT;
    }

    public void setZFCOUNT(String ZFCOUNT) {
        this.ZFCOUNT = ZFCOUNT;
    }

    public String getZFRANDP() {
        return ZFRANDP;
    }

    public void setZFRANDP(String ZFRANDP) {
        this.ZFRANDP = ZFRANDP;
    }

    public String getZFWIDTH() {
        return ZFWIDTH;
    }

    public void setZFWIDTH(String ZFWIDTH) {
        this.ZFWIDTH = ZFWIDTH;
    }

    public String getZFWEAVE() {
        return ZFWEAVE;
    }

    public void setZFWEAVE(String ZFWEAVE) {
        this.ZFWEAVE = ZFWEAVE;
    }

    public String getZFFINISH() {
        return ZFFINISH;
    }

    public void setZFFINISH(String ZFFINISH) {
        this.ZFFINISH = ZFFINISH;
    }

    public String getZFCONTENT() {
        return ZFCONTENT;
    }

    public void setZFCONTENT(String ZFCONTENT) {
        this.ZFCONTENT = ZFCONTENT;
    }

    public String getZFGSM() {
        return ZFGSM;
    }

    public void setZFGSM(String ZFGSM) {
        this.ZFGSM = ZFGSM;
    }

    public String getISZF() {
        return ISZF;
    }

    public void setISZF(String ISZF) {
        this.ISZF = ISZF;
    }

    public String getPERWKQTY() {
        return PERWKQTY;
    }

    public void setPERWKQTY(String PERWKQTY) {
        this.PERWKQTY = PERWKQTY;
    }

    /**
     * Stays 0 until a key is set. Room's insert does not write the generated key back into this
     * object; the key can only be returned by the DAO method, so a caller that needs it must call
     * setId itself.
     */
    public int getId() {
        return id;
    }

    /**
     * Room's update and delete find the row by this primary key, so the id must match the stored
     * row for those calls to affect anything.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }



    /**
     * json is pinned by name like the image columns and is held as opaque text; nothing in this
     * class parses or validates it.
     */
    @ColumnInfo(name = "json")
    private String json;

    /**
     * Fields declared after the accessors are still columns, because Room maps every non-ignored
     * field wherever it appears in the class.
     */
    private String SIZMODE;
    private String PORPMTR;
    private float PORDISC;
    private String PORSPDC;
    private String PORPCLS;
    private String PURRATE;
    private String FABCOST;
    private String CUTCOST;
    private String OTRCOST;
    private String PRTCOSR;
    private String WSHCOST;
    private String TRMCOSR;
    private String MARCOST;
    private String SALRATE;
    private String CHK_SIZEWISE;

    private String ZFCOUNT;
    private String ZFRANDP;
    private String ZFWIDTH;
    private String ZFWEAVE;
    private String ZFFINISH;
    private String ZFCONTENT;
    private String ZFGSM;
    private String ISZF;
    private String PERWKQTY;


}
