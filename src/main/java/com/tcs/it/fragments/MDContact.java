package com.tcs.it.fragments;

import android.os.Bundle;

/**
 * The supplier's contact details on My Account: the purchase contact page, shown for the supplier
 * to verify and edit.
 */
public class MDContact extends PURCHASEContact {

    public static MDContact newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        MDContact fragment = new MDContact();
        fragment.setArguments(args);
        return fragment;
    }
}
