/*
 * Looks up LockScreenActivity's background image, volume slider, play button and title views by id
 * and assigns them to its fields. It fails at once if an id is missing or the view has another
 * type. unbind nulls the same four fields and the target, so a second unbind throws
 * IllegalStateException.
 */
package com.selnolin.yunnongke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LockScreenActivity_ViewBinding<T extends LockScreenActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LockScreenActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.imvLockBj = Utils.findRequiredViewAsType(source, R.id.imv_lock_bj, "field 'imvLockBj'", ImageView.class);
    target.mVoiceSeekBar = Utils.findRequiredViewAsType(source, R.id.voice_progress, "field 'mVoiceSeekBar'", SeekBar.class);
    target.imvLockPlay = Utils.findRequiredViewAsType(source, R.id.imv_lock_play, "field 'imvLockPlay'", ImageView.class);
    target.tvLockTitle = Utils.findRequiredViewAsType(source, R.id.tv_lock_title, "field 'tvLockTitle'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imvLockBj = null;
    target.mVoiceSeekBar = null;
    target.imvLockPlay = null;
    target.tvLockTitle = null;

    this.target = null;
  }
}
