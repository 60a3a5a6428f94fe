/*
 * Holds one record of stock and sales figures as plain String values, with no arithmetic, parsing
 * or checks on what is stored. The fields repeat one set of measures (stock, sales, book,
 * non-book, DROL, total stock, one-month sales, pending quantity and an HRGMDE/HRGNTMDE pair) once
 * without a prefix and again under the L, M, C, H, D and Grd/G prefixes, next to branch code and
 * name, Frate, Trate and Rangemode. A caller either passes every value at once to the positional
 * constructor, or starts from the empty constructor and fills values through setters. Every field
 * has a matching getter and setter that store and return the same reference, so null or empty
 * strings pass through unchanged.
 */
package com.tcs.it.SilkStockandSales;

/**
 * Fields have no access modifier, so code in the same package can read or overwrite them directly
 * without going through the accessors.
 */
public class StockModel {
	/**
	 * Declared first but absent from the full constructor's parameters, so it stays null until
	 * setMPenQty is called, even when every other value was supplied.
	 */
	String MPenQty;
	String Brncode;
	String Brnname;
	String Frate;
	String Trate;
	String Rangemode;
	String Stkq;
	String Ysalqty;
	String BookQty;
	String NBookQty;
	String Totstk;
	String MonSalQty;
	String DesRol;
	/**
	 * The only field starting with a lower-case letter; its getter and setter are still getSplit
	 * and setSplit.
	 */
	String split;
	String LSTKQ;
	String LYSsal;
	String LBook;
	String LNbook;
	String LDROL;
	String LTotStck;
	String L1MonSal;
	String MSTKQ;
	String MYSsal;
	String MBook;
	String MNbook;
	String MDROL;
	String MTotStck;
	String M1MonSal;
	String CSTKQ;
	String CYSsal;
	String CBook;
	String CNbook;
	String CDROL;
	String CTotStck;
	String C1MonSal;
	String HSTKQ;
	String HYSsal;
	String HBook;
	String HNbook;
	String HDROL;
	String HTotStck;
	String H1MonSal;
	String DSTKQ;
	String DYSsal;
	String DBook;
	String DNbook;
	String DDROL;
	String DTotStck;
	String D1MonSal;
	String LPenQty;
	String CPenQty;
	String HPenQty;
	String DPenQty;
	/**
	 * Unprefixed pending quantity, the counterpart of LPenQty to DPenQty and GrdPenQty, named in
	 * capitals unlike those.
	 */
	String PENQTY;
	String GrdSTKQ;
	String GrdYSsal;
	String GrdBook;
	String GrdNbook;
	String GrdDROL;
	String GrdTotStck;
	String Grd1MonSal;
	String GrdPenQty;
	/**
	 * Kept apart from split; the two are set through different constructor parameters and
	 * accessors and never copied into each other.
	 */
	String GSplit;
	/**
	 * The unprefixed HRGMDE/HRGNTMDE pair belongs with the unprefixed measures; the prefixed pairs
	 * follow it, and the grand pair uses G rather than Grd.
	 */
	String HRGMDE;
	String HRGNTMDE;
	String LHRGMDE;
	String LHRGNTMDE;
	String MHRGMDE;
	String MHRGNTMDE;
	String CHRGMDE;
	String CHRGNTMDE;
	String HHRGMDE;
	String HHRGNTMDE;
	String DHRGMDE;
	String DHRGNTMDE;
	String GHRGMDE;
	String GHRGNTMDE;

	/**
	 * Leaves every field null; a caller using this form must set each value it later reads, since
	 * no getter substitutes a default.
	 */
	public StockModel() {

	}

