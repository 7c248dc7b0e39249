/*
 * Builds a shareable product poster screen: onCreate reads the logged-in user from the ACache
 * entry "token" and the goods details from the intent extra, fills the text views through setData,
 * and starts three background image loads (goods image, user avatar, and a mini-program code whose
 * URL comes from a signed POST request). Each load's main-thread callback sets its own flag and
 * calls notifyShareButton, which reveals the hidden share button once all three flags are true.
 * Tapping share renders the poster layout into a bitmap and opens a share dialog. That dialog's
 * save action asks for confirmation, requests storage permission, and writes the bitmap as a JPEG
 * before asking the media scanner to index it. loadBitmap runs Glide on a new thread and posts the
 * result back with runOnUiThread, so views and flags are only touched on the main thread.
 */
package com.evvivo.wcbjdcoupon.ui.profile;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.base.BaseActivity;
import com.evvivo.wcbjdcoupon.bean.GetWxMiniCode;
import com.evvivo.wcbjdcoupon.bean.GoodsDetailsInfo;
import com.evvivo.wcbjdcoupon.bean.UserLoginInfo;
import com.evvivo.wcbjdcoupon.common.CheckReturnState;
import com.evvivo.wcbjdcoupon.common.share.ShareDialog;
import com.evvivo.wcbjdcoupon.http.CallServer;
import com.evvivo.wcbjdcoupon.utils.ACache;
import com.evvivo.wcbjdcoupon.utils.BaseSignUtils;
import com.evvivo.wcbjdcoupon.utils.GenerateImageUtils;
import com.evvivo.wcbjdcoupon.utils.GoodsUtils;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.evvivo.wcbjdcoupon.utils.new_permission.RuntimeRationale;
import com.evvivo.wcbjdcoupon.widget.SquareImageView;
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

public class GeneratePosterActivity extends BaseActivity {

