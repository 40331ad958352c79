/*
 * Start screen that gives BaseActivity its layout and the info navigation entry. Accepting the
 * terms shows a confirmation snackbar and opens the data-entry screen.
 */
package com.zennotor.studiocross;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;

/**
 * Activity inicial onde consta algumas informações sobre o projeto
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected int getNavMenuId() {
        return R.id.nav_info;
    }

    /**
     * Takes the clicked View, which anchors the snackbar before openView switches to DataActivity
     * with its layout id.
     */
    public void onAccept(View view) {
        Snackbar.make(view, "Voc\u00ea aceitou os termos de aceite", Snackbar.LENGTH_LONG)
                .setAction("Action", null).show();

        openView(R.layout.activity_data, DataActivity.class);
    }
}