	/**
	 * Arguments bind purely by position, and all 76 are String, so the compiler cannot catch two
	 * swapped values. The order does not follow field declaration: split, PENQTY and the
	 * unprefixed HRGMDE pair come before the L group, and lPenQty sits after m1MonSal instead of
	 * among the L parameters. For example, passing an L pending quantity in the slot after
	 * lHRGNTMDE stores it in MSTKQ instead. There is no mPenQty parameter.
	 */
	public StockModel(String brncode, String brnname, String frate,
			String trate, String rangemode, String stkq, String ysalqty,
			String bookQty, String nBookQty, String totstk, String monSalQty,
			String desRol, String split, String pENQTY, String hRGMDE,
			String hRGNTMDE, String lSTKQ, String lYSsal, String lBook,
			String lNbook, String lDROL, String lTotStck, String l1MonSal,
			String lHRGMDE, String lHRGNTMDE, String mSTKQ, String mYSsal,
			String mBook, String mNbook, String mDROL, String mTotStck,
			String m1MonSal, String lPenQty, String mHRGMDE, String mHRGNTMDE,
			String cSTKQ, String cYSsal, String cBook, String cNbook,
			String cDROL, String cTotStck, String c1MonSal, String cPenQty,
			String cHRGMDE, String cHRGNTMDE, String hSTKQ, String hYSsal,
			String hBook, String hNbook, String hDROL, String hTotStck,
			String h1MonSal, String hPenQty, String hHRGMDE, String hHRGNTMDE,
			String dSTKQ, String dYSsal, String dBook, String dNbook,
			String dDROL, String dTotStck, String d1MonSal, String dPenQty,
			String dHRGMDE, String dHRGNTMDE, String grdSTKQ, String grdYSsal,
			String grdBook, String grdNbook, String grdDROL,
			String grdTotStck, String grd1MonSal, String grdPenQty,
			String gHRGMDE, String gHRGNTMDE, String gSplit) {
		super();
		Brncode = brncode;
		Brnname = brnname;
		Frate = frate;
		Trate = trate;
		Rangemode = rangemode;
		Stkq = stkq;
		Ysalqty = ysalqty;
		BookQty = bookQty;
		NBookQty = nBookQty;
		Totstk = totstk;
		MonSalQty = monSalQty;
		DesRol = desRol;
		// The parameter has the same name as the field, so this is needed here; without it the
		// parameter would be assigned to itself and the field would stay null.
		this.split = split;
		PENQTY = pENQTY;
		HRGMDE = hRGMDE;
		HRGNTMDE = hRGNTMDE;
		LSTKQ = lSTKQ;
		LYSsal = lYSsal;
		LBook = lBook;
		LNbook = lNbook;
		LDROL = lDROL;
		LTotStck = lTotStck;
		L1MonSal = l1MonSal;
		LHRGMDE = lHRGMDE;
		LHRGNTMDE = lHRGNTMDE;
		MSTKQ = mSTKQ;
		MYSsal = mYSsal;
		MBook = mBook;
		MNbook = mNbook;
		MDROL = mDROL;
		MTotStck = mTotStck;
		M1MonSal = m1MonSal;
		// Assigned here in the position the parameter list gives it, between the M one-month sales
		// and the M HRG pair, not within the L group.
		LPenQty = lPenQty;
		MHRGMDE = mHRGMDE;
		MHRGNTMDE = mHRGNTMDE;
		CSTKQ = cSTKQ;
		CYSsal = cYSsal;
		CBook = cBook;
		CNbook = cNbook;
		CDROL = cDROL;
		CTotStck = cTotStck;
		C1MonSal = c1MonSal;
		CPenQty = cPenQty;
		CHRGMDE = cHRGMDE;
		CHRGNTMDE = cHRGNTMDE;
		HSTKQ = hSTKQ;
		HYSsal = hYSsal;
		HBook = hBook;
		HNbook = hNbook;
		HDROL = hDROL;
		HTotStck = hTotStck;
		H1MonSal = h1MonSal;
		HPenQty = hPenQty;
		HHRGMDE = hHRGMDE;
		HHRGNTMDE = hHRGNTMDE;
		DSTKQ = dSTKQ;
		DYSsal = dYSsal;
		DBook = dBook;
		DNbook = dNbook;
		DDROL = dDROL;
		DTotStck = dTotStck;
		D1MonSal = d1MonSal;
		DPenQty = dPenQty;
		DHRGMDE = dHRGMDE;
		DHRGNTMDE = dHRGNTMDE;
		// The Grd values are stored as given; nothing here sums or checks them against the L, M,
		// C, H, D or unprefixed values.
		GrdSTKQ = grdSTKQ;
		GrdYSsal = grdYSsal;
		GrdBook = grdBook;
		GrdNbook = grdNbook;
		GrdDROL = grdDROL;
		GrdTotStck = grdTotStck;
		Grd1MonSal = grd1MonSal;
		GrdPenQty = grdPenQty;
		GHRGMDE = gHRGMDE;
		GHRGNTMDE = gHRGNTMDE;
		GSplit = gSplit;
	}

	/**
	 * Returns the unprefixed pending quantity; the per-prefix pending quantities have their own
	 * getters further down.
	 */
	public String getPENQTY() {
		return PENQTY;
	}

	public void setPENQTY(String pENQTY) {
		PENQTY = pENQTY;
	}

