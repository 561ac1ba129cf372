/*
 * Robolectric tests of the programmes tab. They cover the titles in its two lists, the week tabs
 * and week pages of an opened programme, and weights worked out from the saved maxes, including
 * the fallback to 100. They also cover the hint panel with its timer, and a programme that is
 * covered by another fragment and then shown again. The helpers drive the UI as a user would:
 * select the tab, tap a row's card and move the pager. Each step is followed by running the main
 * looper, so fragment transactions and posted work finish before views are looked up.
 */
package com.application.powerforce;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The 2000dp-tall screen leaves room for every list row and page row to be laid out. RecyclerView
 * only creates views for rows that fit, and getChildAt and texts see only those views.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ProgrammesTest {

    private MainActivity activity;

    @Before
    public void startApp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void openProgrammesTab() {
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_dumbbell);
        // Selecting the item swaps fragments through a transaction that commits later. Idling the
        // main looper runs it, so the lists exist before findViewById.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the card of a row of one of the two programme lists and returns the week pager. */
    private ViewPager open(int listId, int row) {
        openProgrammesTab();
        RecyclerView list = activity.findViewById(listId);
        // getChildAt(row) counts laid-out children, so it matches the adapter position only while
        // the list is unscrolled, as it always is here.
        list.getChildAt(row).findViewById(R.id.card).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.viewpager);
    }

    /** The view of one week's page, after the pager has moved to it. */
    private View page(ViewPager pager, int week) {
        pager.setCurrentItem(week, false);
        // The 100 ms idle lets the pager finish the page change and create the fragment for that
        // week.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        // For a fragment pager adapter, instantiateItem returns the fragment already added for
        // that position, so getView is the page the pager shows rather than a new one.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, week)).getView();
    }

    /**
     * Walks the tree depth-first, parent before children, so texts come back in layout order,
     * hidden views included. A view with the id that is not a TextView throws ClassCastException.
     */
    private static List<String> texts(View root, int id) {
        List<String> texts = new ArrayList<>();
        if (root.getId() == id) {
            texts.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return texts;
    }

    /**
     * The fields and button2 live on the main tab, so this must run before a programme is opened,
     * while that tab is showing.
     */
    private void saveMaxes(String bench, String squat, String deadlift) {
        ((TextView) activity.findViewById(R.id.editText)).setText(bench);
        ((TextView) activity.findViewById(R.id.editText2)).setText(squat);
        ((TextView) activity.findViewById(R.id.editText3)).setText(deadlift);
        activity.findViewById(R.id.button2).performClick();
    }

    @Test
    public void listsProgrammeTitlesOfBothFilesInOrder() {
        openProgrammesTab();

        assertEquals(Arrays.asList("Эд Коэн 12 недель"), texts(activity.findViewById(R.id.zhim_list), R.id.textView3));
        assertEquals(Arrays.asList("Для разрядников по Шейко база. 12 Недель", "Шоковая система Смолова. 4 Недели"),
                texts(activity.findViewById(R.id.baza_list), R.id.textView3));
    }

    @Test
    public void openedProgrammeShowsWeekTabsAndWeightsFromSavedMaxes() {
        saveMaxes("120", "150", "200");
        ViewPager pager = open(R.id.baza_list, 0);

        TabLayout tabs = activity.findViewById(R.id.sliding_tabs);
        assertEquals(12, tabs.getTabCount());
        assertEquals("1 Неделя", ((TextView) tabs.getTabAt(0).getCustomView()).getText().toString());
        assertEquals("12 Неделя", ((TextView) tabs.getTabAt(11).getCustomView()).getText().toString());
        View week1 = page(pager, 0);
        assertEquals(Arrays.asList("1 - 8 недели подготовительный этап\nТренировка 1", "Тренировка 2"),
                texts(week1, R.id.exercise_title));
        // With maxes 120, 150 and 200 the expected weights equal 0.65 × 150 = 97.5 from editText2,
        // 0.65 × 120 = 78.0 and 0.6 × 120 = 72.0 from editText, and 0.65 × 200 = 130.0 from
        // editText3.
        assertEquals(Arrays.asList("97.5 КГ", "78.0 КГ", "умеренно", "130.0 КГ", "72.0 КГ"),
                texts(week1, R.id.work_weight_value));
        assertEquals(Arrays.asList("5", "5", "4", "4", "5"), texts(week1, R.id.podhodi_value));
        assertEquals(Arrays.asList("3", "4", "10", "3", "3"), texts(week1, R.id.povtorenia_value));
        // Page index 8 is the ninth week, where the stage title in the first heading changes.
        assertEquals("9 - 12 недели соревновательный этап\nТренировка 1",
                texts(page(pager, 8), R.id.exercise_title).get(0));
    }

    @Test
    public void smolovAndCoanRulesAndFallbackTo100() {
        // commit() writes synchronously, so the values are in place before the programme reads
        // them. stanPM is never written and zhimPM is not a number, and both count as 100 below.
        activity.getSharedPreferences("pm", Context.MODE_PRIVATE).edit()
                .putString("pricedPM", "150").putString("zhimPM", "abc").commit();

        ViewPager smolov = open(R.id.baza_list, 1);
        assertEquals("105.0", texts(page(smolov, 0), R.id.work_weight_value).get(0));
        assertEquals("115.0", texts(page(smolov, 1), R.id.work_weight_value).get(0));
        assertEquals("120.0", texts(page(smolov, 2), R.id.work_weight_value).get(0));
        // Back returns to the programme list. open() then reselects the tab and finds the lists
        // again.
        activity.onBackPressed();

        ViewPager coan = open(R.id.zhim_list, 0);
        // With zhimPM unreadable the base is 100, so week 5 (index 4) expects 80.0, 60.0 and 76.0.
        // Unlike the first programme, these values have no "КГ" suffix.
        assertEquals(Arrays.asList("80.0", "60.0", "76.0"), texts(page(coan, 4), R.id.work_weight_value));
        activity.onBackPressed();

        // Deadlift max missing, bench max not a number: both count as 100.
        assertEquals(Arrays.asList("97.5 КГ", "65.0 КГ", "умеренно", "65.0 КГ", "60.0 КГ"),
                texts(page(open(R.id.baza_list, 0), 0), R.id.work_weight_value));
    }

    @Test
    public void hintOpensAndClosesAndStartsAtTheFirstHint() throws InterruptedException {
        open(R.id.baza_list, 0);
        TextView hintText = activity.findViewById(R.id.hint_text);
        View btnHint = activity.findViewById(R.id.btnHint);

        btnHint.performClick();
        assertEquals(View.VISIBLE, hintText.getVisibility());
        assertEquals(R.drawable.ic_keyboard_arrow_up_black_24dp, shadowOf(btnHint.getBackground()).getCreatedFromResId());
        activity.findViewById(R.id.hint_lin).performClick();
        assertEquals(View.GONE, hintText.getVisibility());
        assertEquals(R.drawable.ic_keyboard_arrow_down_black_24dp, shadowOf(btnHint.getBackground()).getCreatedFromResId());

        // The hint text is written by a background timer whose update reaches the view through the
        // main looper. The loop waits up to 40 × 50 ms = 2 s of real time, idling after each sleep
        // so posted updates run.
        for (int i = 0; i < 40 && hintText.getText().length() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Разминайтесь перед каждой тренировкой: несколько подходов с пустым грифом и лёгкими весами.",
                hintText.getText().toString());

        // Once Back has left the programme, its hint timer no longer writes to the old view.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        hintText.setText("");
        // The text was cleared first, so any write by a timer tick falling due during these 1.5 s
        // would show in the assert.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", hintText.getText().toString());
    }

    @Test
    public void programmeCoveredAndShownAgainStillShowsItsWeeks() {
        open(R.id.baza_list, 0);
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.contentContainer, new Fragment()).addToBackStack(null).commit();
        shadowOf(Looper.getMainLooper()).idle();
        activity.getSupportFragmentManager().popBackStack();
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pager = activity.findViewById(R.id.viewpager);
        // ViewPager keeps one page on each side of the current one by default. On week 0 that is
        // weeks 0 and 1, hence two children.
        assertEquals(2, pager.getChildCount());
        assertEquals("1 - 8 недели подготовительный этап\nТренировка 1",
                texts(pager.getChildAt(0), R.id.exercise_title).get(0));
    }
}
