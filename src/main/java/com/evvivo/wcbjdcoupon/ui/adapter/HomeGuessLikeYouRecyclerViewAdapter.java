/*
 * Lists the home page's QueQiaoEntity goods as rows, followed by one fixed footer row at the
 * position equal to the list size. bindView fills each row's image, name, prices and commission,
 * and a tap on the row opens the goods details page. A tap on the footer opens
 * HomeGuessLikeYouActivity, and both kinds of tap record the same Umeng event. The list is held by
 * reference, so the caller's changes appear after a notify call.
 */
package com.evvivo.wcbjdcoupon.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.bean.HomeInfo;
import com.evvivo.wcbjdcoupon.ui.home.GoodsDetailsActivity;
import com.evvivo.wcbjdcoupon.ui.home.HomeGuessLikeYouActivity;
import com.evvivo.wcbjdcoupon.utils.ToolUtils;

import java.text.DecimalFormat;
import java.util.List;

public class HomeGuessLikeYouRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Only the footer type is named; data rows use the base class default returned from
     * getItemViewType.
     */
    private static final int FOOTER_VIEW = 1;
    private LayoutInflater mInflater;
    private Context context;
    private List<HomeInfo.DataEntity.QueQiaoEntity> queQiaoEntities;
    public HomeGuessLikeYouRecyclerViewAdapter(Context context, List<HomeInfo.DataEntity.QueQiaoEntity> queQiaoEntities){
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        this.queQiaoEntities = queQiaoEntities;
    }

    //根据viewType创建不同的viewholder
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The footer inflates the more-item layout, and every other type gets a goods row.
        if (viewType == FOOTER_VIEW){
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_home_guess_likeyou_recyclerview_item_more, parent, false);
            return new FooterViewHolder(view);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_home_guess_likeyou_recyclerview_item, parent, false);
        NormalViewHolder holder = new NormalViewHolder(view);
        return holder;
    }

    //根据创建的ViewHolder进行绑定数据
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Only goods rows need binding; any exception is printed rather than thrown, so the list
        // keeps drawing.
        try {
            if (viewHolder instanceof NormalViewHolder) {
                ((NormalViewHolder) viewHolder).bindView(position);
            } else if (viewHolder instanceof FooterViewHolder) {
                FooterViewHolder footerViewHolder = (FooterViewHolder) viewHolder;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows nothing, but an empty list still yields one row, the footer, because
        // position 0 equals size 0 in getItemViewType.
        if (queQiaoEntities==null){
            return 0;
        }
        if (queQiaoEntities.size()==0){
            return 1;
        }
        // The footer is always appended: 6 entries give 7 rows, and position 6 is the footer.
        return queQiaoEntities.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == queQiaoEntities.size()) {
            // footer view
            return FOOTER_VIEW;
        }
        // The base default is 0, which onCreateViewHolder treats as a goods row.
        return super.getItemViewType(position);
    }

    public class NormalViewHolder extends RecyclerView.ViewHolder {
        LinearLayout goodsroot;
        ImageView goodsIv;
        TextView goodsName,goodsXianJia,goodsYuanJia,goodsYongjin;
        public NormalViewHolder(View view) {
            super(view);
            goodsIv = (ImageView) view.findViewById(R.id.guesslikeyou_goods_iv);
            goodsName = (TextView)view.findViewById(R.id.guesslikeyou_goods_name);
            goodsYuanJia=(TextView)view.findViewById(R.id.guesslikeyou_goods_yuanjia);
            goodsXianJia=(TextView)view.findViewById(R.id.guesslikeyou_goods_xianjia);
            goodsYongjin=(TextView)view.findViewById(R.id.guesslikeyou_goods_yongjin);

            goodsroot = (LinearLayout)view.findViewById(R.id.guesslikeyou_goods_root);
        }

        public void bindView(int position) {
            // Final so that the click listener below captures this entry.
            final HomeInfo.DataEntity.QueQiaoEntity queQiaoEntity=queQiaoEntities.get(position);
            Glide.with(context).load(queQiaoEntity.getImgUrl()).into(goodsIv);
            goodsName.setText(queQiaoEntity.getSkuName());
            String extensionPrice=queQiaoEntity.getExtensionPrice();
            String originalPrice=queQiaoEntity.getOriginalPrice();
            goodsYuanJia.setText("¥"+originalPrice);
            goodsXianJia.setText("¥"+extensionPrice);

            // TextUtils.equals treats two nulls as equal, so a missing pair of prices hides the
            // original price just as equal prices do.
            if (!TextUtils.equals(extensionPrice, originalPrice)) {
                goodsYuanJia.setVisibility(View.VISIBLE);
                // setFlags replaces all paint flags with strike-through, so anti-aliasing is
                // turned back on in the next line.
                goodsYuanJia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                goodsYuanJia.getPaint().setAntiAlias(true);//抗锯齿
            }else{
                //无优惠券隐藏原价
                goodsYuanJia.setVisibility(View.INVISIBLE);
            }

            //赚YY元
            String subsidyMoney = queQiaoEntity.getSubsidyMoney();
            String estimateMoney = queQiaoEntity.getEstimateMoney();
            // The subsidy is added only when it is non-empty and not exactly "0". If either value
            // fails to parse, the commission text is cleared.
            if (!(TextUtils.isEmpty(subsidyMoney)||subsidyMoney.equals("0"))) {
                try {
                    // "0.00" always prints two decimals and keeps a leading zero: 4.0 becomes
                    // "4.00" and 0.5 becomes "0.50".
                    DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
                    Double money = Double.parseDouble(estimateMoney) + Double.parseDouble(subsidyMoney);
                    // For example, estimate "2.5" plus subsidy "1.5" shows "佣金 ¥4.00".
                    goodsYongjin.setText("佣金 ¥"+decimalFormat.format(money));
                } catch (Exception ex) {
                    // A null or non-numeric value lands here and leaves the commission text empty.
                    LogUtils.e("计算普通佣金+补贴金额");
                    goodsYongjin.setText("");
                }
            } else {
                // With no subsidy, or a subsidy of exactly "0", the estimate is passed to
                // ToolUtils unparsed.
                goodsYongjin.setText(ToolUtils.getSaleDisPlayBySubsidy(estimateMoney));
            }
            goodsroot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoodsDetailsActivity.start(context,queQiaoEntity.getSkuId(),queQiaoEntity.getId(),queQiaoEntity.getPlatformType()+"");
                    // Uses the same event id as the footer tap, so row taps and footer taps are
                    // counted together.
                    MobclickAgent.onEvent(context, "home_guessyoulike_queqiao");
                }
            });
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(final View view) {
            super(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the full guess-you-like list page from the footer.
                    context.startActivity(new Intent(context, HomeGuessLikeYouActivity.class));
                    MobclickAgent.onEvent(context, "home_guessyoulike_queqiao");
                }
            });
        }
    }

}