	public String getBrncode() {
		return Brncode;
	}

	public void setBrncode(String brncode) {
		Brncode = brncode;
	}

	public String getBrnname() {
		return Brnname;
	}

	public void setBrnname(String brnname) {
		Brnname = brnname;
	}

	public String getFrate() {
		return Frate;
	}

	public void setFrate(String frate) {
		Frate = frate;
	}

	public String getTrate() {
		return Trate;
	}

	public void setTrate(String trate) {
		Trate = trate;
	}

	public String getRangemode() {
		return Rangemode;
	}

	public void setRangemode(String rangemode) {
		Rangemode = rangemode;
	}

	public String getStkq() {
		return Stkq;
	}

	public void setStkq(String stkq) {
		Stkq = stkq;
	}

	public String getYsalqty() {
		return Ysalqty;
	}

	public void setYsalqty(String ysalqty) {
		Ysalqty = ysalqty;
	}

	public String getBookQty() {
		return BookQty;
	}

	public void setBookQty(String bookQty) {
		BookQty = bookQty;
	}

	/**
	 * The accessor is getNBookQty, named from the field NBookQty, while the prefixed groups use
	 * Nbook, as in getLNbook.
	 */
	public String getNBookQty() {
		return NBookQty;
	}

	public void setNBookQty(String nBookQty) {
		NBookQty = nBookQty;
	}

	public String getTotstk() {
		return Totstk;
	}

	public void setTotstk(String totstk) {
		Totstk = totstk;
	}

	public String getMonSalQty() {
		return MonSalQty;
	}

	public void setMonSalQty(String monSalQty) {
		MonSalQty = monSalQty;
	}

	public String getDesRol() {
		return DesRol;
	}

	public void setDesRol(String desRol) {
		DesRol = desRol;
	}

	/**
	 * The prefixed groups start here; accessors for one measure follow the field name exactly, so
	 * the L stock getter is getLSTKQ and its sales getter is getLYSsal.
	 */
	public String getLSTKQ() {
		return LSTKQ;
	}

	public void setLSTKQ(String lSTKQ) {
		LSTKQ = lSTKQ;
	}

	public String getLYSsal() {
		return LYSsal;
	}

	public void setLYSsal(String lYSsal) {
		LYSsal = lYSsal;
	}

	public String getLBook() {
		return LBook;
	}

	public void setLBook(String lBook) {
		LBook = lBook;
	}

	public String getLNbook() {
		return LNbook;
	}

	public void setLNbook(String lNbook) {
		LNbook = lNbook;
	}

	public String getMSTKQ() {
		return MSTKQ;
	}

	public void setMSTKQ(String mSTKQ) {
		MSTKQ = mSTKQ;
	}

	public String getMYSsal() {
		return MYSsal;
	}

	public void setMYSsal(String mYSsal) {
		MYSsal = mYSsal;
	}

	public String getMBook() {
		return MBook;
	}

	public void setMBook(String mBook) {
		MBook = mBook;
	}

	public String getMNbook() {
		return MNbook;
	}

	public void setMNbook(String mNbook) {
		MNbook = mNbook;
	}

	/**
	 * Returns the lower-case split field, not GSplit.
	 */
	public String getSplit() {
		return split;
	}

	public void setSplit(String split) {
		this.split = split;
	}

	public String getLDROL() {
		return LDROL;
	}

	public void setLDROL(String lDROL) {
		LDROL = lDROL;
	}

	public String getLTotStck() {
		return LTotStck;
	}

	public void setLTotStck(String lTotStck) {
		LTotStck = lTotStck;
	}

	/**
	 * The digit stays in the accessor name, as getL1MonSal, matching the field L1MonSal.
	 */
	public String getL1MonSal() {
		return L1MonSal;
	}

	public void setL1MonSal(String l1MonSal) {
		L1MonSal = l1MonSal;
	}

	public String getMDROL() {
		return MDROL;
	}

	public void setMDROL(String mDROL) {
		MDROL = mDROL;
	}

	public String getMTotStck() {
		return MTotStck;
	}

	public void setMTotStck(String mTotStck) {
		MTotStck = mTotStck;
	}

	public String getM1MonSal() {
		return M1MonSal;
	}

	public void setM1MonSal(String m1MonSal) {
		M1MonSal = m1MonSal;
	}

	public String getCSTKQ() {
		return CSTKQ;
	}

	public void setCSTKQ(String cSTKQ) {
		CSTKQ = cSTKQ;
	}

