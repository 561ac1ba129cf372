/*
 * Hosts a three-tab bottom navigation that swaps fragments in one content container, and keeps a
 * back stack for the program tab only. onCreate parses a JSON asset, starts a background timer
 * that cycles a hint index over its "hints" array, preloads an interstitial ad and shows the main
 * fragment. The program tab shows the ad when one is loaded, and picking a program pushes a pager
 * fragment. onBackPressed reads the top back stack entry's name ("programms" or "pager") and the
 * selected tab to decide whether to pop, switch tabs or leave.
 */
package com.application.powerforce;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.application.powerforce.adapters.ProgrammRecycleViewAdapter;
import com.application.powerforce.fragments.MainFragment;
import com.application.powerforce.fragments.PagerFragment;
import com.application.powerforce.fragments.ProgrammFragment;
import com.application.powerforce.fragments.TableFragment;
import com.application.powerforce.utils.JSONLoader;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements ProgrammRecycleViewAdapter.onProgrammListItemClickListener {

    private BottomNavigationView mBottomNav;
    /**
     * Parsed once in onCreate and read by the timer task; stays null if parsing fails.
     */
    private JSONObject jsonObject;
    /**
     * Null when the JSON fails to parse, since it is only created after parsing succeeds;
     * onDestroy checks for that.
     */
    private ScheduledExecutorService scheduler;
    private volatile int hintIndex = 0;
    private JSONArray hints;
    private InterstitialAd mInterstitialAd;

    /**
     * Over time the value runs 0 to hints length - 1, then back to 0. With 3 hints: 0, 1, 2, 0,
     * 1…
     */
    public int getHintIndex() {
        return hintIndex;
    }

    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        // The listener runs before the tab is marked selected, so getSelectedItemId still gives
        // the previous tab and tapping the current tab changes nothing. Returning true lets the
        // tap select the item.
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_biceps:
                    if (mBottomNav.getSelectedItemId() != R.id.navigation_biceps) {
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        // popBackStack only queues the pop, so the entry count does not drop while
                        // this loop runs and one pop is queued per entry. With two entries, two
                        // pops are queued and the stack is emptied.
                        for (int i = 0; i < fragmentManager.getBackStackEntryCount(); ++i) {
                            fragmentManager.popBackStack();
                        }
                        MainFragment mainFragment = new MainFragment();
                        getSupportFragmentManager().beginTransaction().replace(R.id.contentContainer, mainFragment).commit();
                    }

                    return true;
                case R.id.navigation_dumbbell:
                    if ( mBottomNav.getSelectedItemId() != R.id.navigation_dumbbell) {
                        // Shown only when an ad has finished loading; otherwise the tab opens with
                        // no ad.
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        }
                        ProgrammFragment programmFragment = ProgrammFragment.newInstance();
                        // Named "programms" so onBackPressed can tell that the program list is on
                        // top.
                        getSupportFragmentManager().beginTransaction().replace(R.id.contentContainer,
                                programmFragment).addToBackStack("programms").commit();
                    }
                    return true;
                case R.id.navigation_medal:
                    if ( mBottomNav.getSelectedItemId() != R.id.navigation_medal) {
                        // Replaced without a back stack entry; back from this tab is handled by
                        // switching to the main tab in onBackPressed.
                        TableFragment table = new TableFragment();
                        getSupportFragmentManager().beginTransaction().replace(R.id.contentContainer,
                                table).commit();
                    }
                    return true;
            }
            // Unknown menu ids are not selected.
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // A parse failure skips the hint timer entirely, but the rest of onCreate still runs.
            jsonObject = new JSONObject(JSONLoader.loadJSONFromAsset(this, "programms_zhim.json"));
            scheduler = Executors.newSingleThreadScheduledExecutor();
            // Advance the hint index once a minute, wrapping around past the end
            scheduler.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The index wraps to 0 after the last hint, so it never leaves the array.
                        hintIndex = (hintIndex + 1) % jsonObject.getJSONArray("hints").length();
                    }
                    catch (JSONException ex) {
                        ex.printStackTrace();
                    }

                }
            }, 1, 1, TimeUnit.MINUTES);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // Every close, load failure or exit to another app requests a new ad, so one can be ready
        // the next time the program tab opens.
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
        // First load, so an ad may be ready before any listener callback has fired.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        
        setContentView(R.layout.activity_main);
        mBottomNav = findViewById(R.id.navigation);
        mBottomNav.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        // The first child of the navigation view is taken as its menu view; each item in it holds
        // the icon view found by the design library id.
        BottomNavigationMenuView bottomNavigationMenuView = (BottomNavigationMenuView) mBottomNav.getChildAt(0);
        for (int i = 0; i < bottomNavigationMenuView.getChildCount(); i++){
            final View iconView = bottomNavigationMenuView.getChildAt(i).findViewById(android.support.design.R.id.icon);
            final ViewGroup.LayoutParams layoutParams = iconView.getLayoutParams();

            // 40 dp tall and 53 dp wide are turned into pixels for the screen density; at density
            // 2.0 that gives 80 by 106 pixels.
            final DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            // set your height here
            layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, displayMetrics);
            // set your width here
            layoutParams.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 53, displayMetrics);
            iconView.setLayoutParams(layoutParams);
        }
        // The main tab's fragment is the starting content; it is not on the back stack.
        MainFragment mainFragment = new MainFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.contentContainer,
                mainFragment).commit();
    }

    @Override
    public void onProgrammListItemClick(int position, JSONObject json) {
        // Named "pager" so onBackPressed pops only this entry and returns to the program list.
        PagerFragment pagerFragment = PagerFragment.newInstance(position, json);
        getSupportFragmentManager().beginTransaction().replace(R.id.contentContainer,
                pagerFragment).addToBackStack("pager").commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (scheduler != null) {
            scheduler.shutdown();
        }
    }

    @Override
    public void onBackPressed() {
        String tag = "";
        // Index of the top entry; with an empty stack it is -1 and the tag stays an empty string.
        int fragmentCount = getSupportFragmentManager().getBackStackEntryCount() - 1;
        if ( fragmentCount >= 0 ) {
            tag = getSupportFragmentManager().getBackStackEntryAt(
                    fragmentCount).getName();
        }
        // On the program tab, a tag other than "pager" or "programms" does nothing.
        if (mBottomNav.getSelectedItemId() == R.id.navigation_dumbbell) {
            if (tag.equals("pager")) {
                getSupportFragmentManager().popBackStack();
            }
            else if (tag.equals("programms")) {
                getSupportFragmentManager().popBackStack();
                // Selecting the main tab runs the navigation listener, which clears the stack and
                // shows the main fragment.
                mBottomNav.setSelectedItemId(R.id.navigation_biceps);
            }
        }
        else if (mBottomNav.getSelectedItemId() == R.id.navigation_medal) {
            // Back from the table tab goes to the main tab rather than leaving the activity.
            mBottomNav.setSelectedItemId(R.id.navigation_biceps);
        }
        else {
            // Only on the main tab does back get the default behaviour.
            super.onBackPressed();
        }
    }
}
