package com.tcs.it.utils.Steppers;

/**
 * The paged entry flow with a progress bar: next / back buttons over the steps that init() lists.
 */
public abstract class progressMobStepper extends PurchaseEntryStepper {
}
