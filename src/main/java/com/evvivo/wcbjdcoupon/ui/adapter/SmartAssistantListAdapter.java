/*
 * Renders dataList as rows showing a name, a number, an optional status badge and an operation
 * label chosen from each entry's status code, and routes a row tap by that status. Status 0 opens
 * the upload screen and status 10 the manager screen, each with the entry's group id as an extra.
 * Any other status goes through clickPopop, which finds popupList entries with the same group id
 * and shows SmartAssistantDialog dialogs. checkPopup and popupTip offer a second, type-driven way
 * to show dialogs from the same popup list.
 */
package com.evvivo.wcbjdcoupon.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.bean.SmartNewGetGroupInfo;
import com.evvivo.wcbjdcoupon.ui.dialog.SmartAssistantDialog;
import com.evvivo.wcbjdcoupon.ui.profile.SmartAssistantNewMangerActivity;
import com.evvivo.wcbjdcoupon.ui.profile.SmartAssistantNewUpLoadActivity;

import java.util.ArrayList;

public class SmartAssistantListAdapter extends BaseAdapter{
    /**
     * Never null after construction: a null list passed in is replaced by an empty one, so
     * getCount gives 0.
     */
    private ArrayList<SmartNewGetGroupInfo.DataEntity.RobotArrEntity> dataList;
    private Context context;
    /**
     * Stored as given with no null check, so clickPopop and checkPopup need a non-null list.
     */
    private ArrayList<SmartNewGetGroupInfo.DataEntity.PopupArrEntity> popupList;
    private String TAG = "SmartAssistantListAdapter";

