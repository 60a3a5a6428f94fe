/*
 * Holds two public strings, shpoty and shpvalue.
 */
package com.tcs.it.GroupBranchCount;

public class TobeDevelopmentmodel {

    public  String shpoty;

    public String getShpoty() {
        return shpoty;
    }

    public void setShpoty(String shpoty) {
        this.shpoty = shpoty;
    }

    public String getShpvalue() {
        return shpvalue;
    }

    public void setShpvalue(String shpvalue) {
        this.shpvalue = shpvalue;
    }

    public String shpvalue;

    /**
     * Displays both values joined by " - ", for example "12" and "3400" give "12 - 3400".
     */
    @Override
    public String toString() {
        return  shpoty +
                " - " + shpvalue ;
    }
}
