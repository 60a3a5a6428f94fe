/*
 * Runnable that shows an OK alert through the activity's helper, saying that no supplier has a
 * requirement.
 */
package com.tcs.it.designMarketEntry;

class SupplierDetailsAlert implements Runnable {
    final MDesignEntryMaster activity;

    SupplierDetailsAlert(MDesignEntryMaster activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.helper.alertDialogWithOk(activity, "Supplier Details", "No Supplier With RequireMent");
    }
}
