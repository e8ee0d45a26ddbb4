/*
 * Provides stateless static helpers for screens of an Android app: status-bar and dp-to-pixel
 * sizes, number and time formatting, e-mail checks, toasts and loading dialogs, copying map
 * entries into bean fields by reflection, and reading the current Wi-Fi SSID and band. The only
 * shared state is the static date parser used by getUTCDateStr. The time helpers convert local
 * time to UTC by subtracting the calendar's zone and daylight offsets. toastError turns an error
 * code from the Gizwits SDK into a localized string resource and shows it through showToast, so
 * every SDK error reaches the user as a short toast.
 */
package com.telvoria.telvoria.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.telvoria.telvoria.R;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Tools {

    /**
     * Log tag used by isWifi2G for its frequency traces.
     */
    public static final String TAG = "Tools";

	/**
	 * Returns the status bar height in pixels; ctx must be an Activity because it is cast to one
	 * to reach its window, so any other Context throws ClassCastException.
	 */
	public static int getStatusHeight( Context ctx){
		Rect frame = new Rect();
		((Activity) ctx).getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		// The top of the window's visible frame equals the space the status bar covers, but it
		// reads 0 while the window is not yet laid out or has no status bar inset.
		int statusHeight = frame.top;
		if (statusHeight == 0) {
			try {
				// When the frame gives 0, the height is read from the platform's internal
				// dimension class by reflection; that class is not public API, so any exception is
				// caught here.
				Class<?> c = Class.forName("com.android.internal.R$dimen");
				Object obj = c.newInstance();
				Field field = c.getField("status_bar_height");
				// The field holds a resource id, so it is turned back into an int and resolved
				// through the app's resources into a pixel size.
				int value = Integer.parseInt(field.get(obj).toString());
				statusHeight = ctx.getResources().getDimensionPixelSize(value);
			} catch (Exception e) {
				// On any reflection failure the stack trace is printed and the method returns the
				// frame value, which is still 0.
				e.printStackTrace();
			}
		}
		return statusHeight;
	}

	////////返回小数点后2位///////////////////
	public static String floatFormat2(float f){
		// The "0.00" pattern set on the next line replaces this one, so two fraction digits are
		// always printed: 3.14159f gives "3.14" and 0.5f gives "0.50", rounded half-even and
		// written with the default locale's decimal separator.
		DecimalFormat decimalFormat=new DecimalFormat("#.##");
		decimalFormat.applyPattern("0.00");
		String result=decimalFormat.format(f);
		return result;
	}

	////////返回小数点后1位///////////////////
	public static String floatFormat1(float f){
		DecimalFormat decimalFormat=new DecimalFormat("#.#");
		// Same as floatFormat2 but with exactly one fraction digit, so 2.46f gives "2.5" and 7f
		// gives "7.0".
		decimalFormat.applyPattern("0.0");
		String result=decimalFormat.format(f);
		return result;
	}
	
	////////去除小数末尾多余的0，若小数部分全为0则去掉小数点///////////////////
	public static String floatFormat0(float f){
		// String.valueOf on a float always includes a fraction, so 3f becomes "3.0", which the
		// regex steps then trim to "3", while 2.5f stays "2.5".
		String result = String.valueOf(f);
		// Only zeros at the very end of the string are stripped, so 100.0f goes "100.0", then
		// "100.", then "100" and keeps the zeros before the point.
		if (result.indexOf(".") > 0){  
	        // 去掉多余的0  
			result = result.replaceAll("0+?$", "");  
			// 如最后一位是.则去掉  
			result = result.replaceAll("[.]$", "");  
		 }
		return result;
	}


    // 根据手机的分辨率从 dip 的单位 转成为 px(像素)
    public static int dp2px(int dp, Context ctx) {
        // Scales dp by the display density and truncates toward zero: at density 2.625, 10 dp is
        // 26.25 and returns 26.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, ctx.getResources().getDisplayMetrics());
    }
    
	public static boolean emailFormat(String email)
	{
		// Returns true when some part of the text looks like an address: word characters, optional
		// dot-plus-one-character groups, "@", a word, then one to three groups of a dot and two or
		// three word characters.
		boolean tag = true;
		final String pattern1 = "\\w+(\\.\\w)*@\\w+(\\.\\w{2,3}){1,3}";
		final Pattern pattern = Pattern.compile(pattern1);
		final Matcher mat = pattern.matcher(email);
		if (!mat.find()) {
			tag = false;
		}
		return tag;
	}

    
    /**
     * Shows a short toast at the system's default position.
     */
    public static void showToast(Context context, String Message) {
        Toast.makeText(context, Message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String Message, boolean center) {
        // With center set, the same short toast is moved to the middle of the screen with no
        // offset; otherwise it behaves like the two-argument overload.
        if (center) {
            Toast toast = Toast.makeText(context, Message,
                    Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            Toast.makeText(context, Message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a new instance of beanClass and fills it from the map; returns null for a null map.
     * Reflection errors are thrown to the caller.
     */
    public static Object mapToObject(Map<String, Object> map, Class<?> beanClass)
            throws Exception {
        if (map == null)
            return null;

        // Needs an accessible no-argument constructor; otherwise newInstance throws.
        Object obj = beanClass.newInstance();

        // Only fields declared by beanClass itself are visited, so inherited fields are never
        // filled from the map.
        Field[] fields = obj.getClass().getDeclaredFields();
        for (Field field : fields) {
            int mod = field.getModifiers();
            // Static and final fields are skipped so that constants and shared class state are
            // never overwritten.
            if (Modifier.isStatic(mod) || Modifier.isFinal(mod)) {
                continue;
            }

            // Allows private fields to be written.
            field.setAccessible(true);
            // Keys with no matching field are ignored and fields with no key keep their defaults;
            // a value of the wrong type makes Field.set throw IllegalArgumentException, as does a
            // null value for a primitive field.
            if(map.containsKey(field.getName()))
                field.set(obj, map.get(field.getName()));
        }

        return obj;
    }

    /**
     * Same field copy as mapToObject but into an existing object, so only fields whose names
     * appear as keys change; a null map leaves the object untouched.
     */
    public static void mapUpdateObject(Map<String, Object> map, Object obj)
            throws Exception {
        if (map == null)
            return;

        // The runtime class of obj is used, so a subclass instance is filled only through fields
        // the subclass itself declares.
        Field[] fields = obj.getClass().getDeclaredFields();
        for (Field field : fields) {
            int mod = field.getModifiers();
            if (Modifier.isStatic(mod) || Modifier.isFinal(mod)) {
                continue;
            }

            field.setAccessible(true);
            if(map.containsKey(field.getName()))
                field.set(obj, map.get(field.getName()));
        }
    }

    /**
     * Current local time as 24-hour "HH:mm" in the default time zone.
     */
    public static String getCurrentTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return sdf.format(System.currentTimeMillis());
    }

    public static String getCurrentDate(){
        // Day and month separated by a dot, two spaces, then the 24-hour time, all in local time.
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM  HH:mm");
        return sdf.format(System.currentTimeMillis());
    }

    /**
     * Shared parser used by getUTCDateStr only to check that the date string it builds can be
     * parsed.
     */
    private static DateFormat format = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Returns today's date in UTC as year-month-day joined by hyphens, or null if that string
     * fails to parse.
     */
    public static String getUTCDateStr(){
        StringBuffer sb = new StringBuffer();
        Calendar calendar = Calendar.getInstance();
        // Subtracting the zone and daylight offsets moves the calendar so its local fields read
        // UTC: at 07:00 in a zone eight hours ahead, the fields become 23:00 on the previous day,
        // so the date rolls back.
        calendar.add(Calendar.MILLISECOND, -1*(calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET)));
        int year = calendar.get(Calendar.YEAR);
        // Calendar months start at 0, hence the +1; month and day are appended without zero
        // padding, so the third month's fifth day gives "-3-5".
        int month = calendar.get(Calendar.MONTH) + 1;
        int date = calendar.get(Calendar.DAY_OF_MONTH);
        sb.append(year);
        sb.append("-");
        sb.append(month);
        sb.append("-");
        sb.append(date);

        try {
            // The parsed result is discarded; the call serves only as a validity check before the
            // built string is returned.
            format.parse(sb.toString());
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }

        return sb.toString();
    }

    /**
     * Total offset of local time from UTC in whole hours, including daylight saving; integer
     * division truncates toward zero, so +5:30 gives 5 and -3:30 gives -3.
     */
    public static int getUTCOffsetHour() {
        Calendar calendar = Calendar.getInstance();
        return (calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET))/ (60 * 60 * 1000);
    }

    /**
     * Returns {weekday, hour, minute} in UTC, with the weekday counted from Monday as 0.
     */
    public static int[] getCurUTC() {
        int[] times = new int[3];

        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MILLISECOND, -1*(calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET)));

        // Calendar numbers Sunday 1 and Monday 2, so Monday gives 0 and Saturday 5, while Sunday
        // gives -1, which the next step wraps to 6.
        times[0] = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.MONDAY;

        if (times[0] < 0) {
            times[0] = times[0] + 7;
        }
        times[1] = calendar.get(Calendar.HOUR_OF_DAY);
        times[2] = calendar.get(Calendar.MINUTE);
        return times;
    }

    /**
     * Like getCurUTC but for one minute from now, returning UTC {weekday from Monday, hour,
     * minute}.
     */
    public static int[] getNextMin() {
        int[] times = new int[3];

        Calendar calendar = Calendar.getInstance();
        // The minute is added before the UTC shift, so a local Sunday 23:59 rolls into Monday
        // 00:00 before the offset is applied.
        calendar.add(Calendar.MINUTE, 1);
        calendar.add(Calendar.MILLISECOND, -1*(calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET)));

        times[0] = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.MONDAY;

        if (times[0] < 0) {
            times[0] = times[0] + 7;
        }
        times[1] = calendar.get(Calendar.HOUR_OF_DAY);
        times[2] = calendar.get(Calendar.MINUTE);
        return times;
    }

    /**
     * Builds, without showing, a loading dialog from the loading_dialog layout and style, with msg
     * in its tipTextView; the caller shows and dismisses it.
     */
    public static Dialog createLoadingDialog(Context context, String msg) {

        LayoutInflater inflater = LayoutInflater.from(context);
        // The view is inflated with no parent, so the dialog's setContentView supplies its layout
        // parameters.
        View v = inflater.inflate(R.layout.loading_dialog, null);// 得到加载view
        TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);// 提示文字
        tipTextView.setText(msg);
        Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);// 创建自定义样式dialog
        loadingDialog.setContentView(v);// 设置布局
        // Only the back key is set to cancel it; outside-touch cancelling is left to the dialog
        // style's default.
        loadingDialog.setCancelable(true);// 可以用"返回键"取消

        return loadingDialog;

    }

    /**
     * Same loading dialog with no message: the text view is hidden and touches outside the dialog
     * do not dismiss it.
     */
    public static Dialog createLoadingDialog(Context context) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.loading_dialog, null);// 得到加载view
        // GONE rather than INVISIBLE, so the hidden text also takes no space in the layout.
        v.findViewById(R.id.tipTextView).setVisibility(View.GONE);
        Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);// 创建自定义样式dialog
        loadingDialog.setContentView(v);// 设置布局
        loadingDialog.setCancelable(true);// 可以用"返回键"取消
        loadingDialog.setCanceledOnTouchOutside(false);
        return loadingDialog;

    }

    /**
     * Returns the SSID of the current Wi-Fi network without surrounding quotes, falling back to
     * the saved network list; the result can be empty or "<unknown ssid>" when no source gives a
     * name.
     */
    public static String getCurentWifiSSID(Context context) {
        String ssid = "";

        // On API level 27 only, the name is read from the active network's extra info instead of
        // WifiManager; every other level asks WifiManager first.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O_MR1) {
            WifiManager mWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo mWifiInfo = mWifiManager.getConnectionInfo();

            // WifiInfo wraps UTF-8 SSIDs in double quotes, so all quote characters are removed.
            ssid = mWifiInfo.getSSID().replace("\"", "");
        } else {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().
                    getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                if (networkInfo.getExtraInfo()!= null) {
                    // The extra info is used only when a network is connected and reports it;
                    // otherwise ssid stays empty and the fallback below runs.
                    ssid = networkInfo.getExtraInfo().replace("\"", "");
                }
            }
        }

        // An empty name or the placeholder WifiInfo reports when the SSID is hidden from the app
        // triggers a lookup by network id in the configured networks.
        if (TextUtils.isEmpty(ssid) || TextUtils.equals(ssid, "<unknown ssid>")) {
            WifiManager myWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo myWifiInfo = myWifiManager.getConnectionInfo();
            int netWorkId = myWifiInfo.getNetworkId();
            List<WifiConfiguration> wifiConfigs =  myWifiManager.getConfiguredNetworks();
            if(wifiConfigs != null) {
                for(WifiConfiguration wifiConfig: wifiConfigs) {
                    if(wifiConfig.networkId == netWorkId) {
                        // A configured network's SSID is returned as stored, without the quote
                        // removal applied in the branches above; if getNetworkId gives -1 or no
                        // entry matches, the earlier value is kept.
                        ssid = wifiConfig.SSID;
                        break;
                    }
                }
            }
        }
        return ssid;
    }

    /**
     * Decides whether the connected Wi-Fi network is treated as 2.4 GHz, first from the
     * connection's own frequency and then from scan results for the same SSID.
     */
    public static boolean isWifi2G(Context context) {
        WifiManager mWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo mWifiInfo = mWifiManager.getConnectionInfo();
        // Scan results are fetched before the check so the loop below can use them when the
        // connection frequency alone does not settle the answer.
        List<ScanResult> wifiScans = mWifiManager.getScanResults();

        WifiFreq wifiFreq = new WifiFreq();

        // The frequency reported by the current connection is passed to WifiFreq first.
        wifiFreq.setFreq(mWifiInfo.getFrequency());

        Log.d(TAG, "cur ssid " + mWifiInfo.getSSID() + " : " + mWifiInfo.getBSSID() + " : " +  mWifiInfo.getFrequency());
        // If that frequency already yields is2G, the method returns true without looking at scan
        // results.
        if (wifiFreq.is2G) {
            Log.d(TAG, "is2G = true");
            return true;
        }

        for (ScanResult scanResult : wifiScans) {
            Log.d(TAG, "ssid " + scanResult.SSID + " : " + scanResult.BSSID + " : " +  scanResult.frequency);
            // Scan results hold bare SSIDs while WifiInfo returns them in quotes, so quotes are
            // added before comparing; each result with the same name is passed to setFreq in turn.
            if (("\"" + scanResult.SSID + "\"").equals(mWifiInfo.getSSID())) {
                wifiFreq.setFreq(scanResult.frequency);
            }
        }

        Log.d(TAG, "is2G = " + wifiFreq.is2G);
        // The answer is whatever is2G holds after every matching scan result has been applied.
        return wifiFreq.is2G;
    }

    /**
     * Reads the metrics of the default display into a new object; the Context must provide the
     * window service.
     */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics;
    }
    /**
     * Hides the soft keyboard attached to the window identified by token, with flags 0.
     */
    public static void hideKeyboard(Context context,IBinder token){
        try {
            InputMethodManager imm = (InputMethodManager)context.getSystemService(context.INPUT_METHOD_SERVICE);
            // Asks only when the input method is active; any exception is caught and ignored, so
            // the call never fails for the caller.
            if (imm.isActive()){
                imm.hideSoftInputFromWindow(token, 0);
            }
        }catch (Exception e){
        }
    }
    /**
     * Looks up a localized message for a Gizwits SDK error code and shows it as a short toast;
     * each case reads the string resource matching the code.
     */
    public static void toastError(GizWifiErrorCode error, Context context){
        String msg = "";
        // Each case casts getText to String, so the resource must be plain text.
        switch (error) {
            case GIZ_SDK_PARAM_FORM_INVALID:
                msg = (String) context.getText(R.string.GIZ_SDK_PARAM_FORM_INVALID);
                break;
            case GIZ_SDK_CLIENT_NOT_AUTHEN:
                msg = (String) context.getText(R.string.GIZ_SDK_CLIENT_NOT_AUTHEN);
                break;
            case GIZ_SDK_CLIENT_VERSION_INVALID:
                msg = (String) context.getText(R.string.GIZ_SDK_CLIENT_VERSION_INVALID);
                break;
            case GIZ_SDK_UDP_PORT_BIND_FAILED:
                msg = (String) context.getText(R.string.GIZ_SDK_UDP_PORT_BIND_FAILED);
                break;
            case GIZ_SDK_DAEMON_EXCEPTION:
                msg = (String) context.getText(R.string.GIZ_SDK_DAEMON_EXCEPTION);
                break;
            case GIZ_SDK_PARAM_INVALID:
                msg = (String) context.getText(R.string.GIZ_SDK_PARAM_INVALID);
                break;
            case GIZ_SDK_APPID_LENGTH_ERROR:
                msg = (String) context.getText(R.string.GIZ_SDK_APPID_LENGTH_ERROR);
                break;
            case GIZ_SDK_LOG_PATH_INVALID:
                msg = (String) context.getText(R.string.GIZ_SDK_LOG_PATH_INVALID);
                break;
            case GIZ_SDK_LOG_LEVEL_INVALID:
                msg = (String) context.getText(R.string.GIZ_SDK_LOG_LEVEL_INVALID);
                break;
            case GIZ_SDK_DEVICE_CONFIG_SEND_FAILED:
                msg = (String) context.getText(R.string.GIZ_SDK_DEVICE_CONFIG_SEND_FAILED);
                break;
            case GIZ_SDK_DEVICE_CONFIG_IS_RUNNING:
                msg = (String) context.getText(R.string.GIZ_SDK_DEVICE_CONFIG_IS_RUNNING);
                break;
            case GIZ_SDK_DEVICE_CONFIG_TIMEOUT:
                msg = (String) context.getText(R.string.GIZ_SDK_DEVICE_CONFIG_TIMEOUT);
                break;
            case GIZ_SDK_DEVICE_DID_INVALID:
                msg = (String) context.getText(R.string.GIZ_SDK_DEVICE_DID_INVALID);
                break;
            case GIZ_SDK_DEVICE_MAC_INVALID:
                msg = (String) context.getText(R.string.GIZ_SDK_DEVICE_MAC_INVALID);
                break;
            case GIZ_SDK_SUBDEVICE_INVALID:
                msg = (String) context.getText(R.string.GIZ_SDK_SUBDEVICE_DID_INVALID);
                break;
            case GIZ_SDK_DEVICE_PASSCODE_INVALID:
                msg = (String) context.getText(R.string.GIZ_SDK_DEVICE_PASSCODE_INVALID);
                break;
            case GIZ_SDK_DEVICE_NOT_SUBSCRIBED:
                msg = (String) context.getText(R.string.GIZ_SDK_DEVICE_NOT_SUBSCRIBED);
                break;
            case GIZ_SDK_DEVICE_NO_RESPONSE:
                msg = (String) context.getText(R.string.GIZ_SDK_DEVICE_NO_RESPONSE);
                break;
            case GIZ_SDK_DEVICE_NOT_READY:
                msg = (String) context.getText(R.string.GIZ_SDK_DEVICE_NOT_READY);
                break;
            case GIZ_SDK_DEVICE_NOT_BINDED:
                msg = (String) context.getText(R.string.GIZ_SDK_DEVICE_NOT_BINDED);
                break;
            case GIZ_SDK_DEVICE_CONTROL_WITH_INVALID_COMMAND:
                msg = (String) context.getText(R.string.GIZ_SDK_DEVICE_CONTROL_WITH_INVALID_COMMAND);
                break;
            case GIZ_SDK_DEVICE_GET_STATUS_FAILED:
                msg = (String) context.getText(R.string.GIZ_SDK_DEVICE_GET_STATUS_FAILED);
                break;
            case GIZ_SDK_DEVICE_CONTROL_VALUE_TYPE_ERROR:
                msg = (String) context.getText(R.string.GIZ_SDK_DEVICE_CONTROL_VALUE_TYPE_ERROR);
                break;
            case GIZ_SDK_DEVICE_CONTROL_VALUE_OUT_OF_RANGE:
                msg = (String) context.getText(R.string.GIZ_SDK_DEVICE_CONTROL_VALUE_OUT_OF_RANGE);
                break;
            case GIZ_SDK_DEVICE_CONTROL_NOT_WRITABLE_COMMAND:
                msg = (String) context.getText(R.string.GIZ_SDK_DEVICE_CONTROL_NOT_WRITABLE_COMMAND);
                break;
            case GIZ_SDK_BIND_DEVICE_FAILED:
                msg = (String) context.getText(R.string.GIZ_SDK_BIND_DEVICE_FAILED);
                break;
            case GIZ_SDK_UNBIND_DEVICE_FAILED:
                msg = (String) context.getText(R.string.GIZ_SDK_UNBIND_DEVICE_FAILED);
                break;
            case GIZ_SDK_DNS_FAILED:
                msg = (String) context.getText(R.string.GIZ_SDK_DNS_FAILED);
                break;
            // Success codes such as this one also have messages, so passing them here shows a
            // toast as well.
            case GIZ_SDK_M2M_CONNECTION_SUCCESS:
                msg = (String) context.getText(R.string.GIZ_SDK_M2M_CONNECTION_SUCCESS);
                break;
            case GIZ_SDK_SET_SOCKET_NON_BLOCK_FAILED:
                msg = (String) context.getText(R.string.GIZ_SDK_SET_SOCKET_NON_BLOCK_FAILED);
                break;
            case GIZ_SDK_CONNECTION_TIMEOUT:
                msg = (String) context.getText(R.string.GIZ_SDK_CONNECTION_TIMEOUT);
                break;
            case GIZ_SDK_CONNECTION_REFUSED:
                msg = (String) context.getText(R.string.GIZ_SDK_CONNECTION_REFUSED);
                break;
            case GIZ_SDK_CONNECTION_ERROR:
                msg = (String) context.getText(R.string.GIZ_SDK_CONNECTION_ERROR);
                break;
            case GIZ_SDK_CONNECTION_CLOSED:
                msg = (String) context.getText(R.string.GIZ_SDK_CONNECTION_CLOSED);
                break;
            case GIZ_SDK_SSL_HANDSHAKE_FAILED:
                msg = (String) context.getText(R.string.GIZ_SDK_SSL_HANDSHAKE_FAILED);
                break;
            case GIZ_SDK_DEVICE_LOGIN_VERIFY_FAILED:
                msg = (String) context.getText(R.string.GIZ_SDK_DEVICE_LOGIN_VERIFY_FAILED);
                break;
            case GIZ_SDK_INTERNET_NOT_REACHABLE:
                msg = (String) context.getText(R.string.GIZ_SDK_INTERNET_NOT_REACHABLE);
                break;
            case GIZ_SDK_HTTP_ANSWER_FORMAT_ERROR:
                msg = (String) context.getText(R.string.GIZ_SDK_HTTP_ANSWER_FORMAT_ERROR);
                break;
            case GIZ_SDK_HTTP_ANSWER_PARAM_ERROR:
                msg = (String) context.getText(R.string.GIZ_SDK_HTTP_ANSWER_PARAM_ERROR);
                break;
            case GIZ_SDK_HTTP_SERVER_NO_ANSWER:
                msg = (String) context.getText(R.string.GIZ_SDK_HTTP_SERVER_NO_ANSWER);
                break;
            case GIZ_SDK_HTTP_REQUEST_FAILED:
                msg = (String) context.getText(R.string.GIZ_SDK_HTTP_REQUEST_FAILED);
                break;
            case GIZ_SDK_OTHERWISE:
                msg = (String) context.getText(R.string.GIZ_SDK_OTHERWISE);
                break;
            case GIZ_SDK_MEMORY_MALLOC_FAILED:
                msg = (String) context.getText(R.string.GIZ_SDK_MEMORY_MALLOC_FAILED);
                break;
            case GIZ_SDK_THREAD_CREATE_FAILED:
                msg = (String) context.getText(R.string.GIZ_SDK_THREAD_CREATE_FAILED);
                break;
            case GIZ_SDK_TOKEN_INVALID:
                msg = (String) context.getText(R.string.GIZ_SDK_TOKEN_INVALID);
                break;
            case GIZ_SDK_GROUP_ID_INVALID:
                msg = (String) context.getText(R.string.GIZ_SDK_GROUP_ID_INVALID);
                break;
            case GIZ_SDK_GROUP_PRODUCTKEY_INVALID:
                msg = (String) context.getText(R.string.GIZ_SDK_GROUP_PRODUCTKEY_INVALID);
                break;
            case GIZ_SDK_GROUP_DELETE_FAILED:
                // A few codes use resources with different names: the group delete, edit and
                // list-update failures map to the failed-delete-device, failed-add-device and
                // get-device-failed strings.
                msg = (String) context.getText(R.string.GIZ_SDK_GROUP_FAILED_DELETE_DEVICE);
                break;
            case GIZ_SDK_GROUP_EDIT_FAILED:
                msg = (String) context.getText(R.string.GIZ_SDK_GROUP_FAILED_ADD_DEVICE);
                break;
            case GIZ_SDK_GROUP_LIST_UPDATE_FAILED:
                msg = (String) context.getText(R.string.GIZ_SDK_GROUP_GET_DEVICE_FAILED);
                break;
            case GIZ_SDK_DATAPOINT_NOT_DOWNLOAD:
                msg = (String) context.getText(R.string.GIZ_SDK_DATAPOINT_NOT_DOWNLOAD);
                break;
            case GIZ_SDK_DATAPOINT_SERVICE_UNAVAILABLE:
                msg = (String) context.getText(R.string.GIZ_SDK_DATAPOINT_SERVICE_UNAVAILABLE);
                break;
            case GIZ_SDK_DATAPOINT_PARSE_FAILED:
                msg = (String) context.getText(R.string.GIZ_SDK_DATAPOINT_PARSE_FAILED);
                break;
            case GIZ_SDK_APK_CONTEXT_IS_NULL:
                msg = (String) context.getText(R.string.GIZ_SDK_APK_CONTEXT_IS_NULL);
                break;
            case GIZ_SDK_APK_PERMISSION_NOT_SET:
                msg = (String) context.getText(R.string.GIZ_SDK_APK_PERMISSION_NOT_SET);
                break;
            case GIZ_SDK_CHMOD_DAEMON_REFUSED:
                msg = (String) context.getText(R.string.GIZ_SDK_CHMOD_DAEMON_REFUSED);
                break;
            case GIZ_SDK_EXEC_DAEMON_FAILED:
                msg = (String) context.getText(R.string.GIZ_SDK_EXEC_DAEMON_FAILED);
                break;
            case GIZ_SDK_EXEC_CATCH_EXCEPTION:
                msg = (String) context.getText(R.string.GIZ_SDK_EXEC_CATCH_EXCEPTION);
                break;
            case GIZ_SDK_APPID_IS_EMPTY:
                msg = (String) context.getText(R.string.GIZ_SDK_APPID_IS_EMPTY);
                break;
            case GIZ_SDK_UNSUPPORTED_API:
                msg = (String) context.getText(R.string.GIZ_SDK_UNSUPPORTED_API);
                break;
            case GIZ_SDK_REQUEST_TIMEOUT:
                msg = (String) context.getText(R.string.GIZ_SDK_REQUEST_TIMEOUT);
                break;
            case GIZ_SDK_DAEMON_VERSION_INVALID:
                msg = (String) context.getText(R.string.GIZ_SDK_DAEMON_VERSION_INVALID);
                break;
            case GIZ_SDK_PHONE_NOT_CONNECT_TO_SOFTAP_SSID:
                msg = (String) context.getText(R.string.GIZ_SDK_PHONE_NOT_CONNECT_TO_SOFTAP_SSID);
                break;
            case GIZ_SDK_DEVICE_CONFIG_SSID_NOT_MATCHED:
                msg = (String) context.getText(R.string.GIZ_SDK_DEVICE_CONFIG_SSID_NOT_MATCHED);
                break;
            case GIZ_SDK_NOT_IN_SOFTAPMODE:
                msg = (String) context.getText(R.string.GIZ_SDK_NOT_IN_SOFTAPMODE);
                break;
            case GIZ_SDK_RAW_DATA_TRANSMIT:
                msg = (String) context.getText(R.string.GIZ_SDK_RAW_DATA_TRANSMIT);
                break;
            case GIZ_SDK_PRODUCT_IS_DOWNLOADING:
                msg = (String) context.getText(R.string.GIZ_SDK_PRODUCT_IS_DOWNLOADING);
                break;
            // Another success code with its own message; toastError shows whatever code it
            // receives.
            case GIZ_SDK_START_SUCCESS:
                msg = (String) context.getText(R.string.GIZ_SDK_START_SUCCESS);
                break;
            case GIZ_SITE_PRODUCTKEY_INVALID:
                msg = (String) context.getText(R.string.GIZ_SITE_PRODUCTKEY_INVALID);
                break;
            case GIZ_SITE_DATAPOINTS_NOT_DEFINED:
                msg = (String) context.getText(R.string.GIZ_SITE_DATAPOINTS_NOT_DEFINED);
                break;
            case GIZ_SITE_DATAPOINTS_NOT_MALFORME:
                msg = (String) context.getText(R.string.GIZ_SITE_DATAPOINTS_NOT_MALFORME);
                break;
            case GIZ_OPENAPI_MAC_ALREADY_REGISTERED:
                msg = (String) context.getText(R.string.GIZ_OPENAPI_MAC_ALREADY_REGISTERED);
                break;
            case GIZ_OPENAPI_PRODUCT_KEY_INVALID:
                msg = (String) context.getText(R.string.GIZ_OPENAPI_PRODUCT_KEY_INVALID);
                break;
            case GIZ_OPENAPI_APPID_INVALID:
                msg = (String) context.getText(R.string.GIZ_OPENAPI_APPID_INVALID);
                break;
            case GIZ_OPENAPI_TOKEN_INVALID:
                msg = (String) context.getText(R.string.GIZ_OPENAPI_TOKEN_INVALID);
                break;
            case GIZ_OPENAPI_USER_NOT_EXIST:
                msg = (String) context.getText(R.string.GIZ_OPENAPI_USER_NOT_EXIST);
                break;
            case GIZ_OPENAPI_TOKEN_EXPIRED:
                msg = (String) context.getText(R.string.GIZ_OPENAPI_TOKEN_EXPIRED);
                break;
            case GIZ_OPENAPI_M2M_ID_INVALID:
                msg = (String) context.getText(R.string.GIZ_OPENAPI_M2M_ID_INVALID);
                break;
            case GIZ_OPENAPI_SERVER_ERROR:
                msg = (String) context.getText(R.string.GIZ_OPENAPI_SERVER_ERROR);
                break;
            case GIZ_OPENAPI_CODE_EXPIRED:
                msg = (String) context.getText(R.string.GIZ_OPENAPI_CODE_EXPIRED);
                break;
            case GIZ_OPENAPI_CODE_INVALID:
                msg = (String) context.getText(R.string.GIZ_OPENAPI_CODE_INVALID);
                break;
            case GIZ_OPENAPI_SANDBOX_SCALE_QUOTA_EXHAUSTED:
                msg = (String) context.getText(R.string.GIZ_OPENAPI_SANDBOX_SCALE_QUOTA_EXHAUSTED);
                break;
            case GIZ_OPENAPI_PRODUCTION_SCALE_QUOTA_EXHAUSTED:
                msg = (String) context.getText(R.string.GIZ_OPENAPI_PRODUCTION_SCALE_QUOTA_EXHAUSTED);
                break;
            case GIZ_OPENAPI_PRODUCT_HAS_NO_REQUEST_SCALE:
                msg = (String) context.getText(R.string.GIZ_OPENAPI_PRODUCT_HAS_NO_REQUEST_SCALE);
                break;
            case GIZ_OPENAPI_DEVICE_NOT_FOUND:
                msg = (String) context.getText(R.string.GIZ_OPENAPI_DEVICE_NOT_FOUND);
                break;
            case GIZ_OPENAPI_FORM_INVALID:
                msg = (String) context.getText(R.string.GIZ_OPENAPI_FORM_INVALID);
                break;
            case GIZ_OPENAPI_DID_PASSCODE_INVALID:
                msg = (String) context.getText(R.string.GIZ_OPENAPI_DID_PASSCODE_INVALID);
                break;
            case GIZ_OPENAPI_DEVICE_NOT_BOUND:
                msg = (String) context.getText(R.string.GIZ_OPENAPI_DEVICE_NOT_BOUND);
                break;
            case GIZ_OPENAPI_PHONE_UNAVALIABLE:
                msg = (String) context.getText(R.string.GIZ_OPENAPI_PHONE_UNAVALIABLE);
                break;
            case GIZ_OPENAPI_USERNAME_UNAVALIABLE:
                msg = (String) context.getText(R.string.GIZ_OPENAPI_USERNAME_UNAVALIABLE);
                break;
            case GIZ_OPENAPI_USERNAME_PASSWORD_ERROR:
                msg = (String) context.getText(R.string.GIZ_OPENAPI_USERNAME_PASSWORD_ERROR);
                break;
            case GIZ_OPENAPI_SEND_COMMAND_FAILED:
                msg = (String) context.getText(R.string.GIZ_OPENAPI_SEND_COMMAND_FAILED);
                break;
            case GIZ_OPENAPI_EMAIL_UNAVALIABLE:
                msg = (String) context.getText(R.string.GIZ_OPENAPI_EMAIL_UNAVALIABLE);
                break;
            case GIZ_OPENAPI_DEVICE_DISABLED:
                msg = (String) context.getText(R.string.GIZ_OPENAPI_DEVICE_DISABLED);
                break;
            case GIZ_OPENAPI_FAILED_NOTIFY_M2M:
                msg = (String) context.getText(R.string.GIZ_OPENAPI_FAILED_NOTIFY_M2M);
                break;
            case GIZ_OPENAPI_ATTR_INVALID:
                msg = (String) context.getText(R.string.GIZ_OPENAPI_ATTR_INVALID);
                break;
            case GIZ_OPENAPI_USER_INVALID:
                msg = (String) context.getText(R.string.GIZ_OPENAPI_USER_INVALID);
                break;
            case GIZ_OPENAPI_FIRMWARE_NOT_FOUND:
                msg = (String) context.getText(R.string.GIZ_OPENAPI_FIRMWARE_NOT_FOUND);
                break;
            case GIZ_OPENAPI_JD_PRODUCT_NOT_FOUND:
                msg = (String) context.getText(R.string.GIZ_OPENAPI_JD_PRODUCT_NOT_FOUND);
                break;
            case GIZ_OPENAPI_DATAPOINT_DATA_NOT_FOUND:
                msg = (String) context.getText(R.string.GIZ_OPENAPI_DATAPOINT_DATA_NOT_FOUND);
                break;
            case GIZ_OPENAPI_SCHEDULER_NOT_FOUND:
                msg = (String) context.getText(R.string.GIZ_OPENAPI_SCHEDULER_NOT_FOUND);
                break;
            case GIZ_OPENAPI_QQ_OAUTH_KEY_INVALID:
                msg = (String) context.getText(R.string.GIZ_OPENAPI_QQ_OAUTH_KEY_INVALID);
                break;
            case GIZ_OPENAPI_OTA_SERVICE_OK_BUT_IN_IDLE:
                msg = (String) context.getText(R.string.GIZ_OPENAPI_OTA_SERVICE_OK_BUT_IN_IDLE);
                break;
            case GIZ_OPENAPI_BT_FIRMWARE_UNVERIFIED:
                msg = (String) context.getText(R.string.GIZ_OPENAPI_BT_FIRMWARE_UNVERIFIED);
                break;
            case GIZ_OPENAPI_BT_FIRMWARE_NOTHING_TO_UPGRADE:
                msg = (String) context.getText(R.string.GIZ_OPENAPI_BT_FIRMWARE_NOTHING_TO_UPGRADE);
                break;
            case GIZ_OPENAPI_SAVE_KAIROSDB_ERROR:
                msg = (String) context.getText(R.string.GIZ_OPENAPI_SAVE_KAIROSDB_ERROR);
                break;
            case GIZ_OPENAPI_EVENT_NOT_DEFINED:
                msg = (String) context.getText(R.string.GIZ_OPENAPI_EVENT_NOT_DEFINED);
                break;
            case GIZ_OPENAPI_SEND_SMS_FAILED:
                msg = (String) context.getText(R.string.GIZ_OPENAPI_SEND_SMS_FAILED);
                break;
            case GIZ_OPENAPI_NOT_ALLOWED_CALL_API:
                msg = (String) context.getText(R.string.GIZ_OPENAPI_NOT_ALLOWED_CALL_API);
                break;
            case GIZ_OPENAPI_BAD_QRCODE_CONTENT:
                msg = (String) context.getText(R.string.GIZ_OPENAPI_BAD_QRCODE_CONTENT);
                break;
            case GIZ_OPENAPI_REQUEST_THROTTLED:
                msg = (String) context.getText(R.string.GIZ_OPENAPI_REQUEST_THROTTLED);
                break;
            case GIZ_OPENAPI_DEVICE_OFFLINE:
                msg = (String) context.getText(R.string.GIZ_OPENAPI_DEVICE_OFFLINE);
                break;
            case GIZ_OPENAPI_TIMESTAMP_INVALID:
                msg = (String) context.getText(R.string.GIZ_OPENAPI_TIMESTAMP_INVALID);
                break;
            case GIZ_OPENAPI_SIGNATURE_INVALID:
                msg = (String) context.getText(R.string.GIZ_OPENAPI_SIGNATURE_INVALID);
                break;
            case GIZ_OPENAPI_DEPRECATED_API:
                msg = (String) context.getText(R.string.GIZ_OPENAPI_DEPRECATED_API);
                break;
            case GIZ_OPENAPI_RESERVED:
                msg = (String) context.getText(R.string.GIZ_OPENAPI_RESERVED);
                break;
            case GIZ_PUSHAPI_BODY_JSON_INVALID:
                msg = (String) context.getText(R.string.GIZ_PUSHAPI_BODY_JSON_INVALID);
                break;
            case GIZ_PUSHAPI_DATA_NOT_EXIST:
                msg = (String) context.getText(R.string.GIZ_PUSHAPI_DATA_NOT_EXIST);
                break;
            case GIZ_PUSHAPI_NO_CLIENT_CONFIG:
                msg = (String) context.getText(R.string.GIZ_PUSHAPI_NO_CLIENT_CONFIG);
                break;
            case GIZ_PUSHAPI_NO_SERVER_DATA:
                msg = (String) context.getText(R.string.GIZ_PUSHAPI_NO_SERVER_DATA);
                break;
            case GIZ_PUSHAPI_GIZWITS_APPID_EXIST:
                msg = (String) context.getText(R.string.GIZ_PUSHAPI_GIZWITS_APPID_EXIST);
                break;
            case GIZ_PUSHAPI_PARAM_ERROR:
                msg = (String) context.getText(R.string.GIZ_PUSHAPI_PARAM_ERROR);
                break;
            case GIZ_PUSHAPI_AUTH_KEY_INVALID:
                msg = (String) context.getText(R.string.GIZ_PUSHAPI_AUTH_KEY_INVALID);
                break;
            case GIZ_PUSHAPI_APPID_OR_TOKEN_ERROR:
                msg = (String) context.getText(R.string.GIZ_PUSHAPI_APPID_OR_TOKEN_ERROR);
                break;
            case GIZ_PUSHAPI_TYPE_PARAM_ERROR:
                msg = (String) context.getText(R.string.GIZ_PUSHAPI_TYPE_PARAM_ERROR);
                break;
            case GIZ_PUSHAPI_ID_PARAM_ERROR:
                msg = (String) context.getText(R.string.GIZ_PUSHAPI_ID_PARAM_ERROR);
                break;
            case GIZ_PUSHAPI_APPKEY_SECRETKEY_INVALID:
                msg = (String) context.getText(R.string.GIZ_PUSHAPI_APPKEY_SECRETKEY_INVALID);
                break;
            case GIZ_PUSHAPI_CHANNELID_ERROR_INVALID:
                msg = (String) context.getText(R.string.GIZ_PUSHAPI_CHANNELID_ERROR_INVALID);
                break;
            case GIZ_PUSHAPI_PUSH_ERROR:
                msg = (String) context.getText(R.string.GIZ_PUSHAPI_PUSH_ERROR);
                break;
            case GIZ_OPENAPI_REGISTER_IS_BUSY:
                msg = (String) context.getText(R.string.GIZ_OPENAPI_REGISTER_IS_BUSY);
                break;
            case GIZ_OPENAPI_CANNOT_SHARE_TO_SELF:
                msg = (String) context.getText(R.string.GIZ_OPENAPI_CANNOT_SHARE_TO_SELF);
                break;
            case GIZ_OPENAPI_ONLY_OWNER_CAN_SHARE:
                msg = (String) context.getText(R.string.GIZ_OPENAPI_ONLY_OWNER_CAN_SHARE);
                break;
            case GIZ_OPENAPI_NOT_FOUND_GUEST:
                msg = (String) context.getText(R.string.GIZ_OPENAPI_NOT_FOUND_GUEST);
                break;
            case GIZ_OPENAPI_GUEST_ALREADY_BOUND:
                msg = (String) context.getText(R.string.GIZ_OPENAPI_GUEST_ALREADY_BOUND);
                break;
            case GIZ_OPENAPI_NOT_FOUND_SHARING_INFO:
                msg = (String) context.getText(R.string.GIZ_OPENAPI_NOT_FOUND_SHARING_INFO);
                break;
            case GIZ_OPENAPI_NOT_FOUND_THE_MESSAGE:
                msg = (String) context.getText(R.string.GIZ_OPENAPI_NOT_FOUND_THE_MESSAGE);
                break;
            case GIZ_OPENAPI_SHARING_IS_WAITING_FOR_ACCEPT:
                msg = (String) context.getText(R.string.GIZ_OPENAPI_SHARING_IS_WAITING_FOR_ACCEPT);
                break;
            case GIZ_OPENAPI_SHARING_IS_COMPLETED:
                msg = (String) context.getText(R.string.GIZ_OPENAPI_SHARING_IS_COMPLETED);
                break;
            case GIZ_OPENAPI_INVALID_SHARING_BECAUSE_UNBINDING:
                msg = (String) context.getText(R.string.GIZ_OPENAPI_INVALID_SHARING_BECAUSE_UNBINDING);
                break;
            case GIZ_OPENAPI_ONLY_OWNER_CAN_BIND:
                msg = (String) context.getText(R.string.GIZ_OPENAPI_ONLY_OWNER_CAN_BIND);
                break;
            case GIZ_OPENAPI_ONLY_OWNER_CAN_OPERATE:
                msg = (String) context.getText(R.string.GIZ_OPENAPI_ONLY_OWNER_CAN_OPERATE);
                break;
            case GIZ_OPENAPI_SHARING_ALREADY_CANCELLED:
                msg = (String) context.getText(R.string.GIZ_OPENAPI_SHARING_ALREADY_CANCELLED);
                break;
            case GIZ_OPENAPI_OWNER_CANNOT_UNBIND_SELF:
                msg = (String) context.getText(R.string.GIZ_OPENAPI_OWNER_CANNOT_UNBIND_SELF);
                break;
            case GIZ_OPENAPI_ONLY_GUEST_CAN_CHECK_QRCODE:
                msg = (String) context.getText(R.string.GIZ_OPENAPI_ONLY_GUEST_CAN_CHECK_QRCODE);
                break;
            case GIZ_OPENAPI_MESSAGE_ALREADY_DELETED:
                msg = (String) context.getText(R.string.GIZ_OPENAPI_MESSAGE_ALREADY_DELETED);
                break;
            case GIZ_OPENAPI_BINDING_NOTIFY_FAILED:
                msg = (String) context.getText(R.string.GIZ_OPENAPI_BINDING_NOTIFY_FAILED);
                break;
            case GIZ_OPENAPI_ONLY_SELF_CAN_MODIFY_ALIAS:
                msg = (String) context.getText(R.string.GIZ_OPENAPI_ONLY_SELF_CAN_MODIFY_ALIAS);
                break;
            case GIZ_OPENAPI_ONLY_RECEIVER_CAN_MARK_MESSAGE:
                msg = (String) context.getText(R.string.GIZ_OPENAPI_ONLY_RECEIVER_CAN_MARK_MESSAGE);
                break;
            case GIZ_OPENAPI_SHARING_IS_EXPIRED:
                msg = (String) context.getText(R.string.GIZ_OPENAPI_SHARING_IS_EXPIRED);
                break;
            case GIZ_SDK_NO_AVAILABLE_DEVICE:
                msg = (String) context.getText(R.string.GIZ_SDK_NO_AVAILABLE_DEVICE);
                break;
            case GIZ_SDK_HTTP_SERVER_NOT_SUPPORT_API:
                msg = (String) context.getText(R.string.GIZ_SDK_HTTP_SERVER_NOT_SUPPORT_API);
                break;
            case GIZ_SDK_SUBDEVICE_ADD_FAILED:
                // The sub-device add, delete and list-update codes also use resources whose names
                // differ from the enum constants.
                msg = (String) context.getText(R.string.GIZ_SDK_ADD_SUBDEVICE_FAILED);
                break;
            case GIZ_SDK_SUBDEVICE_DELETE_FAILED:
                msg = (String) context.getText(R.string.GIZ_SDK_DELETE_SUBDEVICE_FAILED);
                break;
            case GIZ_SDK_SUBDEVICE_LIST_UPDATE_FAILED:
                msg = (String) context.getText(R.string.GIZ_SDK_GET_SUBDEVICES_FAILED);
                break;
            case GIZ_OPENAPI_NOT_ALLOW_WEEK_PASSWORD:
                msg = (String) context.getText(R.string.GIZ_OPENAPI_NOT_ALLOW_WEEK_PASSWORD);
                break;
            case GIZ_SDK_BLE_UNFIND_DEVICE_PERIPHERAL:
                msg = (String) context.getText(R.string.GIZ_SDK_BLE_UNFIND_DEVICE_PERIPHERAL);
                break;
            // Any code without its own case, including codes added to the SDK later, shows the
            // generic unknown-error string.
            default:
                msg = (String) context.getText(R.string.UNKNOWN_ERROR);
                break;
        }
        // The message is always shown through the short toast at the default position.
        Tools.showToast(context, msg);
    }
    
}
