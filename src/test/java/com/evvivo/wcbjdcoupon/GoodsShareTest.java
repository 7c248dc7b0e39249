/*
 * Follows a goods from its details into the share screen. Checks what the share pages offer and
 * what ends up on the clipboard and in WeChat. friendsList finds the first child page of the share
 * screen's container fragment and waits for a given number of picture rows. clipboard reads the
 * primary clip. Requests to WeChat are read back as the next started activity; sentToWeChat also
 * serves GoodsPosterTest. Each test starts from a logged-in main screen and the first or second
 * home goods.
 */
package com.evvivo.wcbjdcoupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvivo.wcbjdcoupon.ui.home.GoodsShareFragment;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * Sharing a goods from its details: the share page with its text and pictures (the QR poster
 * first), copying the link or the Taobao password, sending to WeChat.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsShareTest {
    @Rule
    public final AppDriver driver = new AppDriver();

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.start();
    }

    /**
     * The share page's list of the "分享好友" page, once the QR poster and the goods' pictures
     * are in it.
     */
    private RecyclerView friendsList(Activity share, int pictures) {
        // The share screen's container fragment holds its pages as child fragments. The friends
        // page is child 0; the moments test below takes child 1.
        Fragment page = ((FragmentActivity) share).getSupportFragmentManager().findFragmentById(R.id.container)
                .getChildFragmentManager().getFragments().get(0);
        RecyclerView list = page.getView().findViewById(R.id.rv_goods_share_list);
        // Counts only data rows of type "pic", so the text row is left out. A goods with three
        // pictures plus the QR poster gives 4.
        driver.waitFor(() -> {
            int shown = 0;
            for (Object row : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
                shown += "pic".equals(((GoodsShareFragment.ShareListBean) row).type) ? 1 : 0;
            }
            return shown == pictures;
        });
        return list;
    }

    private String clipboard() {
        // Reads the first item of the primary clip. If nothing was copied, this throws and the
        // test fails.
        return ((ClipboardManager) driver.app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void chosenTextAndPicturesGoToWeChat() throws Exception {
        WeChatApp.install(driver.app);
        MainActivity main = new StartFlow(driver, (name, root) -> { }).run();
        Activity details = GoodsDetailsTest.homeGoods(driver, main, 1);
        details.findViewById(R.id.goods_details_share_tv).performClick();
        Activity share = driver.next();
        // The text, the QR poster of the user's link and the goods' three pictures.
        RecyclerView list = friendsList(share, 4);
        // Row 0 of the friends list is the text row.
        TextView text = list.getChildAt(0).findViewById(R.id.tv_text_content);
        assertEquals("【京东】抽纸家庭装\n【在售价】109.7元\n【到手价】104.7元\n-------------------\n【下单链接】\nhttps://u.jd.example/135007?uid=1001\n",
                text.getText().toString());
        ((CheckBox) list.getChildAt(0).findViewById(R.id.rbtn_tuijianliyou)).performClick();
        assertTrue(text.getText().toString().endsWith("-------------------\n抽纸家庭装，好评如潮，领券更划算\n"));

        // For a JD goods, the copy button copies only the order-link block.
        share.findViewById(R.id.tv_copy_password).performClick();
        driver.settle();
        assertEquals("【下单链接】\nhttps://u.jd.example/135007?uid=1001", clipboard());
        assertEquals("复制成功", AppDriver.toast());

        // The text and the QR poster are chosen; the user adds the first picture.
        list.scrollToPosition(2);
        driver.settle();
        // Rows are the text at 0, the QR poster at 1 and the first goods picture at 2, so this
        // click adds that picture.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        share.findViewById(R.id.tv_share).performClick();
        // Sharing first copies the text, which now includes the recommendation, to the clipboard.
        driver.settle();
        assertTrue(clipboard().endsWith("抽纸家庭装，好评如潮，领券更划算\n"));
        share.findViewById(R.id.tv_share_wx).performClick();
        // The pictures go to WeChat's ShareImgUI in one intent. The two streams are the QR poster
        // and the picked picture.
        Intent weChat = shadowOf(driver.app).getNextStartedActivity();
        assertEquals("com.tencent.mm.ui.tools.ShareImgUI", weChat.getComponent().getClassName());
        ArrayList<Uri> pictures = weChat.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, pictures.size());
    }

    @Test
    public void momentsPageSharesTheChosenPictureToTheTimeline() throws Exception {
        WeChatApp.install(driver.app);
        MainActivity main = new StartFlow(driver, (name, root) -> { }).run();
        // Position 2 is the second home goods, whose share text below is the Pinduoduo bag.
        Activity details = GoodsDetailsTest.homeGoods(driver, main, 2);
        details.findViewById(R.id.goods_details_share_tv).performClick();
        Activity share = driver.next();
        ViewGroup tabs = share.findViewById(R.id.tab_layout);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        // Child 1 of the tab strip is the moments tab. Settling lets its page be created.
        driver.settle();
        View page = ((FragmentActivity) share).getSupportFragmentManager().findFragmentById(R.id.container)
                .getChildFragmentManager().getFragments().get(1).getView();
        RecyclerView pictures = page.findViewById(R.id.rv_goods_share_list);
        // The moments page must list three pictures before its texts are read.
        driver.waitFor(() -> pictures.getAdapter().getItemCount() == 3);
        assertTrue(AppDriver.texts(page).containsAll(List.of("小当家", "【下单链接】https://p.pinduoduo.example/135014?uid=1001")));

        page.findViewById(R.id.tv_copy).performClick();
        driver.settle();
        assertEquals("【下单链接】https://p.pinduoduo.example/135014?uid=1001", clipboard());

        // One picture at a time: the user picks the second.
        pictures.findViewHolderForAdapterPosition(1).itemView.performClick();
        // With the second picture picked, sharing copies the post's text before opening the WeChat
        // step.
        share.findViewById(R.id.tv_share).performClick();
        driver.settle();
        // The post's text is copied for the user to paste.
        assertTrue(clipboard().startsWith("【拼多多】加厚垃圾袋\n"));
        assertTrue(AppDriver.texts(AppDriver.root(share)).contains("分享到微信朋友圈"));
        share.findViewById(R.id.tv_share_wx).performClick();
        Intent request = shadowOf(driver.app).getNextStartedActivity();
        // The request is first checked as an image send to WeChat, then rebuilt again to read its
        // scene. The scene must be the timeline, not a chat.
        sentToWeChat(request);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.fromBundle(request.getExtras());
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
    }

    @Test
    public void taobaoGoodsSharesTheTaobaoPassword() {
        MainActivity main = new StartFlow(driver, (name, root) -> { }).run();
        Activity details = GoodsDetailsTest.homeGoods(driver, main, 1);
        ListView recommended = details.findViewById(R.id.goods_details_like_lv);
        // Row 1 of the recommended list opens the Taobao goods, which is waited on like any
        // details screen.
        recommended.performItemClick(recommended.getChildAt(1), 1, 0);
        Activity taobao = GoodsDetailsTest.loaded(driver, driver.next());
        taobao.findViewById(R.id.goods_details_share_tv).performClick();
        Activity share = driver.next();
        RecyclerView list = friendsList(share, 4);

        // The expected password is 135021×100003+1001 = 13502506064, written in base 36,
        // upper-cased and set between ￥ signs.
        String password = "￥" + Long.toString(135021L * 100003 + 1001, 36).toUpperCase() + "￥";
        TextView text = list.getChildAt(0).findViewById(R.id.tv_text_content);
        // For this goods, the password follows the divider line in the share text.
        assertTrue(text.getText().toString().contains("-------------------\n" + password + "\n"));
        TextView copy = share.findViewById(R.id.tv_copy_password);
        assertEquals("仅复制口令", copy.getText().toString());
        copy.performClick();
        driver.settle();
        assertEquals(password, clipboard());
    }

    /**
     * The picture that WeChat was sent.
     */
    static WXImageObject sentToWeChat(Intent request) {
        // Fails unless the intent targets the WeChat package with the send-message command. The
        // request is rebuilt from the extras, and a media object that is not an image makes the
        // cast throw.
        assertEquals("com.tencent.mm", request.getComponent().getPackageName());
        assertEquals(ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX, request.getIntExtra("_wxapi_command_type", 0));
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.fromBundle(request.getExtras());
        return (WXImageObject) req.message.mediaObject;
    }

}
