/*
 * Holds three strings, account year, number and branch, that BranchBreakAdapter shows in a row. It
 * also holds an ImageView reference, which comes in as the fourth constructor argument.
 */
package com.tcs.it.itemCodedetail;

import android.widget.ImageView;

public class BranchBreakupModel {

    String bb_acc_year,bb_pjvno,bb_branch;
    /**
     * This field stores a view object rather than text data. The caller that builds the model
     * supplies it, and the no-argument constructor leaves it null.
     */
    ImageView imgbtn_branchbreak;

    public BranchBreakupModel() { }

    public BranchBreakupModel(String bb_acc_year, String bb_pjvno, String bb_branch, ImageView imgbtn_branchbreak) {
        this.bb_acc_year = bb_acc_year;
        this.bb_pjvno = bb_pjvno;
        this.bb_branch = bb_branch;
        this.imgbtn_branchbreak = imgbtn_branchbreak;
    }

    public String getBb_acc_year() {
        return bb_acc_year;
    }

    public void setBb_acc_year(String bb_acc_year) {
        this.bb_acc_year = bb_acc_year;
    }

    public String getBb_pjvno() {
        return bb_pjvno;
    }

    public void setBb_pjvno(String bb_pjvno) {
        this.bb_pjvno = bb_pjvno;
    }

    public String getBb_branch() {
        return bb_branch;
    }

    public void setBb_branch(String bb_branch) {
        this.bb_branch = bb_branch;
    }

    public ImageView getImgbtn_branchbreak() {
        return imgbtn_branchbreak;
    }

    public void setImgbtn_branchbreak(ImageView imgbtn_branchbreak) {
        this.imgbtn_branchbreak = imgbtn_branchbreak;
    }

}
