/*
 * Binds course entities to recycled list rows: title, description, and read and like counts with
 * fixed labels, plus a cover loaded through GlideUtil's corner image loader. Each row's click
 * listener opens CookieWebviewActivity with the course URL; rows with a blank URL ignore the tap.
 * A null list passed in becomes an empty list.
 */
package com.evvivo.wcbjdcoupon.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.bean.CommunityKeTangInfo;
import com.evvivo.wcbjdcoupon.ui.other.CookieWebviewActivity;
import com.evvivo.wcbjdcoupon.utils.gilde.GlideUtil;

import java.util.ArrayList;

/**
 * 社区课堂列表：每行一节课（封面、标题、简介、阅读和点赞数），点击行在网页中打开课程地址。
 */
public class CommunityKeTangListAdapter extends BaseAdapter {
    private String TAG = "CommunityKeTangListAdapter";
    private ArrayList<CommunityKeTangInfo.DataEntity> dataList;
    private Context context;

    /**
     * 列表按引用保存，页面追加数据后调用 notifyDataSetChanged 即可显示。
     */
    public CommunityKeTangListAdapter(Context context, ArrayList<CommunityKeTangInfo.DataEntity> dataList) {
        this.dataList = dataList == null ? new ArrayList<CommunityKeTangInfo.DataEntity>() : dataList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are positions, not course ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // The holder is kept in the view's tag, so a recycled view reuses it without new
            // lookups.
            convertView = View.inflate(parent.getContext(), R.layout.adapter_community_list_ketang, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final CommunityKeTangInfo.DataEntity entity = dataList.get(position);
        viewHolder.adapterKetangTitleTv.setText(entity.getTitle());
        viewHolder.adapterKetangContentTv.setText(entity.getDescribe());
        // The counts get fixed labels; for example, a look count of 120 is shown as 阅读:120.
        viewHolder.adapterKetangLookNumTv.setText("阅读:" + entity.getLookNum());
        viewHolder.adapterKetangLikeNumTv.setText("点赞:" + entity.getLikeNum());
        GlideUtil.getInstance().loadCornerImage(context, viewHolder.adapterKetangCoverIv, entity.getCover_img(), 5);
        // 页面没有设置列表的点击事件，由每一行自己打开课程
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is read at tap time from the entity bound to this row.
                if (TextUtils.isEmpty(entity.getUrl())) {
                    return;
                }
                Intent intent = new Intent(context, CookieWebviewActivity.class);
                intent.putExtra(CookieWebviewActivity.LOAD_URL, entity.getUrl());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.adapter_ketang_cover_iv)
        ImageView adapterKetangCoverIv;
        @BindView(R.id.adapter_ketang_title_tv)
        TextView adapterKetangTitleTv;
        @BindView(R.id.adapter_ketang_content_tv)
        TextView adapterKetangContentTv;
        @BindView(R.id.adapter_ketang_looknum_tv)
        TextView adapterKetangLookNumTv;
        @BindView(R.id.adapter_ketang_likenum_tv)
        TextView adapterKetangLikeNumTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
