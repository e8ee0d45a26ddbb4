/*
 * Holds the last reported state of one Gizwits device: a boolean power flag, a mode, a heat way,
 * two set temperatures, the current temperature and a weekly hour schedule. setData fills these
 * public fields from the SDK's data-point map, and getTimeStr turns today's row of the schedule
 * into readable hour ranges. YN0806Group reads the same fields directly.
 */
package com.telvoria.telvoria.data.device;

import com.gizwits.gizwifisdk.api.GizWifiDevice;

import java.util.Calendar;
import java.util.concurrent.ConcurrentHashMap;

public class YN0806 extends Device {
    public boolean on_off;
    public int mode;
    public int heat_way;
    public int norm_temp;
    public int dry_temp;
    public int cur_temp;
    /**
     * Seven rows, filled from day1 to day7 and read with Monday as row 0, of three bytes each; bit
     * i of byte t marks hour 8*t + i.
     */
    public int[][] day_data;

    public static final int MODE_KEEP_WARM = 0x00;
    public static final int MODE_HEAT = 0x01;
    public static final int MODE_DRY = 0x02;
    public static final int MODE_TIMER = 0x03;

    public YN0806(GizWifiDevice innerDevice) {
        super(innerDevice);
        day_data = new int[7][3];
    }

    @Override
    public void setData(ConcurrentHashMap<String, Object> data) {
        try {
            // A missing key or a wrong type throws while unboxing, and the catch only prints it,
            // so fields set before the failure keep their new values and the rest keep their old
            // ones.
            on_off = (boolean)data.get("on_off");
            mode = (int)data.get("mode");
            heat_way = (int)data.get("heat_way");
            norm_temp = (int)data.get("norm_temp");
            dry_temp = (int)data.get("dry_temp");
            cur_temp = (int)data.get("cur_temp");

            for (int d = 0; d < 7; d++) {
                for (int t = 0; t < 3; t++) {
                    day_data[d][t] = (int)data.get("day" + (d + 1) + "_data" + (t + 1));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getTimeStr() {
        // Monday = 0 ... Sunday = 6
        int dayOfWeek = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK)) - 2;
        if (dayOfWeek < 0) {
            dayOfWeek = 6;
        }
        // each day holds 24 hourly flags packed into three 8-bit values
        boolean[] time = new boolean[24];
        for (int i = 0; i < 8; i++) {
            time[i] = ((day_data[dayOfWeek][0] >>> i) & 1) > 0;
            time[i + 8] = ((day_data[dayOfWeek][1] >>> i) & 1) > 0;
            time[i + 16] = ((day_data[dayOfWeek][2] >>> i) & 1) > 0;
        }
        StringBuilder sb = new StringBuilder();
        int start = -1;
        int end = -1;
        // Merges consecutive set hours into runs, so hours 8, 9, 10, 22 and 23 give "8:00-11:00,
        // 22:00-24:00"; a run that reaches hour 23 is only written by the check after the loop.
        for (int i = 0; i < 24; i++) {
            if (time[i]) {
                if (start < 0) {
                    start = i;
                }
                end = i;
            } else {
                if (start >= 0 && end >= 0) {
                    sb.append(start).append(":00-").append(end + 1).append(":00, ");
                    start = -1;
                    end = -1;
                }
            }
        }
        if (start >= 0 && end >=0) {
            sb.append(start).append(":00-").append(end + 1).append(":00, ");
        }
        if (sb.length() > 0) {
            // Drops the trailing ", " left by the last run.
            return sb.toString().substring(0, sb.length() - 2);
        }
        return "";
    }
}
