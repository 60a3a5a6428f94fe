/*
 * Holds the details of one attachment as plain strings: a serial number, a path, a file name, a
 * folder and a file type. Each value has a getter and a setter. AttachmentsListAdapter reads the
 * name and the type to build each row.
 */
package com.tcs.it.ofms_SK;

public class Attachments {
    private String Srno;
    private String PATH;
    private String Fname;
    private String folder;
    private String fltype;

    /**
     * Arguments follow the field order and none of them are checked, so any of them may be null.
     */
    public Attachments(String srno, String PATH, String fname,String folder,String fltype) {
        Srno = srno;
        this.PATH = PATH;
        Fname = fname;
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

    public String getFltype() {
        return fltype;
    }

    public void setFltype(String fltype) {
        this.fltype = fltype;
    }
}
