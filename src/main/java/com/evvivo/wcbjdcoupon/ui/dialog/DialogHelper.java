/*
 * Shows server-supplied popups one at a time from a single queue shared across the process. Both
 * public entry points drop items whose getMd5 matches one already queued, append the rest, and
 * start showDialogArray only when no dialog is on screen. showDialogArray takes the head item and
 * builds a dialog for it, and that dialog's dismiss listener calls showDialogArray again, so the
 * queue drains in order. When the queue is empty it posts a MessageEvent on EventBus. The md5List
 * field remembers shown items so that popups with getAll() == 0 appear once for as long as the
 * instance lives.
 */
package com.evvivo.wcbjdcoupon.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evvivo.wcbjdcoupon.bean.MessageEvent;
import com.evvivo.wcbjdcoupon.bean.ProfileBaseInfo;
import com.evvivo.wcbjdcoupon.bean.UserLoginInfo;
import com.evvivo.wcbjdcoupon.ui.profile.BalanceActivity;
import com.evvivo.wcbjdcoupon.ui.profile.CustomerServiceActivity;
import com.evvivo.wcbjdcoupon.ui.profile.UpgradeTheOperaterEditInfoNewActivity;
import com.evvivo.wcbjdcoupon.utils.ACache;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DialogHelper {
    /**
     * Created on the first getInstance call and then reused, so the queue, md5List and current
     * dialog persist across callers.
     */
    public static DialogHelper instance;
    /**
     * Pending popups in insertion order; showDialogArray consumes them from index 0, and
     * duplicates are detected only by comparing getMd5 values.
     */
    List<DialogBeanInterface> popArrBeanList = new ArrayList<>();
    /**
     * Nothing here ever clears this list, so a getAll() == 0 popup stays suppressed for the
     * singleton's lifetime.
     */
    List<String> md5List = new ArrayList<>();//用来存储弹窗的md5或者id值用来判断是否已经弹过了
    /**
     * The dialog now on screen, or null; the dismiss listener resets it before showing the next
     * item, which lets isDialogShowing report free.
     */
    Dialog dialog = null;

    private DialogHelper() {
    }

    public static DialogHelper getInstance() {
        if (instance == null) {
            instance = new DialogHelper();
        }
        return instance;
    }

    /**
     * A dialog counts as showing only if it exists, reports isShowing, and its owner activity
     * (when known) is not finishing; a finishing owner clears the reference so a new dialog can
     * start for another screen.
     */
    private boolean isDialogShowing() {
        if (dialog == null || !dialog.isShowing()) {
            return false;
        }
        Activity owner = dialog.getOwnerActivity();
        if (owner != null && owner.isFinishing()) {
            dialog = null;
            return false;
        }
        return true;
    }

    /**
     * Queues one popup unless its md5 is already pending. A null md5 on the new bean throws inside
     * the try, so the bean is silently not queued.
     */
    public void showSystemMsgDialog(Context context, DialogBeanInterface popArrBean) {
        if (popArrBean == null) {
            return;
        }
        try {
            for (DialogBeanInterface bean : popArrBeanList) {
                if (popArrBean.getMd5().equals(bean.getMd5())) {
                    return;
                }
            }
            popArrBeanList.add(popArrBean);
            // If a dialog is up, its dismiss listener will reach the new item later, so starting
            // another chain here would show two at once.
            if (isDialogShowing()) {
                return;
            }
            showDialogArray(context, popArrBeanList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes from the caller's list any item whose md5 is already queued, then appends what is
     * left. The caller's list is modified and must support Iterator.remove. Items that repeat
     * within the incoming list are not compared with each other.
     */
    public void showSystemMsgDialogArray(Context context, List<? extends DialogBeanInterface> list) {
        try {
            if (list == null || list.size() == 0) {
                return;
            }
            for (DialogBeanInterface b : popArrBeanList) {
                Iterator<? extends DialogBeanInterface> iterator = list.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().getMd5().equals(b.getMd5())) {
                        iterator.remove();
                    }
                }
            }
            popArrBeanList.addAll(list);
            if (isDialogShowing()) {
                return;
            }
            showDialogArray(context, popArrBeanList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the head of beanList, or posts the stop event if the list is empty. Skipped items
     * recurse straight to the next item. Shown items continue the chain from their dismiss
     * listener, so at most one dialog from this helper is open at a time.
     */
    private void showDialogArray(Context mContext, final List<DialogBeanInterface> beanList) {
        if (beanList == null || beanList.size() == 0) {
            //弹窗队列已全部显示完毕，发送通知
            EventBus.getDefault().post(new MessageEvent("eventbug_on_dialoghelpr_stop", ""));
            return;
        }
        // Removing before showing means a dismissed or skipped item is never shown again from this
        // queue.
        DialogBeanInterface b = beanList.remove(0);
        if (b instanceof ProfileBaseInfo.DataEntity.PopArrBean) {
            final ProfileBaseInfo.DataEntity.PopArrBean popArrBean = (ProfileBaseInfo.DataEntity.PopArrBean) b;
            String md5 = popArrBean.getMd5();

            if (popArrBean.getAll() == 0) {//0 同一md5只弹一次
                // The early return also bypasses the dismiss-listener wiring at the end, which is
                // needed because no new dialog was made for this item.
                if (md5List.contains(md5)) {
                    //已经弹过了，跳过当前，弹下一个
                    showDialogArray(mContext, beanList);
                    return;
                } else
                    //记录已弹过的md5
                    md5List.add(md5);
            }
            dialog = ProfileTipDialog.showSystemMsgDialogArray(mContext, popArrBean, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Type 1 only closes, type 2 also opens the balance screen, and type 3 opens
                    // the upgrade screen; any other type leaves the dialog open on click.
                    switch (popArrBean.getType()) {
                        case 1:
                            try {
                                dialog.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 2:
                            try {
                                dialog.dismiss();
                                mContext.startActivity(new Intent(mContext, BalanceActivity.class));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 3:
                            // The dismissal fires the dismiss listener first, so the next queued
                            // popup may start before the activity below launches.
                            dialog.dismiss();
                            try {
                                // If no login info is cached, the null result fails at getData and
                                // the catch swallows it, so nothing opens after the dismissal.
                                UserLoginInfo o = (UserLoginInfo) ACache.get(mContext).getAsObject("token");
                                String level = o.getData().getLevel();
                                // A cached level of "2" selects OPERATER_TYPE 1, and every other
                                // level selects 2.
                                if (level.equals("2")) {
                                    mContext.startActivity(new Intent(mContext, UpgradeTheOperaterEditInfoNewActivity.class).putExtra(UpgradeTheOperaterEditInfoNewActivity.OPERATER_TYPE, 1));
                                } else {
                                    mContext.startActivity(new Intent(mContext, UpgradeTheOperaterEditInfoNewActivity.class).putExtra(UpgradeTheOperaterEditInfoNewActivity.OPERATER_TYPE, 2));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                    }
                }
            });
        } else {
            // Every bean that is not a PopArrBean uses this layout; the first listener only closes
            // it, and the second saves the image named by getWxAlias.
            dialog = ProfileTipDialog.showRegisteSystemMsgDialogArray(mContext, b, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Glide loads asynchronously, so the dialog is dismissed at once and onSavePic
                    // runs later, only if the load succeeds.
                    Glide.with(mContext).asBitmap().load(b.getWxAlias()).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            try {
                                CustomerServiceActivity.onSavePic(resource, mContext);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    dialog.dismiss();
                }
            });
        }
        // Attached after both branches, so every dialog actually created continues the queue when
        // it closes, whatever closed it.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Cleared before recursing so the next dialog replaces this field and
                // isDialogShowing stays accurate.
                DialogHelper.this.dialog = null;
                showDialogArray(mContext, beanList);
            }
        });
    }
}
