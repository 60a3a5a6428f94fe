/*
 * Holds a BRN and SUPMU string pair, both stored as given and exposed through getters and setters.
 */
package com.tcs.it.suppliermufix;

public class Mulist_items {

    private String BRN;
    private String SUPMU;
    private boolean selected;

    public Mulist_items(String BRN, String SUPMU) {
        this.BRN = BRN;
        this.SUPMU = SUPMU;

    }

    public String getBRN()
    {
        return BRN;
    }
    public void  setBRN(String BRN)
    {
        this.BRN=BRN;
    }
    public String getSUPMU()
    {
        return SUPMU;
    }
    /**
     * Nothing ties SUPMU to a number; any string, including an empty one, is stored.
     */
    public void  setSUPMU(String SUPMU)
    {
        this.SUPMU=SUPMU;
    }
}
