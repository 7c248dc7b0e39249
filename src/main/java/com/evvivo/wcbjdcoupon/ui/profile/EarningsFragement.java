package com.evvivo.wcbjdcoupon.ui.profile;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.WcbApplication;
import com.evvivo.wcbjdcoupon.base.LazyLoadFragment;
import com.evvivo.wcbjdcoupon.bean.EarningBean;
import com.evvivo.wcbjdcoupon.http.rxretrofit.ProgressObserver;
import com.evvivo.wcbjdcoupon.http.rxretrofit.RetrofitHelper;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 收益页的一个时间段（今日、昨日、本月、上月）。
 * 请求 member/member/earnings.do，把结果交给 EarningsActivity.refresh 显示在页面顶部。
 */
public class EarningsFragement extends LazyLoadFragment {

    /**
     * 时间段：1 今日，2 昨日，3 本月，4 上月
     */
    private int type;

    /**
     * 请求进行中；切换到本页时懒加载和 onPageSelected 会同时要求刷新，只发一次
     */
    private boolean loading;

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_earnings;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        refrenshData();
    }

    /**
     * 重新请求本时间段的收益
     */
    public void refrenshData() {
        if (loading || getActivity() == null) {
            return;
        }
        loading = true;
        Map<String, String> params = new HashMap<>();
        params.put("token", WcbApplication.getInstance().getUserToken());
        params.put("type", type + "");
        RetrofitHelper.setParamsCompleteGetAPI(params).earnings(params)
                .map(new RetrofitHelper.HttpResultFuct<EarningBean.DataBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<EarningBean.DataBean>(getActivity()) {
                    @Override
                    protected void next(EarningBean.DataBean dataBean) {
                        loading = false;
                        // 只有正在显示的页面才刷新顶部数据，避免慢回来的其它时间段覆盖
                        if (getUserVisibleHint() && getActivity() instanceof EarningsActivity) {
                            ((EarningsActivity) getActivity()).refresh(dataBean, type);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        loading = false;
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        loading = false;
                        super.onComplete();
                    }
                });
    }
}
