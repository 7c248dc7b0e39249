/*
 * Stateless helpers for screens. They cover money labels built on one two-decimal formatter,
 * checks for phone numbers, URLs and special characters, duration and countdown text, and HTML
 * conversion. They also cover styling of the robot-status labels, reading the cached user's level
 * name, and launching WeChat mini programs. calculationRemainTime builds on
 * calculationRemainTimeByLong, and both mini-program launchers go through launchMiniProgram, which
 * sends the request through the application's shared WeChat API object.
 */
package com.evvivo.wcbjdcoupon.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evvivo.wcbjdcoupon.R;
import com.evvivo.wcbjdcoupon.WcbApplication;
import com.evvivo.wcbjdcoupon.bean.UserLoginInfo;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

public class ToolUtils {

    /**
     * 本应用的微信小程序原始 id
     */
    private static final String DML_MINI_PROGRAM_ID = "YOUR_DML_MINI_PROGRAM_ID";
    /**
     * 京东购物小程序原始 id
     */
    private static final String JD_MINI_PROGRAM_ID = "YOUR_JD_MINI_PROGRAM_ID";
    /**
     * 京东小程序中打开推广链接的页面
     */
    private static final String JD_MINI_PROGRAM_SPREAD_PATH = "pages/union/proxy/proxy?spreadUrl=";

