/*
 * Shows an image passed as encoded bytes full screen; tapping it clears the view, recycles the
 * decoded bitmap and closes the activity.
 */
package com.evvivo.wcbjdcoupon.ui.profile;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvivo.wcbjdcoupon.R;

public class FullScreenImagActivity extends AppCompatActivity {
    /**
     * Intent extra key under which callers put the encoded image bytes.
     */
    public static final String FULL_SCREEN_BITMAP = "full_screen_bitmap";

    @BindView(R.id.aty_full_screen_iv)
    ImageView atyFullScreenIv;
    Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_imag);
        ButterKnife.bind(this);

        if (getIntent() != null) {
            byte[] bis = getIntent().getByteArrayExtra(FULL_SCREEN_BITMAP);
            // BitmapFactory returns null when the bytes cannot be decoded, and
            // setImageBitmap(null) then shows no image.
            bitmap = BitmapFactory.decodeByteArray(bis, 0, bis.length);
            atyFullScreenIv.setImageBitmap(bitmap);
        }
    }

    @OnClick(R.id.aty_full_screen_iv)
    public void OnClose() {
        // The view's image is cleared before recycling, so the view never draws a recycled bitmap.
        atyFullScreenIv.setImageDrawable(null);
        // Skipped when decoding gave null or the bitmap is already recycled.
        if (bitmap != null && !bitmap.isRecycled()) bitmap.recycle();
        this.finish();
    }

}
