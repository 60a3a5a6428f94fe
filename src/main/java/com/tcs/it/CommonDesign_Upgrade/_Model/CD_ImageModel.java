/*
 * Holds one captured picture with its Base64 text and the flags and entered values that the image
 * adapter reads and writes for each row; fields are set either all at once by the full constructor
 * or one by one.
 */
package com.tcs.it.CommonDesign_Upgrade._Model;

import android.graphics.Bitmap;

public class CD_ImageModel {
    Bitmap ImageList;
    String Base64;
    String isTex,Dno,WSP,ReqType,isSizeWise;

    /**
     * Leaves every field null, so isTex, ReqType and isSizeWise must be set before the adapter
     * binds this entry.
     */
    public CD_ImageModel(){}

    public CD_ImageModel(Bitmap imageList, String base64, String isTex, String Dno, String WSP, String ReqType, String isSizeWise) {
        ImageList = imageList;
        Base64 = base64;
        this.isTex = isTex;
        this.Dno = Dno;
        this.WSP = WSP;
        this.ReqType = ReqType;
        this.isSizeWise = isSizeWise;
    }

    public String getIsSizeWise() { return isSizeWise; }

    public void setIsSizeWise(String isSizeWise) { this.isSizeWise = isSizeWise; }

    public String getReqType() { return ReqType; }

    public void setReqType(String reqType) { ReqType = reqType; }

    public String getIsTex() {
        return isTex;
    }

    public void setIsTex(String isTex) {
        this.isTex = isTex;
    }

    public Bitmap getImageList() {
        return ImageList;
    }

    public void setImageList(Bitmap imageList) {
        ImageList = imageList;
    }

    public String getBase64() {
        return Base64;
    }

    public void setBase64(String base64) {
        Base64 = base64;
    }

    public String getDno() { return Dno; }

    public void setDno(String dno) { Dno = dno; }

    public String getWSP() { return WSP; }

    public void setWSP(String WSP) { this.WSP = WSP; }
}
