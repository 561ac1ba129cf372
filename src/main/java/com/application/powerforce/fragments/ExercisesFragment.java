/*
 * Shows the trainings of one week as a vertical list. newInstance stores the week object as a JSON
 * string, plus a title and a position, in the fragment arguments. onCreate parses them back into
 * fields, and onCreateView hands the "trainings" array, title and position to
 * ExerciseListRecycleViewAdapter. The fragment lifecycle runs onCreate before onCreateView, so the
 * fields are set by the time the adapter is built.
 */
package com.application.powerforce.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.application.powerforce.R;
import com.application.powerforce.adapters.ExerciseListRecycleViewAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExercisesFragment extends Fragment {

    /**
     * These stay null if there are no arguments or the week string fails to parse. The parse
     * throws before title and pos are assigned, so pos stays 0 then.
     */
    JSONArray trainings;
    JSONObject week;
    String title;
    private int pos;

    @Nullable
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_exercise_page, container, false);

        RecyclerView recyclerView = v.findViewById(R.id.exercise_list);

        // The adapter gets exactly what onCreate left in the fields, including nulls after a
        // failed parse.
        ExerciseListRecycleViewAdapter exerciseListRecycleViewAdapter = new ExerciseListRecycleViewAdapter(getActivity(), trainings, title, pos);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Tells the RecyclerView that its own size does not depend on the adapter's contents, so
        // item changes skip a full relayout of the list.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(exerciseListRecycleViewAdapter);


        return v;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            try {
                // Each step depends on the one before it: if "trainings" is missing, title and pos
                // are not read.
                week = new JSONObject(getArguments().getString("json"));
                trainings = week.getJSONArray("trainings");
                title = getArguments().getString("title");
                pos = getArguments().getInt("pos");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static ExercisesFragment newInstance(JSONObject json, String title, int pos) {
        Bundle bundle = new Bundle();
        // Bundle cannot hold a JSONObject, so the week travels as text. Arguments are kept when
        // the fragment is recreated, so onCreate can rebuild the fields from them.
        bundle.putString("json", json.toString());
        bundle.putString("title", title);
        bundle.putInt("pos", pos);
        ExercisesFragment exercisesFragment = new ExercisesFragment();
        exercisesFragment.setArguments(bundle);
        return exercisesFragment;
    }

}
