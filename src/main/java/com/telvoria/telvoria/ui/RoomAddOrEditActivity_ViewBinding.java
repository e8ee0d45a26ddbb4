/*
 * Binds RoomAddOrEditActivity's title, picture, name field, type label, selection count and device
 * list to its fields. It wires the picture, the room type row, the save button and the list items
 * to imgClick, typeClick, save and itemClick. Views with listeners are also kept in private fields
 * so that unbind can detach the listeners after nulling the activity's fields. The room type row
 * and the save button have no field on the activity. Lookups start at the given root or at the
 * window's decor view, so construction must follow setContentView. unbind may run only once.
 */
package com.telvoria.telvoria.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoria.telvoria.R;
import com.telvoria.telvoria.widget.MyListView;

public class RoomAddOrEditActivity_ViewBinding implements Unbinder {
  private RoomAddOrEditActivity target;

  private View view2131230834;

  private View view2131230881;

  private View view2131230870;

  private View view2131231038;

  @UiThread
  public RoomAddOrEditActivity_ViewBinding(RoomAddOrEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomAddOrEditActivity_ViewBinding(final RoomAddOrEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType does the lookup and cast in one step for views that need no listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv, "field 'iv' and method 'imgClick'");
    target.iv = Utils.castView(view, R.id.iv, "field 'iv'", ImageView.class);
    view2131230834 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClick();
      }
    });
    target.etRoomName = Utils.findRequiredViewAsType(source, R.id.et_room_name, "field 'etRoomName'", EditText.class);
    target.tvRoomType = Utils.findRequiredViewAsType(source, R.id.tv_room_type, "field 'tvRoomType'", TextView.class);
    target.tvSelNum = Utils.findRequiredViewAsType(source, R.id.tv_sel_num, "field 'tvSelNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lv, "field 'lv' and method 'itemClick'");
    target.lv = Utils.castView(view, R.id.lv, "field 'lv'", MyListView.class);
    // setOnItemClickListener belongs to AdapterView, hence the cast on the next line. Only the
    // tapped position is passed on to itemClick.
    view2131230881 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.itemClick(p2);
      }
    });
    // The description names only the method because no activity field is bound to this row.
    view = Utils.findRequiredView(source, R.id.ll_room_type, "method 'typeClick'");
    view2131230870 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'save'");
    view2131231038 = view;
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
    RoomAddOrEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here makes a repeated unbind fail at the check above.
    this.target = null;

    target.tvTitle = null;
    target.iv = null;
    target.etRoomName = null;
    target.tvRoomType = null;
    target.tvSelNum = null;
    target.lv = null;

    // Each listener is removed through its kept view. The list view again needs the AdapterView
    // cast to clear its item listener.
    view2131230834.setOnClickListener(null);
    view2131230834 = null;
    ((AdapterView<?>) view2131230881).setOnItemClickListener(null);
    view2131230881 = null;
    view2131230870.setOnClickListener(null);
    view2131230870 = null;
    view2131231038.setOnClickListener(null);
    view2131231038 = null;
  }
}
