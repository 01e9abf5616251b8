/*
 * Same two-column layout as LineupAdapter, but fed with the KeduiBean lists. A FirstBean KeduiBean
 * list fills the left pair of views and a SubstituteBean KeduiBeanX list fills the right pair, and
 * both share the item_lineup layout. setDatas swaps in both lists at once, and the row count
 * follows the longer list, so the shorter side shows blank cells for its missing rows.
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
import com.elredor.ballgame.entity.Lineupentity;

import java.util.ArrayList;
import java.util.List;

public class LineupsAdapter extends RecyclerView.Adapter<LineupsAdapter.MyViewHolder> {

    /**
     * SubstituteBean KeduiBeanX entries, shown in playerNames and playerImages.
     */
    private List<Lineupentity.InfoBean.SubstituteBean.KeduiBeanX> datas;
    /**
     * FirstBean KeduiBean entries, shown in playerName and playerImage.
     */
    private List<Lineupentity.InfoBean.FirstBean.KeduiBean> data;



    private Context context;

    /**
     * Starting both lists empty keeps getItemCount at 0 until setDatas supplies real data.
     */
    public LineupsAdapter(Context context) {
        this.context = context;
        datas = new ArrayList<>();
        this.data = new ArrayList<>();
    }

    /**
     * The first argument goes to data and the second to datas. Neither list is copied, so later
     * changes to them by the caller only appear after another notify.
     */
    public void setDatas(List<Lineupentity.InfoBean.FirstBean.KeduiBean> data, List<Lineupentity.InfoBean.SubstituteBean.KeduiBeanX> datas) {
        this.datas = datas;
        this.data = data;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // Picks the longer list so no entry is cut off. For 11 and 4 entries it returns 11. Equal
        // sizes fall to the last branch, where data's size is the same as datas' size.
        if (datas.size()>data.size()){
            return datas.size();
        }else if (datas.size()<data.size()){
            return data.size();
        }else {
            return data.size();
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_lineup, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // A side is set only where its list has an entry at this position. Otherwise that side is
        // cleared, so a recycled holder shows nothing of the row it held before.
        if ((data.size()>position)){
            holder.playerName.setText(data.get(position).getPlayerName());
            Glide.with(context).load(data.get(position).getPlayerImage()).into(holder.playerImage);
        }else {
            holder.playerName.setText("");
            Glide.with(context).clear(holder.playerImage);
        }
        if (datas.size()>position){
            holder.playerNames.setText(datas.get(position).getPlayerName());
            Glide.with(context).load(datas.get(position).getPlayerImage()).into(holder.playerImages);

        }else {
            holder.playerNames.setText("");
            Glide.with(context).clear(holder.playerImages);
        }
    }

    /**
     * View references for one item_lineup row, looked up once here so that binding does no
     * findViewById calls.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView playerName;
        ImageView playerImage;
        ImageView playerImages;
        TextView playerNames;

        public MyViewHolder(View itemView) {
            super(itemView);
            playerName = itemView.findViewById(R.id.playerName);
            playerImage = itemView.findViewById(R.id.playerImage);
            playerImages = itemView.findViewById(R.id.playerImages);
            playerNames = itemView.findViewById(R.id.playerNames);
        }
    }

    private MatchAdapter.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(MatchAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(String id);
    }
}
