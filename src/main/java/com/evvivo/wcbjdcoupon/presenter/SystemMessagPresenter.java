/*
 * Loads one page of system messages for a view and routes the result by page number. getMessage
 * builds the request parameters, runs the call on an IO thread and delivers the result on the main
 * thread. Page 1 replaces the view's data and later pages are appended. Every subscription is
 * added to mCompositeDisposable, so unsubscribe cancels any request still in flight.
 */
package com.evvivo.wcbjdcoupon.presenter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.evvivo.wcbjdcoupon.bean.NewMessageListInfo;
import com.evvivo.wcbjdcoupon.http.rxretrofit.ProgressObserver;
import com.evvivo.wcbjdcoupon.http.rxretrofit.RetrofitHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class SystemMessagPresenter implements SystemMessgeContract.Presenter {
    private final SystemMessgeContract.View mView;
    /**
     * Page size sent as page_num on every request; it is a string because all parameters go into a
     * String map.
     */
    private String pageNum="20";
    /**
     * Collects each request's Disposable in doOnSubscribe so that unsubscribe can cancel them
     * together.
     */
    @NonNull
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    public SystemMessagPresenter(SystemMessgeContract.View view) {
        this.mView = view;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // clear disposes the held subscriptions but keeps the container usable, so getMessage can
        // still be called after unsubscribe.
        mCompositeDisposable.clear();
    }

    public void getMessage(Context context,final String token, final String type, final int page) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("type", type);
        // The int page is sent as text; for example, page 3 becomes "3".
        params.put("page", page + "");
        params.put("page_num", pageNum);
        RetrofitHelper.setParamsCompleteGetAPI(params)
                .getMessageList(params)
                .map(new RetrofitHelper.HttpResultFuct<NewMessageListInfo.DataBean>())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        mCompositeDisposable.add(disposable);
                    }
                })
                .subscribe(new ProgressObserver<NewMessageListInfo.DataBean>(context) {


                    @Override
                        protected void next(NewMessageListInfo.DataBean bean) {
                        // The page number decides how the data is applied: page 1 is a refresh,
                        // and any other value is passed to loadeData as more data.
                        if (page == 1) {
                            mView.refrenshData(bean);
                        } else {
                            mView.loadeData(bean);
                        }
                    }

                        @Override
                        public void onError(Throwable e) {
                            // The superclass handler runs first, and only then is the view told
                            // that loading failed.
                            super.onError(e);
                            mView.loadeFiled();
                        }
                });

    }
}
