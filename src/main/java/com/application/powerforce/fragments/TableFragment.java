/*
 * Builds one styled table per entry of the bundled "tables.json" asset and stacks them, each with
 * a two-line title, inside the layout's tables_content container. Every table entry needs a
 * "title" and a "rows" array whose first element is the header and whose later elements are data
 * rows, each holding its cells in a "value" array. Each table is assembled as a header row, a
 * white spacer row, a red underline row and then the data rows, and is wrapped in its own
 * horizontal scroll view so wide tables can pan sideways. A banner ad is loaded alongside, and
 * dpToPixels offers a density-based size conversion.
 */
package com.application.powerforce.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.application.powerforce.R;
import com.application.powerforce.utils.JSONLoader;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The subsection that generates a table based on these data for each table
 */

public class TableFragment extends Fragment {


    /**
     * One shared params instance is assigned to every TableRow built here, across all tables and
     * fragment instances; this works only because the code never mutates it after creation.
     */
    private static final TableLayout.LayoutParams TABLE_LAYOUT_PARAMS = new
            TableLayout.LayoutParams(
            TableLayout.LayoutParams.MATCH_PARENT,
            TableLayout.LayoutParams.MATCH_PARENT);


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself; attaching here as well would throw when it is added a second time.
        View view = inflater.inflate(R.layout.fragment_tables, container, false);
        LinearLayout tablesContent = view.findViewById(R.id.tables_content);


