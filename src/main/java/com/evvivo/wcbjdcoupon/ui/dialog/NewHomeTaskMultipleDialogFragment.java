/*
 * Shows a list of banner entries in a blocking dialog, one image at a time, and moves through the
 * list as the user taps. setPoplist must supply the list before onCreate runs, because onCreate
 * copies its size into taskAllNum and both click handlers compare currentTask against that count.
 * The confirm area passes the current entry to the listener from setOnPopClickListener and then
 * moves on after a delay. The close area moves on at once. On the last entry, either control
 * dismisses the dialog, and currentTaskHide runs before every image load.
 */
package com.evvivo.wcbjdcoupon.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.bean.newhome.NewHomeBean;

import java.util.List;

public class NewHomeTaskMultipleDialogFragment extends DialogFragment {
    static String DIALOG_FRAGMENT_TASK_LIST = "task_list";

    /**
     * Entries to show in order; set through setPoplist and read at index currentTask on every
     * image load.
     */
    List<NewHomeBean.DataBean.BannerEntity> popupInfoArrayList;
    private String TAG = "HomeTaskMultipleDialogFragment  ";

    /**
     * Entry count captured once in onCreate. It stays 0 if no list was set, and then the first tap
     * on either control dismisses, because 0 >= 0 - 1.
     */
    int taskAllNum = 0;
    /**
     * Index of the entry on screen. It only grows, and both handlers keep it at or below
     * taskAllNum - 1 when there is at least one entry.
     */
    int currentTask = 0;
    /**
     * Pause before the confirm handler moves to the next entry.
     */
    long delayMillis = 500;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // A null list throws here, and the exception is only logged, so taskAllNum stays 0.
            // Replacing the list after this point does not update the count.
            taskAllNum = popupInfoArrayList.size();
        } catch (Exception e) {
            LogUtils.i(TAG + "HomeTaskMultipleDialogFragment获取数据 " + e.toString());
        }
    }

    private View.OnClickListener onClickListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View myView = getActivity().getLayoutInflater().inflate(R.layout.fragment_dialog_task, null);
        final Dialog dialog = new Dialog(getActivity(), R.style.simple_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(myView);
        // Neither touching outside nor pressing back cancels the dialog, so the two controls below
        // are the only way to close it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        //控件
        ImageView ivBg = myView.findViewById(R.id.dialog_task_iv_bg);
        RelativeLayout dialog_task_iv_del = myView.findViewById(R.id.dialog_task_iv_del);

        try {
            // The hook runs, then the thumb at index currentTask (0 on a fresh dialog) loads into
            // ivBg. A null or empty list throws here; the exception is logged and the image stays
            // blank.
            currentTaskHide(dialog_task_iv_del);
            Glide.with(getActivity()).load(popupInfoArrayList.get(currentTask).getThumb()).into(ivBg);
        } catch (Exception e) {
            LogUtils.i(TAG + e.toString());
        }
        RelativeLayout dialog_task_rl_okbg = myView.findViewById(R.id.dialog_task_rl);
        //任务去完成
        dialog_task_rl_okbg.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(final View v) {


                try {
                    if (onClickListener != null) {
                        // The listener gets the current entry through the view's tag, so it reads
                        // v.getTag() rather than an index.
                        v.setTag(popupInfoArrayList.get(currentTask));
                        onClickListener.onClick(v);
                    }
                    // This check runs after the listener call, so the last entry is still reported
                    // before the dialog closes. With three entries, taps at index 0 and 1 advance
                    // and a tap at index 2 dismisses.
                    if (currentTask >= (taskAllNum - 1)) {

                        dialog.dismiss();
                    } else {
                        // Skips advancing when the fragment is no longer attached to an activity.
                        if (getActivity() == null) {
                            return;
                        }
                        //进行一个0.5秒的延迟
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {


                                // The first check caps the index at the last entry, so a second
                                // quick tap cannot push it past the end. The second keeps get()
                                // from reading past the end of the list.
                                if (currentTask < taskAllNum - 1) {
                                    currentTask = currentTask + 1;
                                }
                                if (currentTask < taskAllNum) {

                                    currentTaskHide(dialog_task_iv_del);
                                    //加载图片
                                    try {
                                        Glide.with(getActivity()).load(popupInfoArrayList.get(currentTask).getThumb()).into(ivBg);
                                    } catch (Exception e) {
                                        LogUtils.e(TAG + "多任务。。。ok");
                                    }
                                }
                            }
                        }, delayMillis);
                    }


                } catch (Exception e) {
                    LogUtils.i(TAG + e.toString());
                }

            }
        });
        //任务关闭
        RelativeLayout dialog_task_iv_del_bg = myView.findViewById(R.id.dialog_task_iv_del);
        dialog_task_iv_del_bg.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                LogUtils.i(TAG + "多任务 关闭失败");
                try {
                    LogUtils.i(TAG + currentTask + "  " + taskAllNum);

                    // Same end test as the confirm handler, but the entry is never passed to
                    // onClickListener here.
                    if (currentTask >= (taskAllNum - 1)) {

                        dialog.dismiss();

                    } else {

                        //切换到下一个任务
                        if (currentTask < taskAllNum) {
                            // Advances at once, without the delay the confirm handler uses.
                            currentTask = currentTask + 1;
                        }
                        if (currentTask < taskAllNum) {

                            currentTaskHide(dialog_task_iv_del);
                            //加载图片
                            try {
                                Glide.with(getActivity()).load(popupInfoArrayList.get(currentTask).getThumb()).into(ivBg);
                            } catch (Exception e) {
                                LogUtils.e(TAG + "多任务。。。cancle");
                            }
                        }
                    }


                } catch (Exception e) {
                    LogUtils.i(TAG + e.toString());
                }


            }
        });

        // Returning true consumes the back key, so back never closes the dialog; other keys get
        // default handling.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        return dialog;
    }

    /**
     * Empty hook called with the close control before each image load; a subclass can override it
     * to change that control for each entry.
     */
    public void currentTaskHide(RelativeLayout dialog_task_iv_del) {
    }

    //通过图片宽高动态调整dialog大小
    public void setWindow(Dialog dialog, int bitmapW, int bitmapH) {

        LogUtils.i(TAG + "setWindow图片wh" + " bitmapW" + bitmapW + " bitmapH " + bitmapH);
        try {


            Window dialogWindow = dialog.getWindow();
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.CENTER;

            LogUtils.i(TAG + "wh" + bitmapW + "  " + bitmapH);
            // The window takes the screen width, and its height keeps the image's aspect ratio. On
            // a 1080 px wide screen with a 750 x 1000 image, height = 1080 * 1000 / 750 = 1440. If
            // either size is 0, the division is skipped and the window becomes a 1080 x 1080
            // square.
            if (bitmapW != 0 && bitmapH != 0) {

                int width;
                width = ScreenUtils.getScreenWidth();

                int height = ScreenUtils.getScreenWidth() * bitmapH / bitmapW;


                lp.width = width;

                lp.height = height;

            } else {
                lp.width = ScreenUtils.getScreenWidth();

                lp.height = ScreenUtils.getScreenWidth();

            }

            // The new size takes effect only when the attributes are written back. Any exception,
            // such as a dialog with no window, is only logged.
            dialogWindow.setAttributes(lp);

        } catch (Exception e) {
            LogUtils.i(TAG + "setwindow" + e.toString());
        }
    }


    private onJumpTypeOnItemClickListener onJumpTypeOnItemClickListener;

    public void setJumpTypeOnItemClickListener(NewHomeTaskMultipleDialogFragment.onJumpTypeOnItemClickListener onJumpTypeOnItemClickListener) {
        this.onJumpTypeOnItemClickListener = onJumpTypeOnItemClickListener;
    }

    public interface onJumpTypeOnItemClickListener {
        void onJumpTypeOnItemClickListener(int position);
    }

    /**
     * Call this before the fragment's onCreate, because the count is read only there.
     */
    public void setPoplist(List<NewHomeBean.DataBean.BannerEntity> popupInfoArrayList) {

        this.popupInfoArrayList = popupInfoArrayList;
    }


    /**
     * When no listener is set, taps on the confirm area still advance and dismiss but report
     * nothing.
     */
    public void setOnPopClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
