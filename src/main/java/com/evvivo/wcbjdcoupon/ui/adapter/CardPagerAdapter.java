/*
 * Pages a list of poster images for a ViewPager, each shown inside a CardView. addItem appends to
 * two parallel lists, so items and cardViews always have equal length. instantiateItem fills the
 * cardViews slot for a page and destroyItem empties it, so getCardViewAt returns the live card or
 * null.
 */
package com.evvivo.wcbjdcoupon.ui.adapter;

import android.content.Context;
import androidx.viewpager.widget.PagerAdapter;
import androidx.cardview.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.bean.CardItem;

import java.util.ArrayList;
import java.util.List;

public class CardPagerAdapter extends PagerAdapter implements CardAdapter {

    private List<CardItem> items;
    private List<CardView> cardViews;
    /**
     * Zero until the first page is built, then fixed to that card's elevation.
     */
    private float baseElevation;
    private Context context;

    public CardPagerAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
        cardViews = new ArrayList<>();
    }

    private void loadPosterImage(CardItem item,final View view) {
        ImageView imageView = (ImageView) view.findViewById(R.id.invitefirends_item_page_image);

        LogUtils.e("poster 2"+item.getImageurl());


        Glide.with(context).load(item.getImageurl()).into(imageView);
    }


    @Override
    public float getBaseElevation() {
        return baseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
        return cardViews.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.adapter_cardpager, container, false);

        container.addView(view);
        loadPosterImage(items.get(position),view);

        CardView cardView = (CardView) view.findViewById(R.id.cardView);

        if (baseElevation == 0) {
            baseElevation = cardView.getCardElevation();
        }

        // The maximum elevation is eight times the base, so a base of 2.0 allows up to 16.0.
        cardView.setMaxCardElevation(baseElevation * 8.0F);
        // This uses set rather than add, so the slot must already exist from addItem; otherwise it
        // throws IndexOutOfBoundsException.
        cardViews.set(position, cardView);


        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // The slot stays in place holding null, so the indices keep matching items.
        cardViews.set(position, null);
    }

    public void addItem(CardItem item) {
        // The null placeholder keeps cardViews the same length as items, so instantiateItem can
        // set the slot by position.
        cardViews.add(null);
        items.add(item);
    }

}
