/*
 * Robolectric tests of starting the app and moving between screens through the drawer menu.
 * startLauncher and findByText are shared with AppHost, which drives the app the same way. Started
 * activities are not launched by Robolectric; the tests read the recorded intent and build the
 * next screen from it.
 */
package com.zennotor.studiocross;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    /** The launcher activity, found as the launcher would find it: through the manifest. */
    static Activity startLauncher() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The manifest's launcher activity for this package; launch.getComponent names its class.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start and resume, so the drawer and content are ready to use.
        return Robolectric.buildActivity(type, launch).setup().get();
    }

    private static Menu menu(Activity activity) {
        return ((NavigationView) activity.findViewById(R.id.navView)).getMenu();
    }

    @Test
    public void startShowsInfoScreenWithInfoChecked() throws Exception {
        Activity activity = startLauncher();
        assertTrue(activity instanceof MainActivity);
        assertTrue(((MainActivity) activity).getSupportActionBar().isShowing());
        assertTrue(menu(activity).findItem(R.id.nav_info).isChecked());
        // The info text must be found as it stands in the string resource, inside the content
        // area.
        assertEquals(activity.getString(R.string.texto_info), ((TextView) findByText(activity.findViewById(R.id.content), activity.getString(R.string.texto_info))).getText().toString());
    }

    @Test
    public void acceptShowsSnackbarAndOpensDataScreen() throws Exception {
        Activity activity = startLauncher();
        findByText(activity.findViewById(R.id.content), "Aceitar").performClick();
        // Runs the posted work so the snackbar is on screen when read.
        ShadowLooper.idleMainLooper();

        TextView snackbarText = activity.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals("Voc\u00ea aceitou os termos de aceite", snackbarText.getText().toString());
        // Accepting records a start of DataActivity rather than opening it.
        assertEquals(DataActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void menuOpensEachScreenButNotTheCurrentOne() throws Exception {
        Activity main = startLauncher();
        NavigationView nav = main.findViewById(R.id.navView);
        // screens[i] is the screen that items[i] must start; both arrays use the same index.
        Class<?>[] screens = {DataActivity.class, ResultadoActivity.class};
        int[] items = {R.id.nav_data, R.id.nav_resultado};
        for (int i = 0; i < items.length; i++) {
            menu(main).performIdentifierAction(items[i], 0);
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            // Built from the recorded intent, as the system would build it.
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), started).setup().get();
            // Set by BaseActivity.onCreate from the new screen's getNavMenuId.
            assertTrue(menu(screen).findItem(items[i]).isChecked());
        }
        menu(main).performIdentifierAction(R.id.nav_info, 0);
        // No intent is recorded, since the info item names the layout MainActivity already shows.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(menu(main).findItem(R.id.nav_info).isChecked());

        Activity data = Robolectric.buildActivity(DataActivity.class).setup().get();
        // From another screen the info item does start MainActivity.
        menu(data).performIdentifierAction(R.id.nav_info, 0);
        assertEquals(MainActivity.class.getName(), shadowOf(data).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Depth-first search in child order; returns the first TextView whose whole text equals text,
     * or null when none does.
     */
    static View findByText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text))
            return root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findByText(group.getChildAt(i), text);
                if (found != null)
                    return found;
            }
        }
        return null;
    }
}
