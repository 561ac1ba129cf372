package com.application.powerforce.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.application.powerforce.R;

/**
 * Shows one training's exercises. The four arrays are parallel: index i in each describes the same
 * exercise, and the row count comes from work_weight alone, so the others must be at least as
 * long.
 */
public class ExerciseListItemRecycleViewAdapter extends RecyclerView.Adapter<ExerciseListItemRecycleViewAdapter.ViewHolder> {

    private String[] work_weight;
    private String[] podhodi;
    private String[] povtorenia;
    private String[] exName;
    private Context mContext;

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView workWeight;
        public TextView podhodi;
        public TextView povtorenia;
        public TextView workWeightTitle;
        public TextView podhodiTitle;
        public TextView povtoreniaTitle;
        public TextView tvExName;
        public LinearLayout underline;

        /**
         * Looks up every value and title view once per inflated row, so binding only sets fonts
         * and text.
         */
        public ViewHolder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout.exercise_item, parent, false));
            workWeight = itemView.findViewById(R.id.work_weight_value);
            podhodi = itemView.findViewById(R.id.podhodi_value);
            povtorenia = itemView.findViewById(R.id.povtorenia_value);
            underline = itemView.findViewById(R.id.exercise_item_underline);
            tvExName = itemView.findViewById(R.id.tvExName);
            workWeightTitle = itemView.findViewById(R.id.work_weight);
            podhodiTitle = itemView.findViewById(R.id.podhodi);
            povtoreniaTitle = itemView.findViewById(R.id.povtorenia);
        }
    }

    /**
     * The arrays are kept as given. Callers pass one row of the per-training tables built by
     * ExerciseListRecycleViewAdapter.
     */
    public ExerciseListItemRecycleViewAdapter(Context mContext, String[] work_weight, String[] podhodi, String[] povtorenia, String[] exName) {
        this.work_weight = work_weight;
        this.podhodi = podhodi;
        this.povtorenia = povtorenia;
        this.exName = exName;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.povtorenia.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/Montserrat-Bold.ttf"));
        holder.povtorenia.setText(povtorenia[position]);
        holder.podhodi.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/Montserrat-Bold.ttf"));
        holder.podhodi.setText(podhodi[position]);
        holder.workWeight.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/Montserrat-Bold.ttf"));
        // "умеренно" is the label the parent adapter writes when an exercise has zero weight. It
        // gets a smaller text size, presumably so the word fits where a number normally goes;
        // numbers get the layout's 18 back when a holder is reused.
        holder.workWeight.setTextSize(work_weight[position].equals("умеренно") ? 14 : 18);
        holder.workWeight.setText(work_weight[position]);
        holder.tvExName.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/Montserrat-Bold.ttf"));
        holder.tvExName.setText(exName[position]);
        // Hides the divider under the last row, and under the only row when the list has zero or
        // one entries; a reused holder shows it again on other rows.
        holder.underline.setVisibility(work_weight.length <= 1 || position == work_weight.length - 1
                ? View.GONE : View.VISIBLE);
        // Title labels use the regular weight, while the values above use bold.
        holder.povtoreniaTitle.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/Montserrat-Regular.ttf"));
        holder.podhodiTitle.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/Montserrat-Regular.ttf"));
        holder.workWeightTitle.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/Montserrat-Regular.ttf"));
    }

    @Override
    public int getItemCount() {
        return work_weight.length;
    }
}
