/*
 * Presenter for the home screen. It fetches category goods pages, home data and popup data through
 * RetrofitHelper, sending each request with the user token. Work runs on the io scheduler and
 * results reach mView on the main thread. Every subscription passes through mAddDisposable into
 * one CompositeDisposable, which unsubscribe() clears. The click handlers set routing fields
 * (intent type, API type, class type, JD flag) on the clicked BannerEntity's value. They then hand
 * it to the shared PictureClickPresenter, which picks the destination from the item's type.
 */
package com.evvivo.wcbjdcoupon.presenter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.evvivo.wcbjdcoupon.WcbApplication;
import com.evvivo.wcbjdcoupon.bean.newhome.HomePopBean;
import com.evvivo.wcbjdcoupon.bean.newhome.NewHomeBean;
import com.evvivo.wcbjdcoupon.http.rxretrofit.ProgressObserver;
import com.evvivo.wcbjdcoupon.http.rxretrofit.RetrofitHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFragmentPresenter implements HomeFragmentContract.Presenter,PictureClickContract.Presenter {

    private final HomeFragmentContract.View mView;
    @NonNull
    private CompositeDisposable mCompositeDisposable;
    private final Context mContext;
    private final PictureClickPresenter pictureClickPresenter;
    /**
     * Hooked into every request with doOnSubscribe, so each running call is tracked and
     * unsubscribe() can dispose it; without it, results could still reach mView after the screen
     * stops.
     */
    private final Consumer<Disposable> mAddDisposable = new Consumer<Disposable>() {
        @Override
        public void accept(Disposable disposable) {
            mCompositeDisposable.add(disposable);
        }
    };


    public HomeFragmentPresenter(HomeFragmentContract.View mView, Context mContext ,PictureClickPresenter pictureClickPresenter) {
        // Created before any request can start, so mAddDisposable never adds to a null container.
        mCompositeDisposable = new CompositeDisposable();
        this.mView = mView ;
        this.mContext = mContext ;
        this.pictureClickPresenter = pictureClickPresenter;
    }


    // 页面 加载更多数据
    @Override
    public void LoadMoreData(int currentPage, int pNum,int categoryId ) {
        // All values are sent as strings, so numbers are turned into text by concatenation, e.g.
        // currentPage 3 becomes "3" and categoryId 12 becomes "12".
        Map map = new HashMap<String,String>() ;
        map.put("token",WcbApplication.getInstance().getUserToken());
        map.put("page",currentPage+"") ;
        map.put("pnum",pNum+"") ;
        map.put("id",categoryId+"") ;

        // The same map goes to setParamsCompleteGetAPI and to getClassGoods. HttpResultFuct turns
        // the response into the classDataBean that next() receives.
        RetrofitHelper.setParamsCompleteGetAPI(map)
                .getClassGoods(map)
                .map(new RetrofitHelper.HttpResultFuct<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mAddDisposable)
                .subscribe(new ProgressObserver<NewHomeBean.classDataBean>(mContext) {
                    // Overridden with an empty body, so whatever ProgressObserver does here is
                    // skipped for load-more requests only; the other requests keep the base
                    // behaviour.
                    @Override
                    public void showDialog() {
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    // Paged results go to loadMoreGoodsData, so the view appends them rather than
                    // replacing the list.
                    @Override
                    protected void next(NewHomeBean.classDataBean classDataBean) {
                        mView.loadMoreGoodsData(classDataBean);
                    }

                    // The base class handles the error first, then the view is told through
                    // loadFiled so it can end its load-more state.
                    @Override
                    public void onError(Throwable ex) {
                        super.onError(ex);
                        mView.loadFiled();
                    }
                });
    }

    ////////////////////////////////////////////////////////////////////////////////////////
    //*******************************  下拉刷新部分  *******************************************
    ////////////////////////////////////////////////////////////////////////////////////////

    public void refrenshData(int currentPage) {
    }

    // 首页刷新
    public void refrenshGoodsData( int pNum, int currentPage ,int categoryId  ) {
        // Refresh always asks for page "1" with pnum "20", so the list restarts from the top. Only
        // the category id comes from the caller, e.g. categoryId 5 gives id "5".
        Map map = new HashMap<String,String>() ;
        map.put("token",WcbApplication.getInstance().getUserToken());
        map.put("page","1") ;
        map.put("pnum","20") ;
        map.put("id",categoryId+"") ;


        RetrofitHelper.setParamsCompleteGetAPI(map)
                .getClassGoods(map)
                .map(new RetrofitHelper.HttpResultFuct<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mAddDisposable)
                .subscribe(new ProgressObserver<NewHomeBean.classDataBean>(mContext) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    protected void next(NewHomeBean.classDataBean classDataBean) {
                        // Unlike LoadMoreData, the result goes to refrenshGoodsData, which
                        // receives the first page of the category.
                        mView.refrenshGoodsData(classDataBean);
                    }

                    // Both failure callbacks run, loadFiled then refrenshFiled, so the view can
                    // reset the load-more state and the pull-to-refresh state.
                    @Override
                    public void onError(Throwable ex) {
                        super.onError(ex);
                        mView.loadFiled();
                        mView.refrenshFiled();
                    }
                });

    }


    ////////////////////////////////////////////////////////////////////////////////////////
    //*******************************  一般界面请求  *******************************************
    ///////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void getHomeData(){
        // Home data needs only the token; the typed map lets the result be unwrapped into
        // NewHomeBean.DataBean for onHomeDataSuccess.
        Map<String , String> hashMap = new HashMap<>();
        hashMap.put("token",WcbApplication.getInstance().getUserToken());
        RetrofitHelper.setParamsCompleteGetAPI(hashMap)
                .homeData(hashMap)
                .map(new RetrofitHelper.HttpResultFuct<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mAddDisposable)
                .subscribe(new ProgressObserver< NewHomeBean.DataBean >(mContext) {
                    @Override
                    protected void next( NewHomeBean.DataBean dataBean) {
                        mView.onHomeDataSuccess(dataBean);
                    }

                    // Errors are handled only by the base observer, so the view gets no failure
                    // callback for home data.
                    @Override
                    public void onError(Throwable ex) {
                        super.onError(ex);
                    }
                });
    }

    @Override
    public void getPP() {
        // Fetches the popup content with the token only and passes the unwrapped
        // HomePopBean.DataBean to showPP.
        Map<String ,String > map = new HashMap<String,String>() ;
        map.put("token",WcbApplication.getInstance().getUserToken());
        RetrofitHelper.setParamsCompleteGetAPI(map)
                .getPopup(map)
                .map(new RetrofitHelper.HttpResultFuct<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mAddDisposable)
                .subscribe(new ProgressObserver<HomePopBean.DataBean>( mContext ) {
                    @Override
                    protected void next(HomePopBean.DataBean popupDataBean) {
                        mView.showPP(popupDataBean);

                    }

                    // Like getHomeData, a failed popup request only reaches the base observer;
                    // showPP is simply not called.
                    @Override
                    public void onError(Throwable ex) {
                        super.onError(ex);

                    }
                });
    }


    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // clear() disposes all tracked requests but leaves the container usable, so requests
        // started after unsubscribe are still tracked.
        mCompositeDisposable.clear();
    }

    /**
     * 拼购获取数据
     */
    @Override
    public void getPinGou() {

    }

    @Override
    public void getPuBuLiu() {

    }

    @Override
    public void getHouDongShangPin() {

    }

    @Override
    public void getCaiNiXiHuan() {

    }

    @Override
    public void getMiaoSha() {

    }



    ////////////////////////////////////////////////////////////////////////////////////////
    //*******************************  几个item 跳转  *******************************************
    ////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 活动列表项点击回调处理
     * @param position
     * @param mList
     */
    public void OnActivityAdpaterItemClick(int position, List<NewHomeBean.DataBean.BannerEntity> mList){
        // position must be a valid index into mList, or get() throws. The class type is filled
        // with "2" only when it is null, so an empty string from the server is kept as is.
        NewHomeBean.DataBean.BannerEntity item = mList.get(position);
        item.getValue().setIntentType("8");
        item.getValue().setIntentApiType("1");
        if (item.getValue().getClassType() == null){
            item.getValue().setClassType("2");
        }
        item.getValue().setIntentJdType("1");
        pictureClickPresenter.onPictureClick(item);
    }
    /**
     * Unlike the activity handler, the class type is always overwritten with "2", whatever the
     * server sent.
     */
    public void onTouTiaoClick( int position , List<NewHomeBean.DataBean.BannerEntity> homeBeanList ){
        NewHomeBean.DataBean.BannerEntity item = homeBeanList.get(position);
        item.getValue().setIntentType("7") ;
        item.getValue().setIntentApiType("1") ;
        item.getValue().setClassType("2") ;
        item.getValue().setIntentJdType("1") ;
        pictureClickPresenter.onPictureClick(item);
    }
    /**
     * banner 下的 两个 图片的点击
     * @param position
     * @param homeBeanList
     */
    public void onBannerAdapterTwoClick(int position , List<NewHomeBean.DataBean.BannerEntity> homeBeanList ){
        // Sets the same fields as onBannerAdapterClick, so both entry points lead to the same
        // routing in onPictureClick.
        NewHomeBean.DataBean.BannerEntity item = homeBeanList.get(position);
        item.getValue().setIntentType("1") ;
        item.getValue().setIntentApiType("1") ;
        item.getValue().setClassType("2") ;
        item.getValue().setIntentJdType("1") ;
        pictureClickPresenter.onPictureClick(item);
    }
    /**
     * banner 中图片点击的的 回调
     */
    public void onBannerAdapterClick( int position ,List<NewHomeBean.DataBean.BannerEntity> homeBeanList){
        NewHomeBean.DataBean.BannerEntity item = homeBeanList.get(position);
        item.getValue().setIntentType("1") ;
        item.getValue().setIntentApiType("1") ;
        item.getValue().setClassType("2") ;
        item.getValue().setIntentJdType("1") ;
        pictureClickPresenter.onPictureClick(item);
    }
    /**
     * item 点击 的回调
     * @param homeBeanList
     */
    public void plateIsLogin( int position ,List<NewHomeBean.DataBean.BannerEntity> homeBeanList){
        // TextUtils.isEmpty treats both null and "" as missing, so either one becomes class type
        // "2", while a non-empty server value is kept.
        NewHomeBean.DataBean.BannerEntity item = homeBeanList.get(position);
        item.getValue().setIntentType("6") ;
        item.getValue().setIntentApiType("1") ;

        if ( TextUtils.isEmpty(item.getValue().getClassType()) ){
            item.getValue().setClassType("2");
        }

        item.getValue().setIntentJdType("1") ;

        pictureClickPresenter.onPictureClick(item);
    }
    /**
     * Same steps as plateIsLogin except for the intent type value, so the floating view and the
     * plates differ only in that field.
     */
    public void dragViewClick(int position, List<NewHomeBean.DataBean.BannerEntity> homeBeanList) {
        //点击浮动跳转
        NewHomeBean.DataBean.BannerEntity item = homeBeanList.get(position);
        item.getValue().setIntentType("10") ;
        item.getValue().setIntentApiType("1") ;

        if ( TextUtils.isEmpty(item.getValue().getClassType()) ) {
            item.getValue().setClassType("2");
        }

        item.getValue().setIntentJdType("1") ;

        pictureClickPresenter.onPictureClick(item);
    }

    /**
     * 九宫格 的点击
     * @param homeBeanList
     */
    public void onMenuAdapterClick(int position, List<NewHomeBean.DataBean.BannerEntity> homeBeanList ) {
        // The menu grid is the only handler here that forces class type "1". Case 8 of
        // onPictureClick passes this field on as the category type.
        NewHomeBean.DataBean.BannerEntity item = homeBeanList.get(position);
        item.getValue().setIntentType("4") ;
        item.getValue().setIntentApiType("1") ;
        item.getValue().setClassType("1");


        item.getValue().setIntentJdType("1") ;

        pictureClickPresenter.onPictureClick(item);

    }








    /**
     * 补贴赚钱的跳转
     */
    public void goSubsidyList() {
        // Delegates to the no-argument variant, which opens the subsidy list with a fixed title
        // and types and no platform.
        pictureClickPresenter.goSubsidyList();
    }
    /**
     * 弹窗 的 点击
     */
    public void onPopClick(NewHomeBean.DataBean.BannerEntity entity) {
        // Only the intent type is defaulted, to "2" when null or empty; the other routing fields
        // keep whatever the popup entity already holds.
        if ( TextUtils.isEmpty( entity.getValue().getIntentType() ) ){
            entity.getValue().setIntentType("2");
        }
        pictureClickPresenter.onPictureClick(entity);
    }

}
