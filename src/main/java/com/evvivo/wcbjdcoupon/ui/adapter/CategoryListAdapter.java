/*
 * Binds a list of goods to ListView rows and offers three login-gated actions per row: copy a
 * share text, open a share dialog, or go to buy. getView fills in the prices by goods type and
 * wires three click listeners. Each listener reads the user token and either opens LoginActivity
 * or calls fetchShareLink with op code 1, 2 or 3. fetchShareLink posts a signed request for the
 * goods link and, on a code-1 reply, branches on op to the clipboard, ShareDialog or
 * GoodsUtils.toBuy.
 */
package com.evvivo.wcbjdcoupon.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.WcbApplication;
import com.evvivo.wcbjdcoupon.bean.GoodsListInfo;
import com.evvivo.wcbjdcoupon.bean.ShareLinkInfo;
import com.evvivo.wcbjdcoupon.common.CheckReturnState;
import com.evvivo.wcbjdcoupon.common.share.ShareDialog;
import com.evvivo.wcbjdcoupon.ui.logreg.LoginActivity;
import com.evvivo.wcbjdcoupon.utils.BaseSignUtils;
import com.evvivo.wcbjdcoupon.utils.ClipboardUtils;
import com.evvivo.wcbjdcoupon.utils.GoodsUtils;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.evvivo.wcbjdcoupon.utils.gilde.ImageOptions;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;

public class CategoryListAdapter extends BaseAdapter {

	private Context context;
	/**
	 * This holds the caller's list itself, not a copy, so any later changes the caller makes to it
	 * are what getCount and getView read.
	 */
	private ArrayList<GoodsListInfo.DataEntity> dataList;

	private String TAG = "CategoryListAdapter";



	public CategoryListAdapter(Context context, ArrayList<GoodsListInfo.DataEntity> dataJson) {
		// 判斷數據 避免空指針異常
		if (dataJson == null) {
			dataList = new ArrayList<>();
		} else {
			dataList = dataJson;
		}
		this.context = context;

	}


