/*
 * Checks a community post's screens against a local backend, asserting on both sides: what the
 * screen shows and what the backend Store holds in grass_posts, grass_comments and
 * grass_complaints. Every test starts the backend, and all but the last sign in before starting a
 * post screen with the post id as an extra. After each action, driver.waitFor polls until the
 * screen's texts or the Store show the effect. The helpers read screen texts, filter one post's
 * comments from the Store, take the next started Intent, flatten an Intent's extras into text, and
 * fake a pull-up gesture that loads the next comment page.
 */
package com.evvivo.wcbjdcoupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evvivo.wcbjdcoupon.ui.home.GoodsDetailsActivity;
import com.evvivo.wcbjdcoupon.ui.logreg.ChooseLoginRegActivity;
import com.evvivo.wcbjdcoupon.ui.newcommunity.CommunityDetailsPicActivity;
import com.evvivo.wcbjdcoupon.ui.newcommunity.CommunityDetailsVideoActivity;
import com.evvivo.wcbjdcoupon.ui.newcommunity.ReportActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.Store;

/**
 * Community posts with pictures or a video, opened with the Intent their host builds, by a signed
 * in user: likes, comments, deleting one's own comment, the comments' pages, share, the goods, and
 * reporting a comment.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityDetailsTest {
    @Rule
    public final AppDriver driver = new AppDriver();

    /**
     * Signs in before starting the screen, so the post's first loads already carry the login.
     */
    private Activity openPost(String id) throws Exception {
        BackendServer.start();
        driver.login("13800000001", "coupon123");
        return driver.start(new Intent(driver.app, CommunityDetailsPicActivity.class)
                .putExtra(CommunityDetailsPicActivity.COMMUNITY_ID, id));
    }

    private List<String> texts(Activity activity) {
        return AppDriver.texts(AppDriver.root(activity));
    }

    /**
     * Keeps the Store's order while filtering by postId, so after a new comment is sent, index 2
     * is the third comment of a post that had two.
     */
    private static List<JsonObject> comments(Store store, String postId) {
        List<JsonObject> comments = new ArrayList<>();
        for (JsonElement element : store.list("grass_comments")) {
            if (element.getAsJsonObject().get("postId").getAsString().equals(postId)) {
                comments.add(element.getAsJsonObject());
            }
        }
        return comments;
    }

    @Test
    public void likeCommentAndDeleteOwnComment() throws Exception {
        Store store = BackendServer.start().store();
        Activity post = openPost("9002");
        // Waiting on the count line makes sure the first load has finished before the texts are
        // read.
        driver.waitFor(() -> texts(post).contains("全部2条评论"));
        List<String> shown = texts(post);
        assertTrue(shown.contains("面膜测评：补水一周"));
        assertTrue(shown.contains("敏感肌能用吗"));
        // Two comments are less than a page: the list ends with its footer.
        assertTrue(shown.contains("没有更多了"));

        // The like shows as count "1" and adds 1001 to the post's likers; the likers check is a
        // substring match on the array's JSON.
        post.findViewById(R.id.aty_community_details_pic_givelike_bottomnum_iv).performClick();
        driver.waitFor(() -> "1".equals(((TextView) post.findViewById(R.id.aty_community_details_pic_givelike_bottomnum)).getText().toString()));
        assertTrue(store.find("grass_posts", "id", "9002").getAsJsonArray("likers").toString().contains("1001"));

        EditText input = post.findViewById(R.id.aty_community_details_pic_commentset);
        input.setText("已下单，坐等收货");
        // Firing IME_ACTION_SEND directly triggers the send without a keyboard.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        driver.waitFor(() -> texts(post).contains("全部3条评论") && texts(post).contains("已下单，坐等收货"));
        // The new comment is appended after the post's two existing comments in the Store.
        assertEquals("已下单，坐等收货", comments(store, "9002").get(2).get("content").getAsString());

        // The user's own comment, on top, offers to delete it; the others offer a report.
        ListView list = post.findViewById(R.id.aty_community_details_pic_commentslv);
        View own = list.getChildAt(0);
        // The report action is hidden on the user's own comment.
        assertEquals(View.GONE, own.findViewById(R.id.adapter_comment_report_tv).getVisibility());
        own.findViewById(R.id.adapter_comment_del_tv).performClick();
        driver.waitFor(() -> !texts(post).contains("已下单，坐等收货"));
        assertEquals("删除成功", AppDriver.toast());
        // The count drops back to two because the comment is removed from the Store, not just
        // hidden on screen.
        assertEquals(2, comments(store, "9002").size());

        // Opened again, the post comes liked; taking the like back counts it down.
        Activity again = driver.start(new Intent(driver.app, CommunityDetailsPicActivity.class)
                .putExtra(CommunityDetailsPicActivity.COMMUNITY_ID, "9002"));
        // A fresh screen reads the count from the backend, which shows the like was kept.
        TextView likes = again.findViewById(R.id.aty_community_details_pic_givelike_bottomnum);
        driver.waitFor(() -> "1".equals(likes.getText().toString()));
        again.findViewById(R.id.aty_community_details_pic_givelike_bottomnum_iv).performClick();
        // The test waits for the Store first and then settles, so the count text has updated
        // before it is read.
        driver.waitFor(() -> !store.find("grass_posts", "id", "9002").getAsJsonArray("likers").toString().contains("1001"));
        driver.settle();
        assertEquals("0", likes.getText().toString());
    }

    @Test
    public void commentsComePageByPageUntilTheFooter() throws Exception {
        Activity post = openPost("9001");
        driver.waitFor(() -> texts(post).contains("全部12条评论"));
        ListView list = post.findViewById(R.id.aty_community_details_pic_commentslv);
        // The first page holds 10 comments, and the footer stays hidden while more may follow.
        driver.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
        assertFalse(texts(post).contains("没有更多了"));

        pullUp(post.findViewById(R.id.refreshLayout));
        // The second page brings the total to 12, yet the footer shows only after one more pull.
        driver.waitFor(() -> list.getAdapter().getCount() == 12);
        assertTrue(texts(post).contains("已下单，等收货"));
        assertFalse(texts(post).contains("没有更多了"));

        pullUp(post.findViewById(R.id.refreshLayout));
        driver.waitFor(() -> texts(post).contains("没有更多了"));
    }

    @Test
    public void anEmptyCommentIsNotSent() throws Exception {
        Store store = BackendServer.start().store();
        Activity post = openPost("9002");
        driver.waitFor(() -> texts(post).contains("面膜测评：补水一周"));
        // Counting before the empty send lets the unchanged size prove that nothing was posted.
        int before = store.list("grass_comments").size();
        ((EditText) post.findViewById(R.id.aty_community_details_pic_commentset)).onEditorAction(EditorInfo.IME_ACTION_SEND);
        driver.settle();
        assertEquals("请输入评论", AppDriver.toast());
        assertEquals(before, store.list("grass_comments").size());
    }

    @Test
    public void shareSendsThePostToWeChatAndBuyOpensItsGoods() throws Exception {
        WeChatApp.install(driver.app);
        Activity post = openPost("9002");
        driver.waitFor(() -> texts(post).contains("面膜测评：补水一周"));
        // A tap on a picture shows the pictures at that one.
        ViewGroup pictures = post.findViewById(R.id.view_pager);
        pictures.getChildAt(0).performClick();
        // The picture dialog holds a pager, and "1/2" marks the first of two pictures.
        driver.waitFor(() -> driver.dialog() != null && driver.dialog().findViewById(R.id.dialog_community_details_pic_vp) != null);
        assertTrue(AppDriver.texts(driver.dialog().getWindow().getDecorView()).contains("1/2"));
        driver.dialog().dismiss();

        post.findViewById(R.id.aty_community_details_share).performClick();
        post.findViewById(R.id.share_socialize_socialize_wx_rl).performClick();
        // The share Intent goes to the WeChat package; the post's page address is searched across
        // all extras rather than under one key.
        Intent weChat = nextStarted();
        assertEquals("com.tencent.mm", weChat.getComponent().getPackageName());
        assertTrue(extrasText(weChat).contains("https://h5.app.example/grass/9002.html"));

        post.findViewById(R.id.aty_community_details_pic_buy).performClick();
        Intent goods = nextStarted();
        assertEquals(GoodsDetailsActivity.class.getName(), goods.getComponent().getClassName());
        // The buy button passes the post's goods sku as goods_skuid.
        assertEquals("135091", goods.getStringExtra("goods_skuid"));
    }

    @Test
    public void aCommentIsReportedWithPictures() throws Exception {
        Store store = BackendServer.start().store();
        Activity post = openPost("9001");
        ListView comments = post.findViewById(R.id.aty_community_details_pic_commentslv);
        // The first page of 10 has to be shown before the list's children are read.
        driver.waitFor(() -> comments.getAdapter() != null && comments.getAdapter().getCount() == 10);
        // The newest comment is another user's: it offers a report.
        comments.getChildAt(0).findViewById(R.id.adapter_comment_report_tv).performClick();
        Activity report = driver.next();
        ListView reasons = report.findViewById(R.id.aty_error_recovery_listview);
        driver.waitFor(() -> texts(report).contains("人身攻击"));
        // Picks the third reason, at position 2, and the complaint later records cid "3".
        reasons.performItemClick(reasons.getChildAt(2), 2, 2);
        ((EditText) report.findViewById(R.id.aty_error_recovery_et)).setText("辱骂他人");

        report.findViewById(R.id.aty_community_iv1).performClick();
        // The picture slot starts the album for a result, and its Intent is kept so the result can
        // be delivered to it.
        Intent album = shadowOf(report).getNextStartedActivityForResult().intent;
        List<LocalMedia> picked = new ArrayList<>();
        // Writes two 2x2 PNG files, one red and one blue, into the cache dir and wraps each as
        // LocalMedia by its path.
        for (int color : new int[]{Color.RED, Color.BLUE}) {
            File file = File.createTempFile("pick", ".png", driver.app.getCacheDir());
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(new int[]{color, color, color, color}, 2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            LocalMedia media = new LocalMedia();
            media.setPath(file.getPath());
            picked.add(media);
        }
        int toasts = ShadowToast.shownToastCount();
        // Delivers RESULT_OK with the list packed by PictureSelector, as if the album had returned
        // the two pictures.
        shadowOf(report).receiveResult(album, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        // Each picture is uploaded on its own and says so.
        driver.waitFor(() -> ShadowToast.shownToastCount() == toasts + 2);
        assertEquals("上传成功", AppDriver.toast());

        report.findViewById(R.id.aty_error_recovery_bt).performClick();
        driver.waitFor(report::isFinishing);
        assertEquals("提交成功", AppDriver.toast());
        // The first complaint carries comment 9512, the reason's cid, the typed text and two image
        // addresses.
        JsonObject complaint = store.list("grass_complaints").get(0).getAsJsonObject();
        assertEquals("9512", complaint.get("commentId").getAsString());
        assertEquals("3", complaint.get("cid").getAsString());
        assertEquals("辱骂他人", complaint.get("content").getAsString());
        assertEquals(2, complaint.getAsJsonArray("imgUrl").size());
    }

    @Test
    public void videoPostPlaysAndTakesCommentsInItsSheet() throws Exception {
        Store store = BackendServer.start().store();
        WeChatApp.install(driver.app);
        driver.login("13800000001", "coupon123");
        Activity post = driver.start(new Intent(driver.app, CommunityDetailsVideoActivity.class)
                .putExtra(CommunityDetailsVideoActivity.COMMUNITY_ID, "9003"));
        driver.waitFor(() -> texts(post).contains("蓝牙耳机开箱"));
        // The player stand-in prepares and plays on.
        driver.pass(Duration.ofSeconds(2));
        SeekBar progress = post.findViewById(R.id.aty_community_details_video_seekbar);
        assertTrue(progress.getMax() > 0 && progress.getProgress() > 0);

        // The user liked this post before: a tap takes the like back.
        TextView likes = post.findViewById(R.id.aty_community_details_pic_givelike_bottomnum);
        // The count of 2 includes this user's earlier like; a tap drops it to 1 and removes 1001
        // from the likers.
        assertEquals("2", likes.getText().toString());
        post.findViewById(R.id.aty_community_details_pic_givelike_bottomnum_iv).performClick();
        driver.waitFor(() -> "1".equals(likes.getText().toString()));
        assertFalse(store.find("grass_posts", "id", "9003").getAsJsonArray("likers").toString().contains("1001"));

        post.findViewById(R.id.aty_community_details_pic_comment_bottomnum_iv).performClick();
        // The comments open in a dialog sheet, and the test waits until the sheet's list exists.
        driver.waitFor(() -> driver.dialog().findViewById(R.id.popup_listview) != null);
        Dialog sheet = driver.dialog();
        View root = sheet.getWindow().getDecorView();
        driver.waitFor(() -> AppDriver.texts(root).contains("音质怎么样"));
        assertTrue(AppDriver.texts(root).contains("全部3条评论"));
        assertTrue(AppDriver.texts(root).contains("没有更多了"));
        EditText input = sheet.findViewById(R.id.aty_community_details_pic_commentset);
        input.setText("通勤用正合适");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        driver.waitFor(() -> AppDriver.texts(root).contains("通勤用正合适") && AppDriver.texts(root).contains("全部4条评论"));
        assertEquals(4, comments(store, "9003").size());
        // The refreshed list ends with one footer, as the first page did.
        assertEquals(1, ((ListView) sheet.findViewById(R.id.popup_listview)).getFooterViewsCount());
        TextView commentCount = post.findViewById(R.id.aty_community_details_pic_comment_bottomnum);
        // The post screen's own comment count follows the sheet's count.
        driver.waitFor(() -> "4".equals(commentCount.getText().toString()));

        ListView list = sheet.findViewById(R.id.popup_listview);
        // Child 0 is the comment just sent, which is the user's own; deleting it brings the count
        // back to 3 in both the sheet and the Store.
        list.getChildAt(0).findViewById(R.id.adapter_comment_del_tv).performClick();
        driver.waitFor(() -> !AppDriver.texts(root).contains("通勤用正合适"));
        assertTrue(AppDriver.texts(root).contains("全部3条评论"));
        assertEquals(3, comments(store, "9003").size());
        // The sheet is left by tapping popup_del, and the test settles before using the post
        // screen's buttons.
        sheet.findViewById(R.id.popup_del).performClick();
        driver.settle();

        post.findViewById(R.id.aty_community_details_video_share).performClick();
        post.findViewById(R.id.share_socialize_socialize_wx_rl).performClick();
        Intent weChat = nextStarted();
        assertEquals("com.tencent.mm", weChat.getComponent().getPackageName());
        assertTrue(extrasText(weChat).contains("https://h5.app.example/grass/9003.html"));
        // The goods row opens the goods details with the post's sku.
        post.findViewById(R.id.aty_community_details_pic_goods_rl).performClick();
        Intent goods = nextStarted();
        assertEquals(GoodsDetailsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("135133", goods.getStringExtra("goods_skuid"));
    }

    @Test
    public void reportingWithoutLoginLeadsToTheLoginScreen() throws Exception {
        BackendServer.start();
        // A comment's report screen opened by a user who is not signed in (or no longer).
        Activity report = driver.start(new Intent(driver.app, ReportActivity.class).putExtra(ReportActivity.COMMENT_ID, "9512"));
        // The dialog's textView4 button leads to the login choice and finishes the report screen.
        Dialog expired = driver.dialog();
        assertTrue(AppDriver.texts(expired.getWindow().getDecorView()).contains("登录已过期，请重新登录"));
        expired.findViewById(R.id.textView4).performClick();
        assertTrue(driver.next() instanceof ChooseLoginRegActivity);
        assertTrue(report.isFinishing());
    }

    private Intent nextStarted() {
        // A one-element array lets the lambda store the Intent it polls.
        final Intent[] intent = new Intent[1];
        // Takes the next started Intent off the queue, whatever its target.
        driver.waitFor(() -> (intent[0] = shadowOf(driver.app).getNextStartedActivity()) != null);
        return intent[0];
    }

    /**
     * Writes each extra's value on its own line, with a null value written as "null", so tests can
     * search the text without knowing the keys.
     */
    static String extrasText(Intent intent) {
        StringBuilder text = new StringBuilder();
        for (String key : intent.getExtras().keySet()) {
            text.append(intent.getExtras().get(key)).append('\n');
        }
        return text.toString();
    }

    /**
     * The user scrolls to the end of the page and pulls on.
     */
    private void pullUp(ViewGroup layout) {
        // The last load's spinner has gone.
        driver.pass(Duration.ofSeconds(1));
        // Takes the refresh layout's third child as the content and scrolls it far down, so the
        // gesture starts at the end of the list.
        View content = layout.getChildAt(2);
        content.scrollTo(0, Integer.MAX_VALUE / 4);
        // All the events share one down time; a move is sent every 16 ms.
        long time = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        // Starts 80% of the way down the layout; ten moves of 40 px each raise the finger 400 px,
        // and the UP event lands at y minus 400, matching the last move.
        float y = layout.getHeight() * 0.8f;
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 16, MotionEvent.ACTION_MOVE, x, y - i * 40, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 200, MotionEvent.ACTION_UP, x, y - 400, 0));
        // Settling lets the load started by the pull run.
        driver.settle();
    }
}
