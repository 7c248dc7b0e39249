/*
 * Wires a NewStoreFragment to its views with Butter Knife. The constructor looks up eight views by
 * id in the supplied root view and stores them in the fragment's fields. Four of those views get
 * click listeners, and each listener forwards to the fragment's onClickedView. Those four
 * clickable views are also kept in this object, so unbind can later detach their listeners. The
 * caller passes the inflated root view as source, and unbind may be called only once; afterwards
 * the fragment's view fields are null.
 */
package com.evvivo.wcbjdcoupon.ui.profile;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivo.wcbjdcoupon.R;

public class NewStoreFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings have already been released.
   */
  private NewStoreFragment target;

  /**
   * Each of these four fields keeps one clickable view, so unbind can remove the listener that the
   * constructor put on it.
   */
  private View atyNewStoreGetStoreAddressView;

  private View atyNewStoreGetStorePosterView;

  private View atyNewStoreGetStoreTitleView;

  private View btnShareView;

  @UiThread
  public NewStoreFragment_ViewBinding(final NewStoreFragment target, View source) {
    this.target = target;

    View view;
    target.atyNewStoreTitle = Utils.findRequiredViewAsType(source, R.id.aty_new_store_title, "field 'atyNewStoreTitle'", TextView.class);
    target.atyNewStoreContent = Utils.findRequiredViewAsType(source, R.id.aty_new_store_content, "field 'atyNewStoreContent'", TextView.class);
    target.atyNewStoreContent2 = Utils.findRequiredViewAsType(source, R.id.aty_new_store_content2, "field 'atyNewStoreContent2'", TextView.class);
    target.atyNewStoreBg = Utils.findRequiredViewAsType(source, R.id.aty_new_store_bg, "field 'atyNewStoreBg'", ImageView.class);
    // findRequiredView throws when the id is not present under source, and the quoted text names
    // the field and method in that error. The single lookup serves both the field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.aty_new_store_get_store_address, "field 'atyNewStoreGetStoreAddress' and method 'onClickedView'");
    target.atyNewStoreGetStoreAddress = Utils.castView(view, R.id.aty_new_store_get_store_address, "field 'atyNewStoreGetStoreAddress'", TextView.class);
    atyNewStoreGetStoreAddressView = view;
    // The debouncing listener ignores further clicks until a re-enable step posted to the main
    // thread has run, so a fast double tap reaches onClickedView only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so onClickedView can tell the four views apart by
        // their ids.
        target.onClickedView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aty_new_store_get_store_poster, "field 'atyNewStoreGetStorePoster' and method 'onClickedView'");
    target.atyNewStoreGetStorePoster = Utils.castView(view, R.id.aty_new_store_get_store_poster, "field 'atyNewStoreGetStorePoster'", TextView.class);
    atyNewStoreGetStorePosterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aty_new_store_get_store_title, "field 'atyNewStoreGetStoreTitle' and method 'onClickedView'");
    target.atyNewStoreGetStoreTitle = Utils.castView(view, R.id.aty_new_store_get_store_title, "field 'atyNewStoreGetStoreTitle'", TextView.class);
    atyNewStoreGetStoreTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onClickedView'");
    target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", Button.class);
    btnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewStoreFragment target = this.target;
    // target is nulled right after this check, so a second unbind call always fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the fragment's references lets the old view hierarchy be garbage collected even
    // while the fragment object is still held.
    target.atyNewStoreTitle = null;
    target.atyNewStoreContent = null;
    target.atyNewStoreContent2 = null;
    target.atyNewStoreBg = null;
    target.atyNewStoreGetStoreAddress = null;
    target.atyNewStoreGetStorePoster = null;
    target.atyNewStoreGetStoreTitle = null;
    target.btnShare = null;

    // Removing each listener cuts the link from the view back to the fragment, which the anonymous
    // listener captures.
    atyNewStoreGetStoreAddressView.setOnClickListener(null);
    atyNewStoreGetStoreAddressView = null;
    atyNewStoreGetStorePosterView.setOnClickListener(null);
    atyNewStoreGetStorePosterView = null;
    atyNewStoreGetStoreTitleView.setOnClickListener(null);
    atyNewStoreGetStoreTitleView = null;
    btnShareView.setOnClickListener(null);
    btnShareView = null;
  }
}
