/*
 * Lets the user pick one of a fixed set of room images from a list and returns the choice to the
 * caller as an activity result. onCreate builds the list and highlights the entry whose id arrived
 * in the sel_id extra. Tapping a row records it and moves the highlight, and save returns img_id
 * and img with RESULT_OK and closes.
 */
package com.telvoria.telvoria.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.telvoria.telvoria.R;
import com.telvoria.telvoria.base.BaseActivity;
import com.telvoria.telvoria.data.ImgId;
import com.telvoria.telvoria.ui.adapter.ImgSelectAdapter;
import com.larksmart7618.sdk.communication.tools.commen.ToastTools;

import java.util.ArrayList;

public class ImgSelectActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv)
    ListView lv;

    /**
     * Filled once in onCreate with ids 1 to 12 in list order, so position p holds the image with
     * id p+1; for example, position 4 is id 5.
     */
    private ArrayList<ImgId> imgIds=new ArrayList<>();
    private ImgSelectAdapter adapter;
    /**
     * Stays null until a row is tapped. A pre-selection from sel_id only sets the adapter's
     * highlight, so save still asks for a choice if the user taps nothing.
     */
    private ImgId selImgId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_img_select);
        ButterKnife.bind(this);
        tvTitle.setText("选择图片");

        imgIds.add(new ImgId(1,R.mipmap.img_room_laundry));
        imgIds.add(new ImgId(2,R.mipmap.img_room_lobby));
        imgIds.add(new ImgId(3,R.mipmap.img_room_living));
        imgIds.add(new ImgId(4,R.mipmap.img_room_shower));
        imgIds.add(new ImgId(5,R.mipmap.img_room_bed));
        imgIds.add(new ImgId(6,R.mipmap.img_room_dining));
        imgIds.add(new ImgId(7,R.mipmap.img_room_study));
        imgIds.add(new ImgId(8,R.mipmap.img_room_kids));
        imgIds.add(new ImgId(9,R.mipmap.img_room_play));
        imgIds.add(new ImgId(10,R.mipmap.img_room_toilet));
        imgIds.add(new ImgId(11,R.mipmap.img_room_work));
        imgIds.add(new ImgId(12,R.mipmap.img_room_corridor));

        adapter=new ImgSelectAdapter(this,imgIds);
        // Falls back to -1 when the caller sends no sel_id, which is outside the ids 1 to 12 used
        // above.
        int imgId=getIntent().getIntExtra("sel_id",-1);
        adapter.setSelId(imgId);
        lv.setAdapter(adapter);
    }

    @OnClick(R.id.tv_save)
    void save(){
        // Blocks saving until a row has been tapped in this session; a short toast is shown and
        // the activity stays open.
        if(selImgId==null){
            ToastTools.short_Toast(this,"请选择图片");
            return;
        }

        Intent intent=new Intent();
        intent.putExtra("img_id",selImgId.id);
        intent.putExtra("img",selImgId.img);
        setResult(RESULT_OK,intent);
        finish();
    }

    @OnItemClick(R.id.lv)
    void onItemClick(int position){
        // position indexes imgIds directly, which relies on the adapter showing imgIds in the same
        // order. notifyDataSetChanged then redraws the rows so the highlight follows the new
        // selection.
        selImgId=imgIds.get(position);
        adapter.setSelId(selImgId.id);
        adapter.notifyDataSetChanged();

    }

}
