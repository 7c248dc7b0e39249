/*
 * Static helpers that show two confirmation dialogs for text the user entered or pasted.
 * tipSearchDialog saves the term to the local "search" table if it is not already there, logs an
 * analytics event and opens the search results screen. tipDialog shows a goods card: its ok button
 * opens the goods details, and its other button restarts the link-transfer screen. Both dialogs
 * first assign the static helper, and insertData, hasData and deleteData read it, so those calls
 * depend on a dialog having been built. filter and sqliteEscape are standalone string helpers.
 */
package com.evvivo.wcbjdcoupon.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.WcbApplication;
import com.evvivo.wcbjdcoupon.bean.ContentDiscernBean;
import com.evvivo.wcbjdcoupon.sqlite.RecordSQLiteOpenHelper;
import com.evvivo.wcbjdcoupon.ui.home.GoodsDetailsActivity;
import com.evvivo.wcbjdcoupon.ui.home.SearchTheThirdActivity1;
import com.evvivo.wcbjdcoupon.ui.home.TransferLinkActivity;
import com.evvivo.wcbjdcoupon.ui.logreg.ChooseLoginRegActivity;
import com.evvivo.wcbjdcoupon.utils.GoodsUtils;
import com.evvivo.wcbjdcoupon.utils.ToolUtils;
import com.evvivo.wcbjdcoupon.utils.gilde.GildeOptions;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchTip {

    /**
     * Shared static state. Each dialog call replaces helper with one bound to the latest context,
     * and db is reassigned and closed around each write.
     */
    private static  RecordSQLiteOpenHelper helper;
    private static SQLiteDatabase db;

    /**
     * 搜索
     */
    public static void tipSearchDialog(final Context mContext, final String searchContent) {
        // Must be set before the ok click, because hasData and insertData use it.
        helper = new RecordSQLiteOpenHelper(mContext);

        final Dialog dialog = new Dialog(mContext, R.style.custom_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_search_tip);
        TextView cancle = (TextView) dialog.findViewById(R.id.search_dialog_cancle);
        TextView content = (TextView) dialog.findViewById(R.id.search_dialog_cancle_content);
        TextView ok = (TextView) dialog.findViewById(R.id.search_dialog_ok);
        // The text is rendered as HTML, so any markup in searchContent is displayed formatted.
        content.setText(Html.fromHtml(searchContent));

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // Replaces & and ? with their full-width forms; for example, "a&b?c" becomes
                    // "a＆b？c". That converted string is what gets stored, logged and passed to the
                    // search screen.
                    String mSearchBean = searchContent.replace("&", "＆");
                    //这个url有可能包含？
                    if (mSearchBean.contains("?")) {
                        mSearchBean = mSearchBean.replace("?", "？");
                    }

                    // Only a term not found by hasData is inserted, and its single quotes are
                    // doubled first.
                    if (!hasData(mSearchBean)) {
                        //插入到数据库
                        insertData(mSearchBean.replace("'", "''"));
                    }
                    //友盟统计搜索记录
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("home_search_content",mSearchBean);
                    MobclickAgent.onEvent(mContext, "home_search",map);

                    Bundle mBundle = new Bundle();
                    // The key must match the one the search results activity reads.
                    mBundle.putString("search_the_third_content", mSearchBean);
                    Intent mIntent = new Intent(mContext, SearchTheThirdActivity1.class);
                    mIntent.putExtras(mBundle);
                    mContext.startActivity(mIntent);
                    // The dialog closes only after startActivity returns; if an exception occurs,
                    // the dialog stays open.
                    dialog.dismiss();
                } catch (Exception ex) {
                    LogUtils.e("跳转  " + ex.toString());
                }
            }
        });

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The dialog is 5/6 of the screen width; for example, a 1080 px screen gives 900 px.
        lp.width = ScreenUtils.getScreenWidth() * 5 / 6;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * 转链接
     */
    public static void tipDialog(final Context mContext, final String searchContent, final ContentDiscernBean.DataBean.GoodsBean superGoods) {
        // Unlike the search dialog, this one can be dismissed by back or an outside touch.
        helper = new RecordSQLiteOpenHelper(mContext);

        final Dialog dialog = new Dialog(mContext, R.style.custom_dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_zhuanlian_tip);

        TextView cancle = (TextView) dialog.findViewById(R.id.search_dialog_cancle);

        TextView ok = (TextView) dialog.findViewById(R.id.search_dialog_ok);

        ImageView wrapPic = (ImageView) dialog.findViewById(R.id.adapter_category_goods_pic_iv);
        TextView goodsTitle = (TextView) dialog.findViewById(R.id.adapter_category_goods_title_tv);
        TextView goodsXianjia = (TextView) dialog.findViewById(R.id.adapter_category_goods_xianjia_tv);
        TextView goodsCoupon = (TextView) dialog.findViewById(R.id.adapter_category_goods_coupon_tv);
        TextView goodsYuanjia = (TextView) dialog.findViewById(R.id.adapter_category_goods_yuanjia_tv);
        TextView goodsSaleYongjin = (TextView) dialog.findViewById(R.id.adapter_category_goods_sale_yongjin_tv);


        Glide.with(mContext).load(superGoods.getImgUrl()).apply(GildeOptions.goodesOptions).into(wrapPic);

        goodsTitle.setText(superGoods.getSkuName());
        // This spannable title replaces the plain sku name set on the previous line.
        goodsTitle.setText(GoodsUtils.getGoodsTitileSpannableString(mContext, superGoods));
        goodsXianjia.setText("￥" + superGoods.getExtensionPrice());
        goodsYuanjia.setText("￥" + superGoods.getOriginalPrice());

        // If goodsType does not parse, it stays 0 and the no-coupon branch runs. Discount has no
        // such guard: non-numeric text makes parseDouble throw, and no dialog is shown.
        double mGoodsType = 0d;
        try {
            mGoodsType=Double.parseDouble(superGoods.getGoodsType());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        String couponPrice = superGoods.getDiscount();
        double mCouponPrice = Double.parseDouble(couponPrice);

        //京东是否有优惠券
        if (mGoodsType == 1d && mCouponPrice > 0) {
            goodsCoupon.setVisibility(View.VISIBLE);
            goodsYuanjia.setVisibility(View.VISIBLE);
            goodsCoupon.setText("￥" + couponPrice);
        } else {
            goodsCoupon.setVisibility(View.GONE);
            goodsYuanjia.setVisibility(View.GONE);
            goodsSaleYongjin.setVisibility(View.VISIBLE);
        }
        // The original price reappears whenever the two price strings differ, even after the
        // branch above hid it; an exception here is swallowed.
        try {
            //商品原价 管家价 京东价/苏宁价
            if (!superGoods.getExtensionPrice().equals(superGoods.getOriginalPrice())) {
                goodsYuanjia.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        goodsSaleYongjin.setText(ToolUtils.getSaleDisPlay(superGoods.getEstimateMoney()));

        //商品原价 管家价 京东价/苏宁价
        if (!superGoods.getExtensionPrice().equals(superGoods.getOriginalPrice())) {
            goodsYuanjia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);   //中划线
            goodsYuanjia.getPaint().setAntiAlias(true);
        }

        // Opens the details screen without dismissing the dialog.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    GoodsDetailsActivity.start(mContext, "" + superGoods.getSkuId(), superGoods.getPlatformType() + "");
                } catch (Throwable ex) {
                    LogUtils.e("跳转  " + ex.toString());
                }
            }
        });

        // Despite its id, this button dismisses the dialog and then, if the user is logged in,
        // restarts the link-transfer flow with the raw searchContent and the platform value mapped
        // by GoodsUtils.Platform.
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                try {
                    String token = WcbApplication.getInstance().getUserToken();

                    // With no token, the login screen opens instead; the dialog is already closed
                    // at this point.
                    if (TextUtils.isEmpty(token)) {
                        mContext.startActivity(new Intent(mContext, ChooseLoginRegActivity.class));
                        return;
                    }

                    // Finishes any existing transfer screen so that only the newly started one
                    // remains.
                    if (ActivityUtils.isActivityExistsInStack(TransferLinkActivity.class)) {
                        ActivityUtils.finishActivity(TransferLinkActivity.class);  //结束指定的activity
                    }

                    dialog.dismiss();

                    UrlEncodeTip.startTransferLinkActivity(mContext, searchContent, GoodsUtils.Platform.getValue(superGoods.getPlatformType()));

                } catch (Exception ex) {
                    LogUtils.e("跳转  " + ex.toString());
                }
            }
        });

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ScreenUtils.getScreenWidth() * 5 / 6;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * 对于用户口误输入的特殊字符进行过滤处理。
     *
     * @param s 输入的字符串
     */
    public static String filter(String s) {
        // Removes every listed character anywhere in the string, then trims; for example, " ~abc!
        // " becomes "abc".
        String regEx = "[`~!@#$%^&{}" + ".<>￥…‘”“’]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(s);
        return m.replaceAll("").trim();

    }

    /**
     * "/" is doubled first so the slashes added by later steps are not doubled again. Single
     * quotes are doubled, and the other listed characters get a "/" prefix; for example, "50%_a"
     * becomes "50/%/_a".
     */
    public static String sqliteEscape(String keyWord) {
        keyWord = keyWord.replace("/", "//");
        keyWord = keyWord.replace("'", "''");
        keyWord = keyWord.replace("[", "/[");
        keyWord = keyWord.replace("]", "/]");
        keyWord = keyWord.replace("%", "/%");
        keyWord = keyWord.replace("&", "/&");
        keyWord = keyWord.replace("_", "/_");
        keyWord = keyWord.replace("(", "/(");
        keyWord = keyWord.replace(")", "/)");
        return keyWord;
    }

    /**
     * 插入数据库
     */
    public static void insertData(String name) {
        // Opens a writable connection for each insert and closes it right after, so no connection
        // stays open between calls.
        db = helper.getWritableDatabase();
        // name is concatenated straight into the SQL literal, so its single quotes must already be
        // doubled.
        db.execSQL("insert into search(name) values('" + name + "')");
        db.close();
    }

    /**
     * 清空历史记录
     */
    public void deleteData() {
        // An instance method that relies on the static helper; if no dialog has set helper, it is
        // null. It deletes every row of the table.
        db = helper.getWritableDatabase();
        db.execSQL("delete from search");
        db.close();
    }

    /**
     * 检查数据库中是否已经有该条记录
     */
    public static boolean hasData(String name) {
        // The name is bound as a query argument, so unlike insertData it needs no quote doubling.
        // It returns true when at least one row matches exactly, and the finally block closes the
        // cursor even on return.
        Cursor cursor = helper.getReadableDatabase().rawQuery(
                "select id as _id,name from search where name =?", new String[]{name});
        //判断是否有下一个
        try {
            return cursor.moveToNext();
        } finally {
            cursor.close();
        }
    }
}
