/*
 * Declares one no-argument callback, onResumeFragment, for implementing classes to supply.
 */
package com.tcs.it.utils.Steppers;

public interface FragmentLifecycle {
   public void onResumeFragment();
}
