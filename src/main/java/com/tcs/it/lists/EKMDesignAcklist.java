/*
 * Holds one design row as twenty-three String fields. These are the same fields DesignHODAcklist
 * keeps from DESIGNNO onward, without its five leading fields. Values are supplied once through a
 * positional constructor and then read or replaced through independent getter and setter pairs.
 * Nothing is parsed, validated or derived, so numeric and date text is interpreted only by whoever
 * reads it. No state is shared between instances.
 */
package com.tcs.it.lists;

public class EKMDesignAcklist {

 /**
  * The ten fields from DESIGNNO through SASLESRATE take the first ten constructor parameters in
  * this order, and any of them may be null.
  */
 private String DESIGNNO;
 private String SUPPLIERCODE;
 private String SUPPLIERNAME;
 private String REGULARDISCOUNT;
 private String SPECIALDISCOUNT;
 private String PIECESLES;
 private String PRODUCTCODE;
 private String PRODUCTNAME;
 private String PURCHASERATE;
 private String SASLESRATE;

 /**
  * The thirteen fields from SIZEMODE through DESPHOT take parameters eleven to twenty-three. No
  * relation among the size, set and quantity counts is enforced.
  */
 private String SIZEMODE;
 private String FROMSIZE;
 private String TOSIZE;
 private String NOOFSIZE;
 private String CUTT;
 private String WEIGHT;
 private String METERPERPIECE;
 private String PERSETQTY;
 private String QUANTITY;
 private String NOOFSET;
 private String NOOFCLR;
 private String DUEDATE;
 private String DESPHOT;


 /**
  * Every parameter is a String, so the compiler cannot catch a misplaced argument. For example,
  * swapping PURCHASERATE and SASLESRATE stores each rate in the other's field. Each value is
  * copied directly into its same-named field.
  */
 public EKMDesignAcklist(String DESIGNNO, String SUPPLIERCODE, String SUPPLIERNAME, String REGULARDISCOUNT, String SPECIALDISCOUNT, String PIECESLES, String PRODUCTCODE, String PRODUCTNAME, String PURCHASERATE, String SASLESRATE, String SIZEMODE, String FROMSIZE, String TOSIZE, String NOOFSIZE, String CUTT, String WEIGHT, String METERPERPIECE, String PERSETQTY, String QUANTITY, String NOOFSET, String NOOFCLR, String DUEDATE, String DESPHOT) {
  this.DESIGNNO = DESIGNNO;
  this.SUPPLIERCODE = SUPPLIERCODE;
  this.SUPPLIERNAME = SUPPLIERNAME;
  this.REGULARDISCOUNT = REGULARDISCOUNT;
  this.SPECIALDISCOUNT = SPECIALDISCOUNT;
  this.PIECESLES = PIECESLES;
  this.PRODUCTCODE = PRODUCTCODE;
  this.PRODUCTNAME = PRODUCTNAME;
  this.PURCHASERATE = PURCHASERATE;
  this.SASLESRATE = SASLESRATE;

  this.SIZEMODE = SIZEMODE;
  this.FROMSIZE = FROMSIZE;
  this.TOSIZE = TOSIZE;
  this.NOOFSIZE = NOOFSIZE;
  this.CUTT = CUTT;
  this.WEIGHT = WEIGHT;
  this.METERPERPIECE = METERPERPIECE;
  this.PERSETQTY = PERSETQTY;
  this.QUANTITY = QUANTITY;
  this.NOOFSET = NOOFSET;
  this.NOOFCLR = NOOFCLR;
  this.DUEDATE = DUEDATE;
  this.DESPHOT = DESPHOT;


 }


 /**
  * Getters return the stored reference as is, so a value given as null at construction comes back
  * as null.
  */
 public String getDESIGNNO() {
  return DESIGNNO;
 }

 /**
  * Setters change one field only. No other field is recomputed, and no check runs on the new
  * value.
  */
 public void setDESIGNNO(String DESIGNNO) {
  this.DESIGNNO = DESIGNNO;
 }

 public String getSUPPLIERCODE() {
  return SUPPLIERCODE;
 }

 public void setSUPPLIERCODE(String SUPPLIERCODE) {
  this.SUPPLIERCODE = SUPPLIERCODE;
 }

 public String getSUPPLIERNAME() {
  return SUPPLIERNAME;
 }

