/*
 * Holds one sales section entry as seven strings: product serial, section code and name, the from
 * and to rates, sale quantity and a total quantity. The no-argument constructor leaves every field
 * null until its setter runs. The seven-argument constructor fills the fields in declared order.
 */
package com.tcs.it.stockdetails;

public class salessectionListmodel {
    private String prdsrno;
    private String secctioncode;
    private String sectname;
    private String fromrate;
    private String torate;
    private String salqty;
    private String qtytotal;

    /**
     * Every field starts null. salesectionAdapter joins fields with string concatenation, so a
     * field left unset appears on screen as "null".
     */
    public salessectionListmodel() {
    }

    /**
     * All parameters are Strings in the order prdsrno, secctioncode, sectname, fromrate, torate,
     * salqty, qtytotal, so a swapped argument compiles but lands in the wrong field.
     */
    public salessectionListmodel(String prdsrno, String secctioncode, String sectname, String fromrate, String torate, String salqty, String qtytotal) {
        this.prdsrno = prdsrno;
        this.secctioncode = secctioncode;
        this.sectname = sectname;
        this.fromrate = fromrate;
        this.torate = torate;
        this.salqty = salqty;
        this.qtytotal = qtytotal;
    }

    public String getQtytotal() {
        return qtytotal;
    }

    public void setQtytotal(String qtytotal) {
        this.qtytotal = qtytotal;
    }

    public String getPrdsrno() {
        return prdsrno;
    }

    public void setPrdsrno(String prdsrno) {
        this.prdsrno = prdsrno;
    }

    public String getSecctioncode() {
        return secctioncode;
    }

    public void setSecctioncode(String secctioncode) {
        this.secctioncode = secctioncode;
    }

    public String getSectname() {
        return sectname;
    }

    public void setSectname(String sectname) {
        this.sectname = sectname;
    }

    public String getFromrate() {
        return fromrate;
    }

    public void setFromrate(String fromrate) {
        this.fromrate = fromrate;
    }

    public String getTorate() {
        return torate;
    }

    public void setTorate(String torate) {
        this.torate = torate;
    }

    public String getSalqty() {
        return salqty;
    }

    public void setSalqty(String salqty) {
        this.salqty = salqty;
    }
}
