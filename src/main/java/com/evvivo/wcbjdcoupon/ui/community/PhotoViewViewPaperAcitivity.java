/*
 * Shows the image URLs passed in the launching Intent as swipeable, zoomable pages, and saves the
 * page on screen to the device's pictures folder. onCreate reads the URL list, the start index, a
 * title and an optional statistics id from the Intent extras, then attaches SamplePagerAdapter and
 * the indicator to the pager. Tapping the right title text loads the current page's bitmap through
 * Glide and requests the storage permission group. When it is granted, the image is written as a
 * JPEG and added to the gallery; if a statistics id was passed, a download record is also posted
 * to the server.
 */
package com.evvivo.wcbjdcoupon.ui.community;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.gson.Gson;
import com.lwj.widget.viewpagerindicator.ViewPagerIndicator;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.WcbApplication;
import com.evvivo.wcbjdcoupon.base.BaseActivity;
import com.evvivo.wcbjdcoupon.bean.BaseInfo;
import com.evvivo.wcbjdcoupon.common.CheckReturnState;
import com.evvivo.wcbjdcoupon.http.CallServer;
import com.evvivo.wcbjdcoupon.utils.BaseSignUtils;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.evvivo.wcbjdcoupon.utils.gilde.GlideUtil;
import com.evvivo.wcbjdcoupon.utils.new_permission.RuntimeRationale;
import com.evvivo.wcbjdcoupon.widget.HackyByPhotoViewViewPager;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.Setting;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.UUID;

/**
 * Class description： 查看大图。左右滑动。
 */

public class PhotoViewViewPaperAcitivity extends BaseActivity {

	@BindView(R.id.common_title_iv_back)
	ImageView commonTitleIvBack;
	@BindView(R.id.common_title_ll_back)
	RelativeLayout commonTitleLlBack;
	@BindView(R.id.common_title_tv_center)
	TextView commonTitleTvCenter;
	@BindView(R.id.common_title_tv_right)
	TextView commonTitleTvRight;

	/**
	 * Intent extra keys that callers use for the title, the URL list (a String ArrayList), the
	 * index to open at, and the id posted with download statistics.
	 */
	public static String PHOTE_TITLE = "photo_title";
	public static String PHOTE_LIST = "photo_list";
	public static String PHOTE_LIST_SEL = "photo_list_sel";
	public static String PHOTE_DOWNLOAD_STATISTICS = "photo_download_statistical";

	@BindView(R.id.view_pager)
	HackyByPhotoViewViewPager viewPager;

	@BindView(R.id.indicator_line)
	ViewPagerIndicator mViewPagerIndicator;

	public List<String> mUrlList;

	String photoTitle;
	String download_statistical;
	/**
	 * Index the pager opens at; instantiateItem also overwrites it with each page it builds.
	 */
	int selPicPosition = 0;
	SamplePagerAdapter samplePagerAdapter;