	public String getCYSsal() {
		return CYSsal;
	}

	public void setCYSsal(String cYSsal) {
		CYSsal = cYSsal;
	}

	public String getCBook() {
		return CBook;
	}

	public void setCBook(String cBook) {
		CBook = cBook;
	}

	public String getCNbook() {
		return CNbook;
	}

	public void setCNbook(String cNbook) {
		CNbook = cNbook;
	}

	public String getCDROL() {
		return CDROL;
	}

	public void setCDROL(String cDROL) {
		CDROL = cDROL;
	}

	public String getCTotStck() {
		return CTotStck;
	}

	public void setCTotStck(String cTotStck) {
		CTotStck = cTotStck;
	}

	/**
	 * Same accessor pattern as the L and M one-month sales getters, applied to the C prefix.
	 */
	public String getC1MonSal() {
		return C1MonSal;
	}

	public void setC1MonSal(String c1MonSal) {
		C1MonSal = c1MonSal;
	}

	public String getHSTKQ() {
		return HSTKQ;
	}

	public void setHSTKQ(String hSTKQ) {
		HSTKQ = hSTKQ;
	}

	public String getHYSsal() {
		return HYSsal;
	}

	public void setHYSsal(String hYSsal) {
		HYSsal = hYSsal;
	}

	public String getHBook() {
		return HBook;
	}

	public void setHBook(String hBook) {
		HBook = hBook;
	}

	public String getHNbook() {
		return HNbook;
	}

	public void setHNbook(String hNbook) {
		HNbook = hNbook;
	}

	public String getHDROL() {
		return HDROL;
	}

	public void setHDROL(String hDROL) {
		HDROL = hDROL;
	}

	public String getHTotStck() {
		return HTotStck;
	}

	public void setHTotStck(String hTotStck) {
		HTotStck = hTotStck;
	}

	public String getH1MonSal() {
		return H1MonSal;
	}

	public void setH1MonSal(String h1MonSal) {
		H1MonSal = h1MonSal;
	}

	public String getDSTKQ() {
		return DSTKQ;
	}

	public void setDSTKQ(String dSTKQ) {
		DSTKQ = dSTKQ;
	}

	public String getDYSsal() {
		return DYSsal;
	}

	public void setDYSsal(String dYSsal) {
		DYSsal = dYSsal;
	}

	public String getDBook() {
		return DBook;
	}

	public void setDBook(String dBook) {
		DBook = dBook;
	}

	public String getDNbook() {
		return DNbook;
	}

	public void setDNbook(String dNbook) {
		DNbook = dNbook;
	}

	public String getDDROL() {
		return DDROL;
	}

	public void setDDROL(String dDROL) {
		DDROL = dDROL;
	}

	public String getDTotStck() {
		return DTotStck;
	}

	public void setDTotStck(String dTotStck) {
		DTotStck = dTotStck;
	}

	public String getD1MonSal() {
		return D1MonSal;
	}

	public void setD1MonSal(String d1MonSal) {
		D1MonSal = d1MonSal;
	}

	/**
	 * Pending-quantity accessors for the prefixed groups are kept together here rather than beside
	 * each group's other measures.
	 */
	public String getLPenQty() {
		return LPenQty;
	}

	public void setLPenQty(String lPenQty) {
		LPenQty = lPenQty;
	}

	public String getMPenQty() {
		return MPenQty;
	}

	/**
	 * The only path that fills MPenQty, since neither constructor assigns it; a record built with
	 * the full constructor needs this call before getMPenQty returns a value.
	 */
	public void setMPenQty(String mPenQty) {
		MPenQty = mPenQty;
	}

	public String getCPenQty() {
		return CPenQty;
	}

	public void setCPenQty(String cPenQty) {
		CPenQty = cPenQty;
	}

	public String getHPenQty() {
		return HPenQty;
	}

	public void setHPenQty(String hPenQty) {
		HPenQty = hPenQty;
	}

	public String getDPenQty() {
		return DPenQty;
	}

	public void setDPenQty(String dPenQty) {
		DPenQty = dPenQty;
	}

	/**
	 * Grd accessors use Grd in their names for these eight measures, while the grand split and HRG
	 * pair below use G only.
	 */
	public String getGrdSTKQ() {
		return GrdSTKQ;
	}

	public void setGrdSTKQ(String grdSTKQ) {
		GrdSTKQ = grdSTKQ;
	}

	public String getGrdYSsal() {
		return GrdYSsal;
	}

