/*
 * Binds RoomTypeActivity's title, menu icon and list to its fields, and sends list item taps, by
 * position, to onItemClick. The list view is also kept privately so that unbind can remove its
 * item listener after nulling the activity's fields. A second unbind throws IllegalStateException.
 */
package com.telvoria.telvoria.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvoria.telvoria.R;

public class RoomTypeActivity_ViewBinding implements Unbinder {
  private RoomTypeActivity target;

  private View view2131230881;

  @UiThread
  public RoomTypeActivity_ViewBinding(RoomTypeActivity target) {
    // The decor view root means the layout must already be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomTypeActivity_ViewBinding(final RoomTypeActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lv, "field 'lv' and method 'onItemClick'");
    target.lv = Utils.castView(view, R.id.lv, "field 'lv'", ListView.class);
    // setOnItemClickListener is declared on AdapterView, hence the cast below. Only the position
    // p2 is forwarded, matching onItemClick's single parameter.
    view2131230881 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p2);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target right after the check makes any repeated unbind throw instead of clearing
    // views twice.
    this.target = null;

    target.tvTitle = null;
    target.ivMenu = null;
    target.lv = null;

    ((AdapterView<?>) view2131230881).setOnItemClickListener(null);
    view2131230881 = null;
  }
}
