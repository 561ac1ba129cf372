package com.application.powerforce;

import static org.junit.Assert.assertEquals;

import android.support.design.widget.BottomNavigationView;
import android.view.Menu;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsOnMainTabWithDefaultMaxesAndThreeTabs() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView navigation = activity.findViewById(R.id.navigation);

        assertEquals(R.id.navigation_biceps, navigation.getSelectedItemId());
        assertEquals("100", ((EditText) activity.findViewById(R.id.editText)).getText().toString());
        assertEquals("100", ((EditText) activity.findViewById(R.id.editText2)).getText().toString());
        assertEquals("100", ((EditText) activity.findViewById(R.id.editText3)).getText().toString());
        Menu menu = navigation.getMenu();
        assertEquals(3, menu.size());
        assertEquals(R.id.navigation_dumbbell, menu.getItem(1).getItemId());
        assertEquals(R.id.navigation_medal, menu.getItem(2).getItemId());
    }
}
