/*
 * Checks two poster screens: the goods poster reached from the details, and the QR poster started
 * directly with the goods, an empty link and a cached share picture. Both tests install WeChatApp
 * first, then read what WeChat got through GoodsShareTest.sentToWeChat and decode the image bytes.
 * Saving is checked by counting .jpg files in external storage before and after. The QR code's
 * content is read back with ZXing in decode.
 */
package com.evvivo.wcbjdcoupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.evvivo.wcbjdcoupon.bean.GoodsDetailsInfo;
import com.evvivo.wcbjdcoupon.ui.home.GoodsShareQrCodeActivity;
import com.evvivo.wcbjdcoupon.utils.ACache;
import com.google.gson.Gson;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

import backend.BackendServer;

/**
 * The goods poster with the mini-program code (from the goods details) and the custom QR poster
 * of the user's link: drawn, shared to WeChat, saved.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsPosterTest {
    @Rule
    public final AppDriver driver = new AppDriver();

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.start();
    }

    @Test
    public void goodsPosterWithTheMiniProgramCodeIsSharedAndSaved() throws Exception {
        // With WeChatApp installed, the share sheet's WeChat row sends a request, read below as
        // the next started activity.
        WeChatApp.install(driver.app);
        MainActivity main = new StartFlow(driver, (name, root) -> { }).run();
        Activity details = GoodsDetailsTest.homeGoods(driver, main, 1);
        details.findViewById(R.id.goods_details_poster_tv).performClick();
        Activity poster = driver.next();
        // "分享" shows once the goods picture, the user's picture and the code have come.
        driver.waitFor(() -> poster.findViewById(R.id.common_title_tv_right).isShown());
        assertTrue(AppDriver.texts(AppDriver.root(poster)).containsAll(List.of("小当家", "104.7", "优惠券：¥5", "京东价¥109.7")));
        // The mini-program code image must have been set on its view.
        assertNotNull(((ImageView) poster.findViewById(R.id.iv_wxmini)).getDrawable());

        // The right title button opens the share sheet. Settling makes its rows exist before one
        // is clicked.
        poster.findViewById(R.id.common_title_tv_right).performClick();
        driver.settle();
        poster.findViewById(R.id.share_socialize_socialize_wx_rl).performClick();
        WXImageObject sent = GoodsShareTest.sentToWeChat(shadowOf(driver.app).getNextStartedActivity());
        // The sent picture is the poster layout drawn at its own size, so its decoded width equals
        // the layout view's width.
        assertEquals(poster.findViewById(R.id.layout).getWidth(), BitmapFactory.decodeByteArray(sent.imageData, 0, sent.imageData.length).getWidth());

        poster.findViewById(R.id.common_title_tv_right).performClick();
        driver.settle();
        poster.findViewById(R.id.share_socialize_link_rl).performClick();
        // The save confirmation opened by the link row is the latest dialog.
        AlertDialog save = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(AppDriver.texts(save.getWindow().getDecorView()).contains("保存图片到本地相册?"));
        // listFiles gives null when the directory cannot be listed, so the count before falls back
        // to zero. For example, no .jpg before means exactly one after.
        File[] before = Environment.getExternalStorageDirectory().listFiles((dir, name) -> name.endsWith(".jpg"));
        save.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        driver.settle();
        File[] after = Environment.getExternalStorageDirectory().listFiles((dir, name) -> name.endsWith(".jpg"));
        assertEquals((before == null ? 0 : before.length) + 1, after.length);
        assertEquals("保存成功", AppDriver.toast());
    }

    @Test
    public void customQrPosterCodesTheUsersLinkAndSharesWithTheText() throws Exception {
        WeChatApp.install(driver.app);
        new StartFlow(driver, (name, root) -> { }).run();
        // Nothing in the app starts this screen; its host hands it the goods, no link (so it asks
        // for the user's link), and the whole share picture in the cache, as the share page's
        // picture is handed to the share-picture viewer.
        GoodsDetailsInfo goods = new Gson().fromJson("{\"code\":1,\"data\":"
                + BackendServer.start().store().find("goods", "id", "5001") + "}", GoodsDetailsInfo.class);
        // The store's goods record was wrapped above in a code/data envelope so it parses as
        // GoodsDetailsInfo. The picture is a solid 300x400 bitmap, so the shared image's height
        // can be checked against 400.
        Bitmap picture = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(0xE8, 0x45, 0x3C));
        // The cache key is used exactly as the screen reads it.
        ACache.get(driver.app).put("user_share_biamap_all", picture);
        Activity qr = driver.start(new Intent(driver.app, GoodsShareQrCodeActivity.class)
                .putExtra(GoodsShareQrCodeActivity.GOODS_SHARE_QRCODE_SHARE_GOODS_INFO, goods)
                .putExtra(GoodsShareQrCodeActivity.GOODS_SHARE_QRCODE_SHARE_GOODS_LINK, "")
                .putExtra(GoodsShareQrCodeActivity.GOODS_SHARE_QRCODE_SHARE_TYPE, "1"));
        ImageView code = qr.findViewById(R.id.goods_share_qrcode_qrcode);
        // The code drawable is set only after the link has come. Waiting keeps the cast below from
        // meeting a null drawable.
        driver.waitFor(() -> code.getDrawable() != null);
        // The code is decoded back to text, so the check is on what a scanner would read.
        assertEquals("https://u.jd.example/135007?uid=1001", decode(((BitmapDrawable) code.getDrawable()).getBitmap()));
        assertTrue(AppDriver.texts(AppDriver.root(qr)).containsAll(List.of("券后价", "104.7", "￥", "5.0")));

        // Leaving asks for the share text first.
        qr.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Back with the text box still empty must show a toast and leave the screen open.
        driver.settle();
        assertEquals("请输入分享文本", AppDriver.toast());
        assertFalse(qr.isFinishing());

        ((EditText) qr.findViewById(R.id.aty_goods_qrcode_et)).setText("今日好价");
        // The confirm button opens the share sheet for the picture with its text.
        qr.findViewById(R.id.aty_goods_qrcode_bt_rl).performClick();
        driver.settle();
        qr.findViewById(R.id.share_socialize_socialize_wx_rl).performClick();
        WXImageObject sent = GoodsShareTest.sentToWeChat(shadowOf(driver.app).getNextStartedActivity());
        Bitmap shared = BitmapFactory.decodeByteArray(sent.imageData, 0, sent.imageData.length);
        // The text goes in a strip above the picture.
        assertEquals(400 + 100, shared.getHeight());

        // With text entered, back finishes the screen and hands the text to its starter as the
        // "result" extra, with RESULT_OK.
        qr.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        driver.settle();
        assertTrue(qr.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(qr).getResultCode());
        assertEquals("今日好价", shadowOf(qr).getResultIntent().getStringExtra("result"));
    }

    /**
     * Copies the ARGB pixels row by row into one array, with a stride of the width.
     * HybridBinarizer then turns luminance into black and white, and QRCodeReader gives the
     * encoded text. If no code is found, ZXing throws NotFoundException and the test fails.
     */
    private static String decode(Bitmap bitmap) throws Exception {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }
}
