/*
 * Fills a grid of member-benefit cells, one for each entry of the states array, each with an icon,
 * a title and a tip. The state flag at a position picks between the two icon arrays. Titles and
 * tips come from string-array resources read once in the constructor. Rows are recycled through a
 * view holder stored in each view's tag.
 */
package com.evvivo.wcbjdcoupon.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvivo.wcbjdcoupon.R;

public class MembersGridAdapter extends BaseAdapter {
    private String TAG = "MembersGridAdapter";
    private Context context;
    /**
     * Icons for cells whose state is true. getView indexes this array, defaultPic, title and tip
     * by the same position, so states must not be longer than nine entries or longer than either
     * resource array.
     */
    int[] checkPic = {R.drawable.ic_equity_1a, R.drawable.ic_equity_2a, R.drawable.ic_equity_3a,
            R.drawable.ic_equity_4a, R.drawable.ic_equity_5a, R.drawable.ic_equity_6a,
            R.drawable.ic_equity_7a, R.drawable.ic_equity_8a, R.drawable.ic_equity_9a,
    };
    String[] title;
    String[] tip;
    int[] defaultPic = {R.drawable.ic_equity_1b, R.drawable.ic_equity_2b, R.drawable.ic_equity_3b,
            R.drawable.ic_equity_4b, R.drawable.ic_equity_5b, R.drawable.ic_equity_6b,
            R.drawable.ic_equity_7b, R.drawable.ic_equity_8b, R.drawable.ic_equity_9b,
    };

    boolean[] states;

    public MembersGridAdapter(Context context, boolean[] states) {
        title = context.getResources().getStringArray(R.array.members_grid_title);
        tip = context.getResources().getStringArray(R.array.members_grid_tip);
        this.states = states;
        this.context = context;
    }

    /**
     * 现在是返回数据源的数量，更新数据之后可调用此方法进行改变
     */
    @Override
    public int getCount() {
        return states.length;
    }

    /**
     * 列表项数据源
     */
    @Override
    public Object getItem(int i) {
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
        // A new row gets a holder that is bound once and stored as the view's tag. A recycled row
        // reuses that holder, so its views are not looked up again.
        if (convertView == null) {
            view = View.inflate(viewGroup.getContext(), R.layout.adapter_members_grid, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        // Sets the icon as the view background on every call, because a recycled cell may still
        // show another position's icon.
        if (states[position]) {
            holder.adapterMembersGridIv.setBackgroundResource(checkPic[position]);
        } else {
            holder.adapterMembersGridIv.setBackgroundResource(defaultPic[position]);
        }
        holder.adapterMembersGridTvTitle.setText(title[position]);
        holder.adapterMembersGridTvTip.setText(tip[position]);
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.adapter_members_grid_iv)
        ImageView adapterMembersGridIv;
        @BindView(R.id.adapter_members_grid_tv_title)
        TextView adapterMembersGridTvTitle;
        @BindView(R.id.adapter_members_grid_tv_tip)
        TextView adapterMembersGridTvTip;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
