/*
 * Shows Collectionentity.InfoBean videos with their title and time, and setDatas replaces the list
 * and redraws. Each holder installs one click listener when it is created. That listener finds the
 * tapped row at tap time and passes its url to the listener set through setOnItemClickListener.
 */
package com.elredor.ballgame.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elredor.ballgame.R;
import com.elredor.ballgame.entity.Collectionentity;

import java.util.ArrayList;
import java.util.List;

/**
 * One highlight video per row. A row tap hands that video's url to the listener.
 */
public class PlayAdapter extends RecyclerView.Adapter<PlayAdapter.MyViewHolder> {

    private List<Collectionentity.InfoBean> datas;

    private Context context;

    public PlayAdapter(Context context) {
        this.context = context;
        // The list is empty until setDatas, so getItemCount is 0 and no tap can reach a row.
        datas = new ArrayList<>();
    }

    public void setDatas(List<Collectionentity.InfoBean> list) {
        this.datas = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_play, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.title.setText(datas.get(position).getTitle());
        holder.time.setText(datas.get(position).getTime());
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView time;

        public MyViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            time = itemView.findViewById(R.id.time);
            // There is one listener per holder, not per bind. It reads getAdapterPosition when
            // tapped, so a holder reused for another row reports that row's url.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored when no listener is set or when the row has no position, as
                    // while it is being removed.
                    if (onItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        onItemClickListener.onClick(datas.get(getAdapterPosition()).getUrl());
                    }
                }
            });
        }
    }

    private OnItemClickListener onItemClickListener;

    /**
     * The listener may be set before or after setDatas. The latest one receives taps, and null
     * stops them.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(String url);
    }
}