 public void setSUPPLIERNAME(String SUPPLIERNAME) {
  this.SUPPLIERNAME = SUPPLIERNAME;
 }

 public String getREGULARDISCOUNT() {
  return REGULARDISCOUNT;
 }

 public void setREGULARDISCOUNT(String REGULARDISCOUNT) {
  this.REGULARDISCOUNT = REGULARDISCOUNT;
 }

 public String getSPECIALDISCOUNT() {
  return SPECIALDISCOUNT;
 }

 public void setSPECIALDISCOUNT(String SPECIALDISCOUNT) {
  this.SPECIALDISCOUNT = SPECIALDISCOUNT;
 }

 public String getPIECESLES() {
  return PIECESLES;
 }

 public void setPIECESLES(String PIECESLES) {
  this.PIECESLES = PIECESLES;
 }

 public String getPRODUCTCODE() {
  return PRODUCTCODE;
 }

 public void setPRODUCTCODE(String PRODUCTCODE) {
  this.PRODUCTCODE = PRODUCTCODE;
 }

 public String getPRODUCTNAME() {
  return PRODUCTNAME;
 }

 public void setPRODUCTNAME(String PRODUCTNAME) {
  this.PRODUCTNAME = PRODUCTNAME;
 }

 public String getPURCHASERATE() {
  return PURCHASERATE;
 }

 public void setPURCHASERATE(String PURCHASERATE) {
  this.PURCHASERATE = PURCHASERATE;
 }

 public String getSASLESRATE() {
  return SASLESRATE;
 }

 public void setSASLESRATE(String SASLESRATE) {
  this.SASLESRATE = SASLESRATE;
 }

 public String getSIZEMODE() {
  return SIZEMODE;
 }

 public void setSIZEMODE(String SIZEMODE) {
  this.SIZEMODE = SIZEMODE;
 }

 public String getFROMSIZE() {
  return FROMSIZE;
 }

 public void setFROMSIZE(String FROMSIZE) {
  this.FROMSIZE = FROMSIZE;
 }

 public String getTOSIZE() {
  return TOSIZE;
 }

 public void setTOSIZE(String TOSIZE) {
  this.TOSIZE = TOSIZE;
 }

 public String getNOOFSIZE() {
  return NOOFSIZE;
 }

 public void setNOOFSIZE(String NOOFSIZE) {
  this.NOOFSIZE = NOOFSIZE;
 }

 public String getCUTT() {
  return CUTT;
 }

 public void setCUTT(String CUTT) {
  this.CUTT = CUTT;
 }

 public String getWEIGHT() {
  return WEIGHT;
 }

 public void setWEIGHT(String WEIGHT) {
  this.WEIGHT = WEIGHT;
 }

 public String getMETERPERPIECE() {
  return METERPERPIECE;
 }

 public void setMETERPERPIECE(String METERPERPIECE) {
  this.METERPERPIECE = METERPERPIECE;
 }

 public String getPERSETQTY() {
  return PERSETQTY;
 }

 public void setPERSETQTY(String PERSETQTY) {
  this.PERSETQTY = PERSETQTY;
 }

 /**
  * A quantity such as "12" stays text here, so Integer.parseInt on the reader's side throws for
  * null or non-numeric values.
  */
 public String getQUANTITY() {
  return QUANTITY;
 }

 public void setQUANTITY(String QUANTITY) {
  this.QUANTITY = QUANTITY;
 }

 public String getNOOFSET() {
  return NOOFSET;
 }

 public void setNOOFSET(String NOOFSET) {
  this.NOOFSET = NOOFSET;
 }

 public String getNOOFCLR() {
  return NOOFCLR;
 }

 public void setNOOFCLR(String NOOFCLR) {
  this.NOOFCLR = NOOFCLR;
 }

 /**
  * No date format is imposed, so ordering rows by this value depends entirely on how the caller
  * wrote it.
  */
 public String getDUEDATE() {
  return DUEDATE;
 }

 public void setDUEDATE(String DUEDATE) {
  this.DUEDATE = DUEDATE;
 }

 public String getDESPHOT() {
  return DESPHOT;
 }

 /**
  * DESPHOT is the last constructor parameter and is replaced as given, null included.
  */
 public void setDESPHOT(String DESPHOT) {
  this.DESPHOT = DESPHOT;
 }
}
