/*
 * Shows each subcategory of a home category as a cell with a name and an image. A tap on a cell
 * sends an analytics event and opens CategoryTheThirdListActivity1 for that subcategory. The list
 * given to the constructor is kept by reference and read by position in getView. The caller owns
 * that list, and the view shows changes to it only after the adapter is refreshed.
 */
package com.evvivo.wcbjdcoupon.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.bean.GoodsCategoryInfo;
import com.evvivo.wcbjdcoupon.ui.category.CategoryTheThirdListActivity1;
import com.evvivo.wcbjdcoupon.utils.GoodsUtils;
import com.evvivo.wcbjdcoupon.utils.gilde.GlideUtil;

import java.util.HashMap;
import java.util.List;

/**
 * @des 首页分类
 */
public class CategoryHomeItemAdapter extends BaseAdapter {
    private Context context;
    /**
     * Stored without copying. getCount is the only method that handles null here, and it then
     * reports zero rows.
     */
    private List<GoodsCategoryInfo.DataEntity.ClassArrEntity.SubDataEntity> foodDatas;

    public CategoryHomeItemAdapter(Context context, List<GoodsCategoryInfo.DataEntity.ClassArrEntity.SubDataEntity> list) {
        this.context = context;
        this.foodDatas = list;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so the list view never asks getView for a position.
        if (foodDatas != null) {
            return foodDatas.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return foodDatas.size();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id does not follow an entry when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final GoodsCategoryInfo.DataEntity.ClassArrEntity.SubDataEntity subcategory = foodDatas.get(position);
        ViewHold holder;
        // A new row is inflated and its child views are looked up once. The holder stored in the
        // tag then saves those lookups each time the row is reused.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.adapter_item_category_home_item, null);
            holder = new ViewHold();
            holder.tv_name = convertView.findViewById(R.id.item_home_name);
            holder.iv_icon = convertView.findViewById(R.id.item_album);
            holder.ll_item = convertView.findViewById(R.id.item_home_ll);

            convertView.setTag(holder);
        } else {
            holder = (ViewHold) convertView.getTag();
        }

        holder.tv_name.setText(subcategory.getName());
        GlideUtil.getInstance().loadImageByCommunity(context, holder.iv_icon, subcategory.getImg(), 0, 0);

        // The listener is set again on every bind, so a recycled row opens the subcategory at its
        // current position and not the one it first showed.
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                HashMap<String, String> map = new HashMap<>();
                map.put("Category_Type_Name", foodDatas.get(position).getName());//参数二：会直接在友盟后台看到的，区分用的事件ID，参数三：自定义参数Map。

                MobclickAgent.onEvent(context, "Category_Type", map);//查看产品类型数据

                // The extras fix the API type to "1" and the platform to the TAOBAO index as a
                // string. They also pass the subcategory id and name for the next screen to read.
                Bundle bundle = new Bundle();
                bundle.putString("category_the_third_api_type","1");
                bundle.putString("category_the_third_type",subcategory.getId());
                bundle.putString("category_the_third_type_name", subcategory.getName());
                bundle.putString("platform",GoodsUtils.Platform.TAOBAO.index + "");
                Intent intent = new Intent(context, CategoryTheThirdListActivity1.class);
                intent.putExtras(bundle);
                context.startActivity(intent);

            }
        });
        return convertView;
    }

    /**
     * Caches the three child views of one inflated row.
     */
    private static class ViewHold {
        private ImageView iv_icon;
        private TextView tv_name;
        private LinearLayout ll_item;
    }
}
