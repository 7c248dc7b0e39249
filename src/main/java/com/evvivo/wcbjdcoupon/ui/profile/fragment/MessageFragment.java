/*
 * Shows a paged list of messages for one type, set through setType, and loads it through
 * SystemMessagPresenter. Refresh and load-more both ask the presenter for token, type and page,
 * and the presenter answers through refrenshData, loadeData or loadeFiled. Tapping a message opens
 * its detail URL. If the message was unread, it is also marked read on the server and the host
 * activity's count goes down. The host must be a NewMessageActivity, because main casts
 * getActivity() to that type. EventBus registration lasts from onCreate to onDestroy.
 */
package com.evvivo.wcbjdcoupon.ui.profile.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.base.MvpLazyLoadFragment;
import com.evvivo.wcbjdcoupon.bean.HttpResult;
import com.evvivo.wcbjdcoupon.bean.MessageEvent;
import com.evvivo.wcbjdcoupon.bean.NewMessageListInfo;
import com.evvivo.wcbjdcoupon.bean.UserLoginInfo;
import com.evvivo.wcbjdcoupon.http.rxretrofit.ProgressObserver;
import com.evvivo.wcbjdcoupon.http.rxretrofit.RetrofitHelper;
import com.evvivo.wcbjdcoupon.presenter.SystemMessagPresenter;
import com.evvivo.wcbjdcoupon.presenter.SystemMessgeContract;
import com.evvivo.wcbjdcoupon.ui.other.CookieWebviewActivity;
import com.evvivo.wcbjdcoupon.ui.profile.NewMessageActivity;
import com.evvivo.wcbjdcoupon.utils.ACache;
import com.evvivo.wcbjdcoupon.utils.ToolUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageFragment extends MvpLazyLoadFragment<SystemMessagPresenter> implements SystemMessgeContract.View {


    @BindView(R.id.fg_recyclerview)
    RecyclerView mRecyclerView;

    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;


    /**
     * Cast from getActivity() in main. Any other host makes that cast throw ClassCastException.
     */
    private NewMessageActivity newMessageActivity;
    private String token;
    private BaseQuickAdapter<NewMessageListInfo.DataBean.InformationListBean, BaseViewHolder> task2Adapter;

    /**
     * Passed unchanged to the presenter, to the server and to the host's counters.
     */
    private String type;
    /**
     * The next page to request. It starts at 1, is reset to 1 on refresh, and goes up by one after
     * each successful response.
     */
    int page = 1;




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration needs at least one @Subscribe method in this class; onEvent is that method.
        EventBus.getDefault().register(this);

    }

    @Override
    protected SystemMessagPresenter createPresenter() {
        return new SystemMessagPresenter(this);
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {


        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page has already been advanced past the last loaded page, so this requests the
                // next one.
                mPresenter.getMessage(getContext(), token, type, page);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                mPresenter.getMessage(getContext(), token, type, page);
            }
        });


        task2Adapter = new BaseQuickAdapter<NewMessageListInfo.DataBean.InformationListBean, BaseViewHolder>(R.layout.vlayout_message_list) {

            @Override
            protected void convert(@NonNull BaseViewHolder helper, NewMessageListInfo.DataBean.InformationListBean item) {

                final TextView adapter_msg_list_title = helper.getView(R.id.adapter_msg_list_title);
                final TextView adapter_msg_list_time = helper.getView(R.id.adapter_msg_list_time);
                final TextView adapter_msg_list_content = helper.getView(R.id.adapter_msg_list_content);
                final View adapter_msg_list_point = helper.getView(R.id.adapter_msg_list_point);

                String isRead = item.getIs_read();
                // This is true when isRead is "0" or empty, since those are the only suffixes of
                // "0". Such rows show the unread dot.
                if ("0".endsWith(isRead)) {
                    adapter_msg_list_point.setVisibility(View.VISIBLE);
                } else {
                    adapter_msg_list_point.setVisibility(View.GONE);
                }

                final String title = item.getTitle();
                final String content = item.getContent();

                // Title and content are rendered as HTML, not shown as plain text.
                adapter_msg_list_title.setText(ToolUtils.fromHtml(title));
                adapter_msg_list_time.setText(item.getAddtime());
                adapter_msg_list_content.setText(ToolUtils.fromHtml(content));


            }
        };
        task2Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NewMessageListInfo.DataBean.InformationListBean listBean = task2Adapter.getData().get(position);
                Intent intent = new Intent(mContext, CookieWebviewActivity.class);
                intent.putExtra(CookieWebviewActivity.LOAD_URL, listBean.getDetail_url());
                mContext.startActivity(intent);
                // The old state is captured before the row is set to "1". Only a row that was "0"
                // triggers the server call, so tapping it again sends nothing.
                boolean wasUnread = "0".equals(listBean.getIs_read());
                listBean.setIs_read("1");
                if (wasUnread) {
                    setMsgOneRead(type, listBean.getId(), position);
                }

            }
        });
        task2Adapter.setEmptyView(View.inflate(getActivity(), R.layout.vlayout_message_list_no_data, null));

        final LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(task2Adapter);


    }

    /**
     * Runs on the main thread. Only the message "refensh" has an effect: every loaded row is
     * marked read locally, and neither the server nor the host counter is touched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent){
        String message = messageEvent.getMessage();
        if (TextUtils.isEmpty(message))
            return;
        try {
            if ("refensh".equals(message)) {
                for (NewMessageListInfo.DataBean.InformationListBean informationListBean : task2Adapter.getData()) {
                    informationListBean.setIs_read("1");
                }
                task2Adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置一个
     */

    private void setMsgOneRead(String type, String id, final int position) {
        Map<String, String> pramas = new HashMap<>();
        pramas.put("token", token);
        pramas.put("type", type);
        pramas.put("information_id", id);
        RetrofitHelper.setParamsCompleteGetAPI(pramas).msgOneRead(pramas)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<HttpResult>(mContext) {
                    @Override
                    protected void next(HttpResult httpResult) {
                        task2Adapter.notifyItemChanged(position);

                        newMessageActivity.subMsgMun(type, 1);
                    }
                });
    }

    @Override
    protected void main() {

        // The token comes from the same cache key used elsewhere. autoRefresh fires onRefresh,
        // which loads page 1.
        newMessageActivity = (NewMessageActivity) getActivity();
        ACache aCache = ACache.get(mContext);
        UserLoginInfo userLoginInfo = (UserLoginInfo) aCache.getAsObject("token");
        if (userLoginInfo != null) {
            token = userLoginInfo.getData().getToken();

        }
        refreshLayout.autoRefresh();
    }


    /**
     * After the first page, page becomes 2. The list is replaced with the new data, and the host
     * gets the same dataBean.
     */
    @Override
    public void refrenshData(NewMessageListInfo.DataBean dataBean) {
        page=page+1;
        refreshLayout.finishRefresh();
        newMessageActivity.refrenshData(type, dataBean);
        task2Adapter.setNewData(dataBean.getInformation_list());
    }

    @Override
    public void loadeData(NewMessageListInfo.DataBean dataBean) {
        try {
            page=page+1;
            // A page with fewer than 20 items ends paging. For example, 13 items sets
            // no-more-data, and no further load-more requests are made.
            if (dataBean.getInformation_list().size() < 20){
                refreshLayout.setNoMoreData(true);
            }
            refreshLayout.finishLoadMore();
            newMessageActivity.refrenshData(type, dataBean);
            task2Adapter.addData(dataBean.getInformation_list());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * page is not changed, so the next attempt asks for the same page again.
     */
    @Override
    public void loadeFiled() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
