/*
 * Hosts a live page fragment loaded through KsAdSDK. onCreate sets the layout, then builds a scene
 * from fixed position and promote ids. It asks the load manager for the live page and places that
 * fragment in the container.
 */
package com.evvivo.wcbjdcoupon;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.evvivo.wcbjdcoupon.http.Constants;

public class KSContentLivePageActivity extends FragmentActivity {

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_test_live_page);

    initContentPage();
  }


  private void initContentPage() {
    // The user id is passed as the scene comment, empty when no one is logged in.
    KsScene scene = new KsScene
      .Builder(Constants.KS_POS_ID)
      .promoteId(Constants.KS_PROMOTE_ID)
      .setComment(WcbApplication.getInstance().getUserID())
      .build();

    Fragment livePageFragment = KsAdSDK.getLoadManager().loadLivePage(scene).getFragment();
    // commitAllowingStateLoss lets the replace go through even after the activity state was saved,
    // at the cost of that change possibly being lost on restore.
    getSupportFragmentManager().beginTransaction().replace(R.id.container, livePageFragment).commitAllowingStateLoss();
  }
}
