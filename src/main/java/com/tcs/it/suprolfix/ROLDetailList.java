/*
 * A plain mutable record of twenty-five String values, filled all at once through the constructor
 * and then read or replaced one at a time through matching getter and setter pairs. There is no
 * validation, conversion or logic between the fields, so the values are stored exactly as given.
 */
package com.tcs.it.suprolfix;

public class ROLDetailList {
	/**
	 * Every field is a String, including the count-like ones such as NOOFSIZE, NOOFSETS and
	 * ALLBRNQTY, so numbers stay as text and any arithmetic needs parsing by the caller.
	 */
	private String SECNAME, NEWSUPPLIER, SECCODE, GRPCODE, FRATE, TRATE, RANGEMODE, RANSRNO, RANSRNO_NEW, PRDCODE, PRDNAME, UNTCODE, SUPCODE, SUPNAME, CTYNAME, PURCHASE_TYPE, CATAGORY, SUPSRNO, LABEL,
	NOOFSIZE, NOOFCOLOR, NOOFDESIGNS, NOOFSETS, ALLBRNQTY,PRD_GEN;

	/**
	 * The arguments are positional and in the same order as the field declarations. Because all
	 * twenty-five are Strings, the compiler cannot catch two swapped arguments, so callers must
	 * follow this exact order.
	 */
	public ROLDetailList(String SECNAME, String NEWSUPPLIER, String SECCODE, String GRPCODE, String FRATE, String TRATE, String RANGEMODE, String RANSRNO, String RANSRNO_NEW, String PRDCODE,
			String PRDNAME, String UNTCODE, String SUPCODE, String SUPNAME, String CTYNAME, String PURCHASE_TYPE, String CATAGORY, String SUPSRNO, String LABEL, String NOOFSIZE, String NOOFCOLOR,
			String NOOFDESIGNS, String NOOFSETS, String ALLBRNQTY,String PRD_GEN) {
		super();
		// Values are stored as passed with no null or empty checks, so a null argument is later
		// returned as null by its getter.
		this.SECNAME = SECNAME;
		this.NEWSUPPLIER = NEWSUPPLIER;
		this.SECCODE = SECCODE;
		this.GRPCODE = GRPCODE;
		this.FRATE = FRATE;
		this.TRATE = TRATE;
		this.RANGEMODE = RANGEMODE;
		this.RANSRNO = RANSRNO;
		this.RANSRNO_NEW = RANSRNO_NEW;
		this.PRDCODE = PRDCODE;
		this.PRDNAME = PRDNAME;
		this.UNTCODE = UNTCODE;
		this.SUPCODE = SUPCODE;
		this.SUPNAME = SUPNAME;
		this.CTYNAME = CTYNAME;
		this.PURCHASE_TYPE = PURCHASE_TYPE;
		this.CATAGORY = CATAGORY;
		this.SUPSRNO = SUPSRNO;
		this.LABEL = LABEL;
		this.NOOFSIZE = NOOFSIZE;
		this.NOOFCOLOR = NOOFCOLOR;
		this.NOOFDESIGNS = NOOFDESIGNS;
		this.NOOFSETS = NOOFSETS;
		this.ALLBRNQTY = ALLBRNQTY;
		this.PRD_GEN = PRD_GEN;
		
	}

	public String getSECNAME() {
		return SECNAME;
	}

	/**
	 * The setters take a parameter whose first letter is lowercased, so the bare field name on the
	 * left side still refers to the field without needing this.
	 */
	public void setSECNAME(String sECNAME) {
		SECNAME = sECNAME;
	}

	public String getNEWSUPPLIER() {
		return NEWSUPPLIER;
	}

	public void setNEWSUPPLIER(String nEWSUPPLIER) {
		NEWSUPPLIER = nEWSUPPLIER;
	}

	public String getSECCODE() {
		return SECCODE;
	}

	public void setSECCODE(String sECCODE) {
		SECCODE = sECCODE;
	}

	public String getGRPCODE() {
		return GRPCODE;
	}

	public void setGRPCODE(String gRPCODE) {
		GRPCODE = gRPCODE;
	}

