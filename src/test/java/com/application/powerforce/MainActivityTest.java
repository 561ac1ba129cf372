/*
 * Robolectric tests of MainActivity's launch and teardown. Each builds the activity through
 * setup(), which runs it through create, start and resume. One test checks the bottom navigation
 * and the three max fields right after launch. The other checks that destroying the activity shuts
 * down its hint scheduler.
 */
package com.application.powerforce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.BottomNavigationView;
import android.view.Menu;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.concurrent.ExecutorService;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsOnMainTabWithDefaultMaxesAndThreeTabs() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView navigation = activity.findViewById(R.id.navigation);

        assertEquals(R.id.navigation_biceps, navigation.getSelectedItemId());
        // Each of the three max fields shows 100 before anything is saved. Robolectric gives each
        // test fresh app state, so no save from another test shows up here.
        assertEquals("100", ((EditText) activity.findViewById(R.id.editText)).getText().toString());
        assertEquals("100", ((EditText) activity.findViewById(R.id.editText2)).getText().toString());
        assertEquals("100", ((EditText) activity.findViewById(R.id.editText3)).getText().toString());
        // The menu is checked by position: the main tab is item 0, then the dumbbell and medal
        // items, so reordering the menu resource breaks these asserts.
        Menu menu = navigation.getMenu();
        assertEquals(3, menu.size());
        assertEquals(R.id.navigation_dumbbell, menu.getItem(1).getItemId());
        assertEquals(R.id.navigation_medal, menu.getItem(2).getItemId());
    }

    @Test
    public void destroyedActivityStopsItsHintScheduler() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The scheduler is reached by reflection on its declared field name, so renaming the field
        // makes getDeclaredField throw NoSuchFieldException. The value is cast to ExecutorService,
        // so the field must stay of that type.
        Field scheduler = MainActivity.class.getDeclaredField("scheduler");
        scheduler.setAccessible(true);

        // destroy() pauses, stops and destroys the resumed activity. isShutdown() is true once
        // shutdown or shutdownNow has been called, even while tasks are still finishing.
        controller.destroy();
        assertTrue(((ExecutorService) scheduler.get(controller.get())).isShutdown());
    }
}
