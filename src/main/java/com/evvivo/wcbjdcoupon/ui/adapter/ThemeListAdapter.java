/*
 * Shows a list of themes, one row each, with a status label, an activity period and a banner
 * image, all taken from a list the caller supplies. getView reuses rows through a ViewHolder
 * stored as the row's tag, and the holder's three views are bound by ButterKnife in its
 * constructor. The list is held by reference, not copied, so later changes the caller makes to it
 * change what the rows show. getItem and getItemId carry no data, so code that reacts to a row
 * must look up its entry by position.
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

import com.blankj.utilcode.util.LogUtils;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.bean.ThemeInfo;
import com.evvivo.wcbjdcoupon.utils.gilde.GlideUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class ThemeListAdapter extends BaseAdapter {
    private String TAG = "MessageListAdapter";

    private Context context;
    private ArrayList<ThemeInfo.DataEntity.ListEntity> dataList;

    public ThemeListAdapter(Context context, ArrayList<ThemeInfo.DataEntity.ListEntity> listEntities) {
        // A null list becomes an empty one, so getCount and getView never dereference null; a
        // non-null list is kept as given.
        dataList = listEntities == null ? new ArrayList<ThemeInfo.DataEntity.ListEntity>() : listEntities;
        this.context = context;
    }


    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        // No item object is returned and every id is 0, so the entry for a row can only be found
        // by its position in the list passed in.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        // Only a fresh row is inflated and bound. A recycled row brings its holder back through
        // getTag, so every view below must be set on each call to overwrite the previous row's
        // values.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.adapter_theme_list, null);

            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Status 1, 2 and 3 map to tip3, tip1 and tip2 (both string and color). Any other value
        // clears the text.
        int status = dataList.get(position).getStatus();
        if (status==1){
            viewHolder.adapterThemeListBannerTvTitle.setText(context.getResources().getString(R.string.theme_dialog_tip3));
            viewHolder.adapterThemeListBannerTvTitle.setTextColor(context.getResources().getColor(R.color.theme_color_tip3));
        }else if (status==2){
            viewHolder.adapterThemeListBannerTvTitle.setText(context.getResources().getString(R.string.theme_dialog_tip1));
            viewHolder.adapterThemeListBannerTvTitle.setTextColor(context.getResources().getColor(R.color.theme_color_tip1));
        }else if (status==3){
            viewHolder.adapterThemeListBannerTvTitle.setText(context.getResources().getString(R.string.theme_dialog_tip2));
            viewHolder.adapterThemeListBannerTvTitle.setTextColor(context.getResources().getColor(R.color.theme_color_tip2));

        }else {
            viewHolder.adapterThemeListBannerTvTitle.setText("");
        }
        String img =dataList.get(position).getImg();
        try {
            // The start time includes the year and the end time does not, so the period reads as
            // yyyy.MM.dd-MM.dd, and both use the device locale.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("MM.dd", Locale.getDefault());
            // Both fields are read as seconds since the epoch and multiplied by 1000 to get the
            // milliseconds Date expects; if either one fails, neither part of the period is shown.
            String starttime = simpleDateFormat.format(new Date(Long.parseLong(dataList.get(position).getStarttime()) * 1000));
            String endtime = simpleDateFormat2.format(new Date(Long.parseLong(dataList.get(position).getEndtime()) * 1000));
            viewHolder.adapterThemeListBannerTvTime.setText("活动时间："+starttime+"-"+endtime);
        }catch (Exception e){
            // A missing or non-numeric time is logged, and the time text is cleared for this
            // row.
            LogUtils.e("主题时间");
            viewHolder.adapterThemeListBannerTvTime.setText("");
        }
        // The image is requested only for a non-empty URL; otherwise the image view is cleared.
        if (!TextUtils.isEmpty(img)){
            GlideUtil.getInstance().loadUserBannerImage(context,viewHolder.adapterThemeListBannerIv,img,0);
        }else {
            viewHolder.adapterThemeListBannerIv.setImageDrawable(null);
        }


        return convertView;
    }


    /**
     * Holds the row's banner image, status label and time text, filled by ButterKnife.bind from
     * the inflated row in the constructor.
     */
    static class ViewHolder {
        @BindView(R.id.adapter_theme_list_banner_iv)
        ImageView adapterThemeListBannerIv;
        @BindView(R.id.adapter_theme_list_banner_tv_title)
        TextView adapterThemeListBannerTvTitle;
        @BindView(R.id.adapter_theme_list_banner_tv_time)
        TextView adapterThemeListBannerTvTime;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
