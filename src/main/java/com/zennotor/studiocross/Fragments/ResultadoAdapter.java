/*
 * Supplies the result tab pages to a view pager. Positions 0, 1 and 2 map to the history list, the
 * weight chart and the circumference chart, each created new when asked for. getCount reports the
 * tab count passed in by the caller.
 */
package com.zennotor.studiocross.Fragments;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * ResultadoAdapter monta os fragments das abas de resultado
 */
public class ResultadoAdapter extends FragmentStatePagerAdapter {
    /**
     * getItem returns null past position 2, so this count only makes sense up to 3.
     */
    int mNumOfTabs;

    public ResultadoAdapter(FragmentManager fm, int NumOfTabs) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment fragment;
        switch (position) {
            case 0:
                fragment = new ResultadoFragmentHistorico();
                break;
            case 1:
                fragment = new ResultadoFragmentPeso();
                break;
            case 2:
                fragment = new ResultadoFragmentCircunferencia();
                break;
            default:
                fragment = null;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