    /**
     * 特殊字符
     */
    private static final String SPECIAL_CHAR_REGEX = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？\\\\]";

    /**
     * 是否为debug包
     */
    public static boolean isApkInDebug(Context context) {
        // Tests the FLAG_DEBUGGABLE bit of the application flags, which is set when the app is
        // built or declared debuggable.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * 金额保留两位小数，不是数字时原样返回
     */
    private static String formatMoney(String money) {
        // Null or empty counts as zero. DecimalFormat rounds half-even by default and uses the
        // default locale's decimal separator. For example, "12.5" gives "12.50", "0.125" gives
        // "0.12", and "abc" is returned unchanged.
        if (TextUtils.isEmpty(money)) {
            return "0.00";
        }
        try {
            return new DecimalFormat("0.00").format(Double.parseDouble(money));
        } catch (NumberFormatException e) {
            return money;
        }
    }

    /**
     * 商品佣金
     */
    public static String getSaleDisPlay(String estimateMoney) {
        return "预估佣金 ¥" + formatMoney(estimateMoney);
    }

    /**
     * 补贴商品的佣金（无补贴时）
     */
    public static String getSaleDisPlayBySubsidy(String estimateMoney) {
        return "佣金 ¥" + formatMoney(estimateMoney);
    }

    /**
     * 预估收益（佣金加补贴）
     */
    public static String getEarningsDisPlay(String earnings) {
        return "预估收益 ¥" + formatMoney(earnings);
    }

    /**
     * 预估收益，注明含补贴
     */
    public static String getEarningsDisPlayBySubsidy(String earnings) {
        return "预估收益 ¥" + formatMoney(earnings) + "(含补贴)";
    }

    /**
     * 是否为手机号
     */
    public static boolean isMobileNum(String mobile) {
        // Requires exactly eleven digits starting with 1 followed by 3 to 9. For example,
        // "13800000000" matches, but "12800000000" and any string with spaces do not.
        return !TextUtils.isEmpty(mobile) && mobile.matches("^1[3-9]\\d{9}$");
    }

    /**
     * 是否为网址
     */
    public static boolean isUrl(String url) {
        // The input is trimmed before matching, so surrounding spaces still count as a URL.
        return !TextUtils.isEmpty(url) && Patterns.WEB_URL.matcher(url.trim()).matches();
    }

    /**
     * 秒数转成 分:秒，满一小时为 时:分:秒
     */
    public static String formatSeconds(long seconds) {
        // Negative input is clamped to zero. For example, 3725 seconds gives hour 1, minute 2,
        // second 5, so "01:02:05", while 125 gives "02:05".
        if (seconds < 0) {
            seconds = 0;
        }
        long hour = seconds / 3600;
        long minute = seconds % 3600 / 60;
        long second = seconds % 60;
        if (hour > 0) {
            return String.format("%02d:%02d:%02d", hour, minute, second);
        }
        return String.format("%02d:%02d", minute, second);
    }

    public static Spanned fromHtml(String html) {
        if (html == null) {
            html = "";
        }
        // On Android N and later the mode-taking overload is used, because the one-argument form
        // is deprecated there. Older versions only have the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(html);
    }

    /**
     * 字符长度，中文等非 ASCII 字符算 2 个
     */
    public static int strLength(String value) {
        if (value == null) {
            return 0;
        }
        int length = 0;
        for (int i = 0; i < value.length(); i++) {
            // Every char at or above 128 counts as 2. For example, "ab中" is 1 + 1 + 2 = 4, and a
            // character stored as a surrogate pair counts as 4.
            length += value.charAt(i) < 128 ? 1 : 2;
        }
        return length;
    }

    /**
     * 是否含有特殊字符
     */
    public static boolean checkSpecialChar(String str) {
        // The pattern is compiled on every call, and find() is true if any single character from
        // the class appears anywhere. For example, "a&b" is true and "ab" is false.
        return !TextUtils.isEmpty(str) && Pattern.compile(SPECIAL_CHAR_REGEX).matcher(str).find();
    }

    /**
     * 去掉特殊字符
     */
    public static String filterString(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        // Removes every matched character and then trims. For example, " a#b " becomes " ab " and
        // then "ab".
        return Pattern.compile(SPECIAL_CHAR_REGEX).matcher(str).replaceAll("").trim();
    }

    /**
     * 机器人推送时间：已有推送时间用主题色，否则灰色
     */
    public static void checkRobotPushTime(String robotPushTime, TextView textView, Context context) {
        if (TextUtils.isEmpty(robotPushTime)) {
            // An empty or null push time shows gray. Any non-empty value shows the primary color.
            textView.setTextColor(Color.parseColor("#999999"));
        } else {
            textView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        }
    }

    /**
     * 机器人是否已加入该商品："0" 未加入，其它为已加入
     */
    public static void checkRobotIsCheck(String robotIsChecked, TextView textView, Context context) {
        // Only the exact string "0" means the item is not yet added. Null or any other value shows
        // it as already added.
        if ("0".equals(robotIsChecked)) {
            textView.setText("加入机器人");
            textView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        } else {
            textView.setText("已加入");
            textView.setTextColor(Color.parseColor("#999999"));
        }
    }

    /**
     * 距离结束时间的剩余毫秒数，已结束返回 0
     *
     * @param endTime 结束时间，格式 yyyy-M-d HH:mm:ss
     * @param addDays 结束时间再往后推的天数
     */
    public static long calculationRemainTimeByLong(String endTime, int addDays) {
        try {
            // Parses with the default locale and time zone. Numeric fields followed by a literal
            // accept single digits, so "2020-3-5 10:00:00" parses too. A null or badly formed
            // string throws, which the catch below turns into 0.
            Date end = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(endTime);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(end);
            // The end is pushed back by addDays whole calendar days, at the same time of day.
            calendar.add(Calendar.DAY_OF_MONTH, addDays);
            long remain = calendar.getTimeInMillis() - System.currentTimeMillis();
            // An end time already passed gives 0, never a negative value.
            return remain > 0 ? remain : 0;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 距离结束时间的剩余时间，格式 x天x小时x分x秒
     */
    public static String calculationRemainTime(String endTime, int addDays) {
        // For example, 90061000 ms left gives 90061 s, which is 1 day, 1 hour, 1 minute and 1
        // second, so "1天1小时1分1秒". An end already passed gives "0天0小时0分0秒".
        long remainSeconds = calculationRemainTimeByLong(endTime, addDays) / 1000;
        long day = remainSeconds / (24 * 3600);
        long hour = remainSeconds % (24 * 3600) / 3600;
        long minute = remainSeconds % 3600 / 60;
        long second = remainSeconds % 60;
        return day + "天" + hour + "小时" + minute + "分" + second + "秒";
    }

    /**
     * 当前登录用户的等级名称，未登录返回 ""
     */
    public static String getUserLevelName(Context context) {
        // Reads the login info cached under the key "token". A missing cache entry, missing data
        // or empty level name all give "".
        UserLoginInfo userLoginInfo = (UserLoginInfo) ACache.get(context).getAsObject("token");
        if (userLoginInfo == null || userLoginInfo.getData() == null
                || TextUtils.isEmpty(userLoginInfo.getData().getLevel_name())) {
            return "";
        }
        return userLoginInfo.getData().getLevel_name();
    }

    /**
     * 打开本应用的微信小程序
     *
     * @param path 小程序页面路径
     */
    public static void wxLaunchMiniProgramByDml(String path) {
        launchMiniProgram(DML_MINI_PROGRAM_ID, path);
    }

    /**
     * 在京东购物小程序中打开京东推广链接
     */
    public static void wxLaunchMiniProgramByJd(String jdLink) {
        String path;
        try {
            // The link is URL-encoded so it travels as the value of the single spreadUrl
            // parameter. UTF-8 is supported on every Java platform, so the catch exists only
            // because encode declares the checked exception.
            path = JD_MINI_PROGRAM_SPREAD_PATH + URLEncoder.encode(jdLink, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            path = JD_MINI_PROGRAM_SPREAD_PATH + jdLink;
        }
        launchMiniProgram(JD_MINI_PROGRAM_ID, path);
    }

    private static void launchMiniProgram(String userName, String path) {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        req.path = path;
        // Requests the release build of the mini program.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        // Relies on WcbApplication.mWxApi having been set up before any launch.
        WcbApplication.mWxApi.sendReq(req);
    }
}
