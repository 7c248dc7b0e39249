/*
 * Declares the Retrofit endpoints, resolved against the base URL set in RetrofitHelper, and each
 * returns an RxJava Observable. Each endpoint posts its map as url-encoded form fields, except
 * yjRegister, which sends the map as GET query parameters. Most responses are wrapped in
 * HttpResult, which RetrofitHelper.HttpResultFuct unwraps into the data part or an RxApiException.
 * getDmlGoods, getDmlTypeGoods, jverifyLogin and yjRegister return their bean unwrapped, so that
 * function cannot be mapped over them. msgRead and msgOneRead use a raw HttpResult with no typed
 * data part. Maps are normally completed and signed by RetrofitHelper.setParamsCompleteGetAPI
 * before a call.
 */
package com.evvivo.wcbjdcoupon.http.rxretrofit;

import com.evvivo.wcbjdcoupon.bean.BannerGoodsInfo;
import com.evvivo.wcbjdcoupon.bean.ContentDiscernBean;
import com.evvivo.wcbjdcoupon.bean.EarningBean;
import com.evvivo.wcbjdcoupon.bean.GoodsListNewInfo;
import com.evvivo.wcbjdcoupon.bean.HomePreLoadInfo;
import com.evvivo.wcbjdcoupon.bean.HttpResult;
import com.evvivo.wcbjdcoupon.bean.JinJieXueTangBean;
import com.evvivo.wcbjdcoupon.bean.NewMessageListInfo;
import com.evvivo.wcbjdcoupon.bean.OrderListInfo;
import com.evvivo.wcbjdcoupon.bean.PddOauthBean;
import com.evvivo.wcbjdcoupon.bean.ShareGoodsBean;
import com.evvivo.wcbjdcoupon.bean.ShareLinkInfo;
import com.evvivo.wcbjdcoupon.bean.TaoBaoOauthBean;
import com.evvivo.wcbjdcoupon.bean.TpwdBean;
import com.evvivo.wcbjdcoupon.bean.UserLoginInfo;
import com.evvivo.wcbjdcoupon.bean.ViewTextBean;
import com.evvivo.wcbjdcoupon.bean.newhome.HomePopBean;
import com.evvivo.wcbjdcoupon.bean.newhome.NewHomeBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Retrofit builds an implementation of this interface at runtime; RetrofitHelper.getAPI returns
 * one.
 */
public interface ApiService {

    /**
     * Home page data; each map entry becomes one form field, and the data part is mapped to
     * NewHomeBean.DataBean.
     */
    @FormUrlEncoded
    @POST("newindex/getIndex.do")
    Observable<HttpResult<NewHomeBean.DataBean>> homeData(@FieldMap Map<String, String> fieldMap);

    /**
     * Preload data for the home page, unwrapped to HomePreLoadInfo.DataEntity.
     */
    @FormUrlEncoded
    @POST("newindex/preload.do")
    Observable<HttpResult<HomePreLoadInfo.DataEntity>> preload(@FieldMap Map<String, String> fieldMap);

    /**
     * Fetches display text; callers map the result through HttpResultFuct to get
     * ViewTextBean.DataBean.
     */
    @FormUrlEncoded
    @POST("other/getViewText.do")
    Observable<HttpResult<ViewTextBean.DataBean>> getViewText(@FieldMap Map<String, String> fieldMap);


    /**
     * The goods list comes back as the whole GoodsListNewInfo rather than inside HttpResult, so
     * the caller reads the status from that bean.
     */
    @FormUrlEncoded
    @POST("dml_goods/getGoods.do")
    Observable<GoodsListNewInfo> getDmlGoods(@FieldMap Map<String, String> fieldMap);

    /**
     * Same unwrapped GoodsListNewInfo response as getDmlGoods, for the type-filtered goods path.
     */
    @FormUrlEncoded
    @POST("dml_goods/getTypeGoods.do")
    Observable<GoodsListNewInfo> getDmlTypeGoods(@FieldMap Map<String, String> fieldMap);

    /**
     * Unlike the two goods calls above, this one is wrapped in HttpResult and yields
     * GoodsListNewInfo.DataEntity.
     */
    @FormUrlEncoded
    @POST("dml_goods/getHotGoods.do")
    Observable<HttpResult<GoodsListNewInfo.DataEntity>> getHotGoods(@FieldMap Map<String, String> fieldMap);

    /**
     * Shares BannerGoodsInfo.DataEntity as its data type with getGoods_subsidy_goods, so one
     * adapter can handle both results.
     */
    @FormUrlEncoded
    @POST("dml_goods/getSysTypeGoods.do")
    Observable<HttpResult<BannerGoodsInfo.DataEntity>> getGoods_banner_goods(@FieldMap Map<String, String> fieldMap);

    /**
     * Same response shape as getGoods_banner_goods, from the subsidy goods path.
     */
    @FormUrlEncoded
    @POST("dml_goods/getSubsidyGoods.do")
    Observable<HttpResult<BannerGoodsInfo.DataEntity>> getGoods_subsidy_goods(@FieldMap Map<String, String> fieldMap);
    /**
     * 消息列表
     */
    @FormUrlEncoded
    @POST("information/list.do")
    Observable<HttpResult<NewMessageListInfo.DataBean>> getMessageList(@FieldMap Map<String, String> params);