	public void setGrdYSsal(String grdYSsal) {
		GrdYSsal = grdYSsal;
	}

	public String getGrdBook() {
		return GrdBook;
	}

	public void setGrdBook(String grdBook) {
		GrdBook = grdBook;
	}

	public String getGrdNbook() {
		return GrdNbook;
	}

	public void setGrdNbook(String grdNbook) {
		GrdNbook = grdNbook;
	}

	public String getGrdDROL() {
		return GrdDROL;
	}

	public void setGrdDROL(String grdDROL) {
		GrdDROL = grdDROL;
	}

	public String getGrdTotStck() {
		return GrdTotStck;
	}

	public void setGrdTotStck(String grdTotStck) {
		GrdTotStck = grdTotStck;
	}

	public String getGrd1MonSal() {
		return Grd1MonSal;
	}

	public void setGrd1MonSal(String grd1MonSal) {
		Grd1MonSal = grd1MonSal;
	}

	public String getGrdPenQty() {
		return GrdPenQty;
	}

	public void setGrdPenQty(String grdPenQty) {
		GrdPenQty = grdPenQty;
	}

	/**
	 * Accessor for GSplit, separate from getSplit; setting one leaves the other untouched.
	 */
	public String getGSplit() {
		return GSplit;
	}

	public void setGSplit(String gSplit) {
		GSplit = gSplit;
	}

	/**
	 * Accessors for the unprefixed HRGMDE/HRGNTMDE pair, followed by the L, M, C, H, D and G pairs
	 * in that order.
	 */
	public String getHRGMDE() {
		return HRGMDE;
	}

	public void setHRGMDE(String hRGMDE) {
		HRGMDE = hRGMDE;
	}

	public String getHRGNTMDE() {
		return HRGNTMDE;
	}

	public void setHRGNTMDE(String hRGNTMDE) {
		HRGNTMDE = hRGNTMDE;
	}

	public String getLHRGMDE() {
		return LHRGMDE;
	}

	public void setLHRGMDE(String lHRGMDE) {
		LHRGMDE = lHRGMDE;
	}

	public String getLHRGNTMDE() {
		return LHRGNTMDE;
	}

	public void setLHRGNTMDE(String lHRGNTMDE) {
		LHRGNTMDE = lHRGNTMDE;
	}

	public String getMHRGMDE() {
		return MHRGMDE;
	}

	public void setMHRGMDE(String mHRGMDE) {
		MHRGMDE = mHRGMDE;
	}

	public String getMHRGNTMDE() {
		return MHRGNTMDE;
	}

	public void setMHRGNTMDE(String mHRGNTMDE) {
		MHRGNTMDE = mHRGNTMDE;
	}

	public String getCHRGMDE() {
		return CHRGMDE;
	}

	public void setCHRGMDE(String cHRGMDE) {
		CHRGMDE = cHRGMDE;
	}

	public String getCHRGNTMDE() {
		return CHRGNTMDE;
	}

	public void setCHRGNTMDE(String cHRGNTMDE) {
		CHRGNTMDE = cHRGNTMDE;
	}

	public String getHHRGMDE() {
		return HHRGMDE;
	}

	public void setHHRGMDE(String hHRGMDE) {
		HHRGMDE = hHRGMDE;
	}

	public String getHHRGNTMDE() {
		return HHRGNTMDE;
	}

	public void setHHRGNTMDE(String hHRGNTMDE) {
		HHRGNTMDE = hHRGNTMDE;
	}

	public String getDHRGMDE() {
		return DHRGMDE;
	}

	public void setDHRGMDE(String dHRGMDE) {
		DHRGMDE = dHRGMDE;
	}

	public String getDHRGNTMDE() {
		return DHRGNTMDE;
	}

	public void setDHRGNTMDE(String dHRGNTMDE) {
		DHRGNTMDE = dHRGNTMDE;
	}

	/**
	 * The grand pair is G-prefixed, so its getters are getGHRGMDE and getGHRGNTMDE rather than
	 * Grd-prefixed names.
	 */
	public String getGHRGMDE() {
		return GHRGMDE;
	}

	public void setGHRGMDE(String gHRGMDE) {
		GHRGMDE = gHRGMDE;
	}

	public String getGHRGNTMDE() {
		return GHRGNTMDE;
	}

	/**
	 * Like every setter here, stores the argument as given, including null, with no trimming or
	 * format check.
	 */
	public void setGHRGNTMDE(String gHRGNTMDE) {
		GHRGNTMDE = gHRGNTMDE;
	}

}