	/**
	 * The activity itself, kept for the Glide, permission and statistics calls made later from
	 * callbacks.
	 */
	Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo_view_view_paper_acitivity);
		ButterKnife.bind(this);
		mContext = this;
		commonTitleTvRight.setText("保存图片");

		Intent intent = getIntent();
		if (intent != null) {
			mUrlList = intent.getStringArrayListExtra(PHOTE_LIST);
			// getInt returns 0 when this extra is absent, so the pager then opens at the first
			// image.
			selPicPosition = intent.getExtras().getInt(PHOTE_LIST_SEL);
			photoTitle = intent.getExtras().getString(PHOTE_TITLE);
			download_statistical = intent.getExtras().getString(PHOTE_DOWNLOAD_STATISTICS);
		}
		// An empty or missing title falls back to a fixed default heading.
		if (TextUtils.isEmpty(photoTitle)) {
			commonTitleTvCenter.setText("图片详情");
		} else {
			commonTitleTvCenter.setText(photoTitle);
		}
		// With an empty list no adapter or indicator is attached, so the pager stays blank, but
		// the title has already been set.
		if (mUrlList.size() == 0) {
			return;
		}
		samplePagerAdapter = new SamplePagerAdapter();
		viewPager.setAdapter(samplePagerAdapter);
		// A single image hides the indicator, but it is still bound to the pager below.
		if (mUrlList.size() == 1) {
			mViewPagerIndicator.setVisibility(View.GONE);
		}
		mViewPagerIndicator.setViewPager(viewPager, mUrlList.size());
		// Example: with three URLs and a selected index of 2, the third image is the first one
		// shown.
		if (selPicPosition <= mUrlList.size()) {
			viewPager.setCurrentItem(selPicPosition);
		}
	}

	@OnClick({ R.id.common_title_ll_back })
	public void onBack() {
		this.finish();
	}

	@OnClick({ R.id.common_title_tv_right })
	public void onSave() {
		try {
			// The URL comes from the pager's current page, so the saved image is the one on
			// screen. Glide loads it asynchronously, and the save starts only when the bitmap
			// arrives.
			Glide.with(mContext).asBitmap().load(mUrlList.get(viewPager.getCurrentItem()))
					.into(new SimpleTarget<Bitmap>() {
						@Override
						public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
							saveCompositePic(resource);
						}
					});

			// 提交下载统计
			if (!TextUtils.isEmpty(download_statistical)) {
				// This post is sent as soon as the load starts, not after the save finishes, with
				// type "2" and an empty img_url.
				submitDownloadVideoNum(mContext, download_statistical, "2", "");
			}

		} catch (Exception e) {
			// An exception from starting the load or the post is only printed, and the user sees
			// no message.
			e.printStackTrace();
		}

	}

	public void saveCompositePic(Bitmap mb) {
		// The bitmap is held by the permission callbacks until the user answers the request.
		requestPermission(Permission.Group.STORAGE, mb, mContext);
	}

	/**
	 * Writes the bitmap at JPEG quality 100 under a random name in the public Pictures directory,
	 * then inserts it into MediaStore and broadcasts a scan request. A null bitmap or a failed
	 * write shows a toast and returns before the gallery step.
	 */
	public static void saveImageToGallery(Context context, Bitmap bmp) {
		if (bmp == null) {
			ToastUtils.toast("保存出错了");
			return;
		}

		String qrImagePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
		File appDir = new File(qrImagePath);
		if (!appDir.exists()) {
			appDir.mkdir();
		}
		// A random UUID name keeps repeated saves of the same image from overwriting each other.
		String pathNamse = UUID.randomUUID().toString() + ".jpg";
		File file = new File(appDir, pathNamse);
		try (FileOutputStream fos = new FileOutputStream(file)) {

			bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
			fos.close();

		} catch (FileNotFoundException e) {
			ToastUtils.toast("文件未发现");
			e.printStackTrace();
			return;
		} catch (IOException e) {
			ToastUtils.toast("保存出错了");
			e.printStackTrace();
			return;
		} catch (Exception e) {
			ToastUtils.toast("保存出错了");
			e.printStackTrace();
			return;
		}

		// Android 10 and later refuse a gallery entry by file path (_data), so the gallery gets its own copy.
		String uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), bmp, pathNamse, null);
		// insertImage returns null when the insert fails, and the scan broadcast then carries no
		// data URI.
		context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri == null ? null : Uri.parse(uri)));
		ToastUtils.toast("保存成功");

	}

	/**
	 * Each page is a new PhotoView that fills the pager. It is added to the container on
	 * instantiate and removed on destroy, and because the view itself is the page key,
	 * isViewFromObject is an identity check.
	 */
	class SamplePagerAdapter extends PagerAdapter {

		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}

		@Override
		public int getCount() {
			// The count follows the list read in onCreate, and this adapter is created only when
			// that list is non-empty.
			return mUrlList.size();
		}

		@Override
		public View instantiateItem(ViewGroup container, int position) {
			// ViewPager also builds the pages next to the visible one, so this holds the last page
			// built and not always the one shown; onSave reads getCurrentItem instead.
			selPicPosition = position;
			PhotoView photoView = new PhotoView(container.getContext());
			GlideUtil.getInstance().loadImageByCommunity(mContext, photoView, mUrlList.get(position), 0, 0);

			container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			return photoView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {

			return view == object;
		}
	}

	/**
	 * 提交下载数据统计
	 *
	 * @param context
	 * @param id       id
	 * @param type
	 * @param img_url
	 */
	public void submitDownloadVideoNum(final Context context, String id, String type, String img_url) {

		// When offline, this shows a toast and sends nothing.
		if (!NetworkUtils.isConnected()) {
			ToastUtils.toast(context.getResources().getString(R.string.toast_network_isconnected));
			return;
		}

		// The fields are posted as a form, and the signed key covers only token, id, type and
		// img_url plus the timestamp, not the os, version or device fields.
		Request<String> request = NoHttp.createStringRequest("https://api.shop.example/rest/v130/make/grass/downloadStatistics.do", RequestMethod.POST);
		String token = WcbApplication.getInstance().getUserToken();
		request.add("token", token);
		request.add("id", id);
		request.add("type", type);
		request.add("img_url", img_url);

		String current_time = String.valueOf(System.currentTimeMillis());
		// The values are joined in a fixed order without URL-encoding. sign receives the same
		// current_time that is sent as a field, so both must come from this single timestamp.
		String postDate = "?token=" + token + "&id=" + id + "&type=" + type + "&img_url=" + img_url;
		request.add("current_time", current_time);
		request.add("os", BaseSignUtils.OS);
		// The version falls back to a constant when the app reports an empty name, and the device
		// info falls back to a stored UUID in the same way.
		request.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());// 软件版本
		request.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID : BaseSignUtils.deviceInfo());
		// 设备信息
		request.add("key", BaseSignUtils.sign(context, postDate, current_time));

		CallServer.getInstance().mRequestQueue.add(0, request, new OnResponseListener<String>() {
			@Override
			public void onStart(int what) {

			}

			@Override
			public void onSucceed(int what, Response<String> response) {

				LogUtils.i(" " + response.get());
				try {
					Gson gson = new Gson();
					BaseInfo baseInfo = gson.fromJson(response.get(), BaseInfo.class);
					// Code 1 means success and stays silent; any other code goes to
					// CheckReturnState with the server message. A body that fails to parse, or
					// parses to null, is only logged.
					switch (baseInfo.getCode()) {
						case 1:// 成功
							break;

						default:
							CheckReturnState.check(context, baseInfo.getCode(), baseInfo.getMessage());
							break;
					}

				} catch (Exception e) {
					LogUtils.e(e);
				}

			}

			@Override
			public void onFailed(int what, Response<String> response) {
				// Transport failures show a generic failure toast.
				ToastUtils.toast(context.getResources().getString(R.string.toast_request_failure));
			}

			@Override
			public void onFinish(int what) {
			}
		});
	}

	/**
	 * Request the storage permission.
	 */
	private void requestPermission(String[] permissions, final Bitmap bitmap, final Context context) {
		// If the permission is granted, the bitmap captured from onSave is saved. If it is denied,
		// a failure toast is shown, and the settings dialog appears only for permissions the user
		// has blocked from being asked again.
		AndPermission.with(context).runtime().permission(permissions).rationale(new RuntimeRationale())
				.onGranted(new Action<List<String>>() {
					@Override
					public void onAction(List<String> permissions) {
						saveImageToGallery(context, bitmap);
					}
				})
				.onDenied(new Action<List<String>>() {
					@Override
					public void onAction(@NonNull List<String> permissions) {
						ToastUtils.toast(context.getResources().getString(R.string.failure));
						// 这些权限被用户抛弃。
						// User has denied the permission.
						if (AndPermission.hasAlwaysDeniedPermission(context, permissions)) {
							// 这些权限中有某些被禁止了，你可以弹出个dialog嘲笑一下他并引导他到设置-权限-打开所需权限。
							// Some permission are denied and can't ask anymore, this a guideline open the application settings
							// page.
							showSettingDialog(context, permissions);
						}
					}
				}).start();
	}

	/**
	 * Display setting dialog.
	 */
	public void showSettingDialog(Context context, final List<String> permissions) {
		// The permission names are turned into readable text, one per line, and placed into the
		// message template.
		final String message = context.getString(R.string.message_permission_always_failed, TextUtils.join("\n", Permission.transformText(context, permissions)));

		// The dialog cannot be cancelled, so the user must choose Settings or Cancel, and Cancel
		// does nothing.
		new AlertDialog.Builder(context).setCancelable(false).setTitle(R.string.title_dialog).setMessage(message)
				.setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						setPermission(permissions, mContext);
					}
				})
				.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				}).show();
	}

	/**
	 * Set permissions.
	 */
	private void setPermission(final List<String> permissions, final Context context) {

		// On return from the settings page, the permissions are checked again and a failure toast
		// appears only if they are still missing. The save is not retried, so the user has to tap
		// save again.
		AndPermission.with(context).runtime().setting().onComeback(new Setting.Action() {
			@Override
			public void onAction() {

				// 用户从设置页面回来。
				if (!AndPermission.hasPermissions(context, permissions.toArray(new String[0]))) {
					ToastUtils.toast(context.getResources().getString(R.string.failure));
				}
			}
		}).start();
	}

}
