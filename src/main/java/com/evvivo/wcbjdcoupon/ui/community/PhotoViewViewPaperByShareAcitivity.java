/*
 * Shows a swipeable set of share pictures passed in through the intent, lets the user tick or
 * untick each one with the title check box, and saves the visible one to the public Pictures
 * folder. onCreate reads the list, the start index and the share type, attaches the pager adapter
 * and keeps selPic in step with the visible page, and onCheck and onSave both act on the item at
 * selPic. Saving runs through a Glide bitmap load, then a storage permission request, then
 * saveImageToGallery, and a settings dialog is offered when the permission is permanently refused.
 * Leaving through the back key or the title back area returns the whole list, with its edited
 * check flags, as the result.
 */
package com.evvivo.wcbjdcoupon.ui.community;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.chrisbanes.photoview.PhotoView;
import com.lwj.widget.viewpagerindicator.ViewPagerIndicator;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.bean.GoodsShareRecyclerviewInfo;
import com.evvivo.wcbjdcoupon.utils.ACache;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.evvivo.wcbjdcoupon.utils.new_permission.RuntimeRationale;
import com.evvivo.wcbjdcoupon.widget.HackyByPhotoViewViewPager;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.Setting;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 查看大图
 */

public class PhotoViewViewPaperByShareAcitivity extends Activity {

