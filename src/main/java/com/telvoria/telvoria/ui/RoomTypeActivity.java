/*
 * Lets the user pick one of twelve fixed room types and returns it to the caller. onCreate builds
 * the list and shows it through RoomTypeSelectAdapter, with the caller's current choice from the
 * sel_type extra highlighted. A tap sends back the type number and a display string, then closes
 * the screen. RoomAddOrEditActivity starts it for result and reads room_type and room from the
 * reply.
 */
package com.telvoria.telvoria.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.telvoria.telvoria.R;
import com.telvoria.telvoria.base.BaseActivity;
import com.telvoria.telvoria.data.RoomType;
import com.telvoria.telvoria.ui.adapter.RoomTypeSelectAdapter;

import java.util.ArrayList;

public class RoomTypeActivity extends BaseActivity {
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.iv_menu)
  ImageView ivMenu;
  @BindView(R.id.lv)
  ListView lv;

  private RoomTypeSelectAdapter adapter;
  /**
   * The list order matches the on-screen positions, so onItemClick indexes it directly by
   * position.
   */
  private ArrayList<RoomType> roomTypes = new ArrayList<>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_room_type);
    ButterKnife.bind(this);

    tvTitle.setText("添加房间");
    ivMenu.setVisibility(View.GONE);

    // Type numbers run 1 to 12, leaving 0 free to mean "none selected" on the caller's side.
    roomTypes.add(new RoomType(1, "洗衣房", "WASHROOM"));
    roomTypes.add(new RoomType(2, "门厅", "HALL"));
    roomTypes.add(new RoomType(3, "客厅", "LIVING ROOM"));
    roomTypes.add(new RoomType(4, "浴室", "BATHROOM"));
    roomTypes.add(new RoomType(5, "卧室", "BEDROOM"));
    roomTypes.add(new RoomType(6, "餐厅", "DINING ROOM"));
    roomTypes.add(new RoomType(7, "书房", "STUDY"));
    roomTypes.add(new RoomType(8, "儿童房", "KIDS ROOM"));
    roomTypes.add(new RoomType(9, "娱乐间", "PLAY ROOM"));
    roomTypes.add(new RoomType(10, "卫生间", "TOILET"));
    roomTypes.add(new RoomType(11, "工作间", "WORKSHOP"));
    roomTypes.add(new RoomType(12, "走廊", "CORRIDOR"));

    adapter = new RoomTypeSelectAdapter(this, roomTypes);
    // A missing extra gives 0, which matches no listed type, so nothing starts highlighted.
    int selType = getIntent().getIntExtra("sel_type", 0);
    adapter.setSelType(selType);
    lv.setAdapter(adapter);
  }

  @OnItemClick(R.id.lv)
  void onItemClick(int position) {
    RoomType roomType = roomTypes.get(position);
    adapter.setSelType(roomType.type);
    // The highlight moves to the tapped row just before the screen closes.
    adapter.notifyDataSetChanged();

    Intent intent = new Intent();
    intent.putExtra("room_type", roomType.type);
    // Names are joined without a separator, so type 3 yields "客厅LIVING ROOM".
    intent.putExtra("room", roomType.name + roomType.enName);
    setResult(Activity.RESULT_OK, intent);
    finish();
  }
}
