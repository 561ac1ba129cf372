/*
 * Lists two groups of training programs, each read from its own asset JSON file. onCreate parses
 * both files and collects the "title" of every entry in each "programms" array. onCreateView shows
 * each group in its own RecyclerView, with an adapter that gets the titles, a right-arrow icon and
 * the full parsed object. Title index i matches programms[i] in the object passed alongside it. A
 * banner ad is also loaded.
 */
package com.application.powerforce.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.application.powerforce.R;
import com.application.powerforce.adapters.ProgrammRecycleViewAdapter;
import com.application.powerforce.utils.JSONLoader;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProgrammFragment extends Fragment{
    private final static String JSON = "json";

    /**
     * One arrow drawable id is shared by both adapters.
     */
    private int arrow = R.drawable.ic_keyboard_arrow_right_black_24dp;
    private String[] titles_zhim, titles_base;
    private JSONObject json_zhim, json_base;

    /**
     * The bundle is empty, so the fragment reads nothing from its arguments.
     */
    public static ProgrammFragment newInstance() {
        Bundle bundle = new Bundle();
        ProgrammFragment pf = new ProgrammFragment();
        pf.setArguments(bundle);
        return pf;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // Both files are parsed before any titles are extracted. If any step throws, every
            // field assigned after it stays null. For example, a bad base file leaves json_base
            // and titles_base null, while the zhim fields are already set.
            json_zhim = new JSONObject(JSONLoader.loadJSONFromAsset(getActivity(), "programms_zhim.json"));
            json_base = new JSONObject(JSONLoader.loadJSONFromAsset(getActivity(), "programms_base.json"));
            JSONArray zhim_programms = json_zhim.getJSONArray("programms");

            // The array is sized to the number of programs, so the loop fills each slot once, in
            // JSON order.
            titles_zhim = new String[zhim_programms.length()];

            for (int i = 0; i < titles_zhim.length; i++){
                titles_zhim[i] = zhim_programms.getJSONObject(i).getString("title");
            }

            JSONArray base_programms = json_base.getJSONArray("programms");

            titles_base = new String[base_programms.length()];

            for (int i = 0; i < titles_base.length; i++){
                titles_base[i] = base_programms.getJSONObject(i).getString("title");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_programm_list, container, false);
        final TextView zhimProgramm = v.findViewById(R.id.textView4);
        final TextView bazaProgramm = v.findViewById(R.id.textView5);
        // Both headers use the bold Montserrat asset font. A separate Typeface is created for each
        // one.
        zhimProgramm.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/Montserrat-Bold.ttf"));
        bazaProgramm.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/Montserrat-Bold.ttf"));
        final RecyclerView bazaList = v.findViewById(R.id.baza_list);
        final RecyclerView zhimList = v.findViewById(R.id.zhim_list);

        // BANNER
        final AdView ad = v.findViewById(R.id.adView2);

        // Each failed banner load immediately requests another ad.
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                ad.loadAd(new AdRequest.Builder().build());
            }
        });
        ad.loadAd(new AdRequest.Builder().build());

        // Each adapter gets its titles together with the JSON they came from, so a row position
        // can be matched back to its program entry.
        ProgrammRecycleViewAdapter programmRecycleViewAdapter_zhim = new ProgrammRecycleViewAdapter(titles_zhim, arrow, getActivity(), json_zhim);
        ProgrammRecycleViewAdapter programmRecycleViewAdapter_baza = new ProgrammRecycleViewAdapter(titles_base, arrow, getActivity(), json_base);

        // Both lists get the same setup: fixed size, vertical LinearLayoutManager, and nested
        // scrolling turned off. With nested scrolling off, a list's scrolling is not coordinated
        // with a scrolling parent.
        bazaList.setHasFixedSize(true);
        bazaList.setLayoutManager(new LinearLayoutManager(getActivity()));
        bazaList.setNestedScrollingEnabled(false);
        zhimList.setHasFixedSize(true);
        zhimList.setLayoutManager(new LinearLayoutManager(getActivity()));
        zhimList.setNestedScrollingEnabled(false);
        zhimList.setAdapter(programmRecycleViewAdapter_zhim);
        bazaList.setAdapter(programmRecycleViewAdapter_baza);


        return v;
    }
}
