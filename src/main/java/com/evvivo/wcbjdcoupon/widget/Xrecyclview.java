/*
 * Wraps a SmartRefreshLayout and a RecyclerView into a paged list that fetches pages through a
 * caller-supplied loadDataApiService. Pull-to-refresh resets to page 1, and load-more fetches the
 * current page. Both go through loadData, which runs the request on the IO scheduler and handles
 * the result on the main thread. setAdapter and setLoadPramas must be called before any load,
 * since loadData uses both without checks. A sequence counter lets only the latest request change
 * the list.
 */
package com.evvivo.wcbjdcoupon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.http.rxretrofit.ProgressObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 自己封装的 recycleview
 */
public class Xrecyclview extends FrameLayout implements OnRefreshLoadMoreListener {

    private loadDataApiService apiService;
    /**
     * Next page to request, counted from 1; advanced only after a successful load.
     */
    private int page = 1;
    /**
     * Page size; a response shorter than this marks the end of the data.
     */
    private int pageNum = 20;
    /**
     * Incremented for each request so that answers to superseded requests are ignored.
     */
    private int loadSeq;
    public SmartRefreshLayout smartrefreshLayout;
    private RecyclerView recyclerView;
    private BaseQuickAdapter adapter;

    public Xrecyclview(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public Xrecyclview(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public Xrecyclview(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflated without a parent, then added as this frame's only child.
        View view = View.inflate(context, R.layout.xrecyclview_layout, null);
        smartrefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.smartrefresh_layout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_layout);
        smartrefreshLayout.setOnRefreshLoadMoreListener(this);
        addView(view);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh restarts paging, so the next response replaces the adapter's data.
        page = 1;
        loadData();
    }

    public void autoRefrensh() {
        // Starts the library's refresh with no delay, which shows the header and calls onRefresh.
        smartrefreshLayout.autoRefresh(0);
    }

    public void refresh() {
        try {
            // Calls onRefresh directly, without the pull animation; any exception thrown while
            // starting the load is printed, not rethrown.
            onRefresh(smartrefreshLayout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setLayoutManager(@Nullable RecyclerView.LayoutManager layout) {
        recyclerView.setLayoutManager(layout);
    }

    public void setAdapter(BaseQuickAdapter adapter) {
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
    }

    public void setLoadPramas(loadDataApiService apiService) {
        this.apiService = apiService;
    }

    private void loadData() {
        // e.g. a refresh starts request 1 and another starts request 2: when request 1 answers,
        // seq 1 differs from loadSeq 2 and its result is dropped.
        final int seq = ++loadSeq;
        apiService.getObsservable(page, pageNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<List>(getContext()) {
                    @Override
                    protected void next(List list) {
                        if (seq != loadSeq) {
                            return;
                        }
                        // Page 1 replaces the list; later pages append.
                        if (page == 1) {
                            adapter.setNewData(list);
                        } else {
                            adapter.addData(list);
                        }
                        page++;
                        smartrefreshLayout.finishRefresh();
                        smartrefreshLayout.finishLoadMore();
                        // e.g. with pageNum 20, a response of 15 items stops further load-more.
                        if (list.size() < pageNum) {
                            smartrefreshLayout.setNoMoreData(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (seq != loadSeq) {
                            return;
                        }
                        // A failed first page clears the list; a failed later page keeps what is
                        // shown and leaves page unchanged, so the next load-more asks for it
                        // again.
                        if (page == 1) {
                            adapter.setNewData(null);
                        }
                        // Both indicators are finished because the same path serves refresh and
                        // load-more.
                        smartrefreshLayout.finishRefresh();
                        smartrefreshLayout.finishLoadMore();
                    }
                });
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decor) {
        recyclerView.addItemDecoration(decor);
    }

    public BaseQuickAdapter getAdapter() {
        return adapter;
    }

    /**
     * Used raw here; the observer in loadData expects T to be a List.
     */
    public interface loadDataApiService<T> {
        Observable<T> getObsservable(int page, int pageNum);
    }


}
