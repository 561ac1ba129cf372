/*
 * Pages through the weeks of a program, with one ExercisesFragment per entry of a JSON array; each
 * fragment gets that week's object, the program title and its index. Page titles are 1-based, so
 * page 0 is "1 Неделя".
 */
package com.application.powerforce.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.application.powerforce.fragments.ExercisesFragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeekPagerAdapter extends FragmentStatePagerAdapter {

    private Context mContext;
    private int weeks;
    private String title;
    private JSONArray jsonArrWeeks;

    public WeekPagerAdapter(FragmentManager fm, Context mContext, JSONArray jsonArrWeeks, String title) {
        super(fm);
        this.mContext = mContext;
        this.jsonArrWeeks = jsonArrWeeks;
        this.title = title;
        // The page count is fixed here, so later changes to the array's length do not change it.
        weeks = this.jsonArrWeeks.length();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return String.format("%s Неделя", String.valueOf(position + 1));
    }

    @Override
    public Fragment getItem(int position) {
        // If the entry is not a JSON object, the error is printed and the fragment is given null.
        JSONObject json = null;
        try {
            json = jsonArrWeeks.getJSONObject(position);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ExercisesFragment.newInstance(json, title, position);
    }

    @Override
    public int getCount() {
        return weeks;
    }

}
