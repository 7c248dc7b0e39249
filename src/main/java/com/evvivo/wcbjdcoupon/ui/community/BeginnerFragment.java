/*
 * Supplies the fragment_beginner layout to BaseFragment; its initView and main hooks are empty, so
 * the fragment adds no behaviour of its own beyond that layout.
 */
package com.evvivo.wcbjdcoupon.ui.community;

import android.os.Bundle;
import android.view.View;

import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.base.BaseFragment;

public class BeginnerFragment extends BaseFragment {


    public BeginnerFragment() {
        // Required empty public constructor
    }



    @Override
    protected int setContentView() {
        return R.layout.fragment_beginner;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
    }

    @Override
    protected void main() {

    }
}
