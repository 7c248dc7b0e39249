/*
 * Opens older screens directly and checks what each shows: the loading GIF, a trade-SDK demo
 * screen that reports its results in toasts, and the older members and category tabs, which are
 * hosted by tab on bare FragmentActivity instances. The members test switches between two backend
 * members within one test, hosting a new fragment after each login so that each one reads its own
 * member. The category test opens a subcategory and follows it to its goods list.
 */
package com.evvivo.wcbjdcoupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.evvivo.wcbjdcoupon.ui.category.CategoryTheThirdListActivity1;
import com.evvivo.wcbjdcoupon.ui.dialog.LoadingActivity;
import com.evvivo.wcbjdcoupon.ui.home.VipUpgradeActivity;
import com.evvivo.wcbjdcoupon.ui.tab.CategoryFragment;
import com.evvivo.wcbjdcoupon.ui.tab.MembersFragment;
import com.taobao.randy.TestActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.BackendServer;

/**
 * The other older-version screens that nothing in the app starts, opened by their host: the
 * loading screen, the Baichuan demo screen and the older members and category tabs (each on a
 * screen of its own, as MainActivity holds neither). The member 13800000001 of the backend's data is a 超级会员 (level
 * 2) who invited two members; 13800000002 is a 普通会员 (level 1).
 */
@RunWith(RobolectricTestRunner.class)
public class OlderScreensTest {

    @Rule
    public final AppDriver driver = new AppDriver();

    @Test
    public void loadingScreenShowsTheLoadingAnimation() {
        Activity loading = driver.start(new Intent(driver.app, LoadingActivity.class));
        ImageView image = loading.findViewById(R.id.iv_loadingimg);
        // The GIF is loaded asynchronously, so the test waits until the image holds a GifDrawable.
        driver.waitFor(() -> image.getDrawable() instanceof GifDrawable);
    }

    @Test
    public void baichuanDemoScreenLogsInAndOpensPagesThroughTheTradeSdk() {
        Activity demo = driver.start(new Intent(driver.app, TestActivity.class));
        // The demo shows its login, logout, open-link and open-shop buttons.
        assertTrue(AppDriver.texts(AppDriver.root(demo)).containsAll(List.of("登录", "登出", "打开链接", "打开店铺")));
        // Taobao's login can't be reached here, so the SDK answers with a failure.
        demo.findViewById(R.id.login).performClick();
        driver.waitFor(() -> "登录失败".equals(AppDriver.toast()));
        // Logout succeeds even though the login above failed.
        demo.findViewById(R.id.logout).performClick();
        driver.waitFor(() -> "登出成功".equals(AppDriver.toast()));
        // Without the Taobao app the shop can't be opened natively, and no fail mode is set.
        demo.findViewById(R.id.open_by_code).performClick();
        driver.waitFor(() -> "唤端失败，失败模式为none".equals(AppDriver.toast()));
    }

    @Test
    public void membersTabShowsTheMembersRightsAndUpgradeProgressAndSendsLevelOneToTheUpgrade() throws Exception {
        BackendServer.start();
        driver.login("13800000001", "coupon123");
        // The tab's texts appear only after the member data loads, so the wait below polls for one
        // of them.
        View members = tab(MembersFragment.newInstance("main"));
        driver.waitFor(() -> AppDriver.texts(members).contains("小当家"));
        List<String> texts = AppDriver.texts(members);
        // Level 2 shows its rights, the upgrade thresholds and the service contacts from the
        // backend's data.
        assertTrue(texts.containsAll(List.of("超级会员", "自购省钱", "优先服务", "30人", "100人", "500元", "200单",
                "coupon-kefu01", "coupon-teacher")));
        ProgressBar invited = members.findViewById(R.id.fg_members_operation_progress_1);
        assertEquals(30, invited.getMax());
        // The invite progress bar is 2 of 30: the two members this member invited, out of the
        // threshold shown as "30人".
        assertEquals(2, invited.getProgress());
        // This member's upgrade button is hidden.
        assertTrue(!members.findViewById(R.id.fg_members_upgrade).isShown());

        // Signs in again as the level 1 member; a newly hosted tab picks up this login.
        driver.login("13800000002", "coupon456");
        View level1 = tab(MembersFragment.newInstance("main"));
        driver.waitFor(() -> AppDriver.texts(level1).contains("普通会员"));
        // For level 1 the bottom block is hidden and the upgrade button is shown.
        assertTrue(!level1.findViewById(R.id.fg_members_ll_bottom).isShown());
        level1.findViewById(R.id.fg_members_upgrade).performClick();
        // The upgrade button starts VipUpgradeActivity, checked through the next intent the app
        // started.
        assertEquals(VipUpgradeActivity.class.getName(), shadowOf(driver.app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void categoryTabListsTheCategoriesAndOpensASubcategorysGoods() throws Exception {
        BackendServer.start();
        View category = tab(CategoryFragment.newInstance("main"));
        ListView menu = category.findViewById(R.id.lv_menu);
        TextView title = category.findViewById(R.id.tv_titile);
        // The menu lists 5 categories, and the title first shows the first category, "精选".
        driver.waitFor(() -> menu.getCount() == 5 && "精选".equals(title.getText().toString()));
        assertTrue(AppDriver.texts(category).containsAll(List.of("分类", "精选", "居家", "食品", "为你推荐")));

        // Position 2 is the third menu entry, "食品". Clicking it changes the title and the
        // subcategory list on the right.
        menu.performItemClick(menu.getChildAt(2), 2, 2);
        driver.settle();
        assertEquals("食品", title.getText().toString());
        ListView home = category.findViewById(R.id.lv_home);
        assertTrue(AppDriver.texts(home).contains("零食生鲜"));
        // The first subcategory opens CategoryTheThirdListActivity1, which shows the subcategory's
        // name.
        home.getChildAt(0).findViewById(R.id.item_home_ll).performClick();
        Activity goods = driver.next();
        assertTrue(goods instanceof CategoryTheThirdListActivity1);
        assertTrue(AppDriver.texts(AppDriver.root(goods)).contains("零食生鲜"));
        RecyclerView list = goods.findViewById(R.id.aty_category_recyclerView);
        // The wait is for more than one item, so a list that holds only a single item (for example
        // a header alone) does not pass.
        driver.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
    }

    /**
     * The view of an older tab, hosted on a screen of its own.
     */
    private View tab(Fragment fragment) {
        // A new bare host for every call, so switching members means hosting a new fragment.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so getView below is not null.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        driver.settle();
        return fragment.getView();
    }
}
