/*
 * Holds one attachment's five text values (serial number, path, file name, folder and file type)
 * exactly as passed to the constructor. Each value has a plain getter and setter, and none is
 * checked or converted.
 */
package com.tcs.it.of_verification;

public class pfAttachments {

    private String Srno;
    private String PATH;
    private String Fname;
    private String folder;
    private String fltype;

    public pfAttachments(String Srno, String PATH, String Fname, String folder, String fltype) {
        this.Srno = Srno;
        this.PATH = PATH;
        this.Fname = Fname;
        this.folder = folder;
        this.fltype = fltype;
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

    public void setSrno(String srno) {
        Srno = srno;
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

    /**
     * pfAttachmentsListAdapter compares this value with JPG, ignoring case, to pick the row icon.
     */
    public String getFltype() {
        return fltype;
    }

    public void setFltype(String fltype) {
        this.fltype = fltype;
    }
}
