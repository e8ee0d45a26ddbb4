/*
 * Connects MainActivity's tab bar views to its fields and click handlers, and later undoes that.
 * The two-argument constructor looks up each view by id under the given root, casts it to the
 * field's type, stores it on the activity and keeps it in a private field so that unbind can
 * detach the listener. The one-argument form uses the window's decor view as that root. The four
 * tab layouts all call tabClick with the tapped view, so tabClick must tell them apart by the view
 * it receives, while the plus image calls plusClick. unbind may run only once per binding.
 */
package com.telvoria.telvoria.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoria.telvoria.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled. unbind sets it to null, and that null is how a second unbind
   * is detected.
   */
  private MainActivity target;

  /**
   * Kept with the other view fields below so unbind can still reach each clicked view after the
   * activity's own fields have been nulled.
   */
  private View view2131230867;

  private View view2131230876;

  private View view2131230860;

  private View view2131230871;

  private View view2131230844;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view spans the whole window, so this must run after setContentView, or the
    // required lookups below find nothing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the quoted text names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.ll_home, "field 'llHome' and method 'tabClick'");
    target.llHome = Utils.castView(view, R.id.ll_home, "field 'llHome'", LinearLayout.class);
    view2131230867 = view;
    // The debouncing listener filters out repeat clicks that land in quick succession, so a fast
    // double tap runs tabClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_video, "field 'llVideo' and method 'tabClick'");
    target.llVideo = Utils.castView(view, R.id.ll_video, "field 'llVideo'", LinearLayout.class);
    view2131230876 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_devices, "field 'llDevices' and method 'tabClick'");
    target.llDevices = Utils.castView(view, R.id.ll_devices, "field 'llDevices'", LinearLayout.class);
    view2131230860 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop, "field 'llShop' and method 'tabClick'");
    target.llShop = Utils.castView(view, R.id.ll_shop, "field 'llShop'", LinearLayout.class);
    view2131230871 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_plus, "field 'ivPlus' and method 'plusClick'");
    target.ivPlus = Utils.castView(view, R.id.iv_plus, "field 'ivPlus'", ImageView.class);
    view2131230844 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.plusClick();
      }
    });
    // topBar is bound as a plain View with no listener, so no private reference is kept for it.
    target.topBar = Utils.findRequiredView(source, R.id.top_bar, "field 'topBar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Because target is nulled on the next line, a second call fails here instead of clearing the
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llHome = null;
    target.llVideo = null;
    target.llDevices = null;
    target.llShop = null;
    target.ivPlus = null;
    target.topBar = null;

    // Listeners are cleared through the kept references, because the activity's fields that
    // pointed at the same views were nulled just above.
    view2131230867.setOnClickListener(null);
    view2131230867 = null;
    view2131230876.setOnClickListener(null);
    view2131230876 = null;
    view2131230860.setOnClickListener(null);
    view2131230860 = null;
    view2131230871.setOnClickListener(null);
    view2131230871 = null;
    view2131230844.setOnClickListener(null);
    view2131230844 = null;
  }
}
