/*
 * Shows the result of converting several links at once. onCreate reads a TransferLinkInfo from a
 * serializable intent extra and puts its converted content into an editable text box. It then
 * lists every failed link, with its message, in one dialog. initView fills the title bar, the
 * platform label and, when an estimated amount exists, the goods panel. The field data is set in
 * onCreate before initView runs, and both initView and the buy handler read it. Copy and share
 * both read the trimmed text of the box, so any edits the user makes are what gets copied or
 * shared.
 */
package com.evvivo.wcbjdcoupon.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.umeng.analytics.MobclickAgent;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.base.BaseActivity;
import com.evvivo.wcbjdcoupon.bean.GoodsDetailsInfo;
import com.evvivo.wcbjdcoupon.bean.TransferLinkInfo;
import com.evvivo.wcbjdcoupon.common.CopyShareLink;
import com.evvivo.wcbjdcoupon.common.share.ShareDialog;
import com.evvivo.wcbjdcoupon.ui.dialog.BannerActivitiesRulesTip;
import com.evvivo.wcbjdcoupon.ui.logreg.ChooseLoginRegActivity;
import com.evvivo.wcbjdcoupon.ui.other.CookieWebviewActivity;
import com.evvivo.wcbjdcoupon.utils.ClipboardUtils;
import com.evvivo.wcbjdcoupon.utils.DialogLoading;
import com.evvivo.wcbjdcoupon.utils.GoodsUtils;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;

public class TransferLinkSuccessManyLlinesActivity extends BaseActivity {

