/*
 * Lists Messageentity.InfoBean entries, showing each one's time, title and details text plus a
 * logo image loaded by Glide. setDatas replaces the whole list. Each holder registers itself once,
 * when created, as the handler for clicks and long clicks, and forwards both events with the row's
 * current adapter position to the listener set through setOnItemClickListener.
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
import com.elredor.ballgame.entity.Messageentity;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MyViewHolder> {

    private List<Messageentity.InfoBean> datas;

    private Context context;


    public MessageAdapter(Context context) {
        this.context = context;
        datas = new ArrayList<>();
    }

    /**
     * Stores the caller's list itself and redraws all rows; there is no append or clear here.
     */
    public void setDatas(List<Messageentity.InfoBean> list) {
        this.datas = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_message, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // All four views are set on every bind, so a recycled row shows only this position's
        // message.
        holder.time.setText(datas.get(position).getTime());
        holder.title.setText(datas.get(position).getTitle());
        holder.details.setText(datas.get(position).getDetails());
        Glide.with(context).load(datas.get(position).getLogoUrl()).into(holder.imagemyheard);
    }

    /**
     * Acting as its own click and long-click handler avoids creating new listener objects on each
     * bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
            View.OnLongClickListener{
        TextView time;
        TextView title;
        TextView details;
        ImageView imagemyheard;

        public MyViewHolder(View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.time);
            title = itemView.findViewById(R.id.title);
            details = itemView.findViewById(R.id.details);
            imagemyheard = itemView.findViewById(R.id.imagemyheard);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position comes from getAdapterPosition when the click happens, so it follows the
            // row's current place in the list. It is RecyclerView.NO_POSITION while the row has
            // none.
            if (onItemClickListener != null) {
                onItemClickListener.onClick(v, getAdapterPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // Returning true consumes the long press, so no plain click follows it. With no
            // listener it returns false, and the view's normal handling goes on.
            if (onItemClickListener != null) {
                onItemClickListener.onLongClick(v, getAdapterPosition());
                return true;
            }
            return false;
        }
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Both callbacks get the clicked view and the adapter position; the listener looks up the item
     * itself.
     */
    public interface OnItemClickListener {
        void onClick(View v, int pos);
        void onLongClick(View v, int pos);
    }
}
