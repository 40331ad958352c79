/*
 * Builds the results screen on top of BaseActivity's drawer layout, with three tabs and a
 * ViewPager whose pages come from ResultadoAdapter. The tabs are added first and their count sets
 * the number of pages, and two listeners then keep tab selection and pager position in step in
 * both directions.
 */
package com.zennotor.studiocross;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.zennotor.studiocross.Fragments.ResultadoAdapter;

/**
 * Mostra os resultados em abas: histórico, gráfico do peso e gráfico da circunferência
 */
public class ResultadoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TabLayout tabLayout = (TabLayout) getView(R.id.tabLayout);
        // Tab order must match the pager's page order, since tab i and page i are linked only by
        // position.
        tabLayout.addTab(tabLayout.newTab().setText(R.string.tab_historico));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.tab_peso));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.tab_circunferencia));

        ViewPager viewPager = (ViewPager) getView(R.id.viewPager);
        // Passing the tab count gives one page per tab added above, three here.
        viewPager.setAdapter(new ResultadoAdapter(getSupportFragmentManager(), tabLayout.getTabCount()));
        // Pager swipes select the matching tab; the next line makes tab taps move the pager, so
        // neither can drift from the other.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_resultado;
    }

    @Override
    protected int getNavMenuId() {
        return R.id.nav_resultado;
    }
}
