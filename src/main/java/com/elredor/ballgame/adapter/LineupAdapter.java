/*
 * Lays out two lists side by side in one RecyclerView. Entries of a FirstBean ZhuduiBean list fill
 * playerName and playerImage, and entries of a SubstituteBean ZhuduiBeanX list fill playerNames
 * and playerImages. setDatas replaces both lists together, and the row count is the longer of the
 * two, so the shorter side leaves blank cells at the bottom. Player images are loaded through
 * Glide.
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

public class LineupAdapter extends RecyclerView.Adapter<LineupAdapter.MyViewHolder> {

    /**
     * Second list, bound to the playerNames and playerImages views.
     */
    private List<Lineupentity.InfoBean.SubstituteBean.ZhuduiBeanX> datas;
    /**
     * First list, bound to the playerName and playerImage views.
     */
    private List<Lineupentity.InfoBean.FirstBean.ZhuduiBean> data;



    private Context context;

    /**
     * Both lists start empty, so getItemCount returns 0 and binding is not reached before setDatas
     * is called.
     */
    public LineupAdapter(Context context) {
        this.context = context;
        datas = new ArrayList<>();
        this.data = new ArrayList<>();
    }

    /**
     * The argument order is data then datas. Both lists are kept as given, not copied, and one
     * notify redraws every row for the new pair.
     */
    public void setDatas(List<Lineupentity.InfoBean.FirstBean.ZhuduiBean> data, List<Lineupentity.InfoBean.SubstituteBean.ZhuduiBeanX> datas) {
        this.datas = datas;
        this.data = data;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // Returns the larger size so that every entry of either list gets a row. With 5 and 9
        // entries it returns 9. On a tie both sizes are equal, so returning data's size is the
        // same as returning either.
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
        // Each side is bound only while its own list reaches this position. With 11 and 7 entries,
        // rows 7 to 10 fill only the FirstBean side, and the other side is cleared.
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
     * Holds the four views of item_lineup: the unsuffixed pair shows the data list and the
     * s-suffixed pair shows the datas list.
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

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(String id);
    }
}
