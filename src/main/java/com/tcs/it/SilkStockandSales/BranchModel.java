/*
 * Holds a branch code and name as a mutable pair, filled by the constructor or the setters.
 */
package com.tcs.it.SilkStockandSales;

public class BranchModel {
     String BrnCode,BrnName;

    public BranchModel(){

    }
    public BranchModel(String BrnCode,String BrnName){
        this.BrnCode = BrnCode;
        this.BrnName = BrnName;
    }

    public String getBrnCode() {
        return BrnCode;
    }

    public void setBrnCode(String brnCode) {
        BrnCode = brnCode;
    }

    public String getBrnName() {
        return BrnName;
    }

    public void setBrnName(String brnName) {
        BrnName = brnName;
    }

    @Override
    public String toString() {
        // The text form is the name alone, without the code, and is null after the empty
        // constructor.
        return BrnName;
    }
}
