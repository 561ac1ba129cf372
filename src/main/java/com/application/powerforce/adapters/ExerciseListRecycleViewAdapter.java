/*
 * Builds one card per training in a JSON array, each with a heading and a nested list of
 * exercises. On every bind it reads base values from the "pm" preferences and picks one of three
 * fill methods by the program title. That method rebuilds four parallel String[][] tables, indexed
 * first by training and then by exercise. The bind then hands the row at position of each table to
 * a new ExerciseListItemRecycleViewAdapter. The fill methods share the table and base-value
 * fields, so the tables reflect the preferences as of the latest bind.
 */
package com.application.powerforce.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.application.powerforce.R;

import org.json.JSONArray;
import org.json.JSONException;

public class ExerciseListRecycleViewAdapter extends RecyclerView.Adapter<ExerciseListRecycleViewAdapter.ViewHolder> {
    /**
     * Array of training objects, each holding an "exercises" array; fillData also reads each
     * exercise's "type", and all three fill methods read "weight", "sets" and "name".
     */
    private JSONArray trainings;
    private Context mContext;
    /**
     * Four parallel tables written by the fill methods: the first index is the training, the
     * second the exercise within it; they stay null until the first bind.
     */
    private String[][] work_weight;
    private String[][] podhodi;
    private String[][] povtorenia;
    private String[][] exName;
    /**
     * Base values read from the "pm" preferences; each falls back to 100 when its key is missing
     * or not an integer, since the "" default makes parseInt throw NumberFormatException.
     */
    private int stanPM;
    private int zhimPM;
    private int pricedPM;
    private SharedPreferences mPrefs;
    private String programmTitle;
    /**
     * Selector passed in by the caller; it chooses the Smolov bonus, the Ed Coan bonus multiplier
     * and the Sheiko stage headings.
     */
    private int pos;

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public RecyclerView exerciseList;

