/*
 * Holds eight String values for one supplier order: year, number, quantity, value and related
 * text. The constructor sets them all together, and setters change them one at a time. Nothing is
 * parsed or checked, so any numeric or date conversion falls to the caller.
 */
package com.tcs.it.lists;

public class DespatchList {


 private String supcode;
 private String supname;
 private String ordyear;
 private String ordnumb;
 private String ordqty;
 private String regdt;
 private String ordval;
 private String despsr;

 /**
  * Arguments map by position. Because all eight are Strings, passing ordyear and ordnumb in
  * swapped places compiles and is stored silently.
  */
 public DespatchList(String supcode, String supname, String ordyear, String ordnumb, String ordqty, String regdt, String ordval, String despsr) {
  this.supcode = supcode;
  this.supname = supname;
  this.ordyear = ordyear;
  this.ordnumb = ordnumb;
  this.ordqty = ordqty;
  this.regdt = regdt;
  this.ordval = ordval;
  this.despsr = despsr;
 }

 public String getSupcode() {
  return supcode;
 }

 public void setSupcode(String supcode) {
  this.supcode = supcode;
 }

 public String getSupname() {
  return supname;
 }

 public void setSupname(String supname) {
  this.supname = supname;
 }

 public String getOrdyear() {
  return ordyear;
 }

 public void setOrdyear(String ordyear) {
  this.ordyear = ordyear;
 }

 public String getOrdnumb() {
  return ordnumb;
 }

 public void setOrdnumb(String ordnumb) {
  this.ordnumb = ordnumb;
 }

 public String getOrdqty() {
  return ordqty;
 }

 public void setOrdqty(String ordqty) {
  this.ordqty = ordqty;
 }

 public String getRegdt() {
  return regdt;
 }

 public void setRegdt(String regdt) {
  this.regdt = regdt;
 }

 public String getOrdval() {
  return ordval;
 }

 public void setOrdval(String ordval) {
  this.ordval = ordval;
 }

 public String getDespsr() {
  return despsr;
 }

 /**
  * Replaces only this field, and null is accepted.
  */
 public void setDespsr(String despsr) {
  this.despsr = despsr;
 }

}
