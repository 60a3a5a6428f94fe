/*
 * Holds one attachment as five mutable strings (Srno, PATH, Fname, folder and fltype), all set by
 * the constructor and each exposed through a plain getter and setter. AttachmentsListAdapter reads
 * Fname and fltype to build each row.
 */
package com.tcs.it.ofver_PA;

public class Attachments {
    private String Srno,PATH,Fname,folder;
    /**
     * The adapter compares fltype with "JPG" ignoring case, and any other value gets the PDF icon.
     */
    private String fltype;

    public Attachments(String srno, String PATH, String Fname,String folder, String fltype) {
        this.Srno = srno;
        this.PATH = PATH;
        this.Fname = Fname;
        this.folder=folder;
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

    public void setFname(String Fname) {
        this.Fname = Fname;
    }

    public String getFltype() {
        return fltype;
    }

    public void setFltype(String fltype) {
        this.fltype = fltype;
    }
}
