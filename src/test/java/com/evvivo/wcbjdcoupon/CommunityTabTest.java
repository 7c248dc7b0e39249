/*
 * Robolectric tests that drive the community tab against a backend started in the test process.
 * Each test logs in through the shared AppDriver rule, switches to tab index 3 with StartFlow, and
 * then taps views found by searching the visible view tree. The helpers reuse FaQuanTest's shown,
 * frames and selectPage, so a view only counts when it is on screen and not on a pager's other
 * page. Launched activities are read from the Robolectric application shadow's queue of started
 * intents, one at a time and in launch order.
 */
package com.evvivo.wcbjdcoupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvivo.wcbjdcoupon.ui.home.VipUpgradeActivity;
import com.evvivo.wcbjdcoupon.ui.other.CookieWebviewActivity;
import com.evvivo.wcbjdcoupon.ui.profile.InviteFriendsTheThirdActivity2;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.BackendServer;

/**
 * The community tab: its 新手成长 entries by the member's level, and its 进阶课堂 with banner,
 * courses page by page and the FAQ page.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityTabTest {
    @Rule
    public final AppDriver driver = new AppDriver();

    /**
     * The backend must be running before login, because login talks to it. StartFlow gets a no-op
     * callback here because it is only used to pick the tab.
     */
    private MainActivity communityTab(String mobile, String password) throws Exception {
        BackendServer.start();
        MainActivity main = driver.login(mobile, password);
        new StartFlow(driver, (name, root) -> { }).selectTab(main, 3);
        return main;
    }

    /**
     * Every text under the activity's root view. The tests poll this in waitFor until content
     * loaded in the background appears.
     */
    private static List<String> texts(Activity activity) {
        return AppDriver.texts(AppDriver.root(activity));
    }

    /**
     * The button of the 新手成长 entry with this title.
     */
    private static View entryButton(Activity main, String title) {
        // Only rows the ListView has laid out as children are searched, not every adapter item.
        // shown finds the list only while it is visible on screen.
        ListView entries = FaQuanTest.shown(AppDriver.root(main), R.id.fg_community_list_lv);
        for (int i = 0; i < entries.getChildCount(); i++) {
            // contains compares whole strings, so the title must equal one text of the row
            // exactly.
            if (AppDriver.texts(entries.getChildAt(i)).contains(title)) {
                return entries.getChildAt(i).findViewById(R.id.adapter_community_list_go_upgrade);
            }
        }
        // Reached when no laid-out row carries the title.
        throw new AssertionError("no entry " + title);
    }

    /**
     * The one-element array lets the lambda store the intent. getNextStartedActivity removes it
     * from the queue, so each call returns the next launch, and waitFor polls until one exists.
     */
    private Intent nextStarted() {
        final Intent[] intent = new Intent[1];
        driver.waitFor(() -> (intent[0] = shadowOf(driver.app).getNextStartedActivity()) != null);
        return intent[0];
    }

    @Test
    public void growthEntriesOfASuperMember() throws Exception {
        MainActivity main = communityTab("13800000001", "coupon123");
        // The entries load in the background, so the test waits for one title before tapping.
        driver.waitFor(() -> texts(main).contains("加入官方福利群"));

        entryButton(main, "加入官方福利群").performClick();
        // Checking for the picture view keeps the test from grabbing some other dialog that shows
        // first.
        driver.waitFor(() -> driver.dialog() != null && driver.dialog().findViewById(R.id.dialog_community_material_bg) != null);
        // The group's QR code, to save.
        Dialog group = driver.dialog();
        // A non-null drawable shows the picture was loaded into the dialog.
        assertTrue(((ImageView) group.findViewById(R.id.dialog_community_material_bg)).getDrawable() != null);
        // Dismissed so the next steps do not find this dialog through driver.dialog().
        group.dismiss();

        entryButton(main, "邀请好友赚奖励").performClick();
        assertEquals(InviteFriendsTheThirdActivity2.class.getName(), nextStarted().getComponent().getClassName());

        // The daily classes entry leads to the 进阶课堂 page.
        entryButton(main, "每日福利课堂").performClick();
        // Lets the pager scroll to the classroom page. Before that, shown would still treat the
        // list as off screen.
        FaQuanTest.frames(driver, AppDriver.root(main));
        assertTrue(FaQuanTest.shown(AppDriver.root(main), R.id.recycler_view_layout) != null);
    }

    @Test
    public void growthEntriesAskANormalMemberToUpgrade() throws Exception {
        // A second account at the normal level. The same entry answers with a toast instead of the
        // dialog.
        MainActivity main = communityTab("13800000002", "coupon456");
        driver.waitFor(() -> texts(main).contains("加入官方福利群"));
        entryButton(main, "加入官方福利群").performClick();
        assertEquals("请先升级为超级会员", AppDriver.toast());
        entryButton(main, "升级超级会员").performClick();
        assertEquals(VipUpgradeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void classroomPagesItsCoursesAndOpensThem() throws Exception {
        MainActivity main = communityTab("13800000001", "coupon123");
        // The community tab's own sliding tab layout, not the one on the other tab.
        FaQuanTest.selectPage(driver, main.findViewById(R.id.sliding_tab_layout), "进阶课堂");
        driver.waitFor(() -> texts(main).contains("如何挑选高佣商品"));
        RecyclerView courses = FaQuanTest.shown(AppDriver.root(main), R.id.recycler_view_layout);
        // The header and the first page of 20 courses.
        driver.waitFor(() -> courses.getAdapter().getItemCount() == 21);
        driver.pullUp(FaQuanTest.shown(AppDriver.root(main), R.id.smartrefresh_layout), courses);
        // After the pull the count is 25: the header, the first 20 courses and 4 more on the next
        // page.
        driver.waitFor(() -> courses.getAdapter().getItemCount() == 25);

        // Scrolls back so the header banner is laid out and on screen again. settle lets the
        // pending layout run first.
        courses.scrollToPosition(0);
        driver.settle();
        ViewGroup banner = FaQuanTest.shown(AppDriver.root(main), R.id.banner);
        clickable(banner).performClick();
        Intent page = nextStarted();
        assertEquals(CookieWebviewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://h5.app.example/school/1.html", page.getStringExtra(CookieWebviewActivity.LOAD_URL));

        // Adapter position 1 is the first course, because position 0 is the header.
        courses.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("https://h5.app.example/school/course-1.html", nextStarted().getStringExtra(CookieWebviewActivity.LOAD_URL));

        // The tab layout's first child holds one view per tab. Index 2 is the third tab, which
        // opens a web page instead of switching pages.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) FaQuanTest.shown(AppDriver.root(main), R.id.tab_layout)).getChildAt(0);
        tabs.getChildAt(2).performClick();
        assertTrue(nextStarted().getStringExtra(CookieWebviewActivity.LOAD_URL).endsWith("/FAQ2.html"));
    }

    /**
     * The banner's shown picture, which takes the tap.
     */
    private static View clickable(View view) {
        // A match must be an ImageView with a click listener that is shown. The view passed in is
        // returned without the on-screen check below.
        if (view instanceof ImageView && view.hasOnClickListeners() && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i));
                // The on-screen check skips banner pictures that are laid out but scrolled out of
                // view, so the picture in view takes the tap.
                if (found != null && found.getGlobalVisibleRect(new android.graphics.Rect())) {
                    return found;
                }
            }
        }
        // Null when no picture in this subtree qualifies.
        return null;
    }
}
