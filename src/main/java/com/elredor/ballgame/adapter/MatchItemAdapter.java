/*
 * Binds each Matchentity.InfoBean.DataBean to one row showing its category name, score and end
 * state, both team names, and both team logos loaded by Glide. MatchAdapter makes one of these per
 * group and passes in that group's list. A row click reports the clicked DataBean through the
 * listener set here, and MatchAdapter forwards it outward.
 */
package com.elredor.ballgame.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elredor.ballgame.R;
import com.elredor.ballgame.entity.Matchentity;

import java.util.ArrayList;
import java.util.List;

public class MatchItemAdapter extends RecyclerView.Adapter<MatchItemAdapter.MyViewHolder> {

    /**
     * The list handed to setDatas, kept by reference; the click handler indexes into it with the
     * row's current position.
     */
    private List<Matchentity.InfoBean.DataBean> datas;

    private Context context;


    public MatchItemAdapter(Context context) {
        this.context = context;
        datas = new ArrayList<>();
    }

    /**
     * Replaces the list and redraws every row. The caller's list is stored as is, not copied.
     */
    public void setDatas(List<Matchentity.InfoBean.DataBean> list) {
        this.datas = list;
        notifyDataSetChanged();
    }


    /**
     * Returns the same list object the adapter uses, so changes to it affect the shown rows only
     * after a notify call.
     */
    public List<Matchentity.InfoBean.DataBean> getDatas() {
        return datas;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_matchitem, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Every view is set on each bind, so a recycled holder keeps nothing from the row it held
        // before.
        holder.saishi.setText(datas.get(position).getCategoriesName());
        holder.bifen.setText(datas.get(position).getScore());
        holder.state.setText(datas.get(position).getIsEnd());
        holder.qiudui.setText(datas.get(position).getLeftTeamName());
        holder.qiuduis.setText(datas.get(position).getRightTeamName());
        // Glide is given the holder's ImageView as target, so a new load into a recycled view
        // replaces the earlier request for it.
        Glide.with(context).load(datas.get(position).getLeftTeamLogo()).into(holder.qiuduiicon);
        Glide.with(context).load(datas.get(position).getRightTeamLogo()).into(holder.qiuduiicons);
    }

    /**
     * saishi, bifen and state show the category, score and end state. qiudui and qiuduiicon show
     * the left team, and qiuduis and qiuduiicons show the right team.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{
        TextView saishi;
         TextView bifen;
         TextView state;
         TextView qiudui;
         ImageView qiuduiicon;
         TextView qiuduis;
         ImageView qiuduiicons;


        public MyViewHolder(View itemView) {
            super(itemView);
            saishi = itemView.findViewById(R.id.saishi);
            bifen = itemView.findViewById(R.id.bifen);
            state = itemView.findViewById(R.id.state);
            qiudui = itemView.findViewById(R.id.qiudui);
            qiuduiicon = itemView.findViewById(R.id.qiuduiicon);
            qiuduis = itemView.findViewById(R.id.qiuduis);
            qiuduiicons = itemView.findViewById(R.id.qiuduiicons);

            // The click listener is attached once per holder, not on every bind. The row's item is
            // found through getAdapterPosition at click time, so it matches the row even after the
            // list has shifted. With no listener set, or while the row has no position (its data
            // is being replaced), the click is ignored.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (onItemClickListener !=null && position != RecyclerView.NO_POSITION){
                        onItemClickListener.onClick(datas.get(position));
                    }
                }
            });
        }
    }
    /**
     * Read at click time by each holder, so it can be set before or after rows exist; null means
     * clicks do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(Matchentity.InfoBean.DataBean dataBean);
    }
}
