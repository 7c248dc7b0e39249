/*
 * Shows one community post: the post id arrives as an intent extra, and the post details and the
 * first page of comments are then requested as two independent signed POST requests. The details
 * response fills the author, title, text, goods, like and comment views through modifDate. It also
 * sizes an image ViewPager from the post's image sizes. Comment pages are appended to commentList
 * through modifDateComment, and the page field advances after each accepted page. Refreshing,
 * posting a comment or deleting one changes the same shared list, page counter and like state.
 * Every request signs a query-like string of its own parameters together with the current time
 * through BaseSignUtils.sign.
 */
package com.evvivo.wcbjdcoupon.ui.newcommunity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.lwj.widget.viewpagerindicator.ViewPagerIndicator;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.base.BaseActivity;
import com.evvivo.wcbjdcoupon.bean.BaseInfo;
import com.evvivo.wcbjdcoupon.bean.CommunityCommentInfo;
import com.evvivo.wcbjdcoupon.bean.CommunityDetailsInfo;
import com.evvivo.wcbjdcoupon.bean.UserLoginInfo;
import com.evvivo.wcbjdcoupon.common.CheckReturnState;
import com.evvivo.wcbjdcoupon.common.share.ShareDialog;
import com.evvivo.wcbjdcoupon.http.CallServer;
import com.evvivo.wcbjdcoupon.ui.adapter.CommunityDetailsPicCommentAdapter;
import com.evvivo.wcbjdcoupon.ui.dialog.CommunityDetailsPicDialog;
import com.evvivo.wcbjdcoupon.ui.dialog.FullScreenDialog;
import com.evvivo.wcbjdcoupon.ui.home.GoodsDetailsActivity;
import com.evvivo.wcbjdcoupon.utils.ACache;
import com.evvivo.wcbjdcoupon.utils.BaseSignUtils;
import com.evvivo.wcbjdcoupon.utils.ClipboardUtils;
import com.evvivo.wcbjdcoupon.utils.DialogLoading;
import com.evvivo.wcbjdcoupon.utils.GoodsUtils;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.evvivo.wcbjdcoupon.utils.gilde.GlideUtil;
import com.evvivo.wcbjdcoupon.widget.CircleImageView;
import com.evvivo.wcbjdcoupon.widget.HackyByPhotoViewViewPager;
import com.evvivo.wcbjdcoupon.widget.TextEditTextView;
import com.evvivo.wcbjdcoupon.widget.listview.NestedListView;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.youth.banner.Banner;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements the adapter's OnCommentClick so that a delete tap inside the comment list comes back
 * here as a comment id and list position, which go to delCommentData.
 */
public class CommunityDetailsPicActivity extends BaseActivity implements CommunityDetailsPicCommentAdapter.OnCommentClick {
    /**
     * Key of the intent extra that holds the post id read in onCreate; callers must put the id
     * under this key.
     */
    public static String COMMUNITY_ID = "community_id";
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(R.id.aty_details_pic_head_rl)
    RelativeLayout atyDetailsPicHeadRl;
    @BindView(R.id.aty_community_details_share)
    ImageView atyCommunityDetailsShare;
    @BindView(R.id.aty_community_details_pic_pagetitle)
    RelativeLayout atyCommunityDetailsPicPagetitle;
    @BindView(R.id.aty_community_details_pic_banner)
    Banner banner;
    @BindView(R.id.aty_community_details_userhead)
    CircleImageView atyCommunityDetailsUserhead;
    @BindView(R.id.aty_community_details_username)
    TextView atyCommunityDetailsUsername;
    @BindView(R.id.aty_community_details_pic_title)
    TextView atyCommunityDetailsPicTitle;
    @BindView(R.id.aty_community_details_pic_tip1)
    TextView atyCommunityDetailsPicTip1;
    @BindView(R.id.aty_community_details_pic_desc)
    TextView atyCommunityDetailsPicDesc;
    @BindView(R.id.aty_community_details_pic_goods_rl)
    RelativeLayout atyCommunityDetailsPicGoodsRl;
    @BindView(R.id.aty_community_details_pic_goodspic)
    ImageView atyCommunityDetailsPicGoodspic;
    @BindView(R.id.aty_community_details_pic_goodspic_card)
    CardView atyCommunityDetailsPicGoodspicCard;
    @BindView(R.id.aty_community_details_pic_name)
    TextView atyCommunityDetailsPicName;
    @BindView(R.id.aty_community_details_pic_money)
    TextView atyCommunityDetailsPicMoney;
    @BindView(R.id.aty_community_details_pic_buy)
    TextView atyCommunityDetailsPicBuy;
    @BindView(R.id.aty_community_details_pic_line)
    View atyCommunityDetailsPicLine;
    @BindView(R.id.aty_community_details_pic_commentslv)
    NestedListView atyCommunityDetailsPicCommentslv;
    @BindView(R.id.aty_community_details_pic_commentsnum)
    TextView atyCommunityDetailsPicCommentsnum;
    @BindView(R.id.indicator_line)
    ViewPagerIndicator mViewPagerIndicator;
    @BindView(R.id.view_pager)
    HackyByPhotoViewViewPager viewPager;
    @BindView(R.id.aty_community_details_pic_bottom)
    LinearLayout atyCommunityDetailsPicBottom;
    @BindView(R.id.aty_community_details_pic_givelike_bottomnum_iv)
    ImageView atyCommunityDetailsPicGivelikeBottomnumIv;
    @BindView(R.id.aty_community_details_pic_givelike_bottomnum)
    TextView atyCommunityDetailsPicGivelikeBottomnum;
    @BindView(R.id.aty_community_details_pic_comment_bottomnum_iv)
    ImageView atyCommunityDetailsPicCommentBottomnumIv;
    @BindView(R.id.aty_community_details_pic_comment_bottomnum)
    TextView atyCommunityDetailsPicCommentBottomnum;
    @BindView(R.id.aty_community_details_pic_commentset_iv)
    ImageView atyCommunityDetailsPicCommentsetIv;
    @BindView(R.id.aty_community_details_pic_commentset)
    TextEditTextView atyCommunityDetailsPicCommentset;
    @BindView(R.id.aty_community_details_pic_comment_bottomnum_right)
    LinearLayout atyCommunityDetailsPicBottomRight;
    @BindView(R.id.aty_community_details_pic_add_del)
    ImageView atyCommunityDetailsPicAddDel;

