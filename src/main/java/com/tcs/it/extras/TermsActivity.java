package com.tcs.it.extras;

import com.tcs.it.tcsupplier.TermsandCondition;

/**
 * The supplier terms and conditions, opened from the toolbar and from the dashboard prompt: the
 * terms screen, where the supplier reads the points and agrees.
 */
public class TermsActivity extends TermsandCondition {
}
