/*
 * Hosts every screen of the app inside one shared navigation drawer layout, so a subclass supplies
 * only its own content layout and the menu item that stands for it. onCreate puts the subclass
 * layout inside the content container, wires the drawer toggle to the action bar and checks the
 * subclass item. Choosing a menu item goes through onNavigationItemSelected to openView, which
 * starts another screen unless its layout is the one already shown. The getInt and getDouble
 * helpers read number fields, with variants that fall back to a default.
 */
package com.zennotor.studiocross;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

/**
 * Classe base das activities: mostra o layout da tela dentro do menu de navegação lateral
 */
public abstract class BaseActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Created in onCreate, so the drawer members are null before super.onCreate has run in a
     * subclass.
     */
    private DrawerLayout _drawerLayout;
    private ActionBarDrawerToggle _drawerToggle;

    /**
     * Must differ for each screen, since openView compares it with the layouts named in
     * onNavigationItemSelected to decide whether the chosen screen is the current one.
     */
    protected abstract int getLayoutId();

    /**
     * Menu item id checked in the drawer when the screen opens; it must be an item of the
     * navigation menu.
     */
    protected abstract int getNavMenuId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        // attachToRoot true puts the subclass views straight into the content container, so
        // subclasses find them with findViewById after super.onCreate returns.
        getLayoutInflater().inflate(getLayoutId(), findViewById(R.id.content), true);

        _drawerLayout = findViewById(R.id.drawerLayout);
        _drawerToggle = new ActionBarDrawerToggle(this, _drawerLayout, R.string.nav_open, R.string.nav_close);
        _drawerLayout.addDrawerListener(_drawerToggle);
        // syncState draws the indicator to match the drawer's current open or closed state.
        _drawerToggle.syncState();
        // Shows the home button on the action bar; its taps reach onOptionsItemSelected, where the
        // toggle opens or closes the drawer.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        NavigationView navigationView = findViewById(R.id.navView);
        navigationView.setNavigationItemSelectedListener(this);
        navigationView.setCheckedItem(getNavMenuId());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes only the home button tap; any other item goes on to the default
        // handling.
        return _drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    /**
     * Opens the chosen screen. The current screen keeps its item checked, since the menu of each
     * screen shows that screen.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // The drawer is closed before the new screen starts, so it is closed when the user comes
        // back.
        _drawerLayout.closeDrawer(GravityCompat.START);
        int id = item.getItemId();
        if (id == R.id.nav_info) {
            openView(R.layout.activity_main, MainActivity.class);
        } else if (id == R.id.nav_data) {
            openView(R.layout.activity_data, DataActivity.class);
        } else if (id == R.id.nav_resultado) {
            openView(R.layout.activity_resultado, ResultadoActivity.class);
        }
        // Returning false leaves the checked item as set by setCheckedItem in onCreate.
        return false;
    }

    /**
     * Starts the screen with the given layout, unless it is the one already shown.
     */
    protected void openView(int layoutId, Class<?> activityClass) {
        // For example ResultadoActivity returns activity_resultado, so picking the results item on
        // that screen starts nothing.
        if (layoutId != getLayoutId()) {
            startActivity(new Intent(this, activityClass));
        }
    }

    protected View getView(int id) {
        return findViewById(id);
    }

    protected int getInt(EditText editText) {
        // trim lets " 30 " give 30; an empty field, a non-number or a value beyond int range
        // throws NumberFormatException.
        return Integer.parseInt(editText.getText().toString().trim());
    }

    protected int getInt(EditText editText, int defaultValue) {
        // Empty, non-numeric and out-of-range text all return defaultValue, e.g. "" gives the
        // default.
        try {
            return getInt(editText);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    protected double getDouble(EditText editText) {
        // trim lets " 72.5 " give 72.5; empty text throws NumberFormatException.
        return Double.parseDouble(editText.getText().toString().trim());
    }

    protected double getDouble(EditText editText, double defaultValue) {
        // Any text that Double.parseDouble rejects, including an empty field, returns
        // defaultValue.
        try {
            return getDouble(editText);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
