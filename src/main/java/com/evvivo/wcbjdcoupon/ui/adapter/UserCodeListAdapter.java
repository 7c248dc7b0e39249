/*
 * Lists user codes, one row per code. Each row shows the code, a formatted line with its type and
 * time, and a copy button that puts the code on the clipboard and shows a success toast. Rows are
 * recycled through a ViewHolder stored in the view tag.
 */
package com.evvivo.wcbjdcoupon.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.bean.UserCodeInfo;
import com.evvivo.wcbjdcoupon.utils.ClipboardUtils;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;

import java.util.ArrayList;

public class UserCodeListAdapter extends BaseAdapter {
    private String tag = "CategoryListAdapter";
    private ArrayList<UserCodeInfo.DataEntity> codes;

    private Context context;
    public UserCodeListAdapter(Context context, ArrayList<UserCodeInfo.DataEntity> codes) {
        // A null list is replaced by an empty one, so getCount returns 0. Otherwise the caller's
        // list is used as is.
        this.codes = codes == null ? new ArrayList<UserCodeInfo.DataEntity>() : codes;
        this.context = context;
    }

    @Override
    public int getCount() {
        return codes.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.adapter_user_code_list, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // user_code_tip_format receives the type as its first argument and the time as its second.
        // The format's placeholders must accept these values in that order.
        String xglxTxt=String.format(context.getResources().getString(R.string.user_code_tip_format),codes.get(position).getType(),codes.get(position).getTime());
        viewHolder.adapterUserCodeTv.setText(codes.get(position).getCode());
        viewHolder.adapterUserCodeDes.setText(xglxTxt);
        // The listener is replaced on every bind, so a recycled row copies the code at its current
        // position, read from codes when clicked.
        viewHolder.adapterUserCodeCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String successText=context.getResources().getString(R.string.toast_copy_success);
                ClipboardUtils.copyText(codes.get(position).getCode(),context);
                ToastUtils.toast(successText);
            }
        });
        return convertView;
    }
    /**
     * Holds the three views of adapter_user_code_list. ButterKnife.bind requires all three ids to
     * be present.
     */
    static class ViewHolder {
        @BindView(R.id.adapter_user_code_tv)
        TextView adapterUserCodeTv;
        @BindView(R.id.adapter_user_code_des)
        TextView adapterUserCodeDes;
        @BindView(R.id.adapter_user_code_copy)
        TextView adapterUserCodeCopy;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