    /**
     * Extra key under which the launching screen must put the TransferLinkInfo; onCreate reads it
     * back with getSerializableExtra.
     */
    public static String URL_DECODE_MANY_LINES_SUCCESS_DATA = "url_decode_manylines_success_data";

    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.common_title_tv_right)
    TextView commonTitleTvRight;
    @BindView(R.id.aty_transferlinksuccess_tip_icon)
    ImageView atyTransferlinksuccessTipIcon;
    @BindView(R.id.aty_transferlinksuccess_tip_del)
    ImageView atyTransferlinksuccessTipDel;
    @BindView(R.id.tv_yongjin)
    TextView tvYongjin;
    @BindView(R.id.aty_transferlinksuccess_tip_rl)
    RelativeLayout atyTransferlinksuccessTipRl;
    @BindView(R.id.ll_goods_detail)
    LinearLayout llGoodsDetail;
    @BindView(R.id.aty_transferlinksuccess_tip_et)
    EditText atyTransferlinksuccessTipEt;
    @BindView(R.id.aty_transferlinksuccess_gooods_yongjin_num)
    TextView atyTransferlinksuccessGooodsYongjinNum;
    @BindView(R.id.aty_transferlinksuccess_copy_link)
    TextView atyTransferlinksuccessCopyLink;
    @BindView(R.id.aty_transferlinksuccess_share_link)
    TextView atyTransferlinksuccessShareLink;
    @BindView(R.id.aty_transferlinksuccess_tip_tv)
    TextView atyTransferlinksuccessTipTv;
    Context mContext;
    /**
     * Set once in onCreate and read afterwards by initView and onViewClicked.
     */
    TransferLinkInfo data;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_link_success_many_llines);
        ButterKnife.bind(this);
        mContext = this;
        Intent intent = getIntent();
        if (intent != null) {
            data = (TransferLinkInfo) intent.getSerializableExtra(URL_DECODE_MANY_LINES_SUCCESS_DATA);
            // The content goes into an EditText rather than a TextView, so the user can change it
            // before copying or sharing.
            atyTransferlinksuccessTipEt.setText(data.getData().getContent());
            if (data.getData().getError_link()!=null) {
                int size = data.getData().getError_link().size();
                StringBuilder builder = new StringBuilder();
                // Each failed link becomes its message, a line break, the link in red, and two
                // more breaks.
                for (int i = 0; i<size; i++) {
                    TransferLinkInfo.DataEntity.ErrorLinkEntity entity = data.getData().getError_link().get(i);
                    builder.append(entity.getMsg());
                    builder.append("<br/>");
                    builder.append("<font color='#e93426'>"+entity.getLink()+"</font>");
                    builder.append("<br/>");
                    builder.append("<br/>");
                    // Entries other than the last get one extra break. With two failed links, the
                    // first ends in three breaks and the second ends in two, so the blocks are
                    // spaced apart with no extra gap at the end.
                    if ((i+1)!=size) {
                        builder.append("<br/>");
                    }
                }
                // An empty list adds nothing, so no dialog appears; any non-empty list always
                // yields text because breaks are appended.
                if (!TextUtils.isEmpty(builder.toString())) {
                    BannerActivitiesRulesTip.tipDialogByTransferLinkSuccessManyLlines(mContext, builder.toString());
                }
            }
        }
        initView();
    }

    public void initView() {
        commonTitleTvCenter.setText("转链成功");
        commonTitleTvRight.setText("教程");
        try {
            // If the goods info or its platform lookup fails, the exception is only printed and
            // the label keeps its layout text.
            String name = GoodsUtils.Platform.getValue(data.getData().getGoods_info().getPlatformType()).name;
            atyTransferlinksuccessTipTv.setText(name + "已转换链接");
        } catch (Exception e) {
            e.printStackTrace();
        }
        commonTitleTvRight.setTextColor(mContext.getResources().getColor(R.color.all_tv_cl_black));
        commonTitleTvRight.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        GoodsDetailsInfo.DataEntity goods_info = data.getData().getGoods_info();
        if (goods_info != null) {
            try {
                // The goods panel stays in its layout visibility unless an estimated amount is
                // present; for an amount "12.5" the text shown becomes "¥12.5".
                if (!TextUtils.isEmpty(goods_info.getEstimateMoney())) {
                    llGoodsDetail.setVisibility(View.VISIBLE);
                    tvYongjin.setText("¥" + data.getData().getGoods_info().getEstimateMoney());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick(R.id.aty_transferlinksuccess_tip_del)
    public void OnDel() {
        atyTransferlinksuccessTipRl.setVisibility(View.GONE);
    }

    @OnClick(R.id.common_title_ll_back)
    public void OnBack() {
        finish();
    }
    @OnClick(R.id.common_title_tv_right)
    public void OnTutorial() {
        Intent intent = new Intent(mContext, CookieWebviewActivity.class);
        intent.putExtra(CookieWebviewActivity.LOAD_URL, "https://h5.example/rest/v130//urlEncodeHelp.html");
        startActivity(intent);
    }
    @OnClick(R.id.aty_transferlinksuccess_copy_link)
    public void OnCopy() {
        // Whitespace-only text counts as empty here, so nothing is copied and no toast appears.
        String string = atyTransferlinksuccessTipEt.getText().toString().trim();
        if (TextUtils.isEmpty(string)) {
            return;
        }
        ClipboardUtils.copyText(string, mContext);
        ToastUtils.toast("复制成功");
    }
    @OnClick(R.id.aty_transferlinksuccess_share_link)
    public void OnShare() {
        // Uses the same trimmed-text rule as OnCopy: an empty box opens no share dialog.
        String string = atyTransferlinksuccessTipEt.getText().toString().trim();
        if (TextUtils.isEmpty(string)) {
            return;
        }
        ShareDialog.showBottomByText(mContext, string);
    }

    @OnClick(R.id.tv_buy)
    public void onViewClicked() {
        // An empty result from checkIsLogin sends the user to the login/register screen and stops;
        // the purchase flow is not resumed afterwards.
        if (StringUtils.isEmpty(CopyShareLink.checkIsLogin(mContext))) {
            Intent intent = new Intent(mContext, ChooseLoginRegActivity.class);
            mContext.startActivity(intent);
            return;
        }
        // The loading dialog is shown before GoodsUtils.toBuy, and nothing in this method hides it
        // again.
        DialogLoading.displayLoading(mContext);
        MobclickAgent.onEvent(mContext,"GoodsDetails_Buy");
        // Wraps the goods info in a GoodsDetailsInfo with code 1 and an empty message, then passes
        // that same goods info on to GoodsUtils.toBuy.
        GoodsDetailsInfo info = new GoodsDetailsInfo();
        info.setCode(1);
        info.setMessage("");
        info.setData(this.data.getData().getGoods_info());
        GoodsUtils.toBuy(mContext, info.getData());
    }
}
