/*
 * Shows one paged list of goods from a signed POST request, where pull-to-refresh reloads page 1
 * and load-more appends the next page. newInstance stores the label and goods type as arguments,
 * onCreate reads them back, and onCreateView binds the views and calls setupViews to send the
 * first request and attach the listeners. requestGoods sends requests through one queue held for
 * the life of the view, and when the reply has code 1 it passes the parsed data to
 * updateGoodsList, which replaces the list (type 1) or appends to it (type 2). The page field is
 * shared state: load-more advances it first, and a type 2 request that gets no network, fails, or
 * returns another code steps it back.
 */
package com.evvivo.wcbjdcoupon.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.AppUtils;
import com.github.mmin18.widget.RealtimeBlurView;
import com.google.gson.Gson;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.base.BaseFragment;
import com.evvivo.wcbjdcoupon.bean.GoodsListNewInfo;
import com.evvivo.wcbjdcoupon.common.CheckReturnState;
import com.evvivo.wcbjdcoupon.ui.adapter.CategoryListNewAdapter;
import com.evvivo.wcbjdcoupon.utils.BaseSignUtils;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;

public class PromotionTwoFragment extends BaseFragment{
    private String label;
    private String goodsType;
    /**
     * Backing list shared with the adapter. Item clicks index into it by position, so its order
     * must match the rows on screen.
     */
    ArrayList<GoodsListNewInfo.DataEntity.ListEntity> goodsList;
    CategoryListNewAdapter adapter;
    int page = 1;   //请求数据的第几页
    int pageSize = 20;  //请求数据每页的个数
    String orderType = "1" ;
    @BindView(R.id.aty_promotion_list_lv)
    ListView atyPromotionListLv;
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.blurView)
    RealtimeBlurView blurView;

    Unbinder unbinder;
    /**
     * Created on first use in requestGoods and reused for every later request. onDestroyView stops
     * and clears it, so a recreated view starts a new queue.
     */
    private RequestQueue queue;
    /**
     * The keys "param1" and "param2" must match the ones read back in onCreate.
     */
    public  static PromotionTwoFragment newInstance(String label, String goodsType) {
        PromotionTwoFragment fragment = new PromotionTwoFragment();
        Bundle args = new Bundle();
        args.putString("param1",label);
        args.putString("param2",goodsType);
        fragment.setArguments(args);
        return fragment;
    }

    private void setupViews(View rootView) {
        // Unlike onRefresh, this does not reset page, so the first load uses the value page
        // currently holds, which is 1 for a new fragment.
        requestGoods(goodsType,orderType,String.valueOf(page),String.valueOf(pageSize),1);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                requestGoods(goodsType,orderType,String.valueOf(page),String.valueOf(pageSize),1);
                // Ends the pull animation after a 1500 ms delay even if the reply is still
                // pending. The reply callbacks can end it earlier.
                refreshlayout.finishRefresh(1500);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page is advanced before the call, so type 2 appends the following page. For
                // example, after page 1 it asks for page 2 with pnum 20.
                // With no list shown yet, page 1 is loaded as a new list (type 1).
                page = adapter == null ? 1 : page + 1;
                requestGoods(goodsType,orderType,String.valueOf(page),String.valueOf(pageSize),adapter == null ? 1 : 2);
                refreshlayout.finishLoadMore(1500);
            }
        });
        atyPromotionListLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //跳转详情
                try{
                    Bundle bundle = new Bundle();
                    // The ListView position is used as the index into goodsList. A bad index or a
                    // null list throws, and the catch only logs it.
                    bundle.putString("goods_id",goodsList.get(i).getId());
                    Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }catch (Exception e){
                    LogUtils.e("跳转  "+e.toString());
                }

            }
        });
    }

    @Override
    protected int setContentView() {
        // Returns the same layout that onCreateView inflates directly.
        return R.layout.fragment_promotion_one;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
    }

    @Override
    protected void main() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_promotion_one, container, false);
        // Must come before setupViews, which uses the bound refreshLayout and list view at once.
        unbinder = ButterKnife.bind(this, view);
        setupViews(view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, goodsType stays null and is passed through to requestGoods as null.
        if (getArguments() != null) {
            label = getArguments().getString("param1");
            goodsType = getArguments().getString("param2");
        }
    }

    /**
     * Type 1 clears goodsList, refills it and attaches a new adapter. Type 2 appends and notifies
     * the current adapter. Other values do nothing. For example, a first page of 20 plus a second
     * page of 20 gives 40 rows.
     */
    public void updateGoodsList(GoodsListNewInfo info,int type){
        if(type == 1){
            if(goodsList == null){
                goodsList = new ArrayList<>();
            }
            goodsList.clear();
            // A null data object or list throws here. In onSucceed that is caught and logged, and
            // the current rows are kept.
            for(int i = 0; i < info.getData().getList().size(); i++) {
                goodsList.add(info.getData().getList().get(i));
            }

            // The new adapter makes adapter non-null, which switches onLoadMore from type 1 to
            // type 2 requests.
            adapter = new CategoryListNewAdapter(mContext,goodsList);
            atyPromotionListLv.setAdapter(adapter);
            adapter.notifyDataSetChanged();

        }else if(type == 2){
            if(goodsList == null){
                goodsList = new ArrayList<>();
            }
            for(int i = 0; i < info.getData().getList().size(); i++) {
                goodsList.add(info.getData().getList().get(i));
            }
            // Type 2 needs the adapter that an earlier type 1 load created. onLoadMore asks for
            // type 2 only once it exists.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * page and pnum are the caller's string values. The page field is changed here only to step
     * back a failed load-more, and type goes on to updateGoodsList.
     */
    public void requestGoods(String goodsType,String orderType,String page,String pnum,final int type){
        if(!NetworkUtils.isConnected()){
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            // Rolling back here makes the next load-more ask for the same page again.
            if(type == 2) PromotionTwoFragment.this.page--;
            return;
        }
        // The queue is kept between calls and is not stopped in onFinish, so later requests reuse
        // it.
        if(queue == null){
            queue = NoHttp.newRequestQueue();
        }
        Request<String> request = NoHttp.createStringRequest("http://api.example/goods/getGoodsInfo.do", RequestMethod.POST);

        //传入检索参数
        request.add("type", goodsType);
        request.add("orderType", orderType);
        request.add("page", page);
        request.add("pnum", pnum);

        // One timestamp is both sent as current_time and fed to sign, so both must come from
        // this single value.
        String currentTime = String.valueOf(System.currentTimeMillis());
        // The signed string orders its parameters as type, page, orderType, pnum, and must use the
        // same values as the request fields added above.
        String sign_key = BaseSignUtils.sign(mContext,"?type="+goodsType+"&page="+page+"&orderType="+orderType+"&pnum="+pnum,currentTime);
        request.add("current_time", currentTime);
        request.add("os", BaseSignUtils.OS);
        // Falls back to the BaseSignUtils constants when the version name or the device info is
        // empty.
        request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName())?BaseSignUtils.VERSIONNAME:AppUtils.getAppVersionName());
        request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo())?BaseSignUtils.UUID:BaseSignUtils.deviceInfo());
        request.add("key", sign_key);
        queue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
                showProgressDialog();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                // unbind in onDestroyView sets refreshLayout to null, so a response arriving after the view
                // is gone skips the layout calls.
                if(refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                LogUtils.i(" "+response.get());
                try{
                    // A parse failure goes to the catch below, which only logs it.
                    GoodsListNewInfo info = new Gson().fromJson(response.get(), GoodsListNewInfo.class);
                    // Only code 1 updates the list. Any other code goes to CheckReturnState with the
                    // server message.
                    if(info.getCode() == 1){
                       updateGoodsList(info,type);
                    }else {
                        // A reply with a code other than 1 also undoes a load-more advance, so
                        // that page is retried.
                        if(type == 2) PromotionTwoFragment.this.page--;
                        CheckReturnState.check(mContext,info.getCode(),info.getMessage());
                    }
                }catch (Exception e){
                    LogUtils.e(e);
                }
            }

            @Override
            public void onFinish(int what) {
                dismissProgressDialog();
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                if(refreshLayout != null) {
                    refreshLayout.finishRefresh(false);//传入false表示刷新失败
                    refreshLayout.finishLoadMore(false);
                }
                // Undoes the advance from onLoadMore. A type 1 refresh already set page to 1, so
                // nothing is undone for it.
                if(type == 2) PromotionTwoFragment.this.page--;
                LogUtils.i("请求失败...");
                dismissProgressDialog();
                ToastUtils.toast(mContext.getResources().getString(R.string.toast_request_failure));
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound views are null, which the null checks in the reply callbacks rely
        // on.
        unbinder.unbind();
        if(queue != null){
            // Stopping the queue here ends the queue's use for this view, and clearing the field
            // lets requestGoods make a new queue if the view is created again.
            queue.stop();
            queue = null;
        }
    }
}
