/*
 * Lists MyInvitationentity.InfoBean.ResultBean items. Each row shows the image from getHeadTmg,
 * the nickname, payment, invite count, phone and registration time. setDatas replaces the whole
 * list. A click passes the position together with the item's getInviteNum and getId to the
 * listener, and a long click passes only the position. Each holder registers both handlers once,
 * when it is created.
 */
package com.elredor.ballgame.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elredor.ballgame.R;
import com.elredor.ballgame.entity.MyInvitationentity;

import java.util.ArrayList;
import java.util.List;

public class MyInvitationAdapter extends RecyclerView.Adapter<MyInvitationAdapter.MyViewHolder> {

    /**
     * The list given to setDatas, kept by reference. onClick reads the invite count and id from it
     * at the clicked position.
     */
    private List<MyInvitationentity.InfoBean.ResultBean> datas;

    private Context context;


    public MyInvitationAdapter(Context context) {
        this.context = context;
        datas = new ArrayList<>();
    }

    /**
     * Replaces the list and redraws every row; the list is not copied.
     */
    public void setDatas(List<MyInvitationentity.InfoBean.ResultBean> list) {
        this.datas = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_myinvitation, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // No load is started for a null or empty image URL. The image is cleared instead, so a
        // recycled row does not keep the image it showed before.
        if (!TextUtils.isEmpty( datas.get(position).getHeadTmg())){
            Glide.with(context).load(datas.get(position).getHeadTmg()).into(holder.imagemyheard);
        }else {
            Glide.with(context).clear(holder.imagemyheard);
        }
        // A null or empty nickname shows "***" instead, so the name view never keeps the text of a
        // previous row.
        if (!TextUtils.isEmpty(datas.get(position).getNickname())){
            holder.name.setText(datas.get(position).getNickname());
        }else {
            holder.name.setText("***");
        }
        // Appending "" turns each value into its text. The invite count is passed as an int in
        // onClick, and a bare int given to setText would be read as a string resource id.
        holder.payment.setText(datas.get(position).getInvitePayment()+"");
        holder.invitednumber.setText(datas.get(position).getInviteNum()+"");
        // Phone and registration time are set as returned, with no fallback like the one used for
        // the nickname.
        holder.phonenumber.setText(datas.get(position).getPhone());
        holder.time.setText(datas.get(position).getRegTime());
    }

    /**
     * Handles its own click and long click, so no listener objects are created per bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
            View.OnLongClickListener {
        ImageView imagemyheard;
        TextView phonenumber;
        TextView payment;
        TextView invitednumber;
        TextView name;
        TextView time;

        /**
         * Note that the payment view is found by the id paymentid, not payment.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            imagemyheard = itemView.findViewById(R.id.imagemyheard);
            phonenumber = itemView.findViewById(R.id.phonenumber);
            payment = itemView.findViewById(R.id.paymentid);
            invitednumber = itemView.findViewById(R.id.invitednumber);
            name = itemView.findViewById(R.id.name);
            time = itemView.findViewById(R.id.time);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        /**
         * Passes the invite count and id along with the position, all read from the row's item at
         * click time. A row with no position (its data is being replaced) ignores the click.
         */
        @Override
        public void onClick(View v) {
            if (onItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                onItemClickListener.onClick(v, getAdapterPosition(),datas.get(getAdapterPosition()).getInviteNum(),
                        datas.get(getAdapterPosition()).getId());
            }
        }

        /**
         * Unlike onClick there is no NO_POSITION check here, so the position passed may be
         * RecyclerView.NO_POSITION. Returning true consumes the press so that no click follows it.
         */
        @Override
        public boolean onLongClick(View v) {
            if (onItemClickListener != null) {
                onItemClickListener.onLongClick(v, getAdapterPosition());
                return true;
            }
            return false;
        }
    }

    /**
     * Read when an event happens, so it can be set at any time; while it is null, clicks are
     * ignored and long clicks return false.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * onClick gets the position, the item's invite count as n and its id. onLongClick gets only
     * the position.
     */
    public interface OnItemClickListener {
        void onClick(View v, int pos,int n,String id);
        void onLongClick(View v, int pos);
        void onClicknumberphone(View view,String invitId,String name);
    }
}