	/**
	 * 获取分享链接
	 * @param context
	 * @param dataEntity
	 * @param op         1复制,2分享,3购物
	 */
	public void fetchShareLink(final Context context, String token, final GoodsListInfo.DataEntity dataEntity, final int op) {
		// When NetworkUtils.isConnected() returns false, only a toast is shown and no request is sent.
		boolean isNetworkConnected = NetworkUtils.isConnected();
		if (!isNetworkConnected) {
			ToastUtils.toast(context.getResources().getString(R.string.toast_network_isconnected));
			return;
		}

		// dataEntity must not be null, because its id is both sent and signed.
		String gid = dataEntity.getId();

		Request<String> stringRequest = NoHttp.createStringRequest("https://api.shop.example/goods/getLink.do", RequestMethod.POST);
		//添加键值对参数
		stringRequest.add("gid", gid);
		stringRequest.add("token", token);

		// The signature input is a query string built from gid and token, plus this timestamp. The
		// query string itself is never sent, only the key computed from it.
		String currentTime = String.valueOf(System.currentTimeMillis());
		String queryString = "?gid=" + gid + "&token=" + token;
		stringRequest.add("current_time", currentTime);
		stringRequest.add("os", BaseSignUtils.OS);
		// An empty app version or device info falls back to the BaseSignUtils defaults.
		stringRequest.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
		stringRequest.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
		stringRequest.add("key", BaseSignUtils.sign(context, queryString, currentTime));



		// Each call makes its own queue, which onFinish stops once this single request ends.
		final RequestQueue queue = NoHttp.newRequestQueue();
		// 0 is the what value passed back to every callback, and nothing here reads it.
		queue.add(0, stringRequest, new OnResponseListener<String>() {
			@Override
			public void onStart(int what) {
			}

			@Override
			public void onSucceed(int what, Response<String> response) {
				LogUtils.i(" " + response.get());
				// Any exception here, such as malformed JSON, a missing data block or a
				// non-numeric goodsType, is logged and the request-failure toast is shown.
				try {
					ShareLinkInfo shareLinkInfo = new Gson().fromJson(response.get(), ShareLinkInfo.class);
					// Only code 1 is success. Any other code and its message go to CheckReturnState.
					if (shareLinkInfo.getCode() == 1) {
						String shareLink = shareLinkInfo.getData().getLink();
						String shareTip = "";
						// Copy: the text depends on goodsType. Type 1 passes price and discount,
						// type 2 old price and price, and type 3 price and group price. Type 4 or
						// any other value leaves shareTip empty, so only the bare link is copied
						// and shown in the toast.
						if (op == 1) {
							int goodsType = Integer.parseInt(dataEntity.getGoodsType());
							if (goodsType == 1) {
								shareTip = GoodsUtils.oldShareContent(dataEntity.getSkuName(), dataEntity.getWlPrice(), dataEntity.getDiscount(), shareLink, "", goodsType, "");
							} else if (goodsType == 2) {
								shareTip = GoodsUtils.oldShareContent(dataEntity.getSkuName(), dataEntity.getOldPrice(), dataEntity.getWlPrice(), shareLink, "", goodsType, "");
							} else if (goodsType == 3) {
								shareTip = GoodsUtils.oldShareContent(dataEntity.getSkuName(), dataEntity.getWlPrice(), dataEntity.getPingouPrice(), shareLink, "", goodsType, "");
							}

							// Nothing is copied when the server returns an empty link.
							if (!StringUtils.isEmpty(shareLink)) {
								String successTip = context.getResources().getString(R.string.toast_copy_success);
								if (StringUtils.isEmpty(shareTip)) {
									ClipboardUtils.copyText(shareLink, context);
									ToastUtils.toast(successTip + shareLink);
								} else {
									ClipboardUtils.copyText(shareTip, context);
									ToastUtils.toast(successTip);
								}
							}
						} else if (op == 2) {
							if (!StringUtils.isEmpty(shareLink)) {
								String shareContent;
								// Only type 1 gets a formatted text with price and discount; every
								// other type gets the fixed format1 string.
								int goodsType = Integer.parseInt(dataEntity.getGoodsType());
								if (goodsType == 1) {
									String discount = dataEntity.getDiscount();
									shareContent = String.format(context.getResources().getString(R.string.share_tip_format2), dataEntity.getWlPrice(), context.getResources().getString(R.string.goods_type_youhuiquan), discount);
								} else {
									shareContent = context.getResources().getString(R.string.share_tip_format1);
								}
								String title = dataEntity.getSkuName();
								ShareDialog.tipDialog(context, title, shareContent, shareLink, dataEntity.getImgUrl());

							}
						} else if (op == 3) {
							// Buy: the link is shown in a toast and then opened for the JINGDONG
							// platform index.
							ToastUtils.toast(shareLink);
							GoodsUtils.toBuy(context, GoodsUtils.Platform.JINGDONG.index + "", shareLink);
						}
					} else {
						CheckReturnState.check(context, shareLinkInfo.getCode(), shareLinkInfo.getMessage());
					}
				} catch (Exception e) {
					LogUtils.e(e);
					ToastUtils.toast(context.getResources().getString(R.string.toast_request_failure));
				}
			}

			@Override
			public void onFailed(int what, Response<String> response) {
				LogUtils.i("请求失败...");
				ToastUtils.toast(context.getResources().getString(R.string.toast_request_failure));
			}

			@Override
			public void onFinish(int what) {
				// Runs after either success or failure, releasing the queue created above.
				queue.stop();
			}
		});
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A null convertView means a new row, so it is inflated and its holder stored as the tag.
		// Recycled rows reuse that tag instead of binding again.
		if (convertView == null) {
			convertView = View.inflate(parent.getContext(), R.layout.adapter_category_list, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		String url = dataList.get(position).getImgUrl();
		// Glide ties the load to this adapter's context and applies the shared default options.
		Glide.with(context).load(url).apply(ImageOptions.DEFAULT_OPTIONS).into(viewHolder.adapterCategoryGoodsPicIv);


		viewHolder.adapterCategoryGoodsTypeTv.setText(dataList.get(position).getGoodsTypeTxt());

		viewHolder.adapterCategoryGoodsTitleTv.setText(dataList.get(position).getSkuName());
		//		goodsType 商品类型 1优惠券 2推广价 3拼购价 4秒杀价

		int goodsType = Integer.parseInt(dataList.get(position).getGoodsType());
		// goodsType selects the label and the two prices. 1 (coupon) shows price and discount, 2
		// (promotion) old price and price, 3 (group buy) price and group price, and 4 (flash sale)
		// original price and price. A non-numeric goodsType makes the parse above throw
		// NumberFormatException out of getView.
		if (goodsType == 1) {
			viewHolder.adapterCategoryPricetitleTv.setText("优惠券");
			viewHolder.adapterCategoryOriginalPriceTv.setText(dataList.get(position).getWlPrice());
			viewHolder.adapterCategoryPreferentialPriceTv.setText(dataList.get(position).getDiscount());
		} else if (goodsType == 2) {
			viewHolder.adapterCategoryPricetitleTv.setText("推广价");
			viewHolder.adapterCategoryOriginalPriceTv.setText(dataList.get(position).getOldPrice());
			viewHolder.adapterCategoryPreferentialPriceTv.setText(dataList.get(position).getWlPrice());
		} else if (goodsType == 3) {
			viewHolder.adapterCategoryPricetitleTv.setText("拼购价");
			viewHolder.adapterCategoryOriginalPriceTv.setText(dataList.get(position).getWlPrice());
			viewHolder.adapterCategoryPreferentialPriceTv.setText(dataList.get(position).getPingouPrice());
		} else if (goodsType == 4) {
			viewHolder.adapterCategoryPricetitleTv.setText("秒杀价");
			viewHolder.adapterCategoryOriginalPriceTv.setText(dataList.get(position).getOriPrice());
			viewHolder.adapterCategoryPreferentialPriceTv.setText(dataList.get(position).getWlPrice());
		}



		//预计收益
		viewHolder.adapterCategoryExpectedEarningsTv.setText("¥" + dataList.get(position).getYgMoney());

		//复制链接

		viewHolder.adapterCategoryCopyUrlTv.setOnClickListener(new View.OnClickListener() {
			// Listeners are replaced on every getView, and each captures this call's position, so
			// a recycled row acts on its current item.
			@Override
			public void onClick(View v) {
				//先判断是否登录
				String token = WcbApplication.getInstance().getUserToken();
				// An empty token sends the user to login, and the copy is not retried afterwards.
				if (StringUtils.isEmpty(token)) {
					context.startActivity(new Intent(context, LoginActivity.class));
				} else {
					fetchShareLink(context, token, dataList.get(position), 1);
				}
			}
		});
		// Same login check as copy, with op 2 to open the share dialog.
		viewHolder.adapterCategoryShareUrlTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//先判断是否登录
				String token = WcbApplication.getInstance().getUserToken();
				if (StringUtils.isEmpty(token)) {
					context.startActivity(new Intent(context, LoginActivity.class));
				} else {
					fetchShareLink(context, token, dataList.get(position), 2);
				}
			}
		});
		// Same login check, with op 3 to buy.
		viewHolder.adapterCategoryGoShopTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//先判断是否登录
				String token = WcbApplication.getInstance().getUserToken();
				if (StringUtils.isEmpty(token)) {
					context.startActivity(new Intent(context, LoginActivity.class));
				} else {
					fetchShareLink(context, token, dataList.get(position), 3);
				}

			}
		});

		return convertView;


	}

	/**
	 * Holds one row's views. The constructor binds them through ButterKnife, which throws if the
	 * layout lacks any bound id.
	 */
	static class ViewHolder {
		@BindView(R.id.adapter_category_goods_pic_iv)
		ImageView adapterCategoryGoodsPicIv;
		@BindView(R.id.adapter_category_goods_type_tv)
		TextView adapterCategoryGoodsTypeTv;
		@BindView(R.id.adapter_category_goods_title_tv)
		TextView adapterCategoryGoodsTitleTv;
		@BindView(R.id.adapter_category_original_price_tv)
		TextView adapterCategoryOriginalPriceTv;
		@BindView(R.id.adapter_category_pricetitle_tv)
		TextView adapterCategoryPricetitleTv;
		@BindView(R.id.adapter_category_preferential_price_tv)
		TextView adapterCategoryPreferentialPriceTv;
		@BindView(R.id.adapter_category_pricetitle_ll)
		LinearLayout adapterCategoryPricetitleLl;
		@BindView(R.id.adapter_category_expected_earnings_tv)
		TextView adapterCategoryExpectedEarningsTv;
		@BindView(R.id.adapter_category_copy_url_ll)
		LinearLayout adapterCategoryCopyUrlTv;
		@BindView(R.id.adapter_category_share_url_ll)
		LinearLayout adapterCategoryShareUrlTv;
		@BindView(R.id.adapter_category_goshop_url_ll)
		LinearLayout adapterCategoryGoShopTv;


		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}


}
