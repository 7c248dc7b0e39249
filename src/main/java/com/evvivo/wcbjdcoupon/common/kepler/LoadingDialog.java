/*
 * A dialog that plays an animated GIF loading image in its own layout, themed with custom_dialog
 * and animated with dialog_style.
 */
package com.evvivo.wcbjdcoupon.common.kepler;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evvivo.wcbjdcoupon.R;

public class LoadingDialog extends Dialog {

    private TextView tv;

    public LoadingDialog(Context context) {
        super(context, R.style.custom_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialogloading);
        // Sets the enter and exit animations of this dialog's window.
        getWindow().setWindowAnimations(R.style.dialog_style);
        ImageView img = (ImageView) findViewById(R.id.iv_loadingimg);
        // Glide decodes the resource as an animated GIF, so the image plays instead of showing a
        // single frame.
        Glide.with(getContext()).asGif().load(R.drawable.gojd).into(img);
    }


}
