/*
 * Connects an ImgSelectActivity to its layout. The one-argument constructor uses the window's
 * decor view as the root. The two-argument one binds tvTitle and lv, forwards list item clicks to
 * onItemClick with only the position, and forwards debounced taps on tv_save to save. unbind
 * undoes all of this and throws if called a second time.
 */
package com.telvoria.telvoria.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoria.telvoria.R;

public class ImgSelectActivity_ViewBinding implements Unbinder {
  private ImgSelectActivity target;

  /**
   * Kept only so unbind can remove the listeners; tv_save has no field on the activity.
   */
  private View lvView;
  private View saveView;

  @UiThread
  public ImgSelectActivity_ViewBinding(ImgSelectActivity target) {
    // Must run after setContentView, so that the decor view already contains tv_title, lv and
    // tv_save; otherwise the lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImgSelectActivity_ViewBinding(final ImgSelectActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The list gets an item-click listener, not a debounced click listener. Of its four arguments
    // only the position p2 reaches onItemClick.
    view = Utils.findRequiredView(source, R.id.lv, "field 'lv' and method 'onItemClick'");
    target.lv = Utils.castView(view, R.id.lv, "field 'lv'", ListView.class);
    lvView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p2);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'save'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImgSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of acting on views that are
    // already released.
    this.target = null;

    target.tvTitle = null;
    target.lv = null;

    ((AdapterView<?>) lvView).setOnItemClickListener(null);
    lvView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
