/*
 * Pairs a text string and an image path with an int position, all set by the constructor. Both the
 * accessors and direct access to the public fields reach the same storage.
 */
package com.tcs.it.lists;

public class EDTLIST {

 private boolean selected;
 /**
  * The constructor never assigns this field, so it stays null until set.
  */
 public Boolean focus;
 public String EDTSTR;
 public String IMGPATH;
 public int POS;

 public EDTLIST(int POS, String EDTSTR, String IMGPATH) {
  this.EDTSTR = EDTSTR;
  this.POS = POS;
  this.IMGPATH = IMGPATH;
 }

 public String getEDTSTR() {
  return EDTSTR;
 }

 public void setEDTSTR(String EDTSTR) {
  this.EDTSTR = EDTSTR;
 }

 public int getPOS() {
  return POS;
 }

 public void setPOS(int POS) {
  this.POS = POS;
 }

 public String getIMGPATH() {
  return IMGPATH;
 }

 public void setIMGPATH(String IMGPATH) {
  this.IMGPATH = IMGPATH;
 }




}
