/*
 * Screen that only inflates the category home layout when created; it binds no views and reads no
 * intent extras.
 */
package com.evvivo.wcbjdcoupon.ui.category;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.base.BaseActivity;

public class CategoryHomeActivity extends BaseActivity {


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_category_home);
    }

}