    public SmartAssistantListAdapter(Context context,ArrayList<SmartNewGetGroupInfo.DataEntity.RobotArrEntity> dataList,ArrayList<SmartNewGetGroupInfo.DataEntity.PopupArrEntity> popupList) {
        this.dataList = (dataList == null) ? new ArrayList<>() : dataList;
        this.context = context;
        this.popupList = popupList;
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
        // Rows are recycled: a fresh row is inflated once and its holder stored as the view tag,
        // and later calls reuse that tag instead of looking the views up again.
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.adapter_smart_assistant_new_state_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Badge visibility and operation color are reset on every bind because a recycled row may
        // still carry the visible badge or gray color set for a status 4 or 10 entry.
        holder.atySmartAssistantNewStateItemState.setVisibility(View.GONE);//默认隐藏
        holder.atySmartAssistantNewStateItemOperation.setTextColor(holder.defaultOperationColor);
        holder.atySmartAssistantNewStateItemTitle.setText(dataList.get(position).getName());
        holder.atySmartAssistantNewStateItemNum.setText(dataList.get(position).getNumber());

        // Statuses 0 to 3 only change the operation label; 4 and 10 also show the badge with the
        // red or green shape, and 10 grays the operation text.
        int status = dataList.get(position).getStatus();
        if(status == 0){
            holder.atySmartAssistantNewStateItemOperation.setText("去开通");
        }else if(status == 1){
            holder.atySmartAssistantNewStateItemOperation.setText("审核中");
        }else if(status == 2){
            holder.atySmartAssistantNewStateItemOperation.setText("已审核");
        }else if(status == 3){
            holder.atySmartAssistantNewStateItemOperation.setText("已驳回");
        }else if(status == 4){
            holder.atySmartAssistantNewStateItemState.setVisibility(View.VISIBLE);
            holder.atySmartAssistantNewStateItemState.setBackgroundResource(R.drawable.shape_smart_assistant_state_red_bt);
            holder.atySmartAssistantNewStateItemState.setText("智能助理异常");
            holder.atySmartAssistantNewStateItemOperation.setText("重新获取");
        }else if(status == 10){
            holder.atySmartAssistantNewStateItemState.setVisibility(View.VISIBLE);
            holder.atySmartAssistantNewStateItemState.setText("已开通助理");
            holder.atySmartAssistantNewStateItemState.setBackgroundResource(R.drawable.shape_smart_assistant_state_green_bt);
            holder.atySmartAssistantNewStateItemOperation.setText("管理");
            holder.atySmartAssistantNewStateItemOperation.setTextColor(context.getResources().getColor(R.color.gray));
        }
        // A new listener is set on every bind so it captures this call's position; status and
        // group id are reread from dataList at click time, so the tap follows the data current
        // then.
        holder.atySmartRl1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String groupID = dataList.get(position).getGroup_name_id();
                int status = dataList.get(position).getStatus();
                if(status == 0){
                    context.startActivity(new Intent(context, SmartAssistantNewUpLoadActivity.class).putExtra(SmartAssistantNewUpLoadActivity.GroupID, dataList.get(position).getGroup_name_id()));
                }else {
                    if(status == 10){
                        context.startActivity(new Intent(context, SmartAssistantNewMangerActivity.class).putExtra(SmartAssistantNewMangerActivity.GroupID, dataList.get(position).getGroup_name_id()));
                    }else {
                        // Every status except 0 and 10, unknown values included, ends in the popup
                        // lookup.
                        clickPopop(groupID);
                    }
                }
            }
        });

        return convertView;
    }

    //点击item弹窗提示
    public void clickPopop(String groupID){
        // Scans the whole list without stopping at the first match, so two entries with the same
        // group id and view type 2 or 3 show two dialogs; other view types are skipped.
        int size = popupList.size();
        for (int i = 0; i < size; i++) {
            int viewType = popupList.get(i).getViewType();
            String popupGroupId = popupList.get(i).getGroup_name_id();
            // popupGroupId is the receiver, so every popup entry needs a non-null group id.
            if(popupGroupId.equals(groupID)){
                if(viewType == 2 || viewType == 3) {
                    int type = popupList.get(i).getType();
                    String text = popupList.get(i).getText();
                    String text1 = popupList.get(i).getText1();
                    String wxNumber = popupList.get(i).getWxNumber();
                    // Type picks the dialog: 2 or 4 uses tipDialogGoWx with the entry's wxNumber,
                    // 3 uses tipDialogOKAndRest with the tapped group id, and every other type
                    // ends in tipDialogOK.
                    if(type == 2 || type == 4){
                        SmartAssistantDialog.tipDialogGoWx(context, "提示", text, text1, wxNumber);
                    }else if (type == 1 || type == 5 || type == 6 || type == 7 || type == 8) {
                        SmartAssistantDialog.tipDialogOK(context, "提示", text, text1);
                    } else if (type == 3) {
                        SmartAssistantDialog.tipDialogOKAndRest(context, "提示", text, text1, groupID);
                    }else {
                        SmartAssistantDialog.tipDialogOK(context, "提示", text, text1);
                    }
                }
            }
        }

    }

    /**
     * Passes to popupTip every entry whose type equals the argument, plus each entry of type 4
     * (popupType+1 == 5) whatever the argument; for an argument of 5, entries of type 4 and 5 both
     * qualify.
     */
    public void checkPopup(int type){
        int size = popupList.size();
        for (int i = 0; i < size; i++) {
            int popupType = popupList.get(i).getType();
            String text = popupList.get(i).getText();
            String text1 = popupList.get(i).getText1();
            String wxNumber = popupList.get(i).getWxNumber();
            if (popupType == type){
                popupTip(popupType,"提示",text,text1,wxNumber);
            }else {
                if(popupType+1 == 5){
                    popupTip(popupType,"提示",text,text1,wxNumber);
                }
            }
        }
    }

    /**
     * Types 1, 3 and 6 show tipDialogOK, 2 and 5 show tipDialogGoWx with wxNumber, and any other
     * type, 4 included, shows nothing because the switch has no default.
     */
    public void popupTip(int type,String title,String text,String text1,String wxNumber){
        switch (type){
            case 1:
                SmartAssistantDialog.tipDialogOK(context,title,text,text1);
                break;
            case 2:
                SmartAssistantDialog.tipDialogGoWx(context,title,text,text1,wxNumber);
                break;
            case 3:
                SmartAssistantDialog.tipDialogOK(context,title,text,text1);
                break;
            case 5:
                SmartAssistantDialog.tipDialogGoWx(context,title,text,text1,wxNumber);
                break;
            case 6:
                SmartAssistantDialog.tipDialogOK(context,title,text,text1);
                break;
        }
    }

    static class ViewHolder {

        @BindView(R.id.aty_smart_assistant_new_state_item_title)
        TextView atySmartAssistantNewStateItemTitle;
        @BindView(R.id.aty_smart_assistant_new_state_item_num)
        TextView atySmartAssistantNewStateItemNum;
        @BindView(R.id.aty_smart_assistant_new_state_item_state)
        TextView atySmartAssistantNewStateItemState;
        @BindView(R.id.aty_smart_assistant_new_state_item_operation)
        TextView atySmartAssistantNewStateItemOperation;
        @BindView(R.id.aty_smart_assistant_new_state_item_rl1)
        RelativeLayout atySmartRl1;
        ColorStateList defaultOperationColor;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // Read right after binding, before getView sets any color, so it keeps the layout's
            // own text colors for the reset in getView.
            defaultOperationColor = atySmartAssistantNewStateItemOperation.getTextColors();
        }
    }
}
