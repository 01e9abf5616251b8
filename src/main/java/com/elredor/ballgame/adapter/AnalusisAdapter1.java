/*
 * Shows Analysisentity.InfoBean.ListBean rows in a RecyclerView. setDatas swaps in a list and
 * redraws, and onCreateViewHolder inflates item_analysis while the holder looks up its five
 * TextViews once. onBindViewHolder then copies the row's five strings into those views.
 */
package com.elredor.ballgame.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elredor.ballgame.R;
import com.elredor.ballgame.entity.Analysisentity;

import java.util.ArrayList;
import java.util.List;

/**
 * One past match per row: day, league, home team, score, away team. AnalysisFragment's three
 * lists differ only in their data, so AnalusisAdapter2 and AnalusisAdapter3 are this class.
 */
public class AnalusisAdapter1 extends RecyclerView.Adapter<AnalusisAdapter1.MyViewHolder> {

    private List<Analysisentity.InfoBean.ListBean> datas;

    private Context context;

    public AnalusisAdapter1(Context context) {
        this.context = context;
        // The list starts empty, so getItemCount returns 0 before setDatas is called.
        datas = new ArrayList<>();
    }

    public void setDatas(List<Analysisentity.InfoBean.ListBean> list) {
        // Keeps the caller's list itself. Later changes to it show only after another notify, and
        // a null list makes getItemCount throw.
        this.datas = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_analysis, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // position indexes datas directly, so each bind reads the list that was set most recently.
        holder.time.setText(datas.get(position).getTime());
        holder.saishi.setText(datas.get(position).getCategoriesName());
        holder.qiudui.setText(datas.get(position).getLeftTeamName());
        holder.bifen.setText(datas.get(position).getScore());
        holder.qiuduis.setText(datas.get(position).getRightTeamName());
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView time;
        TextView saishi;
        TextView qiudui;
        TextView bifen;
        TextView qiuduis;

        public MyViewHolder(View itemView) {
            // The views are looked up once here and reused each time the holder is bound to
            // another row.
            super(itemView);
            time = itemView.findViewById(R.id.time);
            saishi = itemView.findViewById(R.id.saishi);
            qiudui = itemView.findViewById(R.id.qiudui);
            bifen = itemView.findViewById(R.id.bifen);
            qiuduis = itemView.findViewById(R.id.qiuduis);
        }
    }
}
