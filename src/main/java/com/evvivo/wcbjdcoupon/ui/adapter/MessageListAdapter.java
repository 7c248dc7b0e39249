/*
 * Shows a list of messages with a title, content, a time text and an optional image, reusing row
 * views through a view holder kept in each view's tag. The adapter reads its rows from the list
 * given to the constructor and has no method to replace them. A static helper reports whether the
 * WeChat app is installed, using the WeChat open SDK.
 */
package com.evvivo.wcbjdcoupon.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.bean.MessageInfo;
import com.evvivo.wcbjdcoupon.utils.gilde.GlideUtil;

import java.util.ArrayList;

public class MessageListAdapter extends BaseAdapter {
    private ArrayList<MessageInfo.DataEntity> dataList;
    private String TAG = "MessageListAdapter";
    private Context context;
    public MessageListAdapter(Context context, ArrayList<MessageInfo.DataEntity> list) {
        // A null list becomes an empty one, so getCount and getView never meet a null list field.
        if(list == null){
            dataList = new ArrayList<>();
        } else {
            dataList = list;
        }
        this.context=context;
    }

    /**
     * 现在是返回数据源的数量，更新数据之后可调用此方法进行改变
     */
    @Override
    public int getCount() {
        return dataList.size();
    }

    /**
     * 列表项数据源
     */
    @Override
    public Object getItem(int i) {
        // Returns null here and a fixed id of 0 below for every row, so callers cannot get the
        // entry or a stable id from these methods.
        return null;
    }

    /**
     * 列表项的ID，这里固定返回0
     */
    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * 控制列表项关联自定义的布局的函数
     */
    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        View view;
        ViewHolder holder;
        if (convertView == null) {
            view = View.inflate(viewGroup.getContext(), R.layout.adapter_message_list, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        holder.adapterMessageListTitle.setText(dataList.get(position).getTitle());
        holder.adapterMessageListContent.setText(dataList.get(position).getContent());
        holder.adapterMessageListTime.setText(dataList.get(position).getTimeTxt());
        String img = dataList.get(position).getImg();
        // An empty or null image URL hides the image with GONE so it takes no space. The other
        // branch must make the image visible again, because a recycled row may have been hidden.
        if (TextUtils.isEmpty(img)){
            holder.adapterCommunityListHead.setVisibility(View.GONE);
        }else {
            holder.adapterCommunityListHead.setVisibility(View.VISIBLE);
            GlideUtil.getInstance().loadUserBannerImage(context, holder.adapterCommunityListHead, img,0);
        }
        return view;
    }
    public static boolean isWeChatAppInstalled(Context context) {
        // Builds an API object without an app id, registers the fixed app id string, and then asks
        // the SDK whether WeChat is installed on the device.
        IWXAPI api = WXAPIFactory.createWXAPI(context,null);
        api.registerApp("YOUR_WECHAT_APP_ID");
        return api.isWXAppInstalled();
    }

    static class ViewHolder {
        @BindView(R.id.adapter_community_list_head)
        ImageView adapterCommunityListHead;
        @BindView(R.id.adapter_message_list_title)
        TextView adapterMessageListTitle;
        @BindView(R.id.adapter_message_list_content)
        TextView adapterMessageListContent;
        @BindView(R.id.adapter_message_list_time)
        TextView adapterMessageListTime;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