	public String getFRATE() {
		return FRATE;
	}

	public void setFRATE(String fRATE) {
		FRATE = fRATE;
	}

	public String getTRATE() {
		return TRATE;
	}

	public void setTRATE(String tRATE) {
		TRATE = tRATE;
	}

	public String getRANGEMODE() {
		return RANGEMODE;
	}

	public void setRANGEMODE(String rANGEMODE) {
		RANGEMODE = rANGEMODE;
	}

	public String getRANSRNO() {
		return RANSRNO;
	}

	public void setRANSRNO(String rANSRNO) {
		RANSRNO = rANSRNO;
	}

	/**
	 * RANSRNO_NEW is stored independently of RANSRNO, and nothing here keeps the two in step.
	 */
	public String getRANSRNO_NEW() {
		return RANSRNO_NEW;
	}

	public void setRANSRNO_NEW(String rANSRNO_NEW) {
		RANSRNO_NEW = rANSRNO_NEW;
	}

	public String getPRDCODE() {
		return PRDCODE;
	}

	public void setPRDCODE(String pRDCODE) {
		PRDCODE = pRDCODE;
	}

	public String getPRDNAME() {
		return PRDNAME;
	}

	public void setPRDNAME(String pRDNAME) {
		PRDNAME = pRDNAME;
	}

	public String getUNTCODE() {
		return UNTCODE;
	}

	public void setUNTCODE(String uNTCODE) {
		UNTCODE = uNTCODE;
	}

	public String getSUPCODE() {
		return SUPCODE;
	}

	public void setSUPCODE(String sUPCODE) {
		SUPCODE = sUPCODE;
	}

	public String getSUPNAME() {
		return SUPNAME;
	}

	public void setSUPNAME(String sUPNAME) {
		SUPNAME = sUPNAME;
	}

	public String getCTYNAME() {
		return CTYNAME;
	}

	public void setCTYNAME(String cTYNAME) {
		CTYNAME = cTYNAME;
	}

	public String getPURCHASE_TYPE() {
		return PURCHASE_TYPE;
	}

	public void setPURCHASE_TYPE(String pURCHASE_TYPE) {
		PURCHASE_TYPE = pURCHASE_TYPE;
	}

	public String getCATAGORY() {
		return CATAGORY;
	}

	public void setCATAGORY(String cATAGORY) {
		CATAGORY = cATAGORY;
	}

	public String getSUPSRNO() {
		return SUPSRNO;
	}

	public void setSUPSRNO(String sUPSRNO) {
		SUPSRNO = sUPSRNO;
	}

	public String getLABEL() {
		return LABEL;
	}

	public void setLABEL(String lABEL) {
		LABEL = lABEL;
	}

	public String getNOOFSIZE() {
		return NOOFSIZE;
	}

	public void setNOOFSIZE(String nOOFSIZE) {
		NOOFSIZE = nOOFSIZE;
	}

	public String getNOOFCOLOR() {
		return NOOFCOLOR;
	}

	public void setNOOFCOLOR(String nOOFCOLOR) {
		NOOFCOLOR = nOOFCOLOR;
	}

	public String getNOOFDESIGNS() {
		return NOOFDESIGNS;
	}

	public void setNOOFDESIGNS(String nOOFDESIGNS) {
		NOOFDESIGNS = nOOFDESIGNS;
	}

	public String getNOOFSETS() {
		return NOOFSETS;
	}

	public void setNOOFSETS(String nOOFSETS) {
		NOOFSETS = nOOFSETS;
	}

	public String getALLBRNQTY() {
		return ALLBRNQTY;
	}

	public void setALLBRNQTY(String aLLBRNQTY) {
		ALLBRNQTY = aLLBRNQTY;
	}

	public String getPRD_GEN() {
		return PRD_GEN;
	}

	/**
	 * Here the parameter has exactly the field's name, so the this. prefix is required. Without it
	 * the assignment would only overwrite the parameter and leave the field unchanged.
	 */
	public void setPRD_GEN(String PRD_GEN) {
		this.PRD_GEN = PRD_GEN;
	}

	
	

}
