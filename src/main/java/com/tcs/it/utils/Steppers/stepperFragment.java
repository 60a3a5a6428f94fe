/*
 * Abstract fragment whose subclasses must answer Next and Back presses with a boolean result.
 */
package com.tcs.it.utils.Steppers;

import androidx.fragment.app.Fragment;

public abstract class stepperFragment extends Fragment
{

    public abstract boolean onNextButtonHandler();


    public abstract boolean onBackButtonHandler();

    }
