/*
 * Shows the result of a link conversion passed in by Intent, fetches the goods details for its
 * good id, and fills the title, commission, tip text and image banner from them. onCreate reads
 * the TransferLinkInfo extra and starts getGoodsDetailsData. Its success callback stores
 * goodsDetailsInfo and, when code is 1, calls modifyData. OnCopy and OnShare read the same data
 * object plus the edit texts that modifyData fills, so they give full results only once that
 * request has finished. Before then, OnShare throws inside its try and only logs. Both handlers
 * build clipboard text the same way: the goods name and a blank line first only when link equals
 * content, then the tip text.
 */
package com.evvivo.wcbjdcoupon.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.WcbApplication;
import com.evvivo.wcbjdcoupon.base.BaseActivity;
import com.evvivo.wcbjdcoupon.bean.GoodsDetailsInfo;
import com.evvivo.wcbjdcoupon.bean.TransferLinkInfo;
import com.evvivo.wcbjdcoupon.common.CheckReturnState;
import com.evvivo.wcbjdcoupon.common.CopyShareLink;
import com.evvivo.wcbjdcoupon.common.share.ShareDialog;
import com.evvivo.wcbjdcoupon.http.CallServer;
import com.evvivo.wcbjdcoupon.ui.community.PhotoViewViewPaperAcitivity;
import com.evvivo.wcbjdcoupon.ui.other.CookieWebviewActivity;
import com.evvivo.wcbjdcoupon.utils.BaseSignUtils;
import com.evvivo.wcbjdcoupon.utils.ClipboardUtils;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.evvivo.wcbjdcoupon.utils.gilde.GlideImageLoaderByMiddleBanner;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class TransferLinkSuccessActivity extends BaseActivity {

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
    @BindView(R.id.aty_transferlinksuccess_tip_rl)
    RelativeLayout atyTransferlinksuccessTipRl;
    @BindView(R.id.aty_transferlinksuccess_gooods_name)
    EditText atyTransferlinksuccessGooodsName;
    @BindView(R.id.aty_transferlinksuccess_gooods_yongjin_tip)
    TextView atyTransferlinksuccessGooodsYongjinTip;
    @BindView(R.id.aty_transferlinksuccess_gooods_yongjin_num)
    TextView atyTransferlinksuccessGooodsYongjinNum;
    @BindView(R.id.aty_transferlinksuccess_copy_link)
    TextView atyTransferlinksuccessCopyLink;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.aty_transferlinksuccess_tip_et)
    EditText atyTransferlinksuccessTipEt;
    @BindView(R.id.aty_transferlinksuccess_share_link)
    TextView atyTransferlinksuccessShareLink;

    Context mContext;
    /**
     * Intent extra key under which the caller must put a Serializable TransferLinkInfo; onCreate
     * casts the extra to that type.
     */
    public static String URL_DECODE_SUCCESS_DATA = "url_decode_success_data";

    /**
     * Conversion result from the Intent; its link and content decide the text layout in
     * modifyData, OnCopy and OnShare.
     */
    TransferLinkInfo data;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_link_success);
        ButterKnife.bind(this);
        mContext = this;
        Intent intent = getIntent();
        if (intent != null) {
            data = (TransferLinkInfo) intent.getSerializableExtra(URL_DECODE_SUCCESS_DATA);
            // The details request is asynchronous, so initView runs and the screen appears before
            // goodsDetailsInfo is set.
            getGoodsDetailsData(String.valueOf(data.getData().getGood_id()));
        }

        initView();
    }

    /**
     * Assigned in onSucceed even when the server code is not 1, so a non-null value does not mean
     * modifyData ran.
     */
    GoodsDetailsInfo goodsDetailsInfo;

    /**
     * Sets only the title bar text and style; the content views are filled later by modifyData.
     */
    public void initView() {
        commonTitleTvCenter.setText("转链成功");
        commonTitleTvRight.setText("教程");
        commonTitleTvRight.setTextColor(mContext.getResources().getColor(R.color.all_tv_cl_black));
        commonTitleTvRight.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

    }


    @OnClick(R.id.common_title_ll_back)
    public void OnBack() {
        finish();
    }

    /**
     * Hides the tip row for this screen instance only; the choice is not stored anywhere.
     */
    @OnClick(R.id.aty_transferlinksuccess_tip_del)
    public void OnDel() {
        atyTransferlinksuccessTipRl.setVisibility(View.GONE);
    }

    @OnClick(R.id.common_title_tv_right)
    public void OnTutorial() {
        // Opens the tutorial page in CookieWebviewActivity, passing the address through its
        // LOAD_URL extra.
        Intent intent = new Intent(mContext, CookieWebviewActivity.class);
        intent.putExtra(CookieWebviewActivity.LOAD_URL, "https://h5.couponapp.example/rest/v120//urlEncodeHelp.html");
        startActivity(intent);
    }

    @OnClick(R.id.aty_transferlinksuccess_copy_link)
    public void OnCopy() {
        //tip内容
        String tipText = atyTransferlinksuccessTipEt.getText().toString().trim();
        //标题
        String goodsName = atyTransferlinksuccessGooodsName.getText().toString().trim();
        //是否为京东单品
        boolean goodIsjd = true;
        // goodsDetailsInfo may still be null here; the catch keeps copying working before the
        // details arrive.
        try {
            //京东自营
            if ("1".equals(goodsDetailsInfo.getData().getOwner())) {
                goodIsjd = false;
            } else {
                goodIsjd = true;
            }
        } catch (Exception e) {
            LogUtils.e("getowner fail");
        }

        StringBuffer stringBuffer = new StringBuffer();
        String content = data.getData().getContent();

        //链接与口令相同时，在前面加上标题
        String link = data.getData().getLink();
        // The link null check keeps equals from throwing. With link and content equal, the name
        // comes first, e.g. "Name\n\nTip\n"; otherwise only the tip is copied, because modifyData
        // then put the raw content in the tip field and hid the name view.
        if (link != null && link.equals(content)) {
            stringBuffer.append(goodsName);
            stringBuffer.append("\n");
            stringBuffer.append("\n");
        }
        stringBuffer.append(tipText);
        stringBuffer.append("\n");
        ClipboardUtils.copyText(stringBuffer.toString(), mContext);
        ToastUtils.toast("复制成功");
    }

    @OnClick(R.id.aty_transferlinksuccess_share_link)
    public void OnShare() {

        try {

            String link = data.getData().getLink();
            // A null or empty link stops here with a toast, before anything is copied or shown.
            if (StringUtils.isEmpty(link)) {
                ToastUtils.toast("未获取到推广链接");
                return;
            }
            // This call sits outside the inner try, so a null goodsDetailsInfo throws here and the
            // outer catch only logs: no dialog and no clipboard change.
            String fatait = goodsDetailsInfo.getData().getGoodsType();
            String owner = "0";

            try {
                // owner keeps its default "0" if this lookup throws, and "0" is treated as not
                // self-operated below.
                owner = goodsDetailsInfo.getData().getOwner();
            } catch (Exception e) {
                LogUtils.e("getowner fail");
            }
            if (StringUtils.isEmpty(link)) {
                return;
            }
            //是否为京东单品
            boolean goodIsjd = true;
            //京东自营
            if (owner.equals("1")) {
                goodIsjd = false;
            } else {
                goodIsjd = true;
            }

            // Values 1 to 4 each pick a label string placed between the original and extension
            // price in share_tip_format2; any other number uses share_tip_format1, which gets no
            // prices. A non-numeric type throws NumberFormatException into the outer catch.
            int goodstype = Integer.parseInt(goodsDetailsInfo.getData().getGoodsType());
            String yuanjia = goodsDetailsInfo.getData().getOriginalPrice();
            String quanhou = goodsDetailsInfo.getData().getExtensionPrice();

            String shareContent = "";
            if (goodstype == 1) {
                shareContent =
                        String.format(mContext.getResources().getString(R.string.share_tip_format2), yuanjia, mContext.getResources().getString(R.string.goods_type_youhuiquan), quanhou);
            } else if (goodstype == 2) {
                shareContent =
                        String.format(mContext.getResources().getString(R.string.share_tip_format2), yuanjia, mContext.getResources().getString(R.string.goods_type_tuiguangjia), quanhou);
            } else if (goodstype == 3) {
                shareContent =
                        String.format(mContext.getResources().getString(R.string.share_tip_format2), yuanjia, mContext.getResources().getString(R.string.goods_type_pingoujia), quanhou);
            } else if (goodstype == 4) {
                shareContent =
                        String.format(mContext.getResources().getString(R.string.share_tip_format2), yuanjia, mContext.getResources().getString(R.string.goods_type_miaoshajia), quanhou);
            } else {
                shareContent = mContext.getResources().getString(R.string.share_tip_format1);

            }


            // This clipboard write is replaced further down by the tip text, so after sharing the
            // clipboard holds the tip text, not the CopyShareLink.shareContent text.
            ClipboardUtils.copyText(
                    CopyShareLink.shareContent(
                            (goodIsjd ? "【京东】" : "【京东自营】") + goodsDetailsInfo.getData().getSkuName(),
                            goodsDetailsInfo.getData().getOriginalPrice(),
                            goodsDetailsInfo.getData().getExtensionPrice(),
                            link,
                            "",
                            Integer.parseInt(fatait),
                            goodsDetailsInfo.getData().getDiscount(),
                            goodsDetailsInfo.getData().getIsGift()),
                    mContext);
            // The dialog gets the first image, so an empty image list throws here into the outer
            // catch, after the clipboard already holds the CopyShareLink text.
            ShareDialog.showBottomByGoodsgShare(
                    mContext,
                    goodsDetailsInfo.getData().getSkuName(),
                    shareContent,
                    link,
                    goodsDetailsInfo.getData().getImgArr().get(0), 1);


            //分享出去的内容
            String tipText = atyTransferlinksuccessTipEt.getText().toString().trim();
            String title = atyTransferlinksuccessGooodsName.getText().toString().trim();
            boolean goodIsjd1 = true;
            //京东自营
            if (owner.equals("1")) {
                goodIsjd1 = false;
            } else {
                goodIsjd1 = true;
            }

            // Same layout rule as OnCopy; link1 cannot be null here because the empty check above
            // already returned for null.
            StringBuffer stringBuffer = new StringBuffer();

            String content = data.getData().getContent();
            String link1 = data.getData().getLink();
            //链接与口令相同时，在前面加上标题
            if (link1.equals(content)) {
                stringBuffer.append(title);
                stringBuffer.append("\n");
                stringBuffer.append("\n");
            }
            stringBuffer.append(tipText);
            stringBuffer.append("\n");

            ClipboardUtils.copyText(stringBuffer.toString(), mContext);
            ToastUtils.toast("分享内容已经复制到粘贴板中");

        } catch (Exception e) {
            LogUtils.e("弹窗转链分享");
        }
    }


    String goodsName;
    String goodsImg;

    public void getGoodsDetailsData(String id) {
        LogUtils.i("商品详情页面 two_showProgressDialog start1");
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }

        // POST carrying id and token plus device, version and signature fields.
        Request<String> request = NoHttp.createStringRequest("https://api.couponapp.example/rest/v120/dml_goods/getGoodsInfo.do", RequestMethod.POST);
        String token = WcbApplication.getInstance().getUserToken();
        request.add("id", id);
        request.add("token", token);


        // The same current_time string is both sent and passed to the signer, so both must come
        // from this single reading.
        String current_time = String.valueOf(System.currentTimeMillis());
        // The signed string covers only id and token, e.g. "?id=123&token=abc".
        String sigString = "?id=" + id + "&token=" + token;

        request.add("current_time", current_time);
        request.add("os", BaseSignUtils.OS);
        // Falls back to BaseSignUtils constants when the version name or the device info is empty.
        request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        request.add("key", BaseSignUtils.sign(mContext, sigString, current_time));

        CallServer.getInstance().mRequestQueue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
                // The dialog opened here is closed in onFinish; onFailed also closes it before
                // showing its toast.
                showProgressDialog("加载详情图片");

            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i(" " + response.get());

                try {
                    Gson gson = new Gson();
                    // If parsing throws, goodsDetailsInfo keeps its old value; if the body parses
                    // to null, getCode below throws. Both cases only reach the log.
                    goodsDetailsInfo = gson.fromJson(response.get(), GoodsDetailsInfo.class);

                    // Code 1 means success; any other code goes to CheckReturnState with the
                    // server message.
                    if (goodsDetailsInfo.getCode() == 1) {
                        modifyData(goodsDetailsInfo);
                    } else {
                        //状态判断（账户问题）
                        CheckReturnState.check(mContext, goodsDetailsInfo.getCode(), goodsDetailsInfo.getMessage());
                    }
                } catch (Exception e) {
                    LogUtils.e(e);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                LogUtils.i("请求失败...");
                dismissProgressDialog();
                ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));
            }

            @Override
            public void onFinish(int what) {
                dismissProgressDialog();
            }
        });


    }

    /**
     * Two separate try blocks let a failure while building the text still leave the banner set up,
     * and the reverse.
     */
    private void modifyData(GoodsDetailsInfo info) {

        try {

            goodsName = info.getData().getSkuName();
            goodsImg = info.getData().getImgArr().isEmpty() ? null : info.getData().getImgArr().get(0);
            /*
            京东自营的图片标识
             */
            Drawable drawable;
            String imgtip;
            if (info.getData().getOwner().equals("1")) {
                imgtip = "[京东自营]";
                drawable = mContext.getResources().getDrawable(R.drawable.goods_flag_2);
            } else {
                imgtip = "[京东]";
                drawable = mContext.getResources().getDrawable(R.drawable.goods_flag_1);

            }
            // An ImageSpan drawable needs bounds to be measured; these use the drawable's own
            // size.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

            SpannableString spannableString = new SpannableString(imgtip + " " + goodsName.toString());
            ImageSpan span = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
            // The span covers exactly the bracketed label, e.g. "[京东]" has length 4, so chars 0 to
            // 4 are drawn as the flag, while the space and the name stay text.
            spannableString.setSpan(span, 0, imgtip.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            atyTransferlinksuccessGooodsName.setText(spannableString);

            //设置预估金额
            String estimateMoney = info.getData().getEstimateMoney();
            atyTransferlinksuccessGooodsYongjinNum.setText("￥" + estimateMoney);

            //获取商品类型
            int goodsType = 0;
            // A non-numeric type throws here, skipping the rest of this block, so the tip field
            // and name visibility are left unset.
            goodsType = Integer.parseInt(info.getData().getGoodsType());
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("--------------------------\n走过路过不要错过，过了这村没有这店！！\n--------------------------");
            stringBuffer.append("\n");
            stringBuffer.append("京东价：￥" + info.getData().getOriginalPrice());
            stringBuffer.append("\n");
            if (goodsType == 1) {
                // The pattern always prints two decimals, e.g. 59.9 - 10 = 49.9 gives "49.90";
                // with no required integer digit, 0.5 prints as ".50".
                DecimalFormat decimalFormat = new DecimalFormat(".00");
                String originalPrice = info.getData().getOriginalPrice();
                String discount = info.getData().getDiscount();
                //保留两位小数
                stringBuffer.append("券后价：￥" + decimalFormat.format(Double.parseDouble(originalPrice) - Double.parseDouble(discount)));
                stringBuffer.append("\n");
            }

            String link = data.getData().getLink();
            String content = data.getData().getContent();
            stringBuffer.append("抢购链接：" + data.getData().getLink());
            stringBuffer.append("\n");
            //链接与口令相同时显示拼好的文案，否则直接显示口令
            if (link.equals(content)) {
                atyTransferlinksuccessTipEt.setText(stringBuffer.toString());
            } else {
                atyTransferlinksuccessGooodsName.setVisibility(View.GONE);
                atyTransferlinksuccessTipEt.setText(content);

            }


        } catch (Exception e) {
            LogUtils.e("转链成功—文字" + e.toString());
        }

        try {
            // Only index 0 is copied, so the banner shows one image; an empty list throws on
            // get(0), is logged, and the banner is never started.
            final ArrayList<String> goodsimgs = (ArrayList<String>) info.getData().getImgArr();
            ArrayList<String> list_path = new ArrayList<>();
            for (int i = 0; i < 1; i++) {
                String path = goodsimgs.get(i);
                list_path.add(path);
            }
            if (list_path.size() == 0) {
                return;
            }

            // 指示器样式与位置
            banner.setBannerStyle(2);
            banner.setIndicatorGravity(7);
            banner.setImages(list_path);
            // Milliseconds between banner pages.
            banner.setDelayTime(3000);
            banner.setBannerAnimation(Transformer.Default);
            banner.setImageLoader(new GlideImageLoaderByMiddleBanner());
            //轮播图点击事件
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // Passes the one-image list and the tapped index to the full-screen viewer.
                    mContext.startActivity(new Intent(mContext, PhotoViewViewPaperAcitivity.class)
                            .putStringArrayListExtra(PhotoViewViewPaperAcitivity.PHOTE_LIST, list_path)//图片路径数据
                            .putExtra(PhotoViewViewPaperAcitivity.PHOTE_LIST_SEL, position)//显示图片下标
                    );
                }
            });
            // Runs after every setter above, so the banner starts with its images, loader and
            // click listener already set.
            banner.start();
        } catch (Exception e) {
            LogUtils.e("商品详情页面—pic" + e.toString());

        }
    }


}
