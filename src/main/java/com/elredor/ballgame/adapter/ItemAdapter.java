/*
 * Shows Scoreentity.InfoBean.DataBean rows in a RecyclerView. setDatas replaces the list and
 * redraws, and onCreateViewHolder inflates item_score. onBindViewHolder writes ranking, team name
 * and points into the holder's cached TextViews.
 */
package com.elredor.ballgame.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elredor.ballgame.R;
import com.elredor.ballgame.entity.Scoreentity;

import java.util.ArrayList;
import java.util.List;

/**
 * The teams of one league-table group: ranking, team name and points per row.
 */
public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.MyViewHolder> {

    private List<Scoreentity.InfoBean.DataBean> datas;

    private Context context;

    public ItemAdapter(Context context) {
        this.context = context;
        // The list is empty until setDatas, so the view shows no rows rather than failing.
        datas = new ArrayList<>();
    }

    public void setDatas(List<Scoreentity.InfoBean.DataBean> list) {
        // The given list is kept as it is, and a null list makes getItemCount throw.
        this.datas = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View v = LayoutInflater.from(context).inflate(R.layout.item_score, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // ranking and points are Strings, so setText shows them as text. Passed as int, setText
        // would read them as resource IDs.
        holder.ranking.setText(datas.get(position).getRanking());
        holder.teamName.setText(datas.get(position).getTeamName());
        holder.points.setText(datas.get(position).getPoints());
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView ranking;
        TextView teamName;
        TextView points;

        public MyViewHolder(View itemView) {
            super(itemView);
            ranking = itemView.findViewById(R.id.ranking);
            teamName = itemView.findViewById(R.id.teamName);
            points = itemView.findViewById(R.id.points);
        }
    }
}
