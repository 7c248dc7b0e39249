/*
 * Builds a product share screen with two tab pages, one for sharing to friends and one for the
 * friends' feed. main() reads the product details and extras from the launching intent, sets the
 * copy button label and shows the estimated earnings. initView() sets up the pager and posts a
 * platform authorization check; only a true result calls getShareListData(). getShareListData()
 * stores the server response in dataEntity and pushes the share link, a generated QR picture and
 * each product image to every page. The buttons then copy text, save the selected pictures, or
 * share them once storage permission is granted.
 */
package com.evvivo.wcbjdcoupon.ui.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.flyco.tablayout.SlidingTabLayout;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.WcbApplication;
import com.evvivo.wcbjdcoupon.base.BaseFragment;
import com.evvivo.wcbjdcoupon.bean.GoodsDetailsInfo;
import com.evvivo.wcbjdcoupon.bean.ShareGoodsBean;
import com.evvivo.wcbjdcoupon.bean.UserLoginInfo;
import com.evvivo.wcbjdcoupon.common.share.ShareDialog;
import com.evvivo.wcbjdcoupon.http.Constants;
import com.evvivo.wcbjdcoupon.http.rxretrofit.ProgressObserver;
import com.evvivo.wcbjdcoupon.http.rxretrofit.RetrofitHelper;
import com.evvivo.wcbjdcoupon.ui.dialog.ProfileTipDialog;
import com.evvivo.wcbjdcoupon.utils.ACache;
import com.evvivo.wcbjdcoupon.utils.BitmapUtils;
import com.evvivo.wcbjdcoupon.utils.ClipboardUtils;
import com.evvivo.wcbjdcoupon.utils.GenerateImageUtils;
import com.evvivo.wcbjdcoupon.utils.GoodsUtils;
import com.evvivo.wcbjdcoupon.utils.OauthHelper;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class GoodsShareFragment extends BaseFragment {

    @BindView(R.id.goods_details_tip1)
    TextView goodsDetailsTip1;
    @BindView(R.id.goods_details_money)
    TextView goodsDetailsMoney;
    @BindView(R.id.rv_goods_share_list)
    ViewPager viewPager;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tab_layout;
    @BindView(R.id.iv_tab_radius)
    ImageView iv_tab_radius;
    @BindView(R.id.tv_copy_password)
    TextView tv_copy_password;

    /**
     * Holds the fixed list of pages; its fragmentList is looped over to send each piece of loaded
     * share data to every page.
     */
    private GoodsShareFragmentViewPagerAdapter viewpagerAdapter;

    /**
     * Filled from the launching activity's intent extras in main().
     */
    String goodsShareType;
    String shareLink;
    String hotGoodsReason;
    String goodsGressId = "";
    /**
     * Product details from the "goods_share_info" extra; when null, main() skips the view setup
     * and getShareListData() returns at once.
     */
    private GoodsDetailsInfo goodsDetailsInfo;
    /**
     * Server share data, null until getShareListData() succeeds; copyPwd() then fails inside its
     * catch and getGoodsContent() returns an empty string.
     */
    private ShareGoodsBean.DataBean dataEntity;
    /**
     * Optional extra that is sent as "bid" only when it is non-empty.
     */
    private String goods_bid;

    /**
     * Login info read from ACache under the "token" key in main().
     */
    private UserLoginInfo userLoginInfo;

    @OnClick({R.id.tv_copy_password, R.id.tv_share, R.id.tv_save_pic, R.id.goods_details_rules})
    public void onClickedView(View view) {
        switch (view.getId()) {
            case R.id.tv_copy_password:
                copyPwd();
                break;
            case R.id.tv_share:
                // Sharing and saving both write image files, so each waits for the storage
                // permission result and acts only when it is true.
                getPermission(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            share();
                        }
                    }
                });
                break;
            case R.id.tv_save_pic:
                getPermission(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            saveAllPic();
                        }
                    }
                });
                break;
            case R.id.goods_details_rules:
                ProfileTipDialog.tipDialogOK(mContext, "佣金计算规则", mContext.getResources().getString(R.string.sharegoods_tip1));
                break;
        }
    }

    @Override
    protected void initView(View rootView, @Nullable Bundle savedInstanceState) {
        // Page order matters: index 0 is the friends page and index 1 the feed page, and share()
        // passes 0 or 1 to the dialog from the current index.
        List<BaseGoodsShareFragment> fragmentList = new ArrayList<>();

        String[] strings = new String[]{"分享好友", "分享朋友圈"};
        fragmentList.add(new GoodsShareFriendsFragment());
        fragmentList.add(new GoodsSharePengYouQuanFragment());


        viewpagerAdapter = new GoodsShareFragmentViewPagerAdapter(getChildFragmentManager(), fragmentList, strings);
        viewPager.setAdapter(viewpagerAdapter);
        tab_layout.setViewPager(viewPager, strings);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The left or right background follows the page index reported while scrolling,
                // but the image is only visible when the pager is idle, so the user sees just the
                // final choice.
                if (position == 0) {
                    iv_tab_radius.setImageResource(R.drawable.share_tab_left_bg);
                } else {
                    iv_tab_radius.setImageResource(R.drawable.share_tab_right_bg);
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    iv_tab_radius.setVisibility(View.VISIBLE);
                } else {
                    iv_tab_radius.setVisibility(View.GONE);
                }
            }
        });

        // Posting defers the check until the pager's queued work runs. Any exception, including a
        // null goodsDetailsInfo, is only printed, and the share data is then never loaded.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                try {
                    OauthHelper.getInstance().checkPermissionsAndShowPP(getActivity(), goodsDetailsInfo.getData().getPlatformType(), new ProgressObserver<Boolean>(getActivity()) {
                        @Override
                        protected void next(Boolean bean) {
                            if (bean) {
                                getShareListData();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    protected void main() {

        Intent intent = getActivity().getIntent();
        goodsDetailsInfo = (GoodsDetailsInfo) intent.getSerializableExtra("goods_share_info");
        hotGoodsReason = intent.getExtras().getString("goods_share_hotgoods_content");
        goodsShareType = intent.getExtras().getString("goods_share_info_type");
        shareLink = intent.getExtras().getString("goods_share_info_link");
        goodsGressId = intent.getExtras().getString("goods_gressid", "");
        goods_bid = intent.getExtras().getString("goods_bid", "");

        // Cached login object; the request itself takes its token from WcbApplication instead.
        userLoginInfo = (UserLoginInfo) ACache.get(mContext).getAsObject("token");

        if (goodsDetailsInfo == null) {
            return;
        }
        // Taobao offers a copyable password, while JD and Pinduoduo offer a link; any other
        // platform keeps the label from the layout.
        if (goodsDetailsInfo.getData().getPlatformType() == GoodsUtils.Platform.JINGDONG.index) {
            tv_copy_password.setText("仅复制链接");
        } else if (goodsDetailsInfo.getData().getPlatformType() == GoodsUtils.Platform.TAOBAO.index) {
            tv_copy_password.setText("仅复制口令");
        } else if (goodsDetailsInfo.getData().getPlatformType() == GoodsUtils.Platform.PINDUODUO.index) {
            tv_copy_password.setText("仅复制链接");
        }

        String subsidyMoney = goodsDetailsInfo.getData().getSubsidyMoney();
        // The subsidy form is used only for a non-empty value other than "0"; a value such as
        // "0.00" still takes this branch.
        if (!TextUtils.isEmpty(subsidyMoney) && !subsidyMoney.equals("0")) {
            try {
                goodsDetailsTip1.setText("您的预计收益为佣金 ");
                // Example: estimate "3.5" and subsidy "1.2" give "￥3.5 + 补贴￥1.2". Here
                // indexOf("+") is 5, so [0,5) "￥3.5 " and [9,end) "￥1.2" take one color and [5,9)
                // "+ 补贴" the other. The +4 depends on that four-character joiner, so edit both
                // together.
                String tipString = "￥" + goodsDetailsInfo.getData().getEstimateMoney() + " + 补贴￥" + subsidyMoney;
                SpannableStringBuilder builder = new SpannableStringBuilder(tipString);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.goods_share_color_tv2));
                builder.setSpan(foregroundColorSpan, 0, tipString.indexOf("+"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(mContext.getResources().getColor(R.color.goods_share_color_tv1));
                builder.setSpan(foregroundColorSpan2, tipString.indexOf("+"), tipString.indexOf("+") + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan foregroundColorSpan3 = new ForegroundColorSpan(mContext.getResources().getColor(R.color.goods_share_color_tv2));
                builder.setSpan(foregroundColorSpan3, tipString.indexOf("+") + 4, tipString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                goodsDetailsMoney.setText(builder);
            } catch (Exception e) {
                LogUtils.e("分享页面设置 佣金");
            }
        } else {
            // Without a subsidy the whole amount is one plain string colored through the TextView
            // rather than spans.
            goodsDetailsTip1.setText("您的预计佣金为 ");
            String tipString = "￥" + goodsDetailsInfo.getData().getEstimateMoney();
            goodsDetailsMoney.setText(tipString);
            goodsDetailsMoney.setTextColor(mContext.getResources().getColor(R.color.goods_share_color_tv2));
        }
    }


    @Override
    protected int setContentView() {
        return R.layout.fragment_goods_share;
    }

    /**
     * Contract each tab page must meet: receive the link data, the QR picture and indexed product
     * images, and hand back its copy text and chosen bitmaps. share() asks for getBitmapList(true)
     * and saveAllPic() for getBitmapList(false).
     */
    public abstract static class BaseGoodsShareFragment extends BaseFragment {
        public abstract void refrenshShareLink(ShareGoodsBean.DataBean bean);

        public abstract void refrenshCodePic(Bitmap bitmap);

        /**
         * index is the image's position in the loaded list; Glide loads can finish in any order,
         * so the index, not arrival order, tells a page which slot to fill.
         */
        public abstract void refrenshPic(int index,Bitmap bitmap);

        public abstract String getCopyLink();

        public abstract List<Bitmap> getBitmapList(boolean isReal);
    }


    /**
     * Item holder with a checked flag and a type, plus either a text value or a bitmap depending
     * on the constructor used.
     */
    public static class ShareListBean {

        public boolean isChecked;
        public String type;
        public String value;
        public Bitmap bitmap;
        public ShareListBean() {
        }

        public ShareListBean(String type, String value) {
            this.type = type;
            this.value = value;
        }

        public ShareListBean(String type, Bitmap bitmap) {
            this.type = type;
            this.bitmap = bitmap;
        }
    }


    //获取分享数据
    public void getShareListData() {
        // Without product details there is no skuId or platform to request.
        if (goodsDetailsInfo == null) {
            return;
        }
        final GoodsDetailsInfo.DataEntity goodsInfo = goodsDetailsInfo.getData();
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", WcbApplication.getInstance().getUserToken());
        // skuId and platformType are sent as strings, built by concatenation with an empty string.
        paramsMap.put("skuId", goodsInfo.getSkuId() + "");
        paramsMap.put("platformType", goodsInfo.getPlatformType() + "");
        if (!TextUtils.isEmpty(goods_bid)) {
            paramsMap.put("bid", goods_bid);
        }
        // The map step turns the raw response into DataBean before subscribing. The request runs
        // on the io scheduler and results arrive on the main thread, so the views and pages can be
        // updated directly.
        RetrofitHelper.setParamsCompleteGetAPI(paramsMap).getShareInfo(paramsMap)
                .map(new RetrofitHelper.HttpResultFuct<ShareGoodsBean.DataBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<ShareGoodsBean.DataBean>(getActivity()) {
                    @Override
                    protected void next(final ShareGoodsBean.DataBean dataBean) {
                        try {
                            // Stored first so copying and text building work even if a later step
                            // below throws.
                            dataEntity = dataBean;
                            for (BaseGoodsShareFragment baseGoodsShareFragment : viewpagerAdapter.fragmentList) {
                                baseGoodsShareFragment.refrenshShareLink(dataBean);
                            }
                            // Taobao QR codes encode tb_link and other platforms encode
                            // share_link; this local variable hides the shareLink field.
                            String shareLink = goodsInfo.getPlatformType() == GoodsUtils.Platform.TAOBAO.index ? dataBean.getTb_link() : dataBean.getShare_link();
                            GoodsUtils.getShareCodePic(getActivity(), goodsInfo, shareLink, new GoodsUtils.OnLoadListener() {
                                @Override
                                public void onLoadfinish(View view) {
                                    // The picture is screen width by four thirds of it, multiplied
                                    // before dividing: a 1080 px wide screen gives 1080 by 1440.
                                    Bitmap bitmap = GenerateImageUtils.createImage(view, ScreenUtils.getScreenWidth(), ScreenUtils.getScreenWidth() * 4 / 3);
                                    for (BaseGoodsShareFragment baseGoodsShareFragment : viewpagerAdapter.fragmentList) {
                                        baseGoodsShareFragment.refrenshCodePic(bitmap);
                                    }
                                }
                            });

                            // Image source priority: share_img first, then good_info's imgArr,
                            // then good_info's image list. Any exception in this chain stops the
                            // remaining steps, but dataEntity and the links are already delivered.
                            List<String> imgArr = new ArrayList<>();
                            if (dataBean.getShare_img()!= null && dataBean.getShare_img().size() > 0) {
                                imgArr.addAll(dataBean.getShare_img());
                            } else if (dataBean.getGood_info()!= null && dataBean.getGood_info().getImgArr() != null && dataBean.getGood_info().getImgArr().size() > 0) {
                                imgArr.addAll(dataBean.getGood_info().getImgArr());
                            } else {
                                imgArr.addAll(dataBean.getGood_info().getImageList());
                            }

                            for (int i = 0; i < imgArr.size(); i++) {
                                String url = imgArr.get(i);
                                // Copied into a final local so the anonymous target can report
                                // which slot the bitmap belongs to.
                                final int finalI = i;
                                Glide.with(getActivity()).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        for (BaseGoodsShareFragment baseGoodsShareFragment : viewpagerAdapter.fragmentList) {
                                            baseGoodsShareFragment.refrenshPic(finalI,resource);
                                        }
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    // Adds nothing to the base observer's error handling; pages simply receive no
                    // data.
                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        super.onError(e);
                    }
                });
    }

    //复制口令或下单链接
    private void copyPwd() {
        // Platform type is compared as a string here, because the server bean carries it as text
        // while the intent details use an int.
        try {
            String lianjie = "";
            if (dataEntity.getGood_info().getPlatformType().equals("" + GoodsUtils.Platform.TAOBAO.index)) {
                lianjie = dataEntity.getTb_key();
            } else {
                // Non-Taobao platforms copy the order link under a header line.
                lianjie = "【下单链接】\n" + dataEntity.getShare_link();
            }
            // Nothing is copied and no toast shows when the chosen text is empty or null.
            if (TextUtils.isEmpty(lianjie)) return;
            String toast_copy_success = getResources().getString(R.string.toast_copy_success);
            ClipboardUtils.copyText(lianjie, mContext);
            ToastUtils.toast(toast_copy_success);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //复制当前页面的分享内容
    private void copyLink() {
        try {
            // Copies whatever text the visible page builds for sharing; share() calls it before
            // opening the dialog.
            BaseGoodsShareFragment baseGoodsShareFragment = viewpagerAdapter.getItem(viewPager.getCurrentItem());
            String lianjie = baseGoodsShareFragment.getCopyLink();
            if (TextUtils.isEmpty(lianjie)) return;
            String toast_copy_success = getResources().getString(R.string.toast_copy_success);
            ClipboardUtils.copyText(lianjie, mContext);
            ToastUtils.toast(toast_copy_success);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns the AndPermission granted or denied callbacks into a single Boolean handed to the
     * consumer through Observable.just.
     */
    private void getPermission(Consumer<Boolean> consumer) {
        AndPermission.with(this).runtime().permission(Permission.Group.STORAGE)
                .onGranted(permissions -> Observable.just(true).subscribe(consumer))
                .onDenied(permissions -> Observable.just(false).subscribe(consumer)).start();
    }

    private void share() {
        try {
            // Asks the page currently shown, so switching tabs changes both the text and the
            // images shared.
            BaseGoodsShareFragment baseGoodsShareFragment = viewpagerAdapter.getItem(viewPager.getCurrentItem());
            String copyLink = baseGoodsShareFragment.getCopyLink();
            List<String> urlList = new ArrayList<>();
            List<Bitmap> bitmapList = baseGoodsShareFragment.getBitmapList(true);
            // An empty or null selection stops the share with a prompt to choose material.
            if (bitmapList == null || bitmapList.size() == 0) {
                ToastUtils.toast("请选择素材进行分享");
                return;
            }
            // After the loop this holds the copy of the last bitmap; with a single selection it is
            // the only image and goes to the QR share dialog.
            Bitmap copyBitmap=null;
            for (Bitmap bitmap : bitmapList) {
                 // Each bitmap is copied to a mutable ARGB_8888 bitmap before saving, and the
                 // copy, not the page's bitmap, is written.
                 copyBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                // A random UUID file name keeps repeated shares from overwriting earlier files; a
                // success toast shows for every image.
                File externalFilesDir = new File(Constants.FilePath.PUBLIC_DIR, UUID.randomUUID().toString() + ".jpg");
                BitmapUtils.saveBitmapToSdCard(getActivity(), copyBitmap, externalFilesDir);
                urlList.add(externalFilesDir.getPath());
                ToastUtils.toast("保存成功");
            }
            copyLink();
            int currentItem = viewPager.getCurrentItem();
            // Several files use the multi-image share; one file uses the single-picture dialog.
            // The last argument is 0 for the friends page and 1 otherwise.
            if (urlList.size() > 1) {
                ShareDialog.showWxShareByMultiNew(mContext, urlList, copyLink, currentItem == 0 ? 0 : 1);
            } else if(copyBitmap!=null){
                ShareDialog.showBottomByQrCodeNew(mContext, copyBitmap, urlList, copyLink, currentItem == 0 ? 0 : 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void saveAllPic() {
        try {
            BaseGoodsShareFragment baseGoodsShareFragment = viewpagerAdapter.getItem(viewPager.getCurrentItem());
            // Passing false asks the page for its list in saving mode rather than sharing mode.
            List<Bitmap> bitmapList = baseGoodsShareFragment.getBitmapList(false);
            if (bitmapList == null || bitmapList.size() == 0) {
                return;
            }
            for (Bitmap bitmap : bitmapList) {
                Bitmap copyBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                // No target file is given, so BitmapUtils picks the location; this method itself
                // shows no feedback.
                BitmapUtils.saveBitmapToSdCard(getActivity(), copyBitmap, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Assembles share text line by line. The prices are always included, and each flag adds an
     * optional section, most of them after a dashed separator. Returns an empty string until share
     * data has loaded.
     */
    public String getGoodsContent(boolean hasName, boolean hasShare, boolean hasInvite, boolean hasLink, boolean hasReading, boolean hasPwd) {
        if (dataEntity == null) return "";
        ShareGoodsBean.DataBean.GoodInfoBean good_info = dataEntity.getGood_info();
        StringBuffer stringBuffer = new StringBuffer();

        if (hasName) {
            // The prefix comes from the intent's product details and the name from the server
            // data, so both must be present.
            stringBuffer.append(GoodsUtils.getGoodsContent(goodsDetailsInfo.getData()) + good_info.getSkuName());
            stringBuffer.append("\n");
        }
        stringBuffer.append("【在售价】" + good_info.getOriginalPrice() + "元");
        stringBuffer.append("\n");
        stringBuffer.append("【到手价】" + good_info.getExtensionPrice() + "元");
        stringBuffer.append("\n");
        // The extra saving line is added only when requested and non-empty.
        if (hasShare && !TextUtils.isEmpty(good_info.getShareMoney())) {
            stringBuffer.append("【用多米粒再省】" + good_info.getShareMoney() + "元");
            stringBuffer.append("\n");
        }
        if (hasInvite) {
            stringBuffer.append("-------------------");
            stringBuffer.append("\n");
            stringBuffer.append(dataEntity.getShare_invite());//邀请语
            stringBuffer.append("\n");
        }
        if (hasPwd) {
            // With hasPwd, Taobao adds its password block and other platforms add the order link
            // block, each only when non-empty; hasLink can add the same link block a second time.
            if (dataEntity.getGood_info().getPlatformType().equals("" + GoodsUtils.Platform.TAOBAO.index)) {
                if (!TextUtils.isEmpty(dataEntity.getTb_key())) {
                    stringBuffer.append("-------------------");
                    stringBuffer.append("\n");
                    stringBuffer.append(dataEntity.getTb_key());//淘口令
                    stringBuffer.append("\n");
                }
            } else {
                if (!TextUtils.isEmpty(dataEntity.getShare_link())) {
                    stringBuffer.append("-------------------");
                    stringBuffer.append("\n");
                    stringBuffer.append("【下单链接】");
                    stringBuffer.append("\n");
                    stringBuffer.append(dataEntity.getShare_link());
                    stringBuffer.append("\n");
                }
            }
        }
        if (hasLink && !TextUtils.isEmpty(dataEntity.getShare_link())) {
            stringBuffer.append("-------------------");
            stringBuffer.append("\n");
            stringBuffer.append("【下单链接】");
            stringBuffer.append("\n");
            stringBuffer.append(dataEntity.getShare_link());// 购买链接
            stringBuffer.append("\n");
        }

        // The recommendation copy comes last and only when it is non-empty.
        if (hasReading && !TextUtils.isEmpty(dataEntity.getShare_recommend())) {
            stringBuffer.append("-------------------");
            stringBuffer.append("\n");
            stringBuffer.append(dataEntity.getShare_recommend());// 文案
            stringBuffer.append("\n");
        }

        return stringBuffer.toString();
    }


    /**
     * Inner adapter whose getItem returns the list element itself, so share and copy calls reach
     * the same page objects that received the refresh calls.
     */
    public class GoodsShareFragmentViewPagerAdapter extends FragmentPagerAdapter {

        private final List<BaseGoodsShareFragment> fragmentList;
        private final String[] titles;

        public GoodsShareFragmentViewPagerAdapter(@NonNull FragmentManager fm, List<BaseGoodsShareFragment> fragmentList, String[] titles) {
            super(fm);
            this.fragmentList = fragmentList;
            this.titles = titles;
        }

        @NonNull
        @Override
        public BaseGoodsShareFragment getItem(int position) {
            return fragmentList.get(position);

        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are indexed in parallel with fragmentList, so both arrays need the same
            // length and order.
            return titles[position];
        }
    }

    /**
     * Exposes the loaded share data; null until getShareListData() succeeds.
     */
    public ShareGoodsBean.DataBean getDataEntity() {
        return dataEntity;
    }
}
