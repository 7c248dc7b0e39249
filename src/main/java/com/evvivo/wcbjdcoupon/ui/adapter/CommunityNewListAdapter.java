/*
 * Feeds a RecyclerView of community posts, each showing a cover, title, round avatar, video flag,
 * like icon and count, and user name. setList only stores the list reference without notifying, so
 * callers trigger a refresh themselves. Each holder keeps the item it last bound, and taps on four
 * of its views go to one touch listener together with that item.
 */
package com.evvivo.wcbjdcoupon.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.bean.CommunityNewHomeInfo;
import com.evvivo.wcbjdcoupon.utils.gilde.GlideUtil;

import java.util.List;

public class CommunityNewListAdapter extends RecyclerView.Adapter<CommunityNewListAdapter.ViewHolder> {

    public static final String TAG = "CommunityNewListAdapter";
    private Context mContext;
    /**
     * This stays null until setList is called, so getItemCount reports 0 until then.
     */
    private List<CommunityNewHomeInfo.DataEntity> mList;
    /**
     * This is set through setOnMeizhiTouchListener, and holder clicks call it without a null
     * check, so it must be set before any tap.
     */
    private CommunityNewListTouchListener mOnMeizhiTouchListener;

    public CommunityNewListAdapter(Context context) {
        mContext = context;
    }

    public void setList(List<CommunityNewHomeInfo.DataEntity> list) {
        mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_community_new_list_grass, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CommunityNewHomeInfo.DataEntity item = mList.get(position);
        // The item is stored on the holder so that onClick passes the row currently shown, not one
        // from an earlier binding.
        holder.data = item;
        holder.titleView.setText(item.getTitle());
        // The card's tag holds picUrl, the same URL that is loaded as the avatar below.
        holder.cardView.setTag(item.getPicUrl());
        GlideUtil.loadGoodsImage(mContext, holder.imageView, item.getCoverImg());
        GlideUtil.getInstance().loadRoundHeadImage(mContext, holder.userHead, item.getPicUrl());
        String type = item.getType();
        // Type "1" hides the video flag and "2" shows it. Any other value keeps whatever
        // visibility a recycled holder had.
        if ("1".equals(type)) holder.isVideo.setVisibility(View.GONE);
        else if ("2".equals(type)) holder.isVideo.setVisibility(View.VISIBLE);
        // isLike is compared as a string, so a value of 1 selects the red icon whatever type the
        // getter returns.
        if ("1".equals(String.valueOf(item.getIsLike())))
            holder.giveLikeNumIv.setBackgroundResource(R.drawable.ic_community_givelike1_red);
        else holder.giveLikeNumIv.setBackgroundResource(R.drawable.ic_community_givelike1);
        holder.giveLikeNum.setText(item.getLikeNum());
        holder.userName.setText(item.getUsername());
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
        super.onViewRecycled(holder);
    }


    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }


    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imageView;
        ImageView failTip;
        TextView titleView;
        TextView giveLikeNum;
        TextView userName;
        ImageView giveLikeNumIv;
        ImageView userHead;
        RelativeLayout isVideo;
        LinearLayout giveLikeLl;
        CardView cardView;
        RelativeLayout bottomRl;

        CommunityNewHomeInfo.DataEntity data;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.meizhi);
            titleView = (TextView) itemView.findViewById(R.id.title);
            failTip = (ImageView) itemView.findViewById(R.id.fail_tip);
            giveLikeNum = (TextView) itemView.findViewById(R.id.adapter_community_list_givelikenum);
            userHead = (ImageView) itemView.findViewById(R.id.adapter_community_list_head);
            userName = (TextView) itemView.findViewById(R.id.adapter_community_list_name);
            giveLikeNumIv = (ImageView) itemView.findViewById(R.id.adapter_community_list_givelikenum_iv);
            isVideo = (RelativeLayout) itemView.findViewById(R.id.adapter_community_list_video_flag_rl);
            giveLikeLl = itemView.findViewById(R.id.adapter_community_list_givelikenum_ll);
            cardView = (CardView) itemView.findViewById(R.id.adapter_community_list_card);
            bottomRl = (RelativeLayout) itemView.findViewById(R.id.adapter_community_list_bottom);
            // All four targets share this holder's onClick, and the listener tells them apart by
            // the view it receives.
            imageView.setOnClickListener(this);
            cardView.setOnClickListener(this);
            giveLikeLl.setOnClickListener(this);
            bottomRl.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The tapped view is passed along with the image, card and like views, so the listener
            // can compare against them. A tap on the bottom bar matches none of the three.
            mOnMeizhiTouchListener.onTouch(v, imageView, cardView, giveLikeLl, data);
        }
    }

    public void setOnMeizhiTouchListener(CommunityNewListTouchListener onMeizhiTouchListener) {
        this.mOnMeizhiTouchListener = onMeizhiTouchListener;
    }

}