    /**
     * Intent extra keys: PHOTE_LIST must carry an ArrayList of GoodsShareRecyclerviewInfo,
     * PHOTE_LIST_SEL the int start page and PHOTE_LIST_SEL_TYPE the share type string.
     */
    public static String PHOTE_LIST = "share_photo_list";
    public static String PHOTE_LIST_SEL = "share_photo_list_sel";
    public static String PHOTE_LIST_SEL_TYPE = "share_photo_list_sel_type";

    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.common_title_cb)
    CheckBox commonTitleCenterCb;
    @BindView(R.id.view_pager)
    HackyByPhotoViewViewPager viewPager;
    @BindView(R.id.indicator_line)
    ViewPagerIndicator indicatorLine;
    @BindView(R.id.photo_save_photo)
    TextView photoSavePhoto;

    /**
     * Shared by the pager adapter, the check box handlers and back(); check flags are changed in
     * place on these items and the same list is sent back as the result.
     */
    ArrayList<GoodsShareRecyclerviewInfo> myGoodsList;
    /**
     * Read once from ACache and only ever tested for null: when the type ends in "1", a null value
     * stops pages from being shown and saves from happening.
     */
    Bitmap goodsSharePart;
    ACache aCache;
    /**
     * Index of the visible page, taken from the intent and then updated by onPageSelected, so
     * onCheck and onSave always act on the picture on screen.
     */
    int selPic = 0;
    /**
     * Only the last character matters: "1" and "2" are handled, and any other ending neither
     * displays pages nor saves.
     */
    String goodsShareType;
    Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_view_view_paper_acitivity_byshare);
        ButterKnife.bind(this);
        mContext = this;
        commonTitleTvCenter.setText("图片详情");
        aCache = ACache.get(this);
        Intent intent = getIntent();
        if (intent != null) {
            myGoodsList = (ArrayList<GoodsShareRecyclerviewInfo>) intent.getSerializableExtra(PHOTE_LIST);
            selPic = intent.getExtras().getInt(PHOTE_LIST_SEL);
            goodsShareType = intent.getExtras().getString(PHOTE_LIST_SEL_TYPE);
        }
        goodsSharePart = aCache.getAsBitmap("user_share_biamap_center");
        // An empty list leaves the pager without an adapter and skips the check box and page
        // listener setup.
        if (myGoodsList.size() == 0) {
            return;
        }
        ViewPager pager = (ViewPager) findViewById(R.id.view_pager);
        pager.setAdapter(new SamplePagerAdapter());

        // With one picture the indicator is hidden but still bound to the pager below.
        if (myGoodsList.size() == 1) {
            indicatorLine.setVisibility(View.GONE);
        }
        indicatorLine.setViewPager(pager, myGoodsList.size());
        //设置选中页面
        if (selPic <= myGoodsList.size()) {
            pager.setCurrentItem(selPic);
        }

        // The page listener is registered after setCurrentItem, so it does not fire for the first
        // page; the box is set here instead, and only ticked, leaving the layout's default
        // otherwise.
        if (myGoodsList.get(selPic).isCheck) {

            commonTitleCenterCb.setChecked(true);
        }
        //监听当前是第几页,改变多选选中状态
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Mirrors the stored flag of the newly shown item onto the shared check box, then
                // records the index for onCheck and onSave.
                if (myGoodsList.get(i).isCheck) {

                    commonTitleCenterCb.setChecked(true);
                } else {
                    commonTitleCenterCb.setChecked(false);
                }
                selPic = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    @OnClick(R.id.common_title_cb)
    public void onCheck() {
        // Reads the flag from the model rather than from the box, inverts it, and sets box and
        // model to the same new value so the two cannot drift apart.
        if (myGoodsList.get(selPic).isCheck()) {
            commonTitleCenterCb.setChecked(false);
            myGoodsList.get(selPic).setCheck(false);
        } else {
            commonTitleCenterCb.setChecked(true);
            myGoodsList.get(selPic).setCheck(true);
        }
    }

    @OnClick(R.id.common_title_ll_back)
    public void onBack() {
        back();
    }

    @OnClick(R.id.photo_save_photo)
    public void onSave() {
        // Loads the current picture again as a bitmap; Glide delivers it asynchronously, so the
        // save happens after this method returns.
        Glide.with(mContext)
                .asBitmap()
                .load(myGoodsList.get(selPic).getPicUrl())
                .into(new SimpleTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // For type "1" the bitmap is re-encoded at quality 70 and decoded again
                        // before saving; type "2" is saved exactly as loaded.
                        if (goodsShareType.endsWith("1")) {
                            if (goodsSharePart == null) {
                                LogUtils.e("分享合成图为空");
                            } else {
                                //按质量压缩
                                Bitmap compressFormat = ImageUtils.bytes2Bitmap(ImageUtils.compressByQuality(resource, 70));
                                saveCompositePic(compressFormat);
                            }
                        } else if (goodsShareType.endsWith("2")) {
                            saveCompositePic(resource);
                        }
                    }
                });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The back key is consumed so the activity always finishes through back() and sets
                // its result.
                back();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }


    public void back() {
        Intent intent = new Intent();
        intent.putExtra("result", myGoodsList);
        // -1 is the value of Activity.RESULT_OK.
        setResult(-1, intent);
        this.finish();
    }

    /**
     * 合成图片与文字
     *
     * @param background 背景图片
     * @param foreground 前景图片
     */
    public Bitmap compositePictureByPicText(Bitmap background, Bitmap foreground) {
        Bitmap newBitmap = Bitmap.createBitmap(background.getWidth(), background.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(newBitmap);
        //在画布上绘制背景图
        canvas.drawBitmap(background, 0, 0, null);
        //缩放前景图
        foreground = ImageUtils.scale(foreground, background.getWidth(), (foreground.getHeight() / 10) * 9);
        //在画布上绘制前景图
        canvas.drawBitmap(foreground, 0, (background.getHeight() - foreground.getHeight()), null);

        newBitmap = Bitmap.createScaledBitmap(newBitmap, newBitmap.getWidth(), newBitmap.getHeight(), true);
        return newBitmap;
    }

    /**
     * 保存合成图片
     */
    public void saveCompositePic(Bitmap bitmap) {
        // Nothing is written here; the bitmap is only handed on, and the file is saved in the
        // permission-granted callback.
        requestPermission(Permission.Group.STORAGE, bitmap, mContext);
    }

    /**
     * Page count equals the list size; each page is a PhotoView returned at once but added to the
     * container only when its bitmap arrives and the type check passes, so a type "1" page with no
     * cached share part stays empty.
     */
    class SamplePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return myGoodsList.size();
        }

        @Override
        public View instantiateItem(final ViewGroup container, int position) {

            final PhotoView photoView = new PhotoView(container.getContext());
            //异步加载bitmap
            Glide.with(mContext)
                    .asBitmap()
                    .load(myGoodsList.get(position).getPicUrl())
                    .into(new SimpleTarget<Bitmap>() {

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // The page was destroyed before the image arrived.
                            if (photoView.getTag() != null) {
                                return;
                            }
                            if (goodsShareType.endsWith("1")) {
                                if (goodsSharePart == null) {
                                    LogUtils.e("分享合成图为空");
                                } else {
                                    photoView.setImageBitmap(resource);
                                    container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                }
                            } else if (goodsShareType.endsWith("2")) {
                                photoView.setImageBitmap(resource);
                                container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            }
                        }
                    });

            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((View) object).setTag(Boolean.TRUE);
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the PhotoView itself, so the page key and the page view are
            // the same object.
            return view == o;
        }
    }

    /**
     * Writes the bitmap as a quality-100 JPEG under the public Pictures folder, then adds a
     * separate copy to the media store and broadcasts a scan; any exception while writing shows a
     * toast and returns before the media store step.
     */
    public static void saveImageToGallery(Context context, Bitmap bmp) {
        if (bmp == null) {
            ToastUtils.toast("保存出错了");
            return;
        }
        String pathName = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                .getAbsolutePath();
        File codeFileName = new File(pathName);
        if (!codeFileName.exists()) {
            // mkdir creates only the last folder of the path, and its result is not checked.
            codeFileName.mkdir();
        }
        // A random UUID name means each save creates a new file and never overwrites an earlier
        // one.
        String fileName = UUID.randomUUID().toString() + ".jpg";
        File file = new File(codeFileName, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();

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
        String uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), bmp, fileName, null);
        // When insertImage returns null the scan broadcast is still sent, with no data URI.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri == null ? null : Uri.parse(uri)));
        ToastUtils.toast("保存成功");
    }

    /**
     * Runs AndPermission's runtime request; the rationale is shown first, a grant saves the
     * bitmap, and a denial shows a failure toast and, if the user chose never to be asked again,
     * offers the settings dialog.
     */
    private void requestPermission(String[] permissions, Bitmap bitmap, Context mContext) {
        AndPermission.with(mContext).runtime().permission(permissions)
                .rationale(new RuntimeRationale())
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        saveImageToGallery(mContext, bitmap);

                    }
                }).onDenied(new Action<List<String>>() {
            @Override
            public void onAction(@NonNull List<String> permissions) {
                ToastUtils.toast(mContext.getResources().getString(R.string.failure));
                // 当用户   禁止权限  ，进入手机设置
                if (AndPermission.hasAlwaysDeniedPermission(mContext, permissions)) {
                    showSettingDialog(mContext, permissions);
                }
            }
        }).start();
    }

    public void showSettingDialog(Context context, final List<String> permissions) {
        // Turns the permission strings into readable names and joins them one per line into the
        // dialog message.
        final List<String> permissionNames = Permission.transformText(context, permissions);
        String message = context.getString(R.string.message_permission_always_failed, TextUtils.join("\n", permissionNames));

        // Not cancelable, so the user must press either Settings, which opens the system
        // permission screen, or Cancel, which does nothing.
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle(R.string.title_dialog)
                .setMessage(message)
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
                })
                .show();
    }

    /**
     * 设置权限
     *
     * @param permissions
     * @param mContext
     */
    private void setPermission(List<String> permissions, Context mContext) {
        // Opens the app's permission settings; on return it checks the permissions again and only
        // shows a failure toast if they are still missing, without retrying the save.
        AndPermission.with(mContext)
                .runtime()
                .setting()
                .onComeback(new Setting.Action() {
                    @Override
                    public void onAction() {
                        if (!AndPermission.hasPermissions(mContext, permissions.toArray(new String[0]))) {
                            ToastUtils.toast(mContext.getResources().getString(R.string.failure));
                        }
                    }
                }).start();
    }
}
