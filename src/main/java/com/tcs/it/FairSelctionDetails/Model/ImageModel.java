/*
 * Pairs a String ID with a java.io.File, which holds only a path; nothing here reads the file or
 * checks that it exists.
 */
package com.tcs.it.FairSelctionDetails.Model;

import java.io.File;

public class ImageModel {

    String ID;
    File ImageFile;

    public ImageModel() {
    }

    public ImageModel( String ID,File imageFile) {

        this.ID = ID;
        ImageFile = imageFile;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public File getImageFile() {
        return ImageFile;
    }

    public void setImageFile(File imageFile) {
        ImageFile = imageFile;
    }
}
