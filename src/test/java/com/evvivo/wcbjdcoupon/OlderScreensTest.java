package com.evvivo.wcbjdcoupon;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.evvivo.wcbjdcoupon.ui.dialog.LoadingActivity;
import com.taobao.randy.TestActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The other older-version screens that nothing in the app starts, opened by their host: the
 * loading screen and the Baichuan demo screen.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderScreensTest {

    @Rule
    public final AppDriver driver = new AppDriver();

    @Test
    public void loadingScreenShowsTheLoadingAnimation() {
        Activity loading = driver.start(new Intent(driver.app, LoadingActivity.class));
        ImageView image = loading.findViewById(R.id.iv_loadingimg);
        driver.waitFor(() -> image.getDrawable() instanceof GifDrawable);
    }

    @Test
    public void baichuanDemoScreenLogsInAndOpensPagesThroughTheTradeSdk() {
        Activity demo = driver.start(new Intent(driver.app, TestActivity.class));
        assertTrue(AppDriver.texts(AppDriver.root(demo)).containsAll(List.of("登录", "登出", "打开链接", "打开店铺")));
        // Taobao's login can't be reached here, so the SDK answers with a failure.
        demo.findViewById(R.id.login).performClick();
        driver.waitFor(() -> "登录失败".equals(AppDriver.toast()));
        demo.findViewById(R.id.logout).performClick();
        driver.waitFor(() -> "登出成功".equals(AppDriver.toast()));
        // Without the Taobao app the shop can't be opened natively, and no fail mode is set.
        demo.findViewById(R.id.open_by_code).performClick();
        driver.waitFor(() -> "唤端失败，失败模式为none".equals(AppDriver.toast()));
    }
}
