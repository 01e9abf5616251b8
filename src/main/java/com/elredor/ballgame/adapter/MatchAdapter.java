/*
 * Shows matches grouped under a time heading, and each outer row holds a nested RecyclerView whose
 * MatchItemAdapter lists that group's DataBean items. A click on an inner item travels from
 * MatchItemAdapter's listener through this adapter's listener to whoever set it here. setDatas
 * replaces the outer list, addDatas extends it and refresh clears it, each with a full redraw.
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
import com.elredor.ballgame.entity.Matchentity;

import java.util.ArrayList;
import java.util.List;

public class MatchAdapter extends RecyclerView.Adapter<MatchAdapter.MyViewHolder> {

    /**
     * Holds the list passed to setDatas itself, so addDatas and refresh alter the caller's list
     * too.
     */
    private List<Matchentity.InfoBean> datas;

    private Context context;


    public MatchAdapter(Context context) {
        this.context = context;
        datas = new ArrayList<>();
    }

    public void setDatas(List<Matchentity.InfoBean> list) {
        this.datas = list;
        notifyDataSetChanged();
    }

    public void addDatas(List<Matchentity.InfoBean> list) {
        this.datas.addAll(list);
        notifyDataSetChanged();
    }

    public void refresh() {
        datas.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_match, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The heading text is the group's time value, set on every bind so a recycled row never
        // keeps an old heading.
        holder.titleid.setText(datas.get(position).getTime());
        holder.rv1.setLayoutManager(new LinearLayoutManager(context));
        // A fresh inner adapter per bind ties the nested list to this position's group only. The
        // cost is new objects each time the row is rebound.
        MatchItemAdapter adapter = new MatchItemAdapter(context);
        holder.rv1.setAdapter(adapter);
        adapter.setDatas(datas.get(position).getData());
        // onItemClickListener is read when the click happens, not at bind time, so a listener set
        // after rows were bound still receives clicks. While it is null, the click is dropped.
        adapter.setOnItemClickListener(new MatchItemAdapter.OnItemClickListener() {
            @Override
            public void onClick(Matchentity.InfoBean.DataBean dataBean) {
                if (onItemClickListener!=null){
                    onItemClickListener.onClick(dataBean);
                }
            }
        });
    }

    /**
     * titleid shows the group time and rv1 holds the nested match list.
     */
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
        void onClick(Matchentity.InfoBean.DataBean dataBean);
    }
}