    /**
     * Set to this activity in onCreate and used as the Context for toasts, Glide, signing and
     * dialogs.
     */
    Context mContext;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Rebuilt over the whole commentList each time a comment page arrives; delCommentData notifies
     * the current instance after a removal.
     */
    CommunityDetailsPicCommentAdapter communityDetailsPicCommentAdapter;
    /**
     * Shown, with the comment list hidden, only when the first comment page returns code 40001; a
     * refresh hides it again.
     */
    @BindView(R.id.aty_search_no_result_tip)
    RelativeLayout fgCommunityNoResultTip;
    @BindView(R.id.aty_community_details_pic_scrollview)
    NestedScrollView atyCommunityDetailsPicScrollview;


    /**
     * Read once from the intent and used as the id of every details, like, comment and delete
     * request.
     */
    String communityId;
    /**
     * Number of the next comment page to request, starting at 1; a refresh sets it back to 1 and
     * each code-1 comment response adds one.
     */
    int page = 1;
    /**
     * Page size sent with every comment request; a first page with fewer entries than this is
     * treated as the end of the list.
     */
    int pnum = 10;
    /**
     * Read from ACache under the key "token"; when nothing is cached, token and userID stay null.
     */
    UserLoginInfo userLoginInfo;
    String token, userID;
    ACache aCache;
    /**
     * Created on the first code-1 comment response, so it is null until then; it holds every
     * loaded page in order.
     */
    private ArrayList<CommunityCommentInfo.DataEntity> commentList;
    /**
     * These four share fields are filled by modifDate and handed to ShareDialog; they are null
     * until the details arrive.
     */
    String shareLink;
    String shareTitle;
    String shareContent;
    String shareImg;
    /**
     * The post's own id from the details response, passed as goods_gressid when opening goods
     * details.
     */
    String gressId;
    private int platformType;
    /**
     * Goods sku from the details response, sent under both goods_skuid and goods_id.
     */
    String skuId;
    /**
     * Image URLs of the post; SamplePagerAdapter reads its size and entries directly, so it must
     * be set before the adapter is attached.
     */
    ArrayList<String> bannerList;
    /**
     * Inflated once in initView; it is added to the list when no more comments remain and removed
     * on refresh.
     */
    View footerView;
    /**
     * Like state as a string, where "1" means liked; it decides which like request the like button
     * sends.
     */
    String isLike;
    /**
     * Shown like count, parsed from the details and adjusted locally after each successful like or
     * cancel.
     */
    int likeNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_details_pic);
        // ButterKnife must bind the views before anything below touches a bound field.
        ButterKnife.bind(CommunityDetailsPicActivity.this);
        mContext = CommunityDetailsPicActivity.this;

        aCache = ACache.get(mContext);
        // The cached login object is stored under the key "token"; its token and user id are
        // copied into fields for later requests.
        userLoginInfo = (UserLoginInfo) aCache.getAsObject("token");
        if (userLoginInfo != null) {
            token = userLoginInfo.getData().getToken();
            userID = userLoginInfo.getData().getUserID();
        }

        Intent intent = getIntent();
        // Without an intent no request is sent, but the views are still set up.
        if (intent != null) {
            communityId = intent.getStringExtra(COMMUNITY_ID);
            // Both requests are queued without waiting for each other, so the details and the
            // comments can arrive in either order.
            getCommunityDetails(token, communityId);
            getComment(String.valueOf(page), communityId);
        }
        initView();
    }

    private void initView() {
        // Inflated with a null parent so the view can later be attached to the list with
        // addFooterView.
        LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        footerView = vi.inflate(R.layout.layout_common_no_moredata_tip, null, false);

        // The keyboard's Send action hides the keyboard and posts the typed comment; returning
        // false leaves the event unconsumed.
        atyCommunityDetailsPicCommentset.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    KeyboardUtils.hideSoftInput(v);
                    CommunityDetailsPicActivity.this.setComment();
                }
                return false;
            }
        });
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        // A refresh starts paging over: page goes back to 1 and load-more is enabled again, since
        // reaching the last page turns it off. The details are reloaded, the list and the
        // no-result tip are restored, and the end footer is removed before page 1 is requested.
        // The page-1 response then clears commentList.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                refreshLayout.setEnableLoadMore(true);
                getCommunityDetails(token, communityId);

                atyCommunityDetailsPicCommentslv.setVisibility(View.VISIBLE);
                fgCommunityNoResultTip.setVisibility(View.GONE);
                atyCommunityDetailsPicCommentslv.removeFooterView(footerView);
                getComment(String.valueOf(page), communityId);
            }
        });
        // Load-more requests the current value of page, which already points past the last
        // accepted page.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getComment(String.valueOf(page), communityId);
            }
        });

        // Registered with an empty body, so hiding the keyboard triggers no action here.
        atyCommunityDetailsPicCommentset.setOnKeyBoardHideListener(new TextEditTextView.OnKeyBoardHideListener() {
            @Override
            public void onKeyHide(int keyCode, KeyEvent event) {
            }
        });

        // A long press copies the trimmed title to the clipboard and shows a toast; returning
        // false leaves the long press unconsumed.
        atyCommunityDetailsPicTitle.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardUtils.copyText(atyCommunityDetailsPicTitle.getText().toString().trim(), mContext);
                ToastUtils.toast("复制成功");
                return false;
            }
        });
        // Same copy-on-long-press behaviour for the description text.
        atyCommunityDetailsPicDesc.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardUtils.copyText(atyCommunityDetailsPicDesc.getText().toString().trim(), mContext);
                ToastUtils.toast("复制成功");
                return false;
            }
        });
    }

    /**
     * Compares the root view's bottom with the bottom of the visible window frame and reports a
     * keyboard when the gap exceeds 100 dp. For example, at density 3 the threshold is 300 px, so
     * a gap of 840 px returns true.
     */
    private boolean isKeyboardShown(View rootView) {
        final int softKeyboardHeight = 100;
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        DisplayMetrics dm = rootView.getResources().getDisplayMetrics();
        int heightDiff = rootView.getBottom() - r.bottom;
        return heightDiff > softKeyboardHeight * dm.density;
    }


    /**
     * The banner plays automatically only while the activity is started; onStop pauses it.
     */
    @Override
    public void onStart() {
        super.onStart();
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        banner.stopAutoPlay();
    }

    /**
     * One ButterKnife handler serves all ten bound ids; the switch below decides the action for
     * each.
     */
    @OnClick({R.id.common_title_ll_back, R.id.aty_community_details_pic_buy
            , R.id.aty_community_details_pic_givelike_bottomnum
            , R.id.aty_community_details_pic_comment_bottomnum
            , R.id.aty_community_details_pic_givelike_bottomnum_iv
            , R.id.aty_community_details_pic_comment_bottomnum_iv
            , R.id.aty_community_details_pic_desc
            , R.id.aty_community_details_pic_goods_rl
            , R.id.aty_community_details_pic_title
            , R.id.aty_community_details_share
    })
    public void OnClickView(View view) {
        switch (view.getId()) {
            case R.id.common_title_ll_back:
                // The keyboard is hidden before finishing so it does not stay open over the
                // previous screen.
                KeyboardUtils.hideSoftInput(atyCommunityDetailsPicCommentset);
                finish();
                break;
            case R.id.aty_community_details_share:
                // Uses the share fields from the last details response, with 3 as the last
                // argument.
                ShareDialog.showBottomByGoodsgShare(mContext, shareTitle, shareContent, shareLink, shareImg, 3);
                break;
            // Tapping the goods row and tapping the buy button both open the goods details.
            case R.id.aty_community_details_pic_goods_rl:
                goDetails();
                break;
            case R.id.aty_community_details_pic_buy:
                goDetails();
                break;
            // Taps on the description, title and comment count do nothing; the title and
            // description respond only to long presses.
            case R.id.aty_community_details_pic_desc:
            case R.id.aty_community_details_pic_title:
            case R.id.aty_community_details_pic_comment_bottomnum:
                break;
            case R.id.aty_community_details_pic_comment_bottomnum_iv://评论
                // Posted so the scroll runs after any pending layout, which moves the view to the
                // bottom where the comments are.
                atyCommunityDetailsPicScrollview.post(new Runnable() {
                    @Override
                    public void run() {
                        atyCommunityDetailsPicScrollview.fullScroll(View.FOCUS_DOWN);
                    }
                });
                break;
            case R.id.aty_community_details_pic_givelike_bottomnum:
            // The action is picked from the current state: when isLike is "1" it sends "2" to
            // cancel, and otherwise it sends "1". This includes the case before the details
            // arrive, when isLike is null.
            case R.id.aty_community_details_pic_givelike_bottomnum_iv://点赞
                //1点赞 2取消点赞
                if ("1".equals(isLike))
                    setGiveLike(token, communityId, "2");
                else
                    setGiveLike(token, communityId, "1");
                break;
        }
    }

    /**
     * Passes the goods sku, the post id and the platform in a Bundle to GoodsDetailsActivity. The
     * platform is turned into a string by concatenation, so 2 becomes "2". Any exception is only
     * logged.
     */
    public void goDetails() {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("goods_skuid", skuId);
            bundle.putString("goods_id", skuId);
            bundle.putString("goods_gressid", gressId);
            bundle.putString("goods_gressid", gressId);
            bundle.putString("platform", "" + platformType);
            GoodsDetailsActivity.start(mContext, bundle);
        } catch (Exception e) {
            LogUtils.e("跳转  " + e.toString());
        }
    }

    /**
     * Sends nothing and shows a toast when the field is empty; otherwise it replaces characters
     * and hands the text to setCommentData.
     */
    private void setComment() {
        String commentData = atyCommunityDetailsPicCommentset.getText().toString();
        if (TextUtils.isEmpty(commentData)) {
            ToastUtils.toast("请输入评论");
            return;
        }
        if (!StringUtils.isEmpty(commentData)) {
            // The comment text is placed inside the "?id=...&content=...&token=..." string that
            // setCommentData signs. Swapping "&" and "?" for their full-width forms keeps those
            // separators unique, so "a&b?" is sent as "a＆b？".
            if (commentData.contains("&")) {//接口提交字段 有& ? 出错
                commentData = commentData.replace("&", "＆");
            }
            if (commentData.contains("?")) {
                commentData = commentData.replace("?", "？");
            }
        }
        setCommentData(communityId, commentData);
    }

    /**
     * Adapter callback for deleting a comment; position is the entry's index in commentList.
     */
    @Override
    public void OnCommentClick(String id, int position) {
        delCommentData(id, position);
    }

    /**
     * Fills the screen from a details response and sizes the image pager. It opens a progress
     * dialog first and closes it on both the empty-image return and the normal end. Exceptions
     * thrown before the try block, such as a missing nested object, go up to the caller's catch.
     */
    public void modifDate(CommunityDetailsInfo communityDetailsInfo) {
        showProgressDialog("加载详情图片");
        skuId = communityDetailsInfo.getData().getGoodsInfo().getSkuId();
        shareLink = communityDetailsInfo.getData().getShare().getShareLink();
        shareTitle = communityDetailsInfo.getData().getShare().getShareTitle();
        shareContent = communityDetailsInfo.getData().getShare().getShareContent();
        shareImg = communityDetailsInfo.getData().getShare().getShareImg();
        gressId = communityDetailsInfo.getData().getInfo().getId();
        platformType = communityDetailsInfo.getData().getInfo().getPlatformType();
        GlideUtil.getInstance().loadRoundHeadImage(mContext, atyCommunityDetailsUserhead, communityDetailsInfo.getData().getUserInfo().getPicUrl());
        atyCommunityDetailsUsername.setText(communityDetailsInfo.getData().getUserInfo().getUsername());
        atyCommunityDetailsPicTitle.setText(communityDetailsInfo.getData().getInfo().getTitle());
        atyCommunityDetailsPicDesc.setText(communityDetailsInfo.getData().getInfo().getContent());
        GlideUtil.getInstance().loadImageByCommunity(mContext, atyCommunityDetailsPicGoodspic, communityDetailsInfo.getData().getGoodsInfo().getImg(), 0, 0);

        CommunityDetailsInfo.DataEntity.GoodsInfoEntity goodsinfo = communityDetailsInfo.getData().getGoodsInfo();
        // GoodsUtils builds the styled goods title from the whole goods entity rather than from a
        // plain string.
        SpannableString ss = GoodsUtils.getGoodsTitileSpannableString(mContext, goodsinfo);
        atyCommunityDetailsPicName.setText(ss);

        atyCommunityDetailsPicMoney.setText("¥" + communityDetailsInfo.getData().getGoodsInfo().getPrice());
        // The like count is parsed as an integer for later arithmetic; a non-numeric value throws
        // NumberFormatException before the like views are set.
        likeNum = Integer.parseInt(communityDetailsInfo.getData().getInfo().getLikeNum());
        atyCommunityDetailsPicGivelikeBottomnum.setText(communityDetailsInfo.getData().getInfo().getLikeNum());
        atyCommunityDetailsPicCommentBottomnum.setText(communityDetailsInfo.getData().getInfo().getCommentNum());

        // String.valueOf turns the server value into the string form that every like comparison
        // uses.
        isLike = String.valueOf(communityDetailsInfo.getData().getInfo().getIsLike());
        if ("1".equals(isLike)) {
            atyCommunityDetailsPicGivelikeBottomnumIv.setBackgroundResource(R.drawable.ic_community_givelike3_red);
        } else {
            atyCommunityDetailsPicGivelikeBottomnumIv.setBackgroundResource(R.drawable.ic_community_givelike3);
        }

        atyCommunityDetailsPicCommentsnum.setText("全部" + communityDetailsInfo.getData().getInfo().getCommentNum() + "条评论");

        try {
            bannerList = communityDetailsInfo.getData().getInfo().getImgArr();
            if (bannerList.size() == 0) {
                // An empty image list returns here, before the pager is sized or given an adapter,
                // so the progress dialog is dismissed first.
                dismissProgressDialog();
                return;
            }
            // The height starts equal to the screen width, but every branch below replaces it
            // before the clamp.
            int width = ScreenUtils.getScreenWidth();
            int height = width;

            // The size string holds "WxH" entries, separated by commas when there are several;
            // each is split on "x" into a width and a height.
            String sizeList = communityDetailsInfo.getData().getInfo().getSize();
            List<Integer> hList = new ArrayList<>();
            List<Integer> wList = new ArrayList<>();
            if (TextUtils.isEmpty(sizeList)) {
                height = 1125;
            } else {
                if (sizeList.contains(",")) {//[1125x753,1125x550,1115x639]
                    String[] sizeSplit = sizeList.split(",");
                    for (int i = 0; i < sizeSplit.length; i++) {
                        String[] sizeSplit2 = sizeSplit[i].split("x");
                        hList.add(Integer.parseInt(sizeSplit2[1]));
                        wList.add(Integer.parseInt(sizeSplit2[0]));
                    }
                    LogUtils.i("banner 1 " + hList);
                    // Widths and heights are sorted separately, so the largest width and the
                    // largest height may come from different images. For
                    // "1125x753,1125x550,1115x639" they are 1125 and 753.
                    Collections.sort(hList);
                    Collections.sort(wList);
                } else {
                    // A single entry such as "800x600" gives one width and one height, so on a
                    // 1080 px screen the height becomes 1080 / 800 * 600 = 810.
                    String[] sizeSplit2 = sizeList.split("x");
                    hList.add(Integer.parseInt(sizeSplit2[1]));
                    wList.add(Integer.parseInt(sizeSplit2[0]));
                }
                LogUtils.i("banner 2 " + hList);
                LogUtils.i("banner 2.1 " + wList);
                int maxwidth = 0;
                int maxheight = 0;
                maxwidth = wList.get(wList.size() - 1);
                maxheight = hList.get(hList.size() - 1);
                // The screen width is scaled by the largest height over the largest width. For a
                // 1080 px screen with 1125 and 753 this gives 0.96 * 753, so the height is 722
                // after truncation.
                height = (int) (width / Double.parseDouble(String.valueOf(maxwidth)) * Double.parseDouble(String.valueOf(maxheight)));
            }
            // The height is clamped between half and 1.1 times the screen width using integer
            // division. On a 1080 px screen that is 540 to 1188, and on a 720 px screen an empty
            // size string's 1125 is cut to 792.
            int max = width / 10 * 11;
            int min = width / 2;
            if (height > max) {
                height = max;
            } else if (height < min) {
                height = min;
            }
            LogUtils.i("banner 3 " + height);
            // The pager is fixed to full width and the computed height before its adapter is set.
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            viewPager.setLayoutParams(linearParams);
            SamplePagerAdapter samplePagerAdapter = new SamplePagerAdapter();
            viewPager.setAdapter(samplePagerAdapter);
            // With a single image the indicator is hidden but still attached, so setViewPager runs
            // in every case.
            if (bannerList.size() == 1) {
                mViewPagerIndicator.setVisibility(View.GONE);
            }
            mViewPagerIndicator.setViewPager(viewPager, bannerList.size());
            viewPager.setCurrentItem(0);
        } catch (Exception e) {
            LogUtils.e("商品详情页面—pic" + e.toString());
        }
        dismissProgressDialog();
    }

    /**
     * Appends the new page to commentList, which getComment has already cleared for page 1. It
     * then attaches a new adapter over the whole list. Any exception, such as a null data list, is
     * logged.
     */
    public void modifDateComment(CommunityCommentInfo communityCommentInfo) {
        try {
            int size = communityCommentInfo.getData().size();
            for (int i = 0; i < size; i++) {
                commentList.add(communityCommentInfo.getData().get(i));
            }
            communityDetailsPicCommentAdapter = new CommunityDetailsPicCommentAdapter(mContext, commentList, getSupportFragmentManager(), userID);
            communityDetailsPicCommentAdapter.setOnCommentClick(this);
            atyCommunityDetailsPicCommentslv.setAdapter(communityDetailsPicCommentAdapter);
            communityDetailsPicCommentAdapter.notifyDataSetChanged();
            int num = commentList.size();

            // The end footer is added only for a short first page: with page still 1 and, for
            // example, 7 comments against a pnum of 10, the footer appears and load-more turns
            // off.
            if (commentList.size() != 0) {
                if (page == 1 && num < pnum) {
                    atyCommunityDetailsPicCommentslv.addFooterView(footerView);
                    refreshLayout.setEnableLoadMore(false);
                }
            }
        } catch (Exception e) {
            LogUtils.e("社区评论" + e.toString());
        }
    }

    /**
     * type "1" likes and "2" cancels. On success only the like icon, the like label, likeNum and
     * isLike change.
     */
    public void setGiveLike(String token, String id, String type) {
        // Offline, it shows a toast and returns without sending anything; every request method in
        // this class starts with the same check.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }
        final Request<String> request = NoHttp.createStringRequest("https://api.coupon.example/rest/v130/make/grass/like.do", RequestMethod.POST);
        request.add("token", token);
        request.add("id", id);
        request.add("type", type);//1点赞 2取消点赞

        String current_time = String.valueOf(System.currentTimeMillis()); //当前时间
        // The key below is computed by BaseSignUtils.sign from this string and current_time. The
        // string lists id, token and type in this order, matching the parameters added above.
        String content = "?id=" + id + "&token=" + token + "&type=" + type;
        request.add("current_time", current_time);
        request.add("os", BaseSignUtils.OS);
        // The version falls back to BaseSignUtils.VERSIONNAME when the app's version name is
        // empty, and deviceabout falls back to BaseSignUtils.UUID when the device info is empty.
        request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        request.add("key", BaseSignUtils.sign(mContext, content, current_time));
        // Queued on the shared CallServer queue with what set to 0; each request in this class
        // uses 0, so the callbacks never read it.
        CallServer.getInstance().mRequestQueue.add(0, request, new OnResponseListener<String>() {

            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i(" " + response.get());
                try {
                    // Only code 1 counts as success; any other code goes to CheckReturnState with
                    // the server message, and parse errors are logged.
                    BaseInfo baseInfo = new Gson().fromJson(response.get(), BaseInfo.class);
                    if (baseInfo.getCode() == 1) {
                        if ("1".equals(type)) {
                            // likeNum follows the shown count: it goes up by one when liking and
                            // down by one when cancelling, only when isLike actually changes.
                            if (!"1".equals(isLike)) {
                                likeNum += 1;
                            }
                            atyCommunityDetailsPicGivelikeBottomnum.setText(String.valueOf(likeNum));
                            isLike = "1";
                            atyCommunityDetailsPicGivelikeBottomnumIv.setBackgroundResource(R.drawable.ic_community_givelike3_red);
                        } else {
                            if ("1".equals(isLike)) {
                                likeNum -= 1;
                            }
                            atyCommunityDetailsPicGivelikeBottomnum.setText(String.valueOf(likeNum));
                            isLike = "0";
                            atyCommunityDetailsPicGivelikeBottomnumIv.setBackgroundResource(R.drawable.ic_community_givelike3);
                        }
                    } else {
                        CheckReturnState.check(mContext, baseInfo.getCode(), baseInfo.getMessage());
                    }

                } catch (Exception e) {
                    LogUtils.e(e);
                }

            }

            @Override
            public void onFailed(int what, Response<String> response) {
                LogUtils.i("请求失败...");
                // A transport failure only shows a toast, so the like state and count stay as they
                // were.
                ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));
            }


            @Override
            public void onFinish(int what) {

            }
        });
    }

    /**
     * Requests the post details and passes a code-1 response to modifDate. Exceptions thrown
     * there, including the early ones outside its own try, are logged by the catch below.
     */
    public void getCommunityDetails(String token, String id) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }
        final Request<String> request = NoHttp.createStringRequest("https://api.coupon.example/rest/v130/make/grass/info.do", RequestMethod.POST);
        request.add("token", token);
        request.add("id", id);

        String current_time = String.valueOf(System.currentTimeMillis()); //当前时间
        // Signed string for the details request, listing id then token.
        String content = "?id=" + id + "&token=" + token;
        request.add("current_time", current_time);
        request.add("os", BaseSignUtils.OS);
        request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        request.add("key", BaseSignUtils.sign(mContext, content, current_time));
        CallServer.getInstance().mRequestQueue.add(0, request, new OnResponseListener<String>() {

            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i(" " + response.get());
                try {
                    CommunityDetailsInfo communityDetailsInfo = new Gson().fromJson(response.get(), CommunityDetailsInfo.class);
                    if (communityDetailsInfo.getCode() == 1) {//1有数据
                        modifDate(communityDetailsInfo);
                    } else {
                        CheckReturnState.check(mContext, communityDetailsInfo.getCode(), communityDetailsInfo.getMessage());
                    }
                } catch (Exception e) {
                    LogUtils.e(e);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                LogUtils.i("请求失败...");
                ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));
            }


            @Override
            public void onFinish(int what) {

            }
        });
    }

    /**
     * Posts a new comment for the post id. On success it starts a refresh, which reloads the
     * details and comment page 1, and then clears the input field.
     */
    public void setCommentData(String id, String content) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }
        final Request<String> request = NoHttp.createStringRequest("https://api.coupon.example/rest/v130/make/grass/releaseComment.do", RequestMethod.POST);
        request.add("token", token);
        request.add("content", content);
        request.add("id", id);
        String current_time = String.valueOf(System.currentTimeMillis()); //当前时间
        // The comment text goes into the signed string as it is, after setComment has replaced "&"
        // and "?".
        String paramContent = "?id=" + id + "&content=" + content + "&token=" + token;
        request.add("current_time", current_time);
        request.add("os", BaseSignUtils.OS);
        request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        request.add("key", BaseSignUtils.sign(mContext, paramContent, current_time));
        CallServer.getInstance().mRequestQueue.add(0, request, new OnResponseListener<String>() {

            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i(" " + response.get());
                try {
                    BaseInfo baseInfo = new Gson().fromJson(response.get(), BaseInfo.class);
                    if (baseInfo.getCode() == 1) {
                        // autoRefresh runs the onRefresh listener from initView, so the new
                        // comment appears once page 1 is reloaded.
                        refreshLayout.autoRefresh();
                        atyCommunityDetailsPicCommentset.setText("");
                    } else {
                        CheckReturnState.check(mContext, baseInfo.getCode(), baseInfo.getMessage());
                    }
                } catch (Exception e) {
                    LogUtils.e(e);
                }

            }

            @Override
            public void onFailed(int what, Response<String> response) {
                LogUtils.i("请求失败...");
                ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));
            }


            @Override
            public void onFinish(int what) {

            }
        });
    }

    /**
     * The page parameter is a string copy of the field with the same name, so the field is reached
     * below as CommunityDetailsPicActivity.this.page.
     */
    public void getComment(String page, String id) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }
        final Request<String> request = NoHttp.createStringRequest("https://api.coupon.example/rest/v130/make/grass/getComment.do", RequestMethod.POST);
        request.add("page", page);
        request.add("token", token);
        request.add("id", id);
        request.add("pnum", pnum);

        String current_time = String.valueOf(System.currentTimeMillis()); //当前时间
        // Signed string for the comment request, listing id, page, token and pnum in this order.
        String content = "?id=" + id + "&page=" + page + "&token=" + token + "&pnum=" + pnum;
        request.add("current_time", current_time);
        request.add("os", BaseSignUtils.OS);
        request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        request.add("key", BaseSignUtils.sign(mContext, content, current_time));
        CallServer.getInstance().mRequestQueue.add(0, request, new OnResponseListener<String>() {

            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i(" " + response.get());
                try {
                    CommunityCommentInfo communityCommentInfo = new Gson().fromJson(response.get(), CommunityCommentInfo.class);
                    int code = communityCommentInfo.getCode();
                    if (communityCommentInfo.getCode() == 1) {//1有数据
                        if (commentList == null) {
                            commentList = new ArrayList<>();
                        }
                        // On page 1 the list is emptied before the new entries are added, so a
                        // refresh replaces the old comments instead of adding to them.
                        if (CommunityDetailsPicActivity.this.page == 1) {
                            commentList.clear();//防止第一页重复
                            commentList.removeAll(commentList);
                        }
                        // The page advances only after a success with code 1, so a failed or
                        // rejected load-more asks for the same page again. modifDateComment
                        // still sees the page it shows, for its short-first-page footer.
                        modifDateComment(communityCommentInfo);
                        CommunityDetailsPicActivity.this.page += 1;
                    } else if (code == 40001 && CommunityDetailsPicActivity.this.page == 1) {
                        atyCommunityDetailsPicCommentslv.setVisibility(View.GONE);
                        //无内容
                        fgCommunityNoResultTip.setVisibility(View.VISIBLE);
                    } else if (code == 40020) {
                        if (commentList.size() != 0) {
                            atyCommunityDetailsPicCommentslv.addFooterView(footerView);
                            refreshLayout.setEnableLoadMore(false);
                        }
                    } else {
                        CheckReturnState.check(mContext, communityCommentInfo.getCode(), communityCommentInfo.getMessage());
                    }

                } catch (Exception e) {
                    LogUtils.e(e);
                }

            }

            @Override
            public void onFailed(int what, Response<String> response) {
                LogUtils.i("请求失败...");
                ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));
            }


            @Override
            public void onFinish(int what) {
                // Runs after success and failure alike, ending both the refresh and the load-more
                // animation so the layout can accept the next gesture.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh(true);
                    refreshLayout.finishLoadMore(true);
                }
                dismissProgressDialog();
            }
        });
    }

    /**
     * Deletes a comment by its id; position must still be that comment's index in commentList when
     * the response arrives.
     */
    public void delCommentData(String id, int position) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(mContext.getResources().getString(R.string.toast_network_isconnected));
            return;
        }
        final Request<String> request = NoHttp.createStringRequest("https://api.coupon.example/rest/v130/make/grass/delComment.do", RequestMethod.POST);
        request.add("token", token);
        request.add("id", id);
        String current_time = String.valueOf(System.currentTimeMillis()); //当前时间
        // Signed string for the delete request, listing id then token.
        String paramContent = "?id=" + id + "&token=" + token;
        request.add("current_time", current_time);
        request.add("os", BaseSignUtils.OS);
        request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        request.add("key", BaseSignUtils.sign(mContext, paramContent, current_time));
        CallServer.getInstance().mRequestQueue.add(0, request, new OnResponseListener<String>() {

            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i(" " + response.get());
                try {
                    BaseInfo baseInfo = new Gson().fromJson(response.get(), BaseInfo.class);
                    if (baseInfo.getCode() == 1) {
                        ToastUtils.toast("删除成功");
                        // The list entry is removed by index only after the server confirms the
                        // delete, and the current adapter is notified.
                        commentList.remove(position);
                        communityDetailsPicCommentAdapter.notifyDataSetChanged();
                    } else {
                        CheckReturnState.check(mContext, baseInfo.getCode(), baseInfo.getMessage());
                    }

                } catch (Exception e) {
                    LogUtils.e(e);
                }

            }

            @Override
            public void onFailed(int what, Response<String> response) {
                LogUtils.i("请求失败...");
                ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));
            }


            @Override
            public void onFinish(int what) {

            }
        });
    }

    /**
     * Builds one ImageView per URL in bannerList, adds it to the pager when created and removes it
     * when destroyed. The page count is read from bannerList on every call.
     */
    class SamplePagerAdapter extends PagerAdapter {

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public int getCount() {
            return bannerList.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, final int position) {
            ImageView photoView = new ImageView(container.getContext());
            // Loads the image at this position with the same Glide helper and arguments used for
            // the goods picture.
            GlideUtil.getInstance().loadImageByCommunity(mContext, photoView, bannerList.get(position), 0, 0);
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap opens CommunityDetailsPicDialog with the whole URL list and the tapped
                    // position, under the tag community_pic_details.
                    CommunityDetailsPicDialog cpd = CommunityDetailsPicDialog.newInstance(bannerList, position);
                    if (!cpd.isAdded() && !cpd.isVisible()) {
                        cpd.show(getSupportFragmentManager(), "community_pic_details");
                    }
                }
            });

            // The view is added to the container before being returned, as PagerAdapter requires.
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the page key, so an identity check
            // matches a key to its view.
            return view == object;
        }


    }


    /**
     * Shows a loading overlay and loads the URL as a Bitmap with Glide. When the image is ready it
     * hides the overlay, encodes the bitmap as PNG and opens FullScreenDialog with the bytes and
     * 2. A failed load only hides the overlay.
     */
    public void onClick(String url, final int position) {
        DialogLoading.displayLoading(mContext);
        Glide.with(mContext)
                .asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        DialogLoading.hideLoading(mContext);
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        resource.compress(Bitmap.CompressFormat.PNG, 100, baos);
                        FullScreenDialog fullScreenDialog = FullScreenDialog.newInstance(baos.toByteArray(), 2);
                        if (!fullScreenDialog.isAdded() && !fullScreenDialog.isVisible()) {
                            // Shown through getFragmentManager, unlike the picture dialog below,
                            // which uses the support fragment manager.
                            fullScreenDialog.show(getFragmentManager(), "community_pic_dialog");
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        DialogLoading.hideLoading(mContext);
                    }
                });

        // Runs right after the Glide request is queued, without waiting for it, and opens the
        // picture dialog at the given position.
        CommunityDetailsPicDialog cpd = CommunityDetailsPicDialog.newInstance(bannerList, position);
        if (!cpd.isAdded() && !cpd.isVisible()) {
            cpd.show(getSupportFragmentManager(), "community_pic_details");
        }
    }

}
