/*
 * Shows a list of Scoreentity.InfoBean groups, where each row holds a title and its own nested
 * RecyclerView run by a new ItemAdapter. setDatas replaces the outer list, addDatas grows it and
 * refresh empties it, and each is followed by a full notifyDataSetChanged. On bind, a row's title
 * appears only when its group type starts with an ASCII letter, and the group's data list is
 * handed to the nested adapter.
 */
package com.elredor.ballgame.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elredor.ballgame.R;
import com.elredor.ballgame.entity.Scoreentity;

import java.util.ArrayList;
import java.util.List;

public class LeaguetableAdapter extends RecyclerView.Adapter<LeaguetableAdapter.MyViewHolder> {

    /**
     * setDatas keeps the caller's list itself rather than a copy, so later addDatas and refresh
     * calls change that same list object.
     */
    private List<Scoreentity.InfoBean> datas;

    private Context context;


    public LeaguetableAdapter(Context context) {
        this.context = context;
        datas = new ArrayList<>();
    }

    public void setDatas(List<Scoreentity.InfoBean> list) {
        this.datas = list;
        notifyDataSetChanged();
    }

    public void addDatas(List<Scoreentity.InfoBean> list) {
        this.datas.addAll(list);
        notifyDataSetChanged();
    }

    public void refresh() {
        datas.clear();
        notifyDataSetChanged();
    }


    public List<Scoreentity.InfoBean> getDatas() {
        return datas;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_leaguetable, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The title shows only for a group type whose first char is a to z or A to Z: "A" shows
        // it, while "1" hides it with GONE so it takes no space. Both branches set visibility
        // because a recycled holder may carry the other state.
        if (startsWithLetter(datas.get(position).getGroupType())){
            holder.titleid.setVisibility(View.VISIBLE);
            holder.titleid.setText(datas.get(position).getGroupType());
        }else {
            holder.titleid.setVisibility(View.GONE);
        }
        // A new layout manager and ItemAdapter are made on every bind, so the nested list shows
        // only this position's data and nothing left from a recycled row.
        holder.rv1.setLayoutManager(new LinearLayoutManager(context));
        ItemAdapter adapter = new ItemAdapter(context);
        holder.rv1.setAdapter(adapter);
        adapter.setDatas(datas.get(position).getData());
    }
    /**
     * Only the first character is checked, against the two ASCII letter ranges. Any other
     * character, including accented letters and digits, gives false.
     */
    public static boolean startsWithLetter(String text) {
        char ch = text.charAt(0);
        if((ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z'))
            return true;
        else
            return false;
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView titleid;
        RecyclerView rv1;


        public MyViewHolder(View itemView) {
            super(itemView);
            titleid = itemView.findViewById(R.id.titleid);
            rv1 = itemView.findViewById(R.id.itemry);
        }
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(String title, String id);
    }
}
