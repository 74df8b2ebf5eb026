/*
 * Binds the player view of VideoHelpActivity2 to its mVideo field by id, from the decor view or a
 * given root, and clears it on unbind.
 */
package com.quaremex.smartlock.mvp.activity.view.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class VideoHelpActivity2_ViewBinding implements Unbinder {
  private VideoHelpActivity2 target;

  @UiThread
  public VideoHelpActivity2_ViewBinding(VideoHelpActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoHelpActivity2_ViewBinding(VideoHelpActivity2 target, View source) {
    this.target = target;

    // Throws if the id is missing or is not a StandardGSYVideoPlayer, so initWidget can use mVideo
    // without a null check.
    target.mVideo = Utils.findRequiredViewAsType(source, R.id.video, "field 'mVideo'", StandardGSYVideoPlayer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoHelpActivity2 target = this.target;
    // Unbinding a second time throws; the target is dropped before the field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideo = null;
  }
}
