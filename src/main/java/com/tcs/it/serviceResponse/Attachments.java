/*
 * Holds one attachment record as plain strings: a serial number, path, file name and folder, and
 * the constructor takes them in that order. AttachmentsListAdapter displays the serial number and
 * file name.
 */
package com.tcs.it.serviceResponse;

public class Attachments {
    private String Srno, PATH, Fname,folder;

    public Attachments(String Srno, String PATH, String Fname,  String folder) {
        this.Srno = Srno;
        this.PATH = PATH;
        this.Fname = Fname;
        this.folder = folder;
    }

    public String getFolder() {
        return folder;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public String getSrno() {
        return Srno;
    }

    public void setSrno(String Srno) {
        this.Srno = Srno;
    }

    public String getPATH() {
        return PATH;
    }

    public void setPATH(String PATH) {
        this.PATH = PATH;
    }

    public String getFname() {
        return Fname;
    }

    public void setFname(String fname) {
        Fname = fname;
    }
}
