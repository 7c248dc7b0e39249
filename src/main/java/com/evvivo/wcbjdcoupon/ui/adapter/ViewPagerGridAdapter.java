/*
 * Feeds one page of a paged grid of subsidised goods. Each adapter instance sees the whole list
 * but exposes only the slice for page mIndex, which holds up to mPagerSize items. getCount,
 * getItem, getItemId and getView all turn a page-local position into a list index by adding mIndex
 * * mPagerSize. Each cell shows the name, image, current and original price, and either a summed
 * subsidy-plus-commission figure or a commission text.
 */
package com.evvivo.wcbjdcoupon.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.bean.HomeInfo;
import com.evvivo.wcbjdcoupon.utils.ToolUtils;
import com.evvivo.wcbjdcoupon.utils.gilde.GlideUtil;

import java.text.DecimalFormat;
import java.util.List;

public class ViewPagerGridAdapter extends BaseAdapter {



    private Context context;
    private List<HomeInfo.DataEntity.SubsidyEntity.ListBean> lists;

    // 当前页的索引
    private int mIndex;

    // 每页显示的最大的数量
    private int mPagerSize;

    public ViewPagerGridAdapter(Context context, List<HomeInfo.DataEntity.SubsidyEntity.ListBean> lists,
                                int mIndex, int mPagerSize) {

        super();
        this.context = context;
        // The list is kept by reference, not copied; a null list makes getCount throw.
        this.lists = lists;
        this.mIndex = mIndex;
        this.mPagerSize = mPagerSize;

    }


    /**
     * 这里必须要进行判断，否则数组越界；
     * 最后一页只显示剩余的数据
     */
    @Override
    public int getCount() {
        // Example with 10 items and 8 per page: page 0 has 10 > 8, so 8 cells; page 1 has 10 > 16
        // false, so 10 - 8 = 2 cells. mIndex must name a page holding at least one item, or the
        // count comes out zero or negative.
        return lists.size() > (mIndex + 1) * mPagerSize ? mPagerSize : (lists.size() - mIndex
                * mPagerSize);
    }

    @Override
    public HomeInfo.DataEntity.SubsidyEntity.ListBean getItem(int position) {
        // With 8 per page, page 1 position 0 maps to list index 8.
        return lists.get(position + mIndex * mPagerSize);
    }

    @Override
    public long getItemId(int position) {
        return position + mIndex * mPagerSize;    //返回position在整个数据源中的位置
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        // Any exception while binding, such as a null price reaching equals below, is printed, and
        // the view is returned with only the parts filled before the failure.
        try {
            if (view != null) {
                viewHolder = (ViewHolder) view.getTag();
            } else {
                viewHolder = new ViewHolder();
                view = View.inflate(context, R.layout.home_item_vp_grid_iv, null);
                viewHolder.tv_name = (TextView) view.findViewById(R.id.subsidy_title);//名字
                viewHolder.iv_pic = (ImageView) view.findViewById(R.id.subsidy_iv);  //图片
                viewHolder.tv_subsidy_num = (TextView) view.findViewById(R.id.subsidy_num);//补贴金额
                viewHolder.tv_xianjia =(TextView)view.findViewById(R.id.subsidy_xianjia);//现价
                viewHolder.tv_yuanjia =(TextView)view.findViewById(R.id.subsidy_yuanjia);//原价
                viewHolder.ll_new_seed_item =(LinearLayout)view.findViewById(R.id.ll_new_seed_item);
                view.setTag(viewHolder);
            }

            final int pos = position + mIndex * mPagerSize;
            LogUtils.i("重新确定position因为拿到的总是数据源"+pos);
            viewHolder.tv_name.setText(lists.get(pos).getSkuName());
            GlideUtil.loadGoodsImage(context, viewHolder.iv_pic, lists.get(pos).getImgUrl());
            viewHolder.tv_yuanjia.setText("¥"+lists.get(pos).getOriginalPrice());
            viewHolder.tv_xianjia.setText("¥"+lists.get(pos).getExtensionPrice());
            // The original price is struck through and shown only when its text differs from the
            // current price; equal strings hide it, so a strike flag left on a recycled cell is
            // never visible.
            if (!lists.get(pos).getExtensionPrice().equals(lists.get(pos).getOriginalPrice())) {
                viewHolder.tv_yuanjia.setVisibility(View.VISIBLE);
                //添加中划线
                viewHolder.tv_yuanjia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                //去掉锯齿
                viewHolder.tv_yuanjia.getPaint().setAntiAlias(true);
            }else {
                viewHolder.tv_yuanjia.setVisibility(View.GONE);
            }
            String subsidyMoney =""+ lists.get(pos).getSubsidyMoney();
            String estimateMoney = lists.get(pos).getEstimateMoney();
            //0的时候没补贴
            if (!TextUtils.isEmpty(subsidyMoney) && !subsidyMoney.equals("0")){
                try {
                    DecimalFormat df = new DecimalFormat("0.00");
                    // Commission and subsidy are summed as doubles and shown to two decimals: 1.5
                    // plus 2 displays 补贴+佣金 ¥3.50.
                    double estimateMoneys = Double.parseDouble(estimateMoney);
                    estimateMoneys = estimateMoneys+Double.parseDouble(subsidyMoney);
                    viewHolder.tv_subsidy_num.setText("补贴+佣金" + " ¥" + df.format(estimateMoneys));
                }catch (Exception e){
                    // If either amount fails to parse, this is logged and the subsidy text
                    // is cleared.
                    LogUtils.e("计算普通佣金+补贴金额");
                    viewHolder.tv_subsidy_num.setText("");
                }

            }else {
                viewHolder.tv_subsidy_num.setText(ToolUtils.getSaleDisPlay(estimateMoney));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    /*
     * 保存控件类，为了避免重复的加载
     */
    private static class ViewHolder {
        private TextView tv_name;
        private ImageView iv_pic;
        private LinearLayout ll_new_seed_item;
        private TextView tv_subsidy_num;//补贴金额
        private TextView tv_xianjia;//现价
        private TextView tv_yuanjia;//原价
    }
}
