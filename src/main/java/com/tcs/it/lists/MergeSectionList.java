package com.tcs.it.lists;

/**
 * A section offered for merging: code, name and whether its check box is ticked.
 */
public class MergeSectionList {

    private String sectioncode;
    private String sectionname;
    private boolean ismerge;

    public MergeSectionList(String sectioncode, String sectionname, boolean ismerge) {
        this.sectioncode = sectioncode;
        this.sectionname = sectionname;
        this.ismerge = ismerge;
    }

    public String getSectioncode() {
        return sectioncode;
    }

    public String getSectionname() {
        return sectionname;
    }

    public boolean isMerge() {
        return ismerge;
    }

    public void setIsmerge(boolean ismerge) {
        this.ismerge = ismerge;
    }
}
