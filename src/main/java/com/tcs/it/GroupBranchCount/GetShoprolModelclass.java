/*
 * Wraps a single shop value string, and toString returns it unchanged, or null if it was never
 * set.
 */
package com.tcs.it.GroupBranchCount;

public class GetShoprolModelclass {

    String Shoprol;

    public String getShoprol() {
        return Shoprol;
    }

    public void setShoprol(String shoprol) {
        Shoprol = shoprol;
    }

    @Override
    public String toString() {
        return Shoprol;
    }
}
