/*
 * Shows a ranking list of goods, either the high-commission ranking or the sales ranking, chosen
 * by an Intent extra, with pull-to-refresh, load-more paging and a back-to-top button. Refresh and
 * load-more both go through getGoodsRankingData, which posts a signed request to a queue, and a
 * good reply (code 1) goes to displayData, which either replaces the list and adapter or appends
 * to them. The shared field page holds the next page number and moves forward only on a good
 * reply, while goodsList backs the adapter and the item click handler.
 */
package com.evvivo.wcbjdcoupon.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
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
import com.melnykov.fab.ObservableScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.WcbApplication;
import com.evvivo.wcbjdcoupon.base.BaseActivity;
import com.evvivo.wcbjdcoupon.bean.GoodsRankingInfo;
import com.evvivo.wcbjdcoupon.bean.UserLoginInfo;
import com.evvivo.wcbjdcoupon.common.CheckReturnState;
import com.evvivo.wcbjdcoupon.http.CallServer;
import com.evvivo.wcbjdcoupon.ui.adapter.GoodsRankingListAdapter;
import com.evvivo.wcbjdcoupon.utils.ACache;
import com.evvivo.wcbjdcoupon.utils.BaseSignUtils;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;

/**
 * 高佣金、出单排行榜
 */
public class GoodsRankingActivity extends BaseActivity {
    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.common_title_tv_right)
    TextView commonTitleTvRight;
    @BindView(R.id.activity_vip_upgrade_listview)
    ListView activityVipUpgradeListview;
    @BindView(R.id.fg_home_observablescrollview)
    ObservableScrollView fgHomeObservablescrollview;
    @BindView(R.id.aty_category_list_fab)
    com.melnykov.fab.FloatingActionButton atyCategoryListFab;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    Context mContext;
    UserLoginInfo userLoginInfo;
    ACache aCache;
    /**
     * Next page to request. A refresh resets it to 1 and each good reply moves it up by one until
     * it reaches 6.
     */
    int page = 1;
    /**
     * Backs the list adapter. Each row position is used as an index into it when an item is
     * clicked.
     */
    ArrayList<GoodsRankingInfo.DataEntity> goodsList;
    GoodsRankingListAdapter goodsRankingListAdapter;
    /**
     * Intent extra key holding the ranking type, read as an int in onCreate.
     */
    public static String HOME_RANKING_TYPE = "home_ranking_type";
    int rankingType = 0; // 0 默认  1 高佣金  2  出单
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_ranking);
        ButterKnife.bind(this);

        //接收Intent传递的数据
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra gives 0. Only 1 and 2 change the title, and every value other than 1
            // requests the sales ranking.
            rankingType= intent.getExtras().getInt(HOME_RANKING_TYPE,0);
            if (rankingType==1){
                commonTitleTvCenter.setText("高佣金排行榜");
            }else if (rankingType==2){
                commonTitleTvCenter.setText("出单排行榜");
            }

        }
        mContext=this;
        aCache = ACache.get(mContext);
        userLoginInfo = (UserLoginInfo) aCache.getAsObject("token");

        //控制回到顶部按钮显示
        atyCategoryListFab.hide();
        // The hide(false) call hides the button without animation, so it is already hidden when
        // the screen first appears.
        atyCategoryListFab.hide(false);
        initView();

    }

    private void initView() {
        refreshLayout.setEnableAutoLoadMore(true);//是否启用列表惯性滑动到底部时自动加载更多
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts paging at page 1 and passes refreshType 1, so displayData
                // replaces the list rather than appending to it.
                page=1;
                getGoodsRankingData(String.valueOf(page),1);
                // Closes the header after 500 ms whether or not the reply has arrived; displayData
                // also closes it when data is shown.
                refreshlayout.finishRefresh(500);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Pages 1 to 5 can be loaded. For example, after a refresh page is 2, so four
                // load-mores fetch pages 2 to 5 and leave page at 6, and the next load-more only
                // shows the toast.
                if (page<=5){
                    getGoodsRankingData(String.valueOf(page),2);
                }else{
                    ToastUtils.toast("没有更多数据");
                    refreshlayout.finishLoadMore();
                }
            }
        });
        // Starts a refresh at once, which makes the first page request through the listener above.
        refreshLayout.autoRefresh();


        //listview单击监听
        activityVipUpgradeListview.setOnItemClickListener((parent, view, position, id) -> {
            // The position maps straight onto goodsList, so the adapter must show that list in the
            // same order.
            GoodsRankingInfo.DataEntity hotGoodsInfo = goodsList.get(position);

            // The platform type is turned into a String by concatenating it with an empty string.
            GoodsDetailsActivity.start(mContext,hotGoodsInfo.getSkuId(),hotGoodsInfo.getId(),hotGoodsInfo.getPlatformType()+"");
        });

        //控制 回到顶部按钮隐藏/显示
        atyCategoryListFab.attachToScrollView(fgHomeObservablescrollview);
        //监听 回到顶部 按钮点击事件
        atyCategoryListFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //放入视图的消息队列中执行
                fgHomeObservablescrollview.post(new Runnable() {
                    @Override
                    public void run() {
                        //回到顶部
                        fgHomeObservablescrollview.fullScroll(View.FOCUS_UP);

                        // Waits one second after the scroll before hiding the button, so the hide
                        // happens after the scroll to the top.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                //回到顶部完成之后隐藏 回到顶部按钮
                                atyCategoryListFab.hide();
                            }
                        }, 1000);
                    }
                });
            }
        });
    }

    //请求排行榜数据
    public void getGoodsRankingData(String pages,final int refreshType) {
        // It returns before anything is queued, so page and the dialog stay as they were; a
        // load-more footer closes as failed.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            refreshLayout.finishLoadMore(false);
            return;
        }

        // Type 1 goes to the commission ranking; 0 and 2 both go to the sales ranking.
        String url = rankingType == 1
                ? "https://api.coupon.example/rest/v130/dml_goods/radio_ranking.do"   //高佣金排行榜
                : "https://api.coupon.example/rest/v130/dml_goods/sale_ranking.do";   //出单排行榜
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
        String token=WcbApplication.getInstance().getUserToken();
        request.add("page", pages);
        request.add("token", token);
        String time = String.valueOf(System.currentTimeMillis());
        // This string is not sent itself. It is passed to BaseSignUtils.sign together with the
        // timestamp sent as current_time, so the page and token in it must match the fields added
        // to the request.
        String param ="?page=" + pages+ "&token=" + token;
        request.add("current_time", time);
        request.add("os", BaseSignUtils.OS);
        //辅助字段
        request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
        request.add("key", BaseSignUtils.sign(mContext, param, time));

        // Uses what code 0 for every request, so the callbacks do not tell one request from
        // another.
        CallServer.getInstance().mRequestQueue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
                // Only a refresh shows the progress dialog; load-more relies on the footer
                // instead.
                if (refreshType==1){
                    showProgressDialog();
                }
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.i(" " + response.get());
                try {
                    GoodsRankingInfo resultInfo = new Gson().fromJson(response.get(), GoodsRankingInfo.class);
                    // Any other code is handed to CheckReturnState with the server message, and
                    // the list and page stay as they were.
                    if (resultInfo.getCode()==1){
                        // page advances only with a page shown, and stops at 6. For example, a
                        // refresh leaves page at 2.
                        if (page<6){
                            page+=1;
                        }
                        displayData(resultInfo,refreshType);
                    }else{
                        CheckReturnState.check(mContext,resultInfo.getCode(),resultInfo.getMessage());
                    }

                } catch (Exception e) {
                    // A JSON parse error or a missing field is only logged. The list stays
                    // unchanged, and onFinish still closes the dialog and footer.
                    LogUtils.e(e);
                }

            }

            @Override
            public void onFailed(int what, Response<String> response) {
                LogUtils.i("请求失败...");
                // onFinish dismisses the dialog as well, so a failed request dismisses it twice.
                dismissProgressDialog();
                ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));
            }

            @Override
            public void onFinish(int what) {
                dismissProgressDialog();
                // After a shown page displayData has closed the footer already; else it closes
                // as failed.
                refreshLayout.finishLoadMore(false);
            }
        });
    }

    //展示排行榜数据
    public void displayData(GoodsRankingInfo resultInfo,int refreshType) {
        try {

            // Type 1 clears the list and builds a new adapter; type 2 appends to the list and
            // refreshes the adapter that a refresh set earlier.
            if (refreshType == 1) {
                if (goodsList == null) {
                    goodsList = new ArrayList<>();
                }
                goodsList.clear();
                int jieshu=resultInfo.getData().size();
                for (int i=0;i<jieshu;i++){
                    goodsList.add(resultInfo.getData().get(i));
                }
                LogUtils.e("超级会员权益1 "+goodsList.size());
                goodsRankingListAdapter = new GoodsRankingListAdapter(mContext, goodsList);
                activityVipUpgradeListview.setAdapter(goodsRankingListAdapter);
            } else if (refreshType == 2) {
                if (goodsList == null) {
                    goodsList = new ArrayList<>();
                }
                int jieshu=resultInfo.getData().size();
                for (int i=0;i<jieshu;i++){
                    goodsList.add(resultInfo.getData().get(i));
                }
                LogUtils.e("超级会员权益4 "+goodsList.get(goodsList.size()-1).getSkuName());
                LogUtils.e("超级会员权益2 "+goodsList.size());
                // Redraws the rows from the enlarged goodsList. The adapter was built on this same
                // list object, so no new adapter is needed.
                goodsRankingListAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            LogUtils.e("超级会员权益"+e.toString());
        }
        // Reached even after an exception above, so the header and footer close as successful
        // whenever a reply with code 1 arrives.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(true);
            refreshLayout.finishLoadMore(true);
        }
    }

    @OnClick({R.id.common_title_ll_back})
    public void onBack() {
        finish();
    }

}
