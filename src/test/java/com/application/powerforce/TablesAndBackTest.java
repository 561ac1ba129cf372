/*
 * Robolectric tests of the tables tab and of Back and tab navigation. One test checks the views
 * built for the tables. The other walks a path of taps and Back presses, checking after each step
 * which fragment fills contentContainer, which navigation item is selected and how many back-stack
 * entries remain. The helpers idle the main looper after each step, because fragment transactions
 * commit after the call that makes them.
 */
package com.application.powerforce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.application.powerforce.fragments.MainFragment;
import com.application.powerforce.fragments.PagerFragment;
import com.application.powerforce.fragments.ProgrammFragment;
import com.application.powerforce.fragments.TableFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TablesAndBackTest {

    private MainActivity activity;
    private BottomNavigationView navigation;

    @Before
    public void startApp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        navigation = activity.findViewById(R.id.navigation);
    }

    /**
     * setSelectedItemId runs the same selection listener a tap would, so the tab's fragment
     * transaction is queued just as for a user.
     */
    private void select(int itemId) {
        navigation.setSelectedItemId(itemId);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void back() {
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns whichever fragment currently fills contentContainer, or null if none does.
     */
    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.contentContainer);
    }

    private static String text(ViewGroup parent, int index) {
        return ((TextView) parent.getChildAt(index)).getText().toString();
    }

    @Test
    public void tablesTabBuildsEachTableOfTheFile() {
        select(R.id.navigation_medal);

        // Children 2 and 5 are scroll views that each wrap one TableLayout; children 0, 1 and 4
        // are text views.
        LinearLayout content = activity.findViewById(R.id.tables_content);
        assertEquals(6, content.getChildCount());
        assertEquals("Разрядные нормативы", text(content, 0));
        assertEquals("Мужчины, троеборье, КГ", text(content, 1));
        assertEquals("Женщины, троеборье, КГ", text(content, 4));
        TableLayout men = (TableLayout) ((HorizontalScrollView) content.getChildAt(2)).getChildAt(0);
        // The men's table has 7 rows: row 0 is the 6-column header and row 6 the last data row,
        // whose first two cells are checked.
        assertEquals(3 + 4, men.getChildCount());
        TableRow header = (TableRow) men.getChildAt(0);
        assertEquals(6, header.getChildCount());
        assertEquals("Весовая категория", text(header, 0));
        assertEquals("III", text(header, 5));
        TableRow lastRow = (TableRow) men.getChildAt(6);
        assertEquals("93", text(lastRow, 0));
        assertEquals("707.5", text(lastRow, 1));
        TableLayout women = (TableLayout) ((HorizontalScrollView) content.getChildAt(5)).getChildAt(0);
        assertEquals(3 + 3, women.getChildCount());
    }

    @Test
    public void backKeyRules() {
        select(R.id.navigation_dumbbell);
        ((RecyclerView) activity.findViewById(R.id.baza_list)).getChildAt(0).findViewById(R.id.card).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping a programme card replaces the list with the week pager.
        assertTrue(shown() instanceof PagerFragment);

        // Weeks -> programme list, dumbbell still selected.
        back();
        assertTrue(shown() instanceof ProgrammFragment);
        assertEquals(R.id.navigation_dumbbell, navigation.getSelectedItemId());

        // Programme list -> main tab with an empty back stack.
        back();
        assertTrue(shown() instanceof MainFragment);
        assertEquals(R.id.navigation_biceps, navigation.getSelectedItemId());
        // With the back stack empty, the next Back from the main tab leaves the app, as checked at
        // the end.
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());

        // Choosing the main tab from the weeks empties the back stack too.
        select(R.id.navigation_dumbbell);
        ((RecyclerView) activity.findViewById(R.id.zhim_list)).getChildAt(0).findViewById(R.id.card).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Choosing the main tab while the weeks are showing also clears the back stack, not just
        // Back.
        select(R.id.navigation_biceps);
        assertTrue(shown() instanceof MainFragment);
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());

        // Tables -> main tab; choosing the selected tab again changes nothing.
        select(R.id.navigation_medal);
        Fragment tables = shown();
        // Reselecting the current item must keep the same fragment instance; assertEquals on
        // fragments compares by identity.
        select(R.id.navigation_medal);
        assertTrue(tables instanceof TableFragment);
        assertEquals(tables, shown());
        back();
        assertTrue(shown() instanceof MainFragment);
        assertEquals(R.id.navigation_biceps, navigation.getSelectedItemId());

        // Main tab -> the app is left.
        assertFalse(activity.isFinishing());
        // Back on the main tab finishes the activity, which isFinishing reports without the
        // activity being destroyed.
        back();
        assertTrue(activity.isFinishing());
    }
}
