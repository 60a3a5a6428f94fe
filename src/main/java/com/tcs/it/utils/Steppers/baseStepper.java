/*
 * Pages through a list of fragment classes in a ViewPager, creating each page by reflection from
 * its class and recording every fragment the pager instantiates in a SparseArray keyed by
 * position. The button methods look up the fragment at CURRENT_PAGE, let a stepperFragment veto
 * the move, then step the index and move the pager to match. A page that is not a stepperFragment,
 * or has not been instantiated yet (so the lookup gives null and instanceof fails), never blocks a
 * move.
 */
package com.tcs.it.utils.Steppers;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * Pages a list of stepperFragment classes in a ViewPager. Next moves on only when the shown page's
 * onNextButtonHandler() agrees, Back only when its onBackButtonHandler() does.
 */
public class baseStepper {

    /**
     * Index tracked by this stepper; within this class only the two button methods change it, each
     * followed by setCurrentItem.
     */
    public int CURRENT_PAGE = 0;
    public int TOTAL_PAGE;
    private final ViewPager mPager;
    /**
     * Filled in instantiateItem; a position that is instantiated again has its entry replaced, and
     * nothing here removes entries.
     */
    private final SparseArray<Fragment> mPages = new SparseArray<>();

    public baseStepper(ViewPager pager, final List<Class> stepperFragmentList, FragmentManager fragmentManager) {
        mPager = pager;
        TOTAL_PAGE = stepperFragmentList.size();
        // With this behaviour only the shown page reaches the resumed state; the other pages stop
        // at started.
        mPager.setAdapter(new FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                try {
                    // Each listed class needs a no-argument constructor and must be a Fragment
                    // subclass, or the call or the cast fails.
                    return (Fragment) stepperFragmentList.get(position).newInstance();
                } catch (Exception e) {
                    // Reflection errors and a failed cast both end up here and are rethrown naming
                    // the class.
                    throw new IllegalStateException("Cannot create step " + stepperFragmentList.get(position), e);
                }
            }

            @Override
            public int getCount() {
                return TOTAL_PAGE;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The superclass may hand back a fragment the FragmentManager already holds
                // without calling getItem, so recording here covers both new and reused pages.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                mPages.put(position, fragment);
                return fragment;
            }
        });
    }

    /** True while a page follows the current one; false on the last page (the flow is complete). */
    public boolean resolveNavigation() {
        // Example: with 3 pages, index 1 gives 1 < 2, true; index 2 gives false.
        return CURRENT_PAGE < TOTAL_PAGE - 1;
    }

    public void onNextButtonClicked() {
        Fragment page = mPages.get(CURRENT_PAGE);
        if (page instanceof stepperFragment && !((stepperFragment) page).onNextButtonHandler()) {
            return;
        }
        // On the last page the handler still runs but the index stays put.
        if (CURRENT_PAGE < TOTAL_PAGE - 1) {
            CURRENT_PAGE++;
            mPager.setCurrentItem(CURRENT_PAGE);
        }
    }

    public void onBackButtonClicked() {
        Fragment page = mPages.get(CURRENT_PAGE);
        if (page instanceof stepperFragment && !((stepperFragment) page).onBackButtonHandler()) {
            return;
        }
        // On the first page the handler still runs but the index stays at 0.
        if (CURRENT_PAGE > 0) {
            CURRENT_PAGE--;
            mPager.setCurrentItem(CURRENT_PAGE);
        }
    }
}