    @BindView(R.id.common_title_iv_back)
    ImageView        commonTitleIvBack;
    @BindView(R.id.common_title_ll_back)
    RelativeLayout   commonTitleLlBack;
    @BindView(R.id.common_title_tv_center)
    TextView         commonTitleTvCenter;
    @BindView(R.id.common_title_tv_right)
    TextView         commonTitleTvRight;
    /**
     * Intent extra key; callers must put a Serializable GoodsDetailsInfo under it, because
     * onCreate casts the extra to that type.
     */
    public static final String GOODS_INFO = "goods_info";
    /**
     * Read once in onCreate from the cache; setData, getShareMiniCode and the avatar load all
     * dereference its getData(), so it must be non-null before they run.
     */
    private UserLoginInfo userLoginInfo;
    private GoodsDetailsInfo getGoodsDetailsInfo;
    @BindView(R.id.iv_wxmini)
    ImageView  ivWxmini;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.tv_jiage)
    TextView tvJiage;
    @BindView(R.id.tv_pinglun)
    TextView tvPinglun;
    @BindView(R.id.tv_jingdongjia)
    TextView tvJingdongjia;
    @BindView(R.id.tv_youhuiquan)
    TextView tvYouhuiquan;
    @BindView(R.id.iv_user_header)
    ImageView ivUserHeader;
    @BindView(R.id.iv_goods_img)
    SquareImageView ivGoodsImg;
    @BindView(R.id.tv_titile)
    TextView tvTitile;
    @BindView(R.id.tv_username)
    TextView tvUsername;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generate_poster);
        ButterKnife.bind(this);

        commonTitleTvCenter.setText("生成海报");
        commonTitleTvRight.setText("分享");
        commonTitleTvRight.setTextColor(Color.parseColor("#000000"));
        //分享按钮不可见
        commonTitleTvRight.setVisibility(View.GONE);

        // The cache stores the whole login object under "token"; if the entry is missing this is
        // null, and the first dereference below throws into the catch.
        userLoginInfo = (UserLoginInfo) ACache.get(this).getAsObject("token");

        // One try covers all setup, so a missing extra, an empty image list or a null user shows
        // the failure toast instead of crashing; loads already started before the throw keep
        // running.
        try {
            getGoodsDetailsInfo = (GoodsDetailsInfo) getIntent().getSerializableExtra(GOODS_INFO);

            //加载商品图片
            loadBitmap(getGoodsDetailsInfo.getData().getImgArr().get(0), new OnImageLoadListener() {
                @Override
                public void onLoadfinish(Bitmap bitmap) {
                    // Called on the main thread by loadBitmap; the three loads can finish in any
                    // order because each sets only its own flag and then rechecks all three.
                    ivGoodsImg.setImageBitmap(bitmap);
                    isGoodsImgLoadfinish = true;
                    notifyShareButton();
                }
            });
            //加载用户头像
            loadBitmap(userLoginInfo.getData().getPicurl(), new OnImageLoadListener() {
                @Override
                public void onLoadfinish(Bitmap bitmap) {
                    ivUserHeader.setImageBitmap(bitmap);
                    isHeaderImgLoadfinish = true;
                    notifyShareButton();
                }
            });

            // When offline this returns early, so the mini-code flag is never set and the share
            // button stays hidden for this screen.
            getShareMiniCode();
            setData();
        } catch (Exception e) {
            LogUtils.e(e);
            ToastUtils.toast(getString(R.string.failure));
        }
    }

    /**
     * 数据填入
     */
    private void setData() {
        // Fills every text on the poster from the goods data and the cached user; it runs inside
        // onCreate's try, so a null field here ends in the failure toast.
        GoodsDetailsInfo.DataEntity data = getGoodsDetailsInfo.getData();
        //设置商品标题
        SpannableString goodsTitileSpannableString =
                GoodsUtils.getGoodsTitileSpannableString(this, data);
        tvTitile.setText(goodsTitileSpannableString);

        //商品价格
        tvJiage.setText(data.getExtensionPrice());
        //商品京东价
        tvJingdongjia.setText("京东价¥" + data.getOriginalPrice());

        //1 表示有优惠券
        if (data.getGoodsType()
                .equals("1")) {
            // Goods type "1" shows both the coupon amount and the original price; for any other
            // type the coupon is hidden and the original-price view keeps its layout default.
            tvYouhuiquan.setVisibility(View.VISIBLE);
            tvJingdongjia.setVisibility(View.VISIBLE);

            //优惠券显示金额
            tvYouhuiquan.setText("优惠券：¥" + data.getDiscount());
        } else {
            // INVISIBLE rather than GONE keeps the coupon's space, so the rest of the poster does
            // not shift.
            tvYouhuiquan.setVisibility(View.INVISIBLE);
        }
        //商品评论
        tvPinglun.setText(GoodsUtils.getgoodCommentsAbout(data));
        // A null or empty username falls back to a placeholder nickname, so the poster never shows
        // a blank name.
        tvUsername.setText(TextUtils.isEmpty(userLoginInfo.getData()
                                                     .getUsername()) ? "木有昵称" : userLoginInfo.getData()
                                                                                                .getUsername());
    }

    /**
     * One flag per image (goods, mini code, avatar); each is set to true only inside its load
     * callback on the main thread and is never reset.
     */
    private boolean isGoodsImgLoadfinish = false;
    private boolean isWxminiLoadfinish   = false;
    private boolean isHeaderImgLoadfinish   = false;

    /**
     * Only ever shows the button, never hides it; whichever of the three loads finishes last is
     * the one that makes it visible.
     */
    private void notifyShareButton() {
        if (isGoodsImgLoadfinish && isWxminiLoadfinish && isHeaderImgLoadfinish) {
            commonTitleTvRight.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Asks the server for a mini-program code image tied to this user and product, then loads that
     * image into ivWxmini through loadBitmap.
     */
    private void getShareMiniCode() {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getString(R.string.toast_network_isconnected));
            return;
        }
        Request<String> mRequest;

        mRequest = NoHttp.createStringRequest("https://api.coupon.example/rest/v130/mini_program/getCode.do", RequestMethod.POST);

        String token = userLoginInfo.getData()
                                    .getToken();
        mRequest.add("token", token);
        /*邀请码&商品skuId&平台类型*/
        String scene =
                userLoginInfo.getData()
                             .getInvitecode()
                + "&" + getGoodsDetailsInfo.getData()
                                           .getSkuId() + "&" + getGoodsDetailsInfo.getData()
                                                                                  .getPlatformType();
        // Scene joins invite code, skuId and platform type with "&", e.g. invite "AB12", sku 100
        // and platform 1 give "AB12&100&1".
        mRequest.add("scene", scene);
        mRequest.add("is_hyaline", 1);
        // One timestamp is taken and reused for both the current_time field and the signature, so
        // the two always match.
        String currentTime = String.valueOf(System.currentTimeMillis());
        // The key below is computed from this string and currentTime, so it has to repeat exactly
        // the token, scene and is_hyaline values added to the request; changing one without the
        // other makes the signature disagree with the fields sent.
        String dataStr = "?token=" + token + "&scene=" + scene + "&is_hyaline=1";
        mRequest.add("current_time", currentTime);
        /** 1.操作系统 */
        mRequest.add("os", BaseSignUtils.OS);
        /**
         * 2.版本号
         * */
        mRequest.add("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? BaseSignUtils.VERSIONNAME : AppUtils.getAppVersionName());
        /** 3.设备标识 */
        mRequest.add("deviceabout", StringUtils.isEmpty(BaseSignUtils.deviceInfo()) ? BaseSignUtils.UUID :BaseSignUtils.deviceInfo());
        /** 4.数据签名 */
        mRequest.add("key", BaseSignUtils.sign(this, dataStr, currentTime));

        // The progress dialog shown in onStart is dismissed in onFinish, which follows both
        // success and failure.
        CallServer.getInstance()
                  .mRequestQueue.add(0, mRequest, new OnResponseListener<String>() {

                      public void onStart(int what) {

                          showProgressDialog();
                      }

                      public void onSucceed(int what, Response<String> response) {
                          LogUtils.i(" GeneratePosterActivity::" + response.get());

                          Gson gson;
                          try {
                              gson = new Gson();

                              // Code 1 means the body carries the code image URL; any other code
                              // is handed to CheckReturnState with the server's message.
                              GetWxMiniCode temp = gson.fromJson(response.get(), GetWxMiniCode.class);
                              int code = temp.getCode();

                              if (code == 1) {
                                  String fileUrl = temp.getData()
                                                       .getFileUrl();
                                  loadBitmap(fileUrl, new OnImageLoadListener() {
                                      @Override
                                      public void onLoadfinish(Bitmap wxImage) {
                                          ivWxmini.setImageBitmap(wxImage);
                                          isWxminiLoadfinish = true;
                                          notifyShareButton();
                                      }
                                  });
                              } else {
                                  CheckReturnState.check(getApplicationContext(), temp.getCode(), temp.getMessage());
                              }
                          } catch (Exception e) {
                              // A malformed body is only logged; the mini-code flag stays false,
                              // so the share button does not appear.
                              LogUtils.e(e);
                          }

                      }

                      @Override
                      public void onFailed(int what, Response<String> response) {
                          LogUtils.i("请求失败...");
                          dismissProgressDialog();
                          ToastUtils.toast(getApplication().getResources().getString(R.string.toast_request_failure));

                      }

                      @Override
                      public void onFinish(int what) {
                          dismissProgressDialog();
                      }
                  });

    }

    @OnClick({
            R.id.common_title_ll_back, R.id.common_title_iv_back,R.id.common_title_tv_right
    })
    public void onViewClicked(View view) {
        // Both back views close the screen; the share view is only clickable once
        // notifyShareButton has made it visible.
        switch (view.getId()) {
            case R.id.common_title_ll_back:
            case R.id.common_title_iv_back:
                finish();
                break;
                //分享
            case R.id.common_title_tv_right:
                // Posting to the layout's queue runs the capture on the main thread after any
                // pending layout work, so the bitmap reflects the images already set.
                layout.post(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap bitmap = GenerateImageUtils.loadBitmapFromView(layout);
                        // The captured bitmap goes to the bottom share dialog, and the listener
                        // given here is its save-to-album action.
                        ShareDialog.showBottomShareDialog(GeneratePosterActivity.this, bitmap, "", 1, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onSavePicDialog(bitmap);
                            }
                        });
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Receives the decoded bitmap on the main thread; it is called only when the load succeeds.
     */
    interface OnImageLoadListener {
        void onLoadfinish(Bitmap wxImage);
    }

    //保存图片提示框,是否保存图片
    public void onSavePicDialog(final Bitmap bitmap) {
        //查看这个activity是否在运行
        if (isFinishing()) {
            // Skips the dialog when the activity is going away, since a dialog cannot be shown for
            // a finishing window.
            return;
        }
        // Not cancelable, so the user must pick confirm or cancel; confirm leads into the
        // permission request and then the save.
        new AlertDialog.Builder(this).setCancelable(false)
                                     .setTitle("保存图片")
                                     .setMessage("保存图片到本地相册?")
                                     .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                         @Override
                                         public void onClick(DialogInterface dialog, int which) {
                                             //去申请权限
                                             try {
                                                requestPermission(Permission.Group.STORAGE, bitmap,GeneratePosterActivity.this);
                                             } catch (Exception e) {
                                                 LogUtils.e(e.toString());
                                             }
                                         }
                                     })
                                     .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                         @Override
                                         public void onClick(DialogInterface dialog, int which) {
                                             dialog.dismiss();
                                         }
                                     })
                                     .show();
    }

    //开始 authority
    private void requestPermission(String[] permissions, final Bitmap bitmap , final Context mContext) {
        // Granting storage permission saves the bitmap at once; denial shows a toast, and a
        // permanent denial also offers the settings dialog.
        AndPermission.with(mContext)
                     .runtime()
                     .permission(permissions)
                     .rationale(new RuntimeRationale())
                     .onGranted(new Action<List<String>>() {
                         @Override
                         public void onAction(List<String> permissions) {
                             //保存到本地相册
                             GeneratePosterActivity.saveImageToGallery(mContext, bitmap);
                         }
                     })
                     .onDenied(new Action<List<String>>() {
                         @Override
                         public void onAction(@NonNull List<String> permissions) {
                             ToastUtils.toast(mContext.getResources().getString(R.string.failure));
                             // 权限被永久拒绝时，必须引导用户手动授权
                             if (AndPermission.hasAlwaysDeniedPermission(mContext, permissions)) {
                                 // 这里使用一个Dialog展示没有这些权限应用程序无法继续运行，询问用户是否去设置中授权。
                                 showSettingDialog(mContext , permissions);
                             }

                         }
                     })
                     .start();
    }

    //这里使用一个Dialog展示没有这些权限应用程序无法继续运行，询问用户是否去设置中授权。
    public void showSettingDialog(Context context, final List<String> permissions) {
        // Permission ids are turned into readable names and joined one per line into the
        // explanation message.
        List<String> permissionNames = Permission.transformText(context, permissions);
        String message = context.getString(R.string.message_permission_always_failed, TextUtils.join("\n", permissionNames));

        new AlertDialog.Builder(context).setCancelable(false)
                                        .setTitle(R.string.title_dialog)
                                        .setMessage(message)
                                        .setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                //去设置界面(设置APP权限)
                                                setPermission(permissions,GeneratePosterActivity.this);
                                            }
                                        })
                                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                            }
                                        })
                                        .show();
    }

    //设置权限(这里主要是如果权限被禁止,然后在去设置界面去手动开启权限)
    private void setPermission(final List<String> permissions , final Context mContext) {
        // Opens the app's permission settings; on return it only checks whether every permission
        // is now held and shows a toast if any is still missing.
        AndPermission.with(mContext)
                     .runtime()
                     .setting()
                     .onComeback(new Setting.Action() {
                         @Override
                         public void onAction() {
                             // 用户从设置回来自动回调。
                             if (!AndPermission.hasPermissions(mContext, permissions.toArray(new String[0]))) {
                                 ToastUtils.toast(mContext.getResources().getString(R.string.failure));
                             }
                         }
                     })
                     .start();
    }

    //把图片保存到外部存储根目录并通知相册
    public static void saveImageToGallery(Context context, Bitmap bitmap) {
        // Nothing is written for a null bitmap; the user only gets the error toast.
        if (bitmap == null) {
            ToastUtils.toast("保存出错了");
            return;
        }
        // Files go straight into the external storage root; mkdir is attempted only if that
        // directory is reported missing.
        String storePath = Environment.getExternalStorageDirectory().toString();
        File appDir = new File(storePath);
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // A random UUID name means repeated saves of the same poster create new files rather than
        // overwrite earlier ones.
        String fileName = UUID.randomUUID().toString() + ".jpg";
        File file = new File(appDir, fileName);
        try (FileOutputStream fos = new FileOutputStream(file)) {
            // Quality 100 is the highest JPEG setting, trading file size for a sharp poster.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            ToastUtils.toast("文件未发现");
            e.printStackTrace();
            // Any write failure returns before the scan, so no gallery entry points at an
            // incomplete file.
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
        // Asks the media scanner to index the file just written so it shows up in the gallery (the
        // MediaStore takes no "_data" path from the app since Android 10).
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
        // The scan runs asynchronously with no callback, so this toast only confirms the file was
        // written, not that the gallery has indexed it.
        ToastUtils.toast("保存成功");
    }

    /**
     * With no ids this binds the root view (the binding attaches it to the source view); the empty
     * body makes taps on the background do nothing.
     */
    @OnClick
    public void onViewClicked() {
    }

    /**
     * 使用线程去加载图片
     *
     * @param url
     * @param mListener
     */
    protected void loadBitmap(final String url , final OnImageLoadListener mListener) {
        // Each call starts its own thread because submit().get() blocks until Glide has the
        // bitmap, which must not happen on the main thread.
        new Thread() {
            @Override
            public void run() {
                try {
                    final Bitmap myBitmap = Glide.with(getApplicationContext())
                                                 .asBitmap()
                                                 .load(url)
                                                 .submit()
                                                 .get();
                    // The result is passed back to the main thread before the listener touches any
                    // view.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            mListener.onLoadfinish(myBitmap);
                        }
                    });
                } catch (Exception e) {
                    // On failure the listener is never called, so that image's flag stays false
                    // and the share button stays hidden.
                    e.printStackTrace();
                }
            }
        }.start();
    }

}
