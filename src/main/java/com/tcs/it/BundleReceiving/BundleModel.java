/*
 * Holds one bundle row as 28 plain string fields, filled either by the positional constructor or
 * by setters and read by BundleAdapter. No value is parsed or checked: dates, years, quantities
 * and flags are kept as text exactly as given. The fields have package access, so classes in this
 * package can read or write them directly without the accessors. BundleAdapter reads only a few of
 * them and writes only LRMode.
 */
package com.tcs.it.BundleReceiving;

public class BundleModel {

	/**
	 * Field order matches the parameter order of the full constructor.
	 */
	String LRBYEAR;
	String LRBNUMB;
	String TRNCODE;
	String LORNUMB;
	String LORDATE;
	String BRNCODE;
	String BGPYEAR;
	String BGPNUMB;
	String PURYEAR;
	String PURCONO;
	String BUNRATE;
	String LORBQTY;
	String LORAVWT;
	String LORWTVL;
	String SECCODE;
	String BUNSTAT;
	String BUNMODE;
	String BUNYEAR;
	String BUNNUMB;
	String FR_BRNCODE;
	String SUPNAME;
	String LABNAME;
	String LRB_BRNCODE;
	String RESULT;
	/**
	 * BundleAdapter compares this to "NO" ignoring case to decide whether the mode spinner is
	 * shown.
	 */
	String ISNOTRATE;
	/**
	 * The only field BundleAdapter changes: set to "TEX", "RM" or "-" from the spinner position.
	 */
	String LRMode;
	String BUNQTY;
	/**
	 * Shown as fixed text in place of the spinner when ISNOTRATE is not "NO".
	 */
	String ISTEX;

	/**
	 * Leaves every field null until the setters are called.
	 */
	public BundleModel() {
	}

	/**
	 * All 28 arguments are strings taken by position, so swapping two of them still compiles and
	 * silently stores values in the wrong fields.
	 */
	public BundleModel(String LRBYEAR, String LRBNUMB, String tRNCODE, String LORNUMB, String LORDATE, String BRNCODE, String BGPYEAR, String BGPNUMB, String PURYEAR, String PURCONO, String BUNRATE,
			String LORBQTY, String LORAVWT, String LORWTVL, String SECCODE, String BUNSTAT, String BUNMODE, String BUNYEAR, String BUNNUMB, String FR_BRNCODE, String SUPNAME, String LABNAME,
			String LRB_BRNCODE, String RESULT, String ISNOTRATE, String LRMode, String BUNQTY, String ISTEX) {
		super();
		this.LRBYEAR = LRBYEAR;
		this.LRBNUMB = LRBNUMB;
		// The parameter is spelled tRNCODE, so the field needs no this qualifier here, unlike its
		// neighbours.
		TRNCODE = tRNCODE;
		this.LORNUMB = LORNUMB;
		this.LORDATE = LORDATE;
		this.BRNCODE = BRNCODE;
		this.BGPYEAR = BGPYEAR;
		this.BGPNUMB = BGPNUMB;
		this.PURYEAR = PURYEAR;
		this.PURCONO = PURCONO;
		this.BUNRATE = BUNRATE;
		this.LORBQTY = LORBQTY;
		this.LORAVWT = LORAVWT;
		this.LORWTVL = LORWTVL;
		this.SECCODE = SECCODE;
		this.BUNSTAT = BUNSTAT;
		this.BUNMODE = BUNMODE;
		this.BUNYEAR = BUNYEAR;
		this.BUNNUMB = BUNNUMB;
		this.FR_BRNCODE = FR_BRNCODE;
		this.SUPNAME = SUPNAME;
		this.LABNAME = LABNAME;
		this.LRB_BRNCODE = LRB_BRNCODE;
		this.RESULT = RESULT;
		this.ISNOTRATE = ISNOTRATE;
		this.LRMode = LRMode;
		this.BUNQTY = BUNQTY;
		this.ISTEX = ISTEX;
	}

	public String getBUNQTY() {
		return BUNQTY;
	}

	public void setBUNQTY(String bUNQTY) {
		BUNQTY = bUNQTY;
	}

	/**
	 * Read by BundleAdapter on every bind and compared ignoring case against "NO".
	 */
	public String getISNOTRATE() {
		return ISNOTRATE;
	}

	public void setISNOTRATE(String iSNOTRATE) {
		ISNOTRATE = iSNOTRATE;
	}

	public String getLRBYEAR() {
		return LRBYEAR;
	}

	public void setLRBYEAR(String lRBYEAR) {
		LRBYEAR = lRBYEAR;
	}

	public String getLRBNUMB() {
		return LRBNUMB;
	}

