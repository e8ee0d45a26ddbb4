package com.telvoria.telvoria.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvoria.telvoria.R;
import com.telvoria.telvoria.ui.widget.TimingBar;

/**
 * One day of the weekly timer: a TimingBar for hours 0-12 and one for 12-24, holding the day's
 * three values in the bit layout TimingBar.setData describes.
 */
public class TimeBarFragment extends Fragment {
    private TimingBar tbAm;
    private TimingBar tbPm;
    private int[] data = new int[3];

    public static TimeBarFragment newInstance() {
        return new TimeBarFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_time_bar, container, false);
        tbAm = view.findViewById(R.id.tb_am);
        tbPm = view.findViewById(R.id.tb_pm);
        // Data set before the view existed is shown now.
        tbAm.setData(data);
        tbPm.setData(data);
        return view;
    }

    public void setData(int[] data) {
        this.data = data.clone();
        if (tbAm != null) {
            tbAm.setData(data);
            tbPm.setData(data);
        }
    }

    /**
     * Packs the bars back: any slot that is not MODE_NONE counts as on.
     */
    public int[] getData() {
        if (tbAm == null) {
            return data.clone();
        }
        int[] am = tbAm.getMode();
        int[] pm = tbPm.getMode();
        int[] result = new int[3];
        for (int i = 0; i < 12; i++) {
            if (am[i] != TimingBar.MODE_NONE) {
                if (i < 8) {
                    result[0] |= 1 << i;
                } else {
                    result[1] |= 1 << (i - 8);
                }
            }
            if (pm[i] != TimingBar.MODE_NONE) {
                if (i < 4) {
                    result[1] |= 1 << (i + 4);
                } else {
                    result[2] |= 1 << (i - 4);
                }
            }
        }
        return result;
    }
}