        final AdView adView = view.findViewById(R.id.adView4);
        // Any failed load immediately issues a fresh request, so the banner keeps retrying for as
        // long as loads keep failing.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                adView.loadAd(new AdRequest.Builder().build());
            }
        });
        // The listener is set before the first request so that a failure of this initial load also
        // triggers the retry.
        adView.loadAd(new AdRequest.Builder().build());

        try {

            // A JSONException from parsing or from any missing key below lands in the single catch
            // at the end, so every table built before the bad entry stays on screen and none after
            // it is added.
            JSONObject jsonObject = new JSONObject(JSONLoader.loadJSONFromAsset(getActivity(), "tables.json"));

            JSONArray tablesArray = jsonObject.getJSONArray("tables");
            for (int i = 0; i < tablesArray.length(); i++) {

                JSONObject tableObject = tablesArray.getJSONObject(i);
                String title = tableObject.getString("title");
                // The title must contain a newline: the part before it is shown in regular weight
                // and the part after it in bold. A title without one leaves split with length 1,
                // so split[1] throws ArrayIndexOutOfBoundsException, which the JSONException catch
                // does not handle.
                String[] split = title.split("\n");

                TextView textView = new TextView(getActivity());

                textView.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                textView.setTextSize(18);

                textView.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/Montserrat-Regular.ttf"));
                textView.setText(split[0]);
                textView.setTextColor(getResources().getColor(android.R.color.black));

                TextView textView2 = new TextView(getActivity());

                textView2.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                textView2.setTextSize(18);

                textView2.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/Montserrat-Bold.ttf"));
                textView2.setText(split[1]);
                textView2.setTextColor(getResources().getColor(android.R.color.black));

                tablesContent.addView(textView);
                tablesContent.addView(textView2);

                // Width and height are WRAP_CONTENT so the scroll view sizes to the table and can
                // scroll when the table is wider than the screen.
                HorizontalScrollView horizontalScrollView = new HorizontalScrollView(getActivity());
                LinearLayout.LayoutParams horizontalParams =
                        new LinearLayout.LayoutParams(HorizontalScrollView.LayoutParams.WRAP_CONTENT,
                                HorizontalScrollView.LayoutParams.WRAP_CONTENT);

                horizontalScrollView.setLayoutParams(horizontalParams);

                TableLayout tableLayout = new TableLayout(getActivity());
                FrameLayout.LayoutParams tableParams =
                        new FrameLayout.LayoutParams(HorizontalScrollView.LayoutParams.WRAP_CONTENT,
                                HorizontalScrollView.LayoutParams.WRAP_CONTENT);
                tableLayout.setLayoutParams(tableParams);
                // The cells below leave small margins, so this drawable shows through as the lines
                // between cells.
                tableLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.table_background));

                TableRow tableRow = new TableRow(getActivity());
                tableRow.setLayoutParams(TABLE_LAYOUT_PARAMS);
                tableRow.setBackgroundColor(getResources().getColor(android.R.color.white));
                JSONArray rowsArray = tableObject.getJSONArray("rows");

                // Row 0 of "rows" is always treated as the header; an empty "rows" array makes
                // getJSONObject(0) throw JSONException, which ends the building of this and all
                // later tables.
                JSONArray headerRow = rowsArray.getJSONObject(0).getJSONArray("value");

                // The first header cell differs from the rest: it has horizontal padding and no
                // gravity, so it keeps the default top-left placement while the other header cells
                // sit bottom-centered.
                TextView t = new TextView(getActivity());
                TableRow.LayoutParams tableRowLayoutParams = new TableRow.LayoutParams(
                        getResources().getDimensionPixelSize(R.dimen.cell_width), TableRow.LayoutParams.MATCH_PARENT);
                t.setTextSize(14);
                t.setTextColor(getResources().getColor(android.R.color.black));
                t.setBackgroundColor(getResources().getColor(android.R.color.white));
                t.setTypeface(Typeface.createFromAsset(getActivity().getAssets(),
                        "fonts/Montserrat-Regular.ttf"));
                t.setText(headerRow.getString(0));
                t.setLayoutParams(tableRowLayoutParams);
                t.setPadding(3, 0, 3, 0);
                t.setWidth(getResources().getDimensionPixelSize(R.dimen.cell_width));
                tableRow.addView(t);

                for (int j = 1; j < headerRow.length(); j++) {
                    t = new TextView(getActivity());
                    // A new params object is created for each header cell, so the gravity set on
                    // one never affects the others.
                    tableRowLayoutParams = new TableRow.LayoutParams(
                            getResources().getDimensionPixelSize(R.dimen.cell_width),
                            TableRow.LayoutParams.MATCH_PARENT);
                    tableRowLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                    t.setTextSize(14);
                    t.setTextColor(getResources().getColor(android.R.color.black));
                    t.setBackgroundColor(getResources().getColor(android.R.color.white));
                    t.setTypeface(Typeface
                            .createFromAsset(getActivity().getAssets(),
                                    "fonts/Montserrat-Regular.ttf"));
                    t.setText(headerRow.getString(j));
                    t.setLayoutParams(tableRowLayoutParams);
                    t.setWidth(getResources().getDimensionPixelSize(R.dimen.cell_width));
                    t.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                    tableRow.addView(t);
                }
                tableLayout.addView(tableRow);


                // White spacer row below the header, followed by a red underline row
                TableRow spacerRow = new TableRow(getActivity());
                spacerRow.setLayoutParams(TABLE_LAYOUT_PARAMS);
                TextView spacerTv = new TextView(getActivity());
                spacerTv.setLayoutParams(new
                        TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                        getResources().getDimensionPixelSize(R.dimen.underline)));
                // The spacer holds no text; its height comes only from the underline dimension,
                // matching the red row below it.
                spacerTv.setText("");
                spacerRow.setBackgroundColor(getResources().getColor(android.R.color.white));
                spacerRow.addView(spacerTv);
                tableLayout.addView(spacerRow);


                TableRow underlineRow = new TableRow(getActivity());
                underlineRow.setLayoutParams(TABLE_LAYOUT_PARAMS);

                TextView underlineTv = new TextView(getActivity());
                underlineTv.setLayoutParams(new
                        TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                        getResources().getDimensionPixelSize(R.dimen.underline)));
                underlineTv.setText("");

                underlineRow.setBackgroundColor(getResources().getColor(R.color.red));
                underlineRow.addView(underlineTv);
                tableLayout.addView(underlineRow);

                // Data rows start at index 1 because index 0 was consumed as the header; a table
                // with only a header row gets no data rows, just the spacer and underline.
                for (int l = 1; l < rowsArray.length(); l++) {
                    TableRow row = new TableRow(getActivity());
                    row.setLayoutParams(TABLE_LAYOUT_PARAMS);

                    JSONArray jarr = rowsArray.getJSONObject(l).getJSONArray("value");

                    TextView textview = new TextView(getActivity());
                    // This params object is created once per data row and then reused by every
                    // cell in that row, including the loop below, so all cells in the row share
                    // the same margins, width and gravity.
                    tableRowLayoutParams = new TableRow.LayoutParams(
                            getResources().getDimensionPixelSize(R.dimen.cell_width), TableRow.LayoutParams.MATCH_PARENT);
                    tableRowLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                    textview.setPadding(3, 3, 3, 3);
                    textview.setText(jarr.getString(0));
                    textview.setTextSize(18);
                    textview.setTextColor(getResources().getColor(android.R.color.black));
                    textview.setTypeface(Typeface.createFromAsset(getActivity().getAssets(),
                            "fonts/Montserrat-Bold.ttf"));

                    textview.setBackgroundColor(getResources().getColor(android.R.color.white));
                    // Margins are in pixels: every row except the last gets a 2-pixel right and
                    // bottom gap, and the last row gets only the right gap. For example, with 4
                    // entries in "rows", rows 1 and 2 get bottom margin 2 and row 3 gets 0, so no
                    // gap is left under the final row.
                    if (l < rowsArray.length() - 1) {
                        tableRowLayoutParams.setMargins(0, 0, 2, 2);
                    } else {
                        tableRowLayoutParams.setMargins(0, 0, 2, 0);
                    }
                    textview.setWidth(getResources().getDimensionPixelSize(R.dimen.cell_width));
                    textview.setGravity(Gravity.CENTER_HORIZONTAL);
                    textview.setLayoutParams(tableRowLayoutParams);

                    row.addView(textview);

                    // Cells after the first use the regular font, while the first cell of each
                    // data row is bold and padded; k starts at 1 because that first cell was added
                    // above.
                    for (int k = 1; k < jarr.length(); k++) {
                        textview = new TextView(getActivity());
                        textview.setText(jarr.getString(k));
                        textview.setTextColor(getResources().getColor(android.R.color.black));

                        textview.setTypeface(Typeface.createFromAsset(getActivity().getAssets(),
                                "fonts/Montserrat-Regular.ttf"));
                        textview.setTextSize(18);
                        textview.setBackgroundColor(getResources().getColor(android.R.color.white));
                        if (l < rowsArray.length() - 1) {
                            tableRowLayoutParams.setMargins(0, 0, 2, 2);
                        } else {
                            tableRowLayoutParams.setMargins(0, 0, 2, 0);
                        }
                        textview.setWidth(getResources().getDimensionPixelSize(R.dimen.cell_width));
                        textview.setGravity(Gravity.CENTER_HORIZONTAL);
                        textview.setLayoutParams(tableRowLayoutParams);
                        row.addView(textview);
                    }

                    tableLayout.addView(row);
                }
                // Each table gets its own scroll view, so each one scrolls sideways independently
                // while the tables stack vertically in tablesContent.
                horizontalScrollView.addView(tableLayout);

                tablesContent.addView(horizontalScrollView);
            }


        } catch (JSONException e) {
            // The error is only printed; the fragment still returns its view with whatever tables
            // were built before the failure.
            e.printStackTrace();
        }


        return view;
    }

    /**
     * Multiplies by the display density and adds 0.5 before truncating, which rounds to the
     * nearest pixel for non-negative input; for example, dp 10 at density 2.625 gives 26.25 + 0.5
     * = 26.75, which becomes 26.
     */
    public int dpToPixels(final int dp) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

}
