/*
 * Base activity for a multi-page entry flow: subclasses supply the page class list through init
 * and handle completion in onStepperCompleted. onCreate builds a baseStepper over the ViewPager,
 * restoring the list and current page from the saved bundle when present. Each Next click first
 * asks checkStepper; if navigation resolves, the page advances, otherwise completion is reported.
 * After every move, BackButtonConfig and updateUI resync button visibility and the progress bar
 * with CURRENT_PAGE.
 */
package com.tcs.it.utils.Steppers;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.tcs.it.R;

import java.io.Serializable;
import java.util.List;

public abstract class PurchaseEntryStepper extends AppCompatActivity implements View.OnClickListener
{

    /**
     * Holds the page index restored from the bundle only until it is copied into the stepper, then
     * it is reset to 0.
     */
    private int RECOVERCURRENTSTATE =0;
    private BootstrapButton mNext;
    private BootstrapButton mPrevious;
    private baseStepper mBaseStepper;
    private ProgressBar mStepperProgress;
    List<Class> mStepperFragmentList;
    private ScrollView mScroll;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchaseentry_stepper);



         mNext = (BootstrapButton) findViewById(R.id.next);
         mPrevious = (BootstrapButton) findViewById(R.id.back);
         mStepperProgress = (ProgressBar) findViewById(R.id.stepperprogressbar);
         ViewPager pager = (ViewPager) findViewById(R.id.viewpager);


             mNext.setOnClickListener(this);
             mPrevious.setOnClickListener(this);


        mNext.setText("Next");
        mPrevious.setText("Back");


        // The saved list is read before the page; if the bundle lacks the list or the cast throws,
        // init supplies a fresh list and the page stays 0.
        if (savedInstanceState != null)
        {
            if(savedInstanceState.getSerializable("HSTEPPERBASE")!=null )
            {
                try
                {
                    mStepperFragmentList = (List<Class> ) savedInstanceState.getSerializable("HSTEPPERBASE");
                    RECOVERCURRENTSTATE = savedInstanceState.getInt("HCURRENT");
                    }
                catch (Exception e)
                {
                    mStepperFragmentList=init();
                }
                }

            else
            {
                mStepperFragmentList=init();
            }

        }
        else
        {
            mStepperFragmentList=init();

        }

        // CURRENT_PAGE is assigned only after construction, so BackButtonConfig and updateUI below
        // already see the restored page.
        mBaseStepper= new baseStepper(pager, mStepperFragmentList, getSupportFragmentManager());
        mBaseStepper.CURRENT_PAGE =RECOVERCURRENTSTATE;
        RECOVERCURRENTSTATE =0;
        BackButtonConfig();
        updateUI();
        // Progress runs from 1 to TOTAL_PAGE: with 4 pages, page 0 shows 1 of 4 and the last page,
        // index 3, shows 4 of 4.
        mStepperProgress.setMax(mBaseStepper.TOTAL_PAGE);


    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {


        // The list is cast to Serializable, so init must return a serializable List implementation
        // for state saving to succeed.
        outState.putSerializable("HSTEPPERBASE", (Serializable) mStepperFragmentList);
        outState.putInt("HCURRENT", mBaseStepper.CURRENT_PAGE);
        super.onSaveInstanceState(outState);
    }

    /**
     * Page 0 shows only Next, and every later page shows both Back and Next.
     */
    protected void BackButtonConfig() {
        if (mBaseStepper.CURRENT_PAGE == 0) {
            mPrevious.setVisibility(View.INVISIBLE);
            mNext.setVisibility(View.VISIBLE);
        } else {
            mPrevious.setVisibility(View.VISIBLE);
            mNext.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void onClick(View v)
    {
        final int id = v.getId();

        if(id == R.id.next)
            {
                // Next advances only when checkStepper returns true; on false the completion
                // callback has already run and the page stays put.
                if(checkStepper())

                {
                    mBaseStepper.onNextButtonClicked();
                    BackButtonConfig();
                    updateUI();
                }


            }

    else if (id == R.id.back)
        {
            // Back skips checkStepper, so completion never fires from going back.
            mBaseStepper.onBackButtonClicked();
            BackButtonConfig();
            updateUI();
        }

}

    public int getCurrentFragmentId()
    {
        return mBaseStepper.CURRENT_PAGE;
    }

    public boolean checkStepper()
    {
        if (mBaseStepper.resolveNavigation())
        {
            return true;

        }
        else
        {
            onStepperCompleted();
            return false;
        }

      }


    protected final void updateUI()
    {
        mStepperProgress.setProgress(getCurrentFragmentId() + 1);
    }
    public abstract void onStepperCompleted();

    public abstract List<Class> init();
}
