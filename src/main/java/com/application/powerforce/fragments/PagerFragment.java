/*
 * Shows one training program as a tabbed ViewPager of weeks, with a collapsible hint panel and a
 * banner ad. newInstance passes the whole JSON and a program index. onCreate picks that program's
 * weeks and title and the top-level hints, and onCreateView builds the pages, tabs and hint views
 * from them. Interstitial ads are shown on a roughly seven-minute cycle by two timers that share
 * startTime: a fixed-rate task started in onStart, and a per-second checkTime started in onResume.
 * Each executor is paired with a lifecycle callback that shuts it down: onStart with onStop,
 * onResume with onPause, and onCreateView with onDestroyView.
 */
package com.application.powerforce.fragments;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.application.powerforce.MainActivity;
import com.application.powerforce.R;
import com.application.powerforce.adapters.WeekPagerAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PagerFragment extends Fragment {

    /**
     * weeks holds the chosen program's "weeks" array; hints is the top-level "hints" array shared
     * by all programs.
     */
    private JSONArray weeks, hints;
    private JSONObject json;
    /** Created in onCreateView and shut down in onDestroyView. */
    private ScheduledExecutorService scheduler;
    private TextView hintDesc;
    private MainActivity main;
    /**
     * Tracks whether the hint text is expanded. It starts false, so the first tap shows the text
     * and the up arrow.
     */
    private boolean isOpened;
    private int position;
    private String title;
    /**
     * The no-argument Handler binds to the Looper of the thread that creates the fragment.
     * Messages sent from the scheduler thread are therefore handled there, not on the pool thread.
     * The message's what value is ignored.
     */
    public @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            try {
                // The hint index comes from MainActivity.getHintIndex(), which stays inside hints.
                hintDesc.setText(hints.getJSONObject(main.getHintIndex()).getString("value"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * The full JSON with every program is passed, and position selects one of them in onCreate.
     */
    public static PagerFragment newInstance(int position, JSONObject json) {
        Bundle bundle = new Bundle();
        bundle.putInt("pos", position);
        bundle.putString("json", json.toString());

        PagerFragment pager = new PagerFragment();
        pager.setArguments(bundle);

        return pager;
    }

    private TabLayout tabLayout;

    private InterstitialAd mInterstitialAd;
    private int count;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the seven-minute window for checkTime at creation time. The first interstitial is
        // therefore due about seven minutes after the fragment is created.
        startTime = System.currentTimeMillis();

        main = (MainActivity) getActivity();
        mInterstitialAd = new InterstitialAd(getActivity());
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        // After the ad closes, fails to load, or the user leaves the app, a new ad is requested so
        // one may be ready for the next show.
        mInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
        // Initial request, made after the listener is attached so its failure also triggers a
        // retry.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());


        try {
            // This relies on arguments set by newInstance. If parsing fails partway, the fields
            // after the failing step stay null.
            json = new JSONObject(getArguments().getString("json"));
            position = getArguments().getInt("pos");
            // Path in the JSON: programms[position].weeks. For example, position 1 reads the weeks
            // of the second program.
            weeks = json.getJSONArray("programms").getJSONObject(position).getJSONArray("weeks");
            hints = json.getJSONArray("hints");

            title = json.getJSONArray("programms").getJSONObject(position).getString("title");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * This field is static, so one field is shared by every instance. Each onStart replaces it
     * with a new executor, and onStop shuts down whichever executor is stored at that moment.
     */
    private static ScheduledExecutorService schedulerForInterstitialAd;
    @Override
    public void onStart() {
        super.onStart();
        schedulerForInterstitialAd= Executors.newSingleThreadScheduledExecutor();
        // The first run comes seven minutes after onStart, then every seven minutes after that.
        // Each run hops to the UI thread, shows the ad only if it has loaded, and resets startTime
        // so checkTime's window restarts.
        schedulerForInterstitialAd.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                main.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (mInterstitialAd.isLoaded()) {
                                mInterstitialAd.show();
                            }
                            startTime = System.currentTimeMillis();
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                });
            }
        }, 7, 7, TimeUnit.MINUTES);
    }

    private static ScheduledExecutorService schedulerForCheckTime;
    @Override
    public void onResume() {
        super.onResume();
        // Starts checkTime immediately and then every second while the fragment is resumed. The
        // field is static, like schedulerForInterstitialAd.
        schedulerForCheckTime = Executors.newSingleThreadScheduledExecutor();
        schedulerForCheckTime.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
            main.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    checkTime();
                }
            });
            }
        }, 0, 1, TimeUnit.SECONDS);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the per-second checks. The next onResume creates a new executor, because a
        // shut-down one cannot be restarted.
        schedulerForCheckTime.shutdown();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_pager, container, false);
        ViewPager viewPager = rootView.findViewById(R.id.viewpager);
        // The pages are nested fragments, so they belong to this fragment's child manager.
        WeekPagerAdapter adapter = new WeekPagerAdapter(getChildFragmentManager(), getActivity(), weeks, title);
        viewPager.setAdapter(adapter);

        tabLayout = rootView.findViewById(R.id.sliding_tabs);
        tabLayout.setupWithViewPager(viewPager);

        // Runs after setupWithViewPager, so the tab count equals the adapter's page count. Each
        // tab gets its own inflated TextView with the Montserrat font at 22sp.
        for (int i = 0; i < tabLayout.getTabCount() ; i++){
            TextView textView = (TextView)LayoutInflater.from(getActivity())
                    .inflate(R.layout.custom_tab_item, null);

            Typeface myTypeface= Typeface.createFromAsset(getActivity().getAssets(), "fonts/Montserrat-Regular.ttf");
            textView.setTypeface(myTypeface);
            textView.setTextSize(22);
            tabLayout.getTabAt(i).setCustomView(textView);
        }



        // Applies the selected and unselected text colors from the tab_selector color state list.
        tabLayout.setTabTextColors(getResources().getColorStateList(R.color.tab_selector));
        final Button btnHint = rootView.findViewById(R.id.btnHint);
        // The arrow button and the hint row share this listener. Either one toggles isOpened, the
        // arrow icon and the visibility of hint_text.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isOpened){
                    btnHint.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_keyboard_arrow_up_black_24dp));
                    isOpened = true;
                    rootView.findViewById(R.id.hint_text).setVisibility(View.VISIBLE);

                } else {
                    btnHint.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_keyboard_arrow_down_black_24dp));
                    isOpened = false;
                    rootView.findViewById(R.id.hint_text).setVisibility(View.GONE);
                }
            }
        };

        // Created on each onCreateView and shut down in onDestroyView, so a recreated view gets
        // its own executor.
        scheduler = Executors.newSingleThreadScheduledExecutor();
        rootView.findViewById(R.id.hint_container).setVisibility(View.VISIBLE);
        btnHint.setOnClickListener(onClickListener);

        Typeface myTypeface= Typeface.createFromAsset(getActivity().getAssets(), "fonts/Montserrat-Regular.ttf");
        TextView hint = rootView.findViewById(R.id.hint);
        hint.setTypeface(myTypeface);
        LinearLayout hintLin = rootView.findViewById(R.id.hint_lin);
        hintLin.setOnClickListener(onClickListener);

        hintDesc = rootView.findViewById(R.id.hint_text);
        hintDesc.setTypeface(myTypeface);
        // Refresh the hint text every second on the UI thread
        scheduler.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {

                // Only queues a message. The text change itself happens in mHandler on the
                // handler's thread.
                mHandler.obtainMessage(1).sendToTarget();
            }
        }, 0, 1, TimeUnit.SECONDS);

        // FOR BANNER

        final AdView ad = rootView.findViewById(R.id.adView3);

        // Same unlimited reload-on-failure pattern as the other banners.
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                ad.loadAd(new AdRequest.Builder().build());
            }
        });
        ad.loadAd(new AdRequest.Builder().build());

        return rootView;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends the seven-minute interstitial timer that onStart created.
        schedulerForInterstitialAd.shutdown();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the hint refresh before the views it writes to are released.
        scheduler.shutdown();
    }

    /**
     * Time in milliseconds of the last interstitial attempt, or of fragment creation. Both timers
     * read and reset it on the UI thread.
     */
    long startTime;
    /**
     * Stops the per-second checks after checkTime has fired once. They start again only on the
     * next onResume.
     */
    @SuppressLint("HandlerLeak")
    Handler chHandler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            schedulerForCheckTime.shutdown();
        }
    };

    /**
     * Shows the interstitial once more than 7 * 60 * 1000 = 420000 ms have passed since startTime.
     * For example, with startTime 0, now 420000 does nothing, while now 420001 shows the ad if
     * loaded, sets startTime to now and queues a stop of the checks.
     */
    private void checkTime(){
        try {
            long now = System.currentTimeMillis();

            if (now - startTime > 7 * 60 * 1000){
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
                startTime = now;
                // The shutdown is posted through a handler rather than called directly, so it runs
                // after this task returns.
                chHandler.obtainMessage(1).sendToTarget();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