        public ViewHolder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout.exercise_list_item, parent, false));
            title = itemView.findViewById(R.id.exercise_title);
            exerciseList = itemView.findViewById(R.id.exercise_list_item);
        }
    }

    public ExerciseListRecycleViewAdapter(Context mContext, JSONArray jsonArrTrains, String title, int pos) {
        this.mContext = mContext;
        this.trainings = jsonArrTrains;
        this.programmTitle = title;
        this.pos = pos;
    }

    /**
     * Default fill: the weight is a fraction of the base value chosen by "type" (1 stanPM, 2
     * zhimPM, 3 pricedPM), rounded to one decimal. A zero weight becomes "умеренно" whatever the
     * type. Example: stanPM 100, weight 0.75, type 1 gives round(750) / 10.0 = 75.0, shown as
     * "75.0 КГ".
     */
    private void fillData() throws JSONException {
        mPrefs = mContext.getSharedPreferences("pm", Context.MODE_PRIVATE);
        try {
            stanPM = Integer.parseInt(mPrefs.getString("stanPM", ""));
        } catch (NumberFormatException e) {
            stanPM = 100;
        }
        try {
            zhimPM = Integer.parseInt(mPrefs.getString("zhimPM", ""));
        } catch (NumberFormatException e) {
            zhimPM = 100;
        }
        try {
            pricedPM = Integer.parseInt(mPrefs.getString("pricedPM", ""));
        } catch (NumberFormatException e) {
            pricedPM = 100;
        }
        // Outer arrays are sized by the number of trainings, and inner ones are made per training,
        // so trainings may hold different numbers of exercises.
        work_weight = new String[trainings.length()][];
        podhodi = new String[trainings.length()][];
        povtorenia = new String[trainings.length()][];
        exName = new String[trainings.length()][];
        for (int i = 0; i < trainings.length(); i++) {
            JSONArray jsonArrExercise = trainings.getJSONObject(i).getJSONArray("exercises");
            this.work_weight[i] = new String[jsonArrExercise.length()];
            this.podhodi[i] = new String[jsonArrExercise.length()];
            this.povtorenia[i] = new String[jsonArrExercise.length()];
            this.exName[i] = new String[jsonArrExercise.length()];
            for (int j = 0; j < jsonArrExercise.length(); j++) {
                int pm = jsonArrExercise.getJSONObject(j).getInt("type");
                double weight = jsonArrExercise.getJSONObject(j).getDouble("weight");
                if (weight == 0) {
                    work_weight[i][j] = "умеренно";
                } else {
                    switch (pm) {
                        case 1:
                            work_weight[i][j] = String.format("%s КГ", String.valueOf(Math.round((stanPM * weight) * 10) / 10.0));
                            break;
                        case 2:
                            work_weight[i][j] = String.format("%s КГ", String.valueOf(Math.round((zhimPM * weight) * 10) / 10.0));
                            break;
                        case 3:
                            work_weight[i][j] = String.format("%s КГ", String.valueOf(Math.round((pricedPM * weight) * 10) / 10.0));
                            break;
                        default:
                            break;
                    }
                }
                // "sets" must be "count,reps" with at least one comma: "5,3" gives podhodi "5" and
                // povtorenia "3".
                podhodi[i][j] = jsonArrExercise.getJSONObject(j).getString("sets").split(",")[0];
                povtorenia[i][j] = jsonArrExercise.getJSONObject(j).getString("sets").split(",")[1];
                exName[i][j] = jsonArrExercise.getJSONObject(j).getString("name");
            }
        }
    }

    /**
     * Smolov fill: every weight is pricedPM times the fraction, rounded to one decimal, plus 10
     * when pos is 1, plus 15 when pos is 2, and plus nothing otherwise; there is no "КГ" suffix
     * and no zero check. Example: pricedPM 120, weight 0.7, pos 2 gives 84.0 + 15 = "99.0".
     */
    private void smolovFillData() throws JSONException {
        mPrefs = mContext.getSharedPreferences("pm", Context.MODE_PRIVATE);
        try {
            pricedPM = Integer.parseInt(mPrefs.getString("pricedPM", ""));
        } catch (NumberFormatException e) {
            pricedPM = 100;
        }
        work_weight = new String[trainings.length()][];
        podhodi = new String[trainings.length()][];
        povtorenia = new String[trainings.length()][];
        exName = new String[trainings.length()][];
        for (int i = 0; i < trainings.length(); i++) {
            JSONArray jsonArrExercise = trainings.getJSONObject(i).getJSONArray("exercises");
            this.work_weight[i] = new String[jsonArrExercise.length()];
            this.podhodi[i] = new String[jsonArrExercise.length()];
            this.povtorenia[i] = new String[jsonArrExercise.length()];
            this.exName[i] = new String[jsonArrExercise.length()];
            for (int j = 0; j < jsonArrExercise.length(); j++) {
                double weight = jsonArrExercise.getJSONObject(j).getDouble("weight");
                if (pos == 1) {
                    work_weight[i][j] = String.valueOf((Math.round((pricedPM * weight) * 10) / 10.0) + 10);
                } else if (pos == 2) {
                    work_weight[i][j] = String.valueOf((Math.round((pricedPM * weight) * 10) / 10.0) + 15);
                } else
                    work_weight[i][j] = String.valueOf((Math.round((pricedPM * weight) * 10) / 10.0));
                podhodi[i][j] = jsonArrExercise.getJSONObject(j).getString("sets").split(",")[0];
                povtorenia[i][j] = jsonArrExercise.getJSONObject(j).getString("sets").split(",")[1];
                exName[i][j] = jsonArrExercise.getJSONObject(j).getString("name");
            }
        }
    }

    /**
     * Ed Coan fill: the weight is zhimPM times the fraction, rounded to one decimal; only the
     * training at index 1 adds pos × 1.5. Example: zhimPM 100, weight 0.8, pos 3 gives 80.0 + 4.5
     * = "84.5" for that training and "80.0" for the others.
     */
    private void edCoanFillData() throws JSONException {
        mPrefs = mContext.getSharedPreferences("pm", Context.MODE_PRIVATE);
        try {
            zhimPM = Integer.parseInt(mPrefs.getString("zhimPM", ""));
        } catch (NumberFormatException e) {
            zhimPM = 100;
        }
        work_weight = new String[trainings.length()][];
        podhodi = new String[trainings.length()][];
        povtorenia = new String[trainings.length()][];
        exName = new String[trainings.length()][];
        for (int i = 0; i < trainings.length(); i++) {
            JSONArray jsonArrExercise = trainings.getJSONObject(i).getJSONArray("exercises");
            this.work_weight[i] = new String[jsonArrExercise.length()];
            this.podhodi[i] = new String[jsonArrExercise.length()];
            this.povtorenia[i] = new String[jsonArrExercise.length()];
            this.exName[i] = new String[jsonArrExercise.length()];
            for (int j = 0; j < jsonArrExercise.length(); j++) {
                double weight = jsonArrExercise.getJSONObject(j).getDouble("weight");
                if (i == 1) {
                    work_weight[i][j] = String.valueOf(((Math.round(zhimPM * weight * 10) / 10.0) + (pos * 1.5)));
                } else {
                    work_weight[i][j] = String.valueOf(((Math.round(zhimPM * weight * 10) / 10.0)));
                }
                podhodi[i][j] = jsonArrExercise.getJSONObject(j).getString("sets").split(",")[0];
                povtorenia[i][j] = jsonArrExercise.getJSONObject(j).getString("sets").split(",")[1];
                exName[i][j] = jsonArrExercise.getJSONObject(j).getString("name");
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.title.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/Montserrat-Regular.ttf"));
        // The title must match exactly. For this program the first card gets a stage heading when
        // pos is 0 or 8, and every other card just "Тренировка N" with N = position + 1.
        if (programmTitle.equals("Для разрядников по Шейко база. 12 Недель")) {
            if (pos == 0 && position == 0) {
                holder.title.setText(String.format("1 - 8 недели подготовительный этап\nТренировка %d", position + 1));
            } else if (pos == 8 && position == 0) {
                holder.title.setText(String.format("9 - 12 недели соревновательный этап\nТренировка %d", position + 1));
            } else
                holder.title.setText(String.format("Тренировка %d", position + 1));
        } else holder.title.setText(String.format("Тренировка %d", position + 1));
        // All tables are rebuilt on each bind from the current preferences, so changed base values
        // show up the next time a card is bound; a JSONException is only printed.
        try {
            if (programmTitle.equals("Эд Коэн 12 недель")) {
                edCoanFillData();
            } else if (programmTitle.equals("Шоковая система Смолова. 4 Недели")) {
                smolovFillData();
            } else fillData();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Each card gets a fresh inner adapter over its own row of the tables, and a recycled
        // holder just swaps in the new one.
        ExerciseListItemRecycleViewAdapter adapter = new ExerciseListItemRecycleViewAdapter(mContext, work_weight[position], podhodi[position],
                povtorenia[position], exName[position]);
        // Tells the inner list that its size does not depend on its adapter's contents; the layout
        // manager is also replaced on every bind.
        holder.exerciseList.setHasFixedSize(true);
        holder.exerciseList.setLayoutManager(new LinearLayoutManager(mContext));
        holder.exerciseList.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        // One card per training object.
        return trainings.length();
    }
}