    /**
     * 消息置为已读
     */
    @FormUrlEncoded
    @POST("information/Read.do")
    Observable<HttpResult> msgRead(@FieldMap Map<String, String> params);

    /**
     * 单条消息已读
     */
    @FormUrlEncoded
    @POST("information/OneRead.do")
    Observable<HttpResult> msgOneRead(@FieldMap Map<String, String> params);

    /**
     * 极光一键登录
     */
    @FormUrlEncoded
    @POST("login/jverifyLogin.do")
    Observable<UserLoginInfo> jverifyLogin(@FieldMap Map<String, String> params);


    /**
     * 一键注册
     */
    @GET("reg/register.do")
    Observable<UserLoginInfo> yjRegister(@QueryMap Map<String, String> params);


    /**
     * 获取联盟关系ID
     */
    @FormUrlEncoded
    @POST("member/tbk/getRelationId.do")
    Observable<HttpResult<TaoBaoOauthBean.DataEntity>> getRelationId(@FieldMap Map<String, String> params);

    /**
     * 淘宝授权登录
     */
    @FormUrlEncoded
    @POST("member/tbk/oauth.do")
    Observable<HttpResult<TaoBaoOauthBean.DataEntity>> tbk_oauth(@FieldMap Map<String, String> params);

    /**
     * 获取拼多多授权地址
     */
    @FormUrlEncoded
    @POST("member/pdd/getBindLink.do")
    Observable<HttpResult<PddOauthBean.BindLinkBean>> pddBindLink(@FieldMap Map<String, String> fieldMap);

    /**
     * 检测拼多多授权
     */
    @FormUrlEncoded
    @POST("member/pdd/checkBind.do")
    Observable<HttpResult<PddOauthBean.CheckBindBean>> pddCheckBind(@FieldMap Map<String, String> fieldMap);

    /**
     * 生成拼多多商品链接
     */
    @FormUrlEncoded
    @POST("pdd_goods/getLink.do")
    Observable<HttpResult<PddOauthBean.BindLinkBean>> pddGetLink(@FieldMap Map<String, String> fieldMap);

    /**
     * 获取推广链接
     */
    @FormUrlEncoded
    @POST("dml_goods/getExtensionLink.do")
    Observable<HttpResult<ShareLinkInfo.DataEntity>> getExtensionLink(@FieldMap Map<String, String> fieldMap);
    /**
     * 获取分享信息
     */

    @FormUrlEncoded
    @POST("dml_goods/getShareInfo.do")
    Observable<HttpResult<ShareGoodsBean.DataBean>> getShareInfo(@FieldMap Map<String, String> fieldMap);

    /**
     * 获取搜索联想词
     */
    @FormUrlEncoded
    @POST("other/getSearchSuggestion.do")
    Observable<HttpResult<List<String>>> getSearchSuggestion(@FieldMap Map<String, String> fieldMap);

    /**
     * 我的收益
     */
    @FormUrlEncoded
    @POST("member/member/earnings.do")
    Observable<HttpResult<EarningBean.DataBean>> earnings(@FieldMap Map<String, String> fieldMap);

    /**
     * 我的订单
     */
    @FormUrlEncoded
    @POST("member/order/myself.do")
    Observable<HttpResult<OrderListInfo.DataEntity>> getmyself(@FieldMap Map<String, String> fieldMap);

    /**
     * 他人订单
     */
    @FormUrlEncoded
    @POST("member/order/otherOrder.do")
    Observable<HttpResult<OrderListInfo.DataEntity>> getotherOrder(@FieldMap Map<String, String> fieldMap);

    /**
     * 团队订单
     */
    @FormUrlEncoded
    @POST("member/order/team.do")
    Observable<HttpResult<OrderListInfo.DataEntity>> getteam(@FieldMap Map<String, String> fieldMap);

    /**
     *  检测接口弹窗
     */
    @FormUrlEncoded
    @POST("newindex/getPopup.do")
    Observable<HttpResult<HomePopBean.DataBean>> getPopup(@FieldMap Map<String, String> fieldMap);

    /**
     * 转换接口
     */
    @FormUrlEncoded
    @POST("convert_link/contentDiscern.do")
    Observable<HttpResult<ContentDiscernBean.DataBean>> contentDiscern(@FieldMap Map<String, String> fieldMap);

    /**
     * 淘口令转换
     */
    @FormUrlEncoded
    @POST("tb_goods/getTpwd.do")
    Observable<HttpResult<TpwdBean.DataEntity>> getTpwd(@FieldMap Map<String, String> fieldMap);
    /**
     * 进阶学堂
     */
    @FormUrlEncoded
    @POST("make/make/getSchool.do")
    Observable<HttpResult<JinJieXueTangBean.DataBeanX>> getSchool(@FieldMap Map<String, String> fieldMap);

    /**
     * 根据栏目获取商品列表
     */
    @FormUrlEncoded
    @POST("newindex/getClassGoods.do")
    Observable<HttpResult<NewHomeBean.classDataBean>> getClassGoods(@FieldMap Map<String, String> fieldMap);
}
