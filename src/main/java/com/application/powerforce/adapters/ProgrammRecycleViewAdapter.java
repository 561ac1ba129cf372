/*
 * Shows program titles as cards, each with the same arrow drawable. A tap on the card, the title
 * or the arrow goes to MainActivity.onProgrammListItemClick with the row position and the JSON
 * object given at construction. The context must be a MainActivity, because the constructor casts
 * it.
 */
package com.application.powerforce.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.application.powerforce.MainActivity;
import com.application.powerforce.R;

import org.json.JSONObject;

public class ProgrammRecycleViewAdapter extends RecyclerView.Adapter<ProgrammRecycleViewAdapter.ViewHolder> {

    /**
     * One row per title; arrow is a drawable resource id shared by every row.
     */
    private String[] titles;
    private int arrow;
    private JSONObject json;
    private MainActivity mContext;

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public Button arrow;
        public CardView card;

        public ViewHolder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout.programm_list_item, parent, false));
            title = itemView.findViewById(R.id.textView3);
            arrow = itemView.findViewById(R.id.button3);
            card = itemView.findViewById(R.id.card);
        }
    }

    public ProgrammRecycleViewAdapter(String[] titles, int arrow, Context context, JSONObject json) {
        this.titles = titles;
        this.arrow = arrow;
        this.json = json;
        // Throws ClassCastException if the context is not a MainActivity.
        mContext = (MainActivity) context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        holder.title.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/Montserrat-Regular.ttf"));
        holder.title.setText(titles[position]);
        holder.arrow.setBackgroundDrawable(ContextCompat.getDrawable(mContext, arrow));
        // One listener serves all three views. It reads getAdapterPosition when the click happens
        // rather than using the position captured at bind, so the reported position stays current
        // after rows shift.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.onProgrammListItemClick(holder.getAdapterPosition(), json);
            }
        };
        holder.card.setOnClickListener(clickListener);
        holder.title.setOnClickListener(clickListener);
        holder.arrow.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        return titles.length;
    }

    /**
     * Callback shape for a tapped program: its row position and the shared JSON object.
     */
    public interface onProgrammListItemClickListener{
        void onProgrammListItemClick(int position, JSONObject json);
    }
}