	public void setLRBNUMB(String lRBNUMB) {
		LRBNUMB = lRBNUMB;
	}

	public String getTRNCODE() {
		return TRNCODE;
	}

	public void setTRNCODE(String tRNCODE) {
		TRNCODE = tRNCODE;
	}

	public String getLORNUMB() {
		return LORNUMB;
	}

	public void setLORNUMB(String lORNUMB) {
		LORNUMB = lORNUMB;
	}

	public String getLORDATE() {
		return LORDATE;
	}

	public void setLORDATE(String lORDATE) {
		LORDATE = lORDATE;
	}

	public String getBRNCODE() {
		return BRNCODE;
	}

	public void setBRNCODE(String bRNCODE) {
		BRNCODE = bRNCODE;
	}

	public String getBGPYEAR() {
		return BGPYEAR;
	}

	public void setBGPYEAR(String bGPYEAR) {
		BGPYEAR = bGPYEAR;
	}

	public String getBGPNUMB() {
		return BGPNUMB;
	}

	public void setBGPNUMB(String bGPNUMB) {
		BGPNUMB = bGPNUMB;
	}

	/**
	 * BundleAdapter shows this on the first line of the purchase cell, with PURCONO below it.
	 */
	public String getPURYEAR() {
		return PURYEAR;
	}

	public void setPURYEAR(String pURYEAR) {
		PURYEAR = pURYEAR;
	}

	public String getPURCONO() {
		return PURCONO;
	}

	public void setPURCONO(String pURCONO) {
		PURCONO = pURCONO;
	}

	public String getBUNRATE() {
		return BUNRATE;
	}

	public void setBUNRATE(String bUNRATE) {
		BUNRATE = bUNRATE;
	}

	/**
	 * Passed straight to TextView.setText as the bundle count, so it stays text and is never
	 * summed.
	 */
	public String getLORBQTY() {
		return LORBQTY;
	}

	public void setLORBQTY(String lORBQTY) {
		LORBQTY = lORBQTY;
	}

	public String getLORAVWT() {
		return LORAVWT;
	}

	public void setLORAVWT(String lORAVWT) {
		LORAVWT = lORAVWT;
	}

	public String getLORWTVL() {
		return LORWTVL;
	}

	public void setLORWTVL(String lORWTVL) {
		LORWTVL = lORWTVL;
	}

	public String getSECCODE() {
		return SECCODE;
	}

	public void setSECCODE(String sECCODE) {
		SECCODE = sECCODE;
	}

	public String getBUNSTAT() {
		return BUNSTAT;
	}

	public void setBUNSTAT(String bUNSTAT) {
		BUNSTAT = bUNSTAT;
	}

	public String getBUNMODE() {
		return BUNMODE;
	}

	public void setBUNMODE(String bUNMODE) {
		BUNMODE = bUNMODE;
	}

	public String getBUNYEAR() {
		return BUNYEAR;
	}

	public void setBUNYEAR(String bUNYEAR) {
		BUNYEAR = bUNYEAR;
	}

	public String getBUNNUMB() {
		return BUNNUMB;
	}

	public void setBUNNUMB(String bUNNUMB) {
		BUNNUMB = bUNNUMB;
	}

	public String getFR_BRNCODE() {
		return FR_BRNCODE;
	}

	public void setFR_BRNCODE(String fR_BRNCODE) {
		FR_BRNCODE = fR_BRNCODE;
	}

	public String getSUPNAME() {
		return SUPNAME;
	}

	public void setSUPNAME(String sUPNAME) {
		SUPNAME = sUPNAME;
	}

	public String getLABNAME() {
		return LABNAME;
	}

	public void setLABNAME(String lABNAME) {
		LABNAME = lABNAME;
	}

	public String getLRB_BRNCODE() {
		return LRB_BRNCODE;
	}

	public void setLRB_BRNCODE(String lRB_BRNCODE) {
		LRB_BRNCODE = lRB_BRNCODE;
	}

	public String getRESULT() {
		return RESULT;
	}

	public void setRESULT(String rESULT) {
		RESULT = rESULT;
	}

	/**
	 * Null until set; BundleAdapter treats null like any non-"RM" value and selects "TEX".
	 */
	public String getLRMode() {
		return LRMode;
	}

	/**
	 * Called from the spinner listener with "TEX" for position 0, "RM" for position 1 and "-"
	 * otherwise.
	 */
	public void setLRMode(String lRMode) {
		LRMode = lRMode;
	}

	/**
	 * Shown unchanged in the adapter's fixed-text view.
	 */
	public String getISTEX() {
		return ISTEX;
	}

	public void setISTEX(String iSTEX) {
		ISTEX = iSTEX;
	}

}
