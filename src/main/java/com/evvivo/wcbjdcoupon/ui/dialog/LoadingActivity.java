/*
 * Full-screen loading screen that plays the gojd animated GIF into its ImageView through Glide.
 */
package com.evvivo.wcbjdcoupon.ui.dialog;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.evvivo.wcbjdcoupon.R;

public class LoadingActivity extends AppCompatActivity {


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_loading);
        ImageView image = (ImageView) findViewById(R.id.iv_loadingimg);
        // asGif makes Glide decode the resource as an animation rather than a still frame.
        Glide.with(this).asGif().load(R.drawable.gojd).into(image);
    }


    @Override
    protected void onStop() {
        // Only calls super, so stopping needs no extra cleanup here.
        super.onStop();
    }
}
