/*
 * Supplies a ViewPager with card pages. Each card displays a prebuilt bitmap that is taken from
 * InviteFriendsTheThirdActivity2.syntheticBitmapList. Cards are added with addCardItem, which
 * keeps mViews and mData the same length, so that getCardViewAt can return the live CardView for a
 * position, or null when that page is not created. Tapping a card's image encodes the bitmap as
 * PNG and shows it in a FullScreenDialog.
 */
package com.evvivo.wcbjdcoupon.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.bean.CardItem1;
import com.evvivo.wcbjdcoupon.ui.dialog.FullScreenDialog;
import com.evvivo.wcbjdcoupon.ui.profile.InviteFriendsTheThirdActivity2;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class CardPagerAdapter1 extends PagerAdapter implements CardAdapter {

    /**
     * Index-aligned with mData; a slot holds the page's CardView only while instantiateItem has
     * created it and destroyItem has not yet removed it.
     */
    private List<CardView> mViews;
    private List<CardItem1> mData;
    private float mBaseElevation;
    private Context mContext;
    String inviteCode;
    Activity activity;

    public CardPagerAdapter1(Context mContext, String inviteCode, Activity activity) {
        this.mContext = mContext;
        mData = new ArrayList<>();
        mViews = new ArrayList<>();
        this.inviteCode = inviteCode;
        this.activity = activity;
    }

    /**
     * A null placeholder is added together with each item, so that mViews.set(position, ...) in
     * instantiateItem stays in range.
     */
    public void addCardItem(CardItem1 item) {
        mViews.add(null);
        mData.add(item);
    }

    @Override
    public float getBaseElevation() {
        return mBaseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
        return mViews.get(position);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.adapter_cardpager1, container, false);
        container.addView(view);
        bind(mData.get(position), view);
        CardView cardView = (CardView) view.findViewById(R.id.cardView);

        // The base elevation is read from the first card inflated and then reused for every later
        // card.
        if (mBaseElevation == 0) {
            mBaseElevation = cardView.getCardElevation();
        }

        // Multiplying by 0.0F always makes the maximum card elevation 0, whatever the base is.
        cardView.setMaxCardElevation(mBaseElevation * 0.0F);
        mViews.set(position, cardView);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // The slot is reset to null so that getCardViewAt no longer returns a view that has been
        // detached.
        mViews.set(position, null);
    }

    private void bind(CardItem1 item, View view) {
        ImageView imageView = view.findViewById(R.id.invitefirends_item_page_image);
        int imgId = item.getImgId();
        // The item's imgId is used as an index into the static list, so that list must already
        // contain a bitmap at that index when the page is created.
        Bitmap bitmap = InviteFriendsTheThirdActivity2.syntheticBitmapList.get(imgId);
        imageView.setImageBitmap(bitmap);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);//参数100表示不压缩
                byte[] syntheticBitmapBuffer = bos.toByteArray();
                //启动Dialog弹窗，传递相应的参数
                FullScreenDialog shareDialog = FullScreenDialog.newInstance(syntheticBitmapBuffer, 1);
                // The dialog is created just above, so both checks pass and the dialog is shown.
                if (!shareDialog.isAdded() && !shareDialog.isVisible()) {
                    shareDialog.show(activity.getFragmentManager(), "");
                }
            }
        });
    }
}
