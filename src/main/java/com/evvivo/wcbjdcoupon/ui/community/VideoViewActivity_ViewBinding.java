/*
 * Connects VideoViewActivity's title and video views to its fields and routes clicks on the back
 * icon to OnBack. The constructor looks each view up by id under the given source view, by default
 * the window's decor view, and throws if a required view is missing. Only the back icon is kept in
 * a field, since it is the one view with a listener that unbind must remove; unbind nulls the
 * fields and may be called once.
 */
package com.evvivo.wcbjdcoupon.ui.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivo.wcbjdcoupon.R;

public class VideoViewActivity_ViewBinding implements Unbinder {
  private VideoViewActivity target;

  private View view7f090336;

  @UiThread
  public VideoViewActivity_ViewBinding(VideoViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoViewActivity_ViewBinding(final VideoViewActivity target, View source) {
    this.target = target;

    View view;
    // The same lookup both fills commonTitleIvBack and provides the view that receives the click
    // listener.
    view = Utils.findRequiredView(source, R.id.common_title_iv_back, "field 'commonTitleIvBack' and method 'OnBack'");
    target.commonTitleIvBack = Utils.castView(view, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
    view7f090336 = view;
    // DebouncingOnClickListener drops rapid repeat taps, so finish is not requested twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnBack();
      }
    });
    target.commonTitleLlBack = Utils.findRequiredViewAsType(source, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    target.commonTitleTvRight = Utils.findRequiredViewAsType(source, R.id.common_title_tv_right, "field 'commonTitleTvRight'", TextView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", VideoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoViewActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleIvBack = null;
    target.commonTitleLlBack = null;
    target.commonTitleTvCenter = null;
    target.commonTitleTvRight = null;
    target.videoView = null;

    view7f090336.setOnClickListener(null);
    view7f090336 = null;
  }
}
