/*
 * Lets the user edit three values that persist across launches. They are stored as strings in the
 * private SharedPreferences file "pm" under the keys stanPM, zhimPM and pricedPM. On inflate each
 * field shows its stored value, and the save button writes all three back, putting "100" in place
 * of any field left blank. A second button opens a store page, and a banner ad is loaded and
 * requested again after every failed load.
 */
package com.application.powerforce.fragments;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.application.powerforce.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MainFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_main, container, false);
        // Layout ids map to keys as editText to zhimPM, editText2 to pricedPM and editText3 to
        // stanPM; the save handler must keep this pairing.
        final EditText zhimPM = v.findViewById(R.id.editText);
        final EditText pricedPM = v.findViewById(R.id.editText2);
        final EditText stanPM = v.findViewById(R.id.editText3);
        final Button btnSave = v.findViewById(R.id.button2);
        Button btnRateUs = v.findViewById(R.id.button);

        btnRateUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoPlayMarket();
            }
        });

        final SharedPreferences mPrefs = getActivity().getSharedPreferences("pm", Context.MODE_PRIVATE); // Указываем имя файла, операцию

        stanPM.setText(mPrefs.getString("stanPM", "100"));      //Если по ключу ничего не будет найдено,
                                                                // то вернется "100"
        zhimPM.setText(mPrefs.getString("zhimPM", "100"));
        pricedPM.setText(mPrefs.getString("pricedPM", "100"));

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // One editor is used for all three keys. Each apply() call queues the write
                // asynchronously, so the save does not block the UI thread.
                SharedPreferences.Editor ed = mPrefs.edit();
                //Кладем данные
                if (stanPM.getText().toString().equals("")){
                    ed.putString("stanPM", "100").apply();
                    stanPM.setText("100");
                } else {
                    ed.putString("stanPM", stanPM.getText().toString()).apply();
                }
                if (zhimPM.getText().toString().equals("")){
                    ed.putString("zhimPM", "100").apply();
                    zhimPM.setText("100");
                } else {
                    ed.putString("zhimPM", zhimPM.getText().toString()).apply();
                }
                if (pricedPM.getText().toString().equals("")){
                    ed.putString("pricedPM", "100").apply();
                    pricedPM.setText("100");
                } else {
                    ed.putString("pricedPM", pricedPM.getText().toString()).apply();
                }
                // The toast appears once, after all three values have been handled.
                Toast.makeText(getActivity(), "Данные сохранены", Toast.LENGTH_SHORT).show();
            }
        });


        final AdView ad = v.findViewById(R.id.adView);

        // Each failed load immediately requests a new ad. No limit on the number of retries is
        // applied.
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                ad.loadAd(new AdRequest.Builder().build());
            }
        });
        // This first request comes after the listener is attached, so a failure on it also goes to
        // the retry.
        ad.loadAd(new AdRequest.Builder().build());

        return v;
    }

    /**
     * Opens the store page of the separate ".pro" package; nothing happens if no activity handles
     * the market scheme.
     */
    private void gotoPlayMarket() {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("market://details?id=com.application.powerforce.pro"));
        try {
            startActivity(i);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
