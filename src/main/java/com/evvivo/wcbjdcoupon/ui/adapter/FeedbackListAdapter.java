/*
 * Shows feedback entries in a list, one row per entry. Each row has the entry's content and time
 * and, when the entry has been answered, the reply and reply time. getView reuses recycled rows
 * through a ViewHolder stored as the row's tag, so each row looks up its views only once. The
 * class also has a static check of whether WeChat is installed, and that check uses no adapter
 * state.
 */
package com.evvivo.wcbjdcoupon.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.bean.FeedbackListInfo;

import java.util.ArrayList;

public class FeedbackListAdapter extends BaseAdapter {
    /**
     * Entries shown. The caller's list is held directly, not copied, so getCount and getView read
     * whatever that list holds at the time.
     */
    private ArrayList<FeedbackListInfo.DataEntity.ListEntity> dataList;
    private Context context;
    private String TAG = "CommunityListAdapter";

    public FeedbackListAdapter(Context context, ArrayList<FeedbackListInfo.DataEntity.ListEntity> list) {
        // A null list becomes an empty one, so getCount returns 0 instead of throwing.
        if (list == null) {
            dataList = new ArrayList<>();
        } else {
            dataList = list;

        }
        this.context = context;
    }


    @Override
    public int getCount() {
        return dataList.size();
    }


    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A row is inflated and bound only when no recycled view is offered. Otherwise the holder
        // saved in the tag is reused, so every view below must be set on each call to replace the
        // previous entry's values.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.adapter_feedback_list, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.adapterFeedbackListTitle.setText(dataList.get(position).getContent());
        viewHolder.adapterFeedbackListTime.setText(dataList.get(position).getSubtime());
        // A status ending in 0, such as "0" or "10", hides the reply block and its divider. Any
        // other status shows them and sets the reply label. A null status throws here.
        if (dataList.get(position).getStatus().endsWith("0")) {
            viewHolder.adapterFeedbackReplyRl.setVisibility(View.GONE);
            viewHolder.adapterFeedbackReplyLine.setVisibility(View.GONE);
        } else {
            viewHolder.adapterFeedbackReplyRl.setVisibility(View.VISIBLE);
            viewHolder.adapterFeedbackReplyLine.setVisibility(View.VISIBLE);
            viewHolder.adapterFeedbackListReply.setText("回复：");
        }
        // Reply content and time are set even while hidden, so a recycled row never shows an
        // earlier entry's reply.
        viewHolder.adapterFeedbackListReplyContent.setText(dataList.get(position).getRecontent());
        viewHolder.adapterFeedbackListReplyTime.setText(dataList.get(position).getRestime());
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.adapter_feedback_list_head)
        ImageView adapterFeedbackListHead;
        @BindView(R.id.adapter_feedback_list_title)
        TextView adapterFeedbackListTitle;
        @BindView(R.id.adapter_feedback_list_time)
        TextView adapterFeedbackListTime;
        @BindView(R.id.adapter_feedback_reply_line)
        View adapterFeedbackReplyLine;
        @BindView(R.id.adapter_feedback_list_reply)
        TextView adapterFeedbackListReply;
        @BindView(R.id.adapter_feedback_list_reply_content)
        TextView adapterFeedbackListReplyContent;
        @BindView(R.id.adapter_feedback_list_reply_time)
        TextView adapterFeedbackListReplyTime;
        @BindView(R.id.adapter_feedback_reply_rl)
        RelativeLayout adapterFeedbackReplyRl;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * 判断微信是否安装
     */
    public static boolean isWeChatAppInstalled(Context context) {
        // A new API object is created and registered on each call. The result is whatever the
        // SDK's isWXAppInstalled reports.
        IWXAPI wxApi = WXAPIFactory.createWXAPI(context, null);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        return wxApi.isWXAppInstalled();
    }
}
