package com.evvivo.wcbjdcoupon.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.bean.HomeNewInfo;
import com.evvivo.wcbjdcoupon.utils.gilde.GildeOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows HomeNewInfo class entries as rows with an icon and a name. It uses the same item layout,
 * image options and view-holder pattern as CategoryTypeAdapter, but over a different entry type.
 * getView inflates a row only when none is recycled. It then loads the logo through Glide and sets
 * the cid name from the entry at that position.
 */
public class HomeCategoryTypeAdapter extends BaseAdapter {
    private Context context;
    /**
     * Kept as passed in, with no null check. getCount and getView read it directly, so it must be
     * non-null before the list asks for rows.
     */
    private List<HomeNewInfo.DataEntity.ClassEntity> classList;
    private String tag = "CategoryTypeAdapter";

    public HomeCategoryTypeAdapter(Context context, ArrayList<HomeNewInfo.DataEntity.ClassEntity> classList) {
        this.context = context;
        this.classList = classList;
    }

    @Override
    public int getCount() {
        return classList.size();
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

        ViewHolder viewHolder;

        // With no recycled view, the layout is inflated with a null parent and gets a new holder
        // as its tag; otherwise the holder stored there is reused.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.adapter_category_item_list, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Glide.into on a reused ImageView drops that view's earlier request, so a recycled row
        // does not later show another entry's logo.
        Glide.with(context).load(classList.get(position).getLogo()).apply(GildeOptions.categoryOptions).into(viewHolder.adapterCategoryItemIv);
        viewHolder.adapterCategoryItemTv.setText(classList.get(position).getCidName());
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.adapter_category_item_iv)
        ImageView adapterCategoryItemIv;
        @BindView(R.id.adapter_category_item_tv)
        TextView adapterCategoryItemTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
