package com.tcs.it.uploadlr;

import androidx.fragment.app.Fragment;

import com.tcs.it.fragments.FormFragment;
import com.tcs.it.fragments.TextFragment;
import com.tcs.it.utils.Steppers.PurchaseEntryStepper;

import java.util.ArrayList;
import java.util.List;

/**
 * LR entry stepper for the LR picked in UploadLR / IndividualLRDetails (prefs purn, pury, pacn,
 * pacy, bran, invn): first the transport details (TextFragment), then the LR and invoice photos
 * (FormFragment), whose Next uploads the entry and returns to UploadLR.
 */
public class LRMain extends PurchaseEntryStepper {

    List<Class> stepperFragmentList = new ArrayList<>();

    @Override
    public List<Class> init() {
        // TextFragment's Next stores the transport details that FormFragment uploads.
        stepperFragmentList.add(TextFragment.class);
        stepperFragmentList.add(FormFragment.class);
        return stepperFragmentList;
    }

    @Override
    public void onStepperCompleted() {
        // Next on the last page: the photo page uploads the entry.
        for (Fragment page : getSupportFragmentManager().getFragments()) {
            if (page instanceof FormFragment) {
                ((FormFragment) page).onNextButtonHandler();
            }
        }
    }
}
