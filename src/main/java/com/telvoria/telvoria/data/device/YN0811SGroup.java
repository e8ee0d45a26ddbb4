/*
 * Answers group queries from the head child's fields; a head child that is not a YN0811S makes the
 * casts throw.
 */
package com.telvoria.telvoria.data.device;

import java.util.ArrayList;

public class YN0811SGroup extends Group {
    public YN0811SGroup(ArrayList<Device> _devices) {
        super(_devices);
    }
    public YN0811SGroup(ArrayList<Device> _devices, boolean isOn) {
        super(_devices, isOn);
    }

    @Override
    public int getCurTemp() {
        return ((YN0811S)getHeadChild()).cur_temp;
    }

    @Override
    public int getMode() {
        return ((YN0811S)getHeadChild()).mode;
    }

    @Override
    public int getNormTemp() {
        return ((YN0811S)getHeadChild()).norm_temp;
    }

    @Override
    public boolean isON() {
        // The power value is an int, so the group reports on only when it equals 1.
        return ((YN0811S)getHeadChild()).on_off == 1;
    }

    @Override
    public void getTimeData(int[][] data) {
        YN0811S dev = ((YN0811S)getHeadChild());
        for (int d = 0; d < 7; d++) {
            for (int t = 0; t < 3; t++) {
                data[d][t] = dev.day_data[d][t];
            }
        }
    }
}
