/*
 * Lists labels as rounded outlined chips in a RecyclerView and lets the user pick at most one of
 * them. Each chip's text and border take the label's own colour string. Tapping a chip toggles it
 * in selectedDatas, reports the resulting selection to the registered listener and rebinds the
 * list. setDatas replaces the labels and empties the selection.
 */
package com.pribero.shouhulife.ui.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pribero.shouhulife.R;
import com.pribero.shouhulife.entity.Lablebean;

import java.util.ArrayList;
import java.util.List;

public class LabelAdapter extends RecyclerView.Adapter<LabelAdapter.LabelViewHolder> {
    List<Lablebean> datas;
    /**
     * Holds at most one label, because onClick adds only while the list is empty. It is public and
     * getSelectedLabels returns it directly, so callers see and can change this same list.
     */
    public List<Lablebean> selectedDatas;

    public LabelAdapter(List<Lablebean> datas) {
        this.datas = datas;
        selectedDatas = new ArrayList<>();
    }

    @NonNull
    @Override
    public LabelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View parentView = View.inflate(parent.getContext(), R.layout.item_selectlabel2, null);
        LabelViewHolder res = new LabelViewHolder(parentView);
        return res;
    }

    /**
     * Optional; onClick skips the callback while it is null.
     */
    OnSelectChangedLishener lishener;

    @Override
    public void onBindViewHolder(@NonNull LabelViewHolder holder, int position) {
        Lablebean lablebean = datas.get(position);
        holder.textView.setText(lablebean.getName());
        GradientDrawable gd = new GradientDrawable();    //创建drawable
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so each
        // label needs a colour such as "#RRGGBB".
        int c = Color.parseColor(lablebean.getColor());
        gd.setColor(Color.WHITE);

        // White fill with a 1 px border in the label colour; a corner radius of 100 px turns the
        // ends into a pill shape for any chip up to 200 px tall.
        gd.setStroke(1, c);
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setCornerRadius(100);

        holder.textView.setBackground(gd);
        holder.textView.setTextColor(c);
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the selected label removes it. Tapping another label while one is
                // selected leaves the selection unchanged, though the listener is still called
                // with it.
                if (selectedDatas.contains(lablebean)) {
                    selectedDatas.remove(lablebean);
                } else if (selectedDatas.size() < 1) {
                    selectedDatas.add(lablebean);
                }
                if (lishener != null) {
                    lishener.onChanged(selectedDatas);
                }
                notifyDataSetChanged();
            }
        });

    }

    public void setOnSelectChangedLishener(OnSelectChangedLishener lishener) {
        this.lishener = lishener;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class LabelViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public LabelViewHolder(@NonNull View itemView) {
            super(itemView);
            this.textView = itemView.findViewById(R.id.item_label);
        }
    }

    public List<Lablebean> getSelectedLabels() {
        return selectedDatas;
    }

    /**
     * Swapping the data also clears the selection, so no label from the old list stays selected.
     */
    public void setDatas(List<Lablebean> datas) {
        this.datas = datas;
        selectedDatas.clear();
        notifyDataSetChanged();
    }

    /**
     * Receives the live selection list after every chip tap.
     */
    public interface OnSelectChangedLishener {
        void onChanged(List<Lablebean> labels);
    }
}
