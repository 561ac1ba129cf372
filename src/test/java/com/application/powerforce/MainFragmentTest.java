/*
 * Robolectric tests of the main tab's two buttons: button2 saves the three max fields to the
 * private preferences file "pm", and button opens the store page. A fresh, resumed activity is
 * built before each test.
 */
package com.application.powerforce;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {

    private MainActivity activity;

    @Before
    public void startApp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void saveStoresTypedMaxesAndAnEmptyFieldAs100() {
        EditText bench = activity.findViewById(R.id.editText);
        EditText squat = activity.findViewById(R.id.editText2);
        bench.setText("125");
        // An empty field counts as 100: "100" is stored for it and the field itself is refilled
        // with 100, as the asserts below expect.
        squat.setText("");
        ((EditText) activity.findViewById(R.id.editText3)).setText("210");

        activity.findViewById(R.id.button2).performClick();

        // Fields map to keys as follows: editText goes to zhimPM, editText2 to pricedPM and
        // editText3 to stanPM, each stored as a string.
        SharedPreferences prefs = activity.getSharedPreferences("pm", Context.MODE_PRIVATE);
        assertEquals("125", prefs.getString("zhimPM", null));
        assertEquals("100", prefs.getString("pricedPM", null));
        assertEquals("210", prefs.getString("stanPM", null));
        assertEquals("100", squat.getText().toString());
        assertEquals("Данные сохранены", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rateButtonOpensTheStorePage() {
        activity.findViewById(R.id.button).performClick();

        // getNextStartedActivity returns the intent that was passed to startActivity instead of
        // launching anything. It is null if nothing was started, and then getAction below throws a
        // NullPointerException.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.application.powerforce.pro", intent.getDataString());
    }
}
