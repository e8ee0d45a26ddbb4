/*
 * Lists two product types in a fixed order, and passes the product key of the tapped row to the
 * host activity through setSelProductKey.
 */
package com.telvoria.telvoria.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.telvoria.telvoria.R;
import com.telvoria.telvoria.base.BaseFragment;
import com.telvoria.telvoria.data.ProductType;
import com.telvoria.telvoria.ui.adapter.ProductTypeSelectAdapter;

import java.util.ArrayList;

public class AddDeviceTypeFragment extends BaseFragment {

    @BindView(R.id.lv)
    ListView lv;

    private ProductTypeSelectAdapter adapter;
    /**
     * Item positions index this list directly, so its order must match what the adapter shows.
     */
    private ArrayList<ProductType> productTypes = new ArrayList<>();

    public static AddDeviceTypeFragment getInstance(){
        AddDeviceTypeFragment fragment = new AddDeviceTypeFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_add_device_type, container, false);
        ButterKnife.bind(this, v);
        // Clearing first keeps the list at two entries when the view is created again.
        productTypes.clear();
        productTypes.add(new ProductType(R.drawable.sel_towel, "毛巾架", "-2"));

        productTypes.add(new ProductType(R.drawable.sel_towel_old, "老毛巾架", "0"));
        adapter = new ProductTypeSelectAdapter(getActivity(), productTypes);
        lv.setAdapter(adapter);
        return v;
    }

    @OnItemClick(R.id.lv)
    void onItemClick(int position) {
        // The cast requires the host to be AddDeviceActivity.
        ProductType productType = productTypes.get(position);
        ((AddDeviceActivity)getActivity()).setSelProductKey(productType.productKey);
    }

}
