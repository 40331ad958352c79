/*
 * Base for fragments that inflate the layout given by getLayoutId and keep the inflated root, so
 * subclasses can look up child views by id with an unchecked cast to the type the caller assigns.
 */
package com.zennotor.studiocross.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Classe base dos fragments, com as implementações em comum
 */
public abstract class BaseFragment extends Fragment {

    private View _view;

    protected abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _view = inflater.inflate(getLayoutId(), container, false);
        return _view;
    }

    /**
     * Works only after onCreateView has stored _view; the unchecked cast means a wrong target type
     * fails at the assignment.
     */
    protected <T> T getView(int id){
        return (T) _view.findViewById(id);
    }
}
