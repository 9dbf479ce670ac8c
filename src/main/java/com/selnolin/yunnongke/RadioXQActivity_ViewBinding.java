/*
 * Generated ButterKnife binding for the audio lesson screen. The constructor looks up twelve views
 * in source by id and assigns them to the target's fields; a missing view or a wrong view type
 * throws at once. unbind sets those fields back to null and can run only once.
 */
package com.selnolin.yunnongke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RadioXQActivity_ViewBinding<T extends RadioXQActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RadioXQActivity_ViewBinding(T target, View source) {
    // target is kept so that unbind can clear the same object's fields later.
    this.target = target;

    target.tvRadioxqNum = Utils.findRequiredViewAsType(source, R.id.tv_radioxq_num, "field 'tvRadioxqNum'", TextView.class);
    target.imvRadioPlay = Utils.findRequiredViewAsType(source, R.id.imv_radio_play, "field 'imvRadioPlay'", ImageView.class);
    target.musicProgress = Utils.findRequiredViewAsType(source, R.id.music_progress, "field 'musicProgress'", SeekBar.class);
    target.tvRadioTitle = Utils.findRequiredViewAsType(source, R.id.tv_radio_title, "field 'tvRadioTitle'", TextView.class);
    target.tvRadioNowtime = Utils.findRequiredViewAsType(source, R.id.tv_radio_nowtime, "field 'tvRadioNowtime'", TextView.class);
    target.tvRadioAlltime = Utils.findRequiredViewAsType(source, R.id.tv_radio_alltime, "field 'tvRadioAlltime'", TextView.class);
    target.liRadioBefore = Utils.findRequiredViewAsType(source, R.id.li_radio_before, "field 'liRadioBefore'", LinearLayout.class);
    target.liRadioAfter = Utils.findRequiredViewAsType(source, R.id.li_radio_after, "field 'liRadioAfter'", LinearLayout.class);
    target.imvRadioZan = Utils.findRequiredViewAsType(source, R.id.imv_radio_zan, "field 'imvRadioZan'", ImageView.class);
    target.tvRadioZannum = Utils.findRequiredViewAsType(source, R.id.tv_radio_zannum, "field 'tvRadioZannum'", TextView.class);
    target.webRadioWg = Utils.findRequiredViewAsType(source, R.id.web_radio_wg, "field 'webRadioWg'", WebView.class);
    target.imvRadioPic = Utils.findRequiredViewAsType(source, R.id.imv_radio_pic, "field 'imvRadioPic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so bindings are cleared at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvRadioxqNum = null;
    target.imvRadioPlay = null;
    target.musicProgress = null;
    target.tvRadioTitle = null;
    target.tvRadioNowtime = null;
    target.tvRadioAlltime = null;
    target.liRadioBefore = null;
    target.liRadioAfter = null;
    target.imvRadioZan = null;
    target.tvRadioZannum = null;
    target.webRadioWg = null;
    target.imvRadioPic = null;

    // Dropping the reference lets the activity be freed and marks these bindings as cleared.
    this.target = null;
  }
}
