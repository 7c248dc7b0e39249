package com.evvivo.wcbjdcoupon.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.bean.CommunityCommentInfo;
import com.evvivo.wcbjdcoupon.ui.dialog.CommunityDetailsPicDialog;
import com.evvivo.wcbjdcoupon.ui.newcommunity.ReportActivity;
import com.evvivo.wcbjdcoupon.utils.gilde.GlideUtil;
import com.evvivo.wcbjdcoupon.widget.CircleImageView;

import java.util.ArrayList;

/**
 * 图文详情页的评论列表：头像、昵称、时间和内容。自己的评论可以删除（交给 OnCommentClick），
 * 别人的评论可以举报；点头像用图片弹窗查看大图。
 */
public class CommunityDetailsPicCommentAdapter extends BaseAdapter {
    private String TAG = "CommunityDetailsPicCommentAdapter";
    private Context context;
    private ArrayList<CommunityCommentInfo.DataEntity> dataList;
    /**
     * 当前登录用户的 id，未登录时为 null，这时所有评论都只显示举报。
     */
    private String userID;
    /**
     * 页面的 FragmentManager，用来显示查看头像大图的弹窗。
     */
    private FragmentManager fragmentManager;
    private OnCommentClick onCommentClick;

    /**
     * 删除自己的评论：id 是评论 id，pos 是它在列表中的位置，由页面请求删除并移除该行。
     */
    public interface OnCommentClick {
        void OnCommentClick(String id, int pos);
    }

    public CommunityDetailsPicCommentAdapter(Context context, ArrayList<CommunityCommentInfo.DataEntity> dataList, FragmentManager fragmentManager, String userID) {
        this.context = context;
        this.dataList = dataList == null ? new ArrayList<CommunityCommentInfo.DataEntity>() : dataList;
        this.fragmentManager = fragmentManager;
        this.userID = userID;
    }

    public void setOnCommentClick(OnCommentClick onCommentClick) {
        this.onCommentClick = onCommentClick;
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.adapter_community_details_comment, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final CommunityCommentInfo.DataEntity entity = dataList.get(position);
        GlideUtil.getInstance().loadRoundHeadImage(context, viewHolder.adapterCommentHeadIv, entity.getPicUrl());
        viewHolder.adapterCommentNameTv.setText(entity.getUsername());
        viewHolder.adapterCommentTimeTv.setText(entity.getCreateTime());
        viewHolder.adapterCommentContentTv.setText(entity.getContent());
        // 复用的行要同时设置两个按钮的显示状态
        if (isMine(entity)) {
            viewHolder.adapterCommentDelTv.setVisibility(View.VISIBLE);
            viewHolder.adapterCommentReportTv.setVisibility(View.GONE);
        } else {
            viewHolder.adapterCommentDelTv.setVisibility(View.GONE);
            viewHolder.adapterCommentReportTv.setVisibility(View.VISIBLE);
        }
        viewHolder.adapterCommentDelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCommentClick != null) {
                    onCommentClick.OnCommentClick(entity.getId(), position);
                }
            }
        });
        viewHolder.adapterCommentHeadIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHeadPic(entity.getPicUrl());
            }
        });
        viewHolder.adapterCommentReportTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ReportActivity.class);
                intent.putExtra(ReportActivity.COMMENT_ID, entity.getId());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * 用图片弹窗显示评论人头像的大图；没有头像地址时不显示。
     */
    private void showHeadPic(String picUrl) {
        if (TextUtils.isEmpty(picUrl) || fragmentManager == null) {
            return;
        }
        ArrayList<String> picList = new ArrayList<>();
        picList.add(picUrl);
        CommunityDetailsPicDialog cpd = CommunityDetailsPicDialog.newInstance(picList, 0);
        if (!cpd.isAdded() && !cpd.isVisible()) {
            cpd.show(fragmentManager, "community_comment_head");
        }
    }

    private boolean isMine(CommunityCommentInfo.DataEntity entity) {
        return !TextUtils.isEmpty(userID) && userID.equals(entity.getUserId());
    }

    static class ViewHolder {
        @BindView(R.id.adapter_comment_head_iv)
        CircleImageView adapterCommentHeadIv;
        @BindView(R.id.adapter_comment_name_tv)
        TextView adapterCommentNameTv;
        @BindView(R.id.adapter_comment_time_tv)
        TextView adapterCommentTimeTv;
        @BindView(R.id.adapter_comment_content_tv)
        TextView adapterCommentContentTv;
        @BindView(R.id.adapter_comment_del_tv)
        TextView adapterCommentDelTv;
        @BindView(R.id.adapter_comment_report_tv)
        TextView adapterCommentReportTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
