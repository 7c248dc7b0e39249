package com.evvivo.wcbjdcoupon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The phone's pictures and the picture picker's screen, played by the tests: the user picks
 * pictures (small PNG files written here), and the picker answers the activity that asked.
 */
class Gallery {

    static void pick(Activity activity, File... pictures) {
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.luck.picture.lib", request.intent.getComponent().getClassName().replaceAll("\\.[^.]*$", ""));
        // The picker's screen is played here, so it is not left for AppDriver.next().
        if (request.intent.filterEquals(shadowOf(activity.getApplication()).peekNextStartedActivity())) {
            shadowOf(activity.getApplication()).getNextStartedActivity();
        }
        List<LocalMedia> picked = new ArrayList<>();
        for (File picture : pictures) {
            LocalMedia media = new LocalMedia();
            media.setPath(picture.getPath());
            picked.add(media);
        }
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
    }

    static File picture(Activity activity, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(Math.abs(name.hashCode()) % 256, 120, 200));
        File file = new File(activity.getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
