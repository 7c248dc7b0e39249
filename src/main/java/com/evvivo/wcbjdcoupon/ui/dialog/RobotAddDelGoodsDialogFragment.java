/*
 * Shows a bottom-anchored dialog listing robot groups and, on confirm, sends the chosen group ids
 * to the add-goods endpoint. newInstance packs the group list, platform type, sku id and list
 * position into the fragment arguments, and onCreate unpacks them into fields. onCreate also
 * splits the groups into two parallel lists, which onCreateDialog hands to the list adapter. The
 * confirm button joins the adapter's selection with commas and calls setAddGoods. setAddGoods
 * posts a signed request and, on code 1, broadcasts a MessageEvent carrying the list position so a
 * subscriber can update that row.
 */
package com.evvivo.wcbjdcoupon.ui.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.google.gson.Gson;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.WcbApplication;
import com.evvivo.wcbjdcoupon.bean.BaseInfo;
import com.evvivo.wcbjdcoupon.bean.MessageEvent;
import com.evvivo.wcbjdcoupon.bean.RobotAddDelAboutInfo;
import com.evvivo.wcbjdcoupon.bean.RobotGetGroupListInfo;
import com.evvivo.wcbjdcoupon.common.CheckReturnState;
import com.evvivo.wcbjdcoupon.http.CallServer;
import com.evvivo.wcbjdcoupon.ui.adapter.GroupListAdapter;
import com.evvivo.wcbjdcoupon.ui.logreg.ChooseLoginRegActivity;
import com.evvivo.wcbjdcoupon.utils.BaseSignUtils;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class RobotAddDelGoodsDialogFragment extends DialogFragment {

    /**
     * Prefix for the log lines written by this fragment.
     */
    private  String TAG = "RobotAddDelGoodsDialogFragment  ";

    RobotGetGroupListInfo robotGetGroupListInfo;
    ArrayList<String> groupIdList;
    ArrayList<String> groupNameList;
    String skuId;
    String platformType;
    int position;
    /**
     * Bundle keys shared by newInstance and onCreate; both sides must use the same key or the
     * value reads back as null or 0. The group key carries the whole RobotGetGroupListInfo, not a
     * single id.
     */
    static String ROBOT_ADD_DEL_GOODS_SKUID = "robot_add_del_goods_skuId";
    static String ROBOT_ADD_DEL_GOODS_POSITION = "robot_add_del_goods_position";
    static String ROBOT_ADD_DEL_GOODS_GROUP_ID = "robot_add_del_goods_groupId";
    static String PLATFORMTYPE = "platformType";

    /**
     * Stores everything in the arguments Bundle so onCreate can restore the fields when the
     * fragment is recreated. The group info goes in through putSerializable, so it must be
     * Serializable.
     */
    public static RobotAddDelGoodsDialogFragment newInstance(RobotGetGroupListInfo robotGetGroupListInfo, String platformType,String skuId, int position) {
        RobotAddDelGoodsDialogFragment fragment = new RobotAddDelGoodsDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(ROBOT_ADD_DEL_GOODS_GROUP_ID, robotGetGroupListInfo);
        args.putString(ROBOT_ADD_DEL_GOODS_SKUID, skuId);
        args.putString(PLATFORMTYPE, platformType);
        args.putInt(ROBOT_ADD_DEL_GOODS_POSITION, position);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any failure here is only logged, and the rest of onCreate is skipped; for example, an
        // exception at the first getArguments call leaves both lists unassigned.
        try {
            robotGetGroupListInfo = (RobotGetGroupListInfo) getArguments()
                    .getSerializable(ROBOT_ADD_DEL_GOODS_GROUP_ID);
            skuId = getArguments().getString(ROBOT_ADD_DEL_GOODS_SKUID);
            platformType = getArguments().getString(PLATFORMTYPE);
            position = getArguments().getInt(ROBOT_ADD_DEL_GOODS_POSITION);

            // Parallel lists: index i in both refers to the same group, and the adapter receives
            // them together.
            groupIdList = new ArrayList<>();
            groupNameList = new ArrayList<>();
            groupIdList.clear();
            groupNameList.clear();

            // A null group info leaves both lists empty, so the dialog shows an empty list.
            if (robotGetGroupListInfo!=null){
                int size = robotGetGroupListInfo.getData().size();
                for (int i = 0; i < size; i++) {
                    groupIdList.add(robotGetGroupListInfo.getData().get(i).getGroup_name_id());
                    groupNameList.add(robotGetGroupListInfo.getData().get(i).getName());
                }
            }

        }catch (Exception ex){
            LogUtils.i(TAG + "RobotAddDelGoodsDialogFragment获取数据 " + ex.toString());
        }

    }

    /**
     * Builds the Dialog by hand instead of using onCreateView. It cannot be cancelled by back or
     * an outside touch, so only the two buttons or a successful response close it.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.fragment_dialog_robot_add_del_goods, null);
        final Dialog dialog = new Dialog(getActivity(), R.style.tip_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        // Window settings come after setContentView: full width, content height, pinned to the
        // bottom of the screen.
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.white);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);

        final TextView ok = (TextView) view.findViewById(R.id.fg_dialog_ok);
        final TextView cancle = (TextView) view.findViewById(R.id.fg_dialog_cancle);
        final ListView lv = (ListView) view.findViewById(R.id.fg_dialog_lv);
        // The selection is read back from this adapter when confirm is tapped.
        final GroupListAdapter groupListAdapter = new GroupListAdapter(getActivity(), groupNameList, groupIdList);
        lv.setAdapter(groupListAdapter);

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ArrayList<String> arrayList = new ArrayList<>();
                arrayList.clear();
                arrayList.addAll(groupListAdapter.getSelectedString());

                int size = arrayList.size();
                // Joins the selection without a trailing separator; for example, ["a","b","c"]
                // becomes "a,b,c" because the comma is skipped after the last index.
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < size; i++) {
                    sb.append(arrayList.get(i));
                    if (i != (size - 1)) {
                        sb.append(",");
                    }
                }

                LogUtils.e("" + sb.toString());
                // An empty selection gives "" and stops here with a toast, leaving the dialog
                // open.
                if (TextUtils.isEmpty(sb.toString())){
                    ToastUtils.toast("请选择群助理");
                    return;
                }

                if (TextUtils.isEmpty(skuId)){
                    ToastUtils.toast("商品SkuId获取失败");
                    return;
                }

                // The dialog and position are passed on so the async callback can close the dialog
                // and report the row.
                setAddGoods(skuId,platformType,sb.toString(),dialog,position);

            }
        });

        return dialog;
    }

    /**
     * Checks the login token first, then connectivity, then queues a POST. The dialog is closed
     * only after a response body parses, so a failed request leaves it open for another try.
     */
    public void setAddGoods(String platformType,String skuId,String group_name_id, final Dialog dialog, final int position) {

        String userToken = WcbApplication.getInstance().getUserToken();

        // With no token, it opens the login screen and returns without sending a request.
        if (TextUtils.isEmpty(userToken)){
            getActivity().startActivity(new Intent(getActivity(), ChooseLoginRegActivity.class));
            return;
        }
        if (!NetworkUtils.isConnected()) {
            ToastUtils.toast(getActivity().getString(R.string.toast_network_isconnected));
            return;
        }

        Request<String> request = NoHttp.createStringRequest("https://api.coupon-app.example/rest/v130/robot/goods/addGoods.do", RequestMethod.POST);

        HashMap<String, Object> map = new HashMap<>();
        map.put("token", userToken);
        map.put("platformType",platformType);
        map.put("skuId", skuId);
        map.put("group_name_id",group_name_id);
        // Called after all four fields are in the map and before the map is attached to the
        // request.
        BaseSignUtils.addParamsAndSign(map);

        request.add(map);

        CallServer.getInstance().mRequestQueue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response<String> response) {

                LogUtils.i(" " + response.get());
                try {
                    BaseInfo baseInfo = new Gson().fromJson(response.get(), BaseInfo.class);
                    // Code 1 means success; any other code goes to CheckReturnState together with
                    // the server message.
                    if (baseInfo.getCode() == 1) {
                        ToastUtils.toast("加入成功");

                        RobotAddDelAboutInfo robotAddDelAboutInfo = new RobotAddDelAboutInfo();
                        // Operation type "1" plus the list position tells the subscriber of
                        // "event_robot_add_del_goods" which row changed and how. That tag string
                        // must match the subscriber's.
                        robotAddDelAboutInfo.setOperationType("1");
                        robotAddDelAboutInfo.setPosition(position);

                        EventBus.getDefault().post(new MessageEvent("event_robot_add_del_goods",robotAddDelAboutInfo));
                    } else {
                        CheckReturnState.check(getActivity(),baseInfo.getCode(),baseInfo.getMessage());
                    }
                    // Runs for both success and error codes, but not when parsing throws, because
                    // the catch only logs.
                    dialog.dismiss();
                } catch (Exception ex) {
                    LogUtils.e(ex);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                LogUtils.i("请求失败...");
                // A transport failure only shows a toast, and the dialog stays open.
                ToastUtils.toast(getActivity().getResources().getString(R.string.toast_request_failure));
            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

}
