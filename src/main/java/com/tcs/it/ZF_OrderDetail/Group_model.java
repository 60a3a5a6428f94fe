package com.tcs.it.ZF_OrderDetail;

/**
 * A section group of the ZF/ZSF order summary: the SECTION the spinner shows and its MODE.
 */
public class Group_model {
    String section;
    String mode;

    public Group_model(String section, String mode) {
        this.section = section;
        this.mode = mode;
    }

    public String getSection() {
        return section;
    }

    public String getMode() {
        return mode;
    }

    @Override
    public String toString() {
        return section;
    }
}
