/*
 * Styles an activity's status and navigation bars: it works out the device ROM type once, caches
 * it in RomDetector.cachedRomType, applies per-type status-icon handling, partly through
 * reflection, and then sets both bar colours. Every branch ends in the DecorFlags helpers with
 * both transparency switches false, and each reflective step falls back to applyDecorFlagsCompat
 * when it throws. An outer catch prints and swallows any other failure, skipping the remaining
 * steps.
 */
package app.statusbar;

import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import app.version.VersionParser;

public final class StatusBarStyler {
    public static void setStatusBarStyle(AppCompatActivity activity,int color, int navigationBarColor) {
        try{
            Window window = activity.getWindow();
            // Android accepts requestFeature only before content is added to the window; called
            // later it throws, and the outer catch then skips everything below, the colours
            // included.
            window.requestFeature(1);
            window.clearFlags(134217728 | 67108864);
            // A color of 0 makes naviIconLight true, so applyDecorFlagsCompat sets layout flags;
            // any other color makes it clear all system UI flags.
            boolean naviIconLight = color == 0;
            // 缓存 ROM 类型：1 为 MIUI，2 为魅族，3 为其他
            Integer romType = RomDetector.cachedRomType;
            // Detection runs only while the cache is null; later calls reuse the stored type.
            if (romType == null) {
                String versionName = RomDetector.getVersionName();
                boolean isMiui;
                if (!TextUtils.isEmpty(versionName)) {
                    try {
                        // A name whose major version parses to 4 or more, e.g. 5, gives type 1;
                        // empty or unparsable names fall to the second check, where a major
                        // version of 4 or more gives type 2 and a lower one type 3.
                        isMiui = VersionParser.parseMajor(versionName) >= 4;
                    } catch (Exception e) {
                        e.printStackTrace();
                        isMiui = false;
                    }
                } else {
                    isMiui = false;
                }
                if (isMiui) {
                    romType = 1;
                } else {
                    romType = RomDetector.getMajorVersion() >= 4 ? 2 : 3;
                }
                RomDetector.cachedRomType = romType;
            }
            switch (romType) {
                case 1:
                    String miuiVersionName = RomDetector.getVersionName();
                    int miuiVersion;
                    if (!TextUtils.isEmpty(miuiVersionName)) {
                        try {
                            // Parsed again here; an empty or unparsable name gives 0, which like
                            // any value below 7 takes the reflective path, while 7 or more uses
                            // only the compat flags.
                            miuiVersion = VersionParser.parseMajor(miuiVersionName);
                        } catch (Exception e) {
                            e.printStackTrace();
                            miuiVersion = 0;
                        }
                    } else {
                        miuiVersion = 0;
                    }
                    if (miuiVersion < 7) {
                        DecorFlags.applyDecorFlags(activity,false,false);
                        Class<? extends Window> aClass = activity.getWindow().getClass();
                        try {
                            Class<?> aClass1 = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                            Field field = aClass1.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                            int darkModeFlag = field.getInt(aClass1);
                            Method extraFlagField = aClass.getMethod("setExtraFlags", int.class, int.class);
                            // setExtraFlags is looked up on the window's runtime class and called
                            // with 0 and the flag read by reflection; if any lookup fails, the
                            // compat flags are applied instead.
                            extraFlagField.invoke(activity.getWindow(), 0, darkModeFlag);
                        }catch (Exception e){
                            DecorFlags.applyDecorFlagsCompat(activity,false,false,naviIconLight);
                        }
                        break;
                    } else {
                        DecorFlags.applyDecorFlagsCompat(activity,false,false,naviIconLight);
                        break;
                    }
                case 2:
                    DecorFlags.applyDecorFlags(activity,false,false);
                    try {
                        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                        Field darkFlag = WindowManager.LayoutParams.class
                                .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                        Field meizuFlags = WindowManager.LayoutParams.class
                                .getDeclaredField("meizuFlags");
                        darkFlag.setAccessible(true);
                        meizuFlags.setAccessible(true);
                        int bit = darkFlag.getInt(null);
                        int value = meizuFlags.getInt(lp);
                        {
                            // Only the bits set in bit are cleared and the rest are kept, e.g.
                            // value 0x201 with bit 0x200 becomes 0x001.
                            value &= ~bit;//抹掉bit位所在的一段的值，并置成0
                        }
                        meizuFlags.setInt(lp, value);
                        // The edited attributes take effect only once written back to the window.
                        activity.getWindow().setAttributes(lp);
                        if(RomDetector.getMajorVersion() >= 7){
                            DecorFlags.applyDecorFlagsCompat(activity,false,false,naviIconLight);
                        }
                    } catch (Exception e) {
                        DecorFlags.applyDecorFlagsCompat(activity,false,false,naviIconLight);
                    }
                    break;
                case 3:
                    DecorFlags.applyDecorFlagsCompat(activity,false,false,naviIconLight);
                    break;
            }
            window.addFlags(Integer.MIN_VALUE);
            window.setStatusBarColor(color);
            window.setNavigationBarColor(navigationBarColor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
