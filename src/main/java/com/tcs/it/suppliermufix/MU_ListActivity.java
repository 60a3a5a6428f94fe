/*
 * Holds one branch row for a supplier as nine String fields, which Mu_Adapter reads and edits. The
 * adapter shows brnname, supgrad, suppmu, minmu and maxmu and lets the user change suppmu. It then
 * writes minmu as suppmu minus 5 through the setters here, so these objects are mutable state
 * shared between the adapter and whatever holds the same list.
 */
package com.tcs.it.suppliermufix;

public class MU_ListActivity {

    private String supcode;
    private String brncode;
    private String brnname;
    private String prdcode;
    private String detsrno;
    private String supgrad;

    /**
     * suppmu, minmu and maxmu are text, but Mu_Adapter runs Integer.parseInt on suppmu, so suppmu
     * must hold a plain integer such as "30" for the edit dialog to work; minmu is then set to its
     * value less 5, here "25".
     */
    private String suppmu;
    private String minmu;
    private String maxmu;

    public MU_ListActivity(String supcode, String brncode, String brnname, String prdcode, String detsrno,
                                    String supgrad, String suppmu, String minmu, String maxmu) {

        this.supcode=supcode;
        this.brncode=brncode;
        this.brnname=brnname;
        this.prdcode=prdcode;
        this.detsrno=detsrno;
        this.supgrad=supgrad;
        this.suppmu=suppmu;
        this.minmu=minmu;
        this.maxmu=maxmu;


    }
    public String getSupcode()
    {
        return supcode;
    }
    public void setSupcode(String supcode)
    {
        this.supcode=supcode;
    }
    public String getBrncode()
    {
        return brncode;
    }
    public void setBrncode(String brncode)
    {
        this.brncode=brncode;
    }
    public String getBrnname()
    {
        return brnname;
    }
    public void setBrnname(String brnname)
    {
        this.brnname=brnname;
    }
    public String getPrdcode()
    {
        return prdcode;
    }
    public void setPrdcode(String prdcode)
    {
        this.prdcode=prdcode;
    }
    public String getDetsrno()
    {
        return detsrno;
    }
    public void setDetsrno(String detsrno)
    {
        this.detsrno=detsrno;
    }
    public String getSupgrad()
    {
        return supgrad;
    }
    public void setSupgrad(String supgrad)
    {
        this.supgrad=supgrad;
    }
    public String getSuppmu()
    {
        return suppmu;
    }
    public void setSuppmu(String suppmu)
    {
        this.suppmu=suppmu;
    }
    public String getMinmu()
    {
        return minmu;
    }
    public void setMinmu(String minmu)
    {
        this.minmu=minmu;
    }
    public String getMaxmu()
    {
        return maxmu;
    }
    public void setMaxmu(String maxmu)
    {
        this.maxmu=maxmu;
    }
}
