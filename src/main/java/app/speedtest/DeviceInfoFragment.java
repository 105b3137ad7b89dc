/*
 * Shows a one-screen summary of the device: screen size, brand, model, SDK level, supported ABIs,
 * boot time, a ROM name, RAM use, data-partition storage and live battery readings. createBinding
 * inflates the layout, checks that every expected view exists, and wraps the title bar and value
 * text views in a DeviceInfoBinding. onLazyInitView reads the static values once from Build,
 * system services and StatFs and writes them into that binding. Battery rows are filled
 * separately: initImmersionBar registers a BatteryReceiver for battery-change broadcasts whose
 * listener, the inner BatteryListener, formats each reading into the battery text views, and
 * onFragmentResume unregisters it and clears the field. Every method and the listener reach views
 * by casting getBinding() to DeviceInfoBinding, so they depend on the binding that createBinding
 * builds.
 */
package app.speedtest;

import android.app.ActivityManager;
import android.content.IntentFilter;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fastfish.wifiapp.R;
import com.lemon.wifiapp.widget.TitleBar;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

import app.base.ui.BaseSwipeBackFragment;
import databinding.DeviceInfoBinding;
import format.NumberFormatter;
import app.speedtest2.BatteryReceiver;
import app.flow.ViewUtils;
import util.DeviceUtils;

/**
 * Final fragment on the swipe-back base class; its only own state is the battery receiver field,
 * and every other value goes straight into the view binding.
 */
public final class DeviceInfoFragment extends BaseSwipeBackFragment {

    /**
     * Holds the receiver registered in initImmersionBar; null means this fragment has none
     * registered, and both initImmersionBar and onFragmentResume test it so that registration and
     * unregistration each happen at most once per cycle.
     */
    public BatteryReceiver batteryReceiver;

    /**
     * Builds the binding by hand. It inflates R.layout.fragment_device_info without attaching it
     * to the parent, then looks up each expected view in a fixed order. Views that are only
     * checked, such as the backgrounds, dividers, section and row titles, refreshLayout, tvScreen
     * and tvScreenX, must exist but are not kept. The title bar and the value text views are kept
     * and passed on. The root is cast to ConstraintLayout, so the layout's root must be one.
     */
    @Override
    public final androidx.viewbinding.ViewBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.fragment_device_info, viewGroup, false);
        // id always holds the ID of the view about to be checked, so when a lookup returns null
        // and control falls out of the nesting, id names exactly that missing view. Example: if
        // divider1 is absent, id was just set to R.id.divider1 and the exception reports that
        // resource's name.
        int id = R.id.baseInfoBg;
        if (ViewUtils.findView(R.id.baseInfoBg, inflate) != null) {
            id = R.id.batteryInfoBg;
            if (ViewUtils.findView(R.id.batteryInfoBg, inflate) != null) {
                id = R.id.divider0;
                if (ViewUtils.findView(R.id.divider0, inflate) != null) {
                    id = R.id.divider1;
                    if (ViewUtils.findView(R.id.divider1, inflate) != null) {
                        id = R.id.divider2;
                        if (ViewUtils.findView(R.id.divider2, inflate) != null) {
                            id = R.id.divider3;
                            if (ViewUtils.findView(R.id.divider3, inflate) != null) {
                                id = R.id.memoryInfoBg;
                                if (ViewUtils.findView(R.id.memoryInfoBg, inflate) != null) {
                                    id = R.id.refreshLayout;
                                    if (ViewUtils.findView(R.id.refreshLayout, inflate) != null) {
                                        id = R.id.storageInfoBg;
                                        if (ViewUtils.findView(R.id.storageInfoBg, inflate) != null) {
                                            id = R.id.titleBar;
                                            // Lookups that feed the binding keep the found view in
                                            // a local cast to its type; a view of another class
                                            // under this ID would throw ClassCastException rather
                                            // than the missing-view error below.
                                            TitleBar titleBar = (TitleBar) ViewUtils.findView(R.id.titleBar, inflate);
                                            if (titleBar != null) {
                                                id = R.id.tvABIs;
                                                AppCompatTextView tvABIs = (AppCompatTextView) ViewUtils.findView(R.id.tvABIs, inflate);
                                                if (tvABIs != null) {
                                                    id = R.id.tvABIsTitle;
                                                    if (ViewUtils.findView(R.id.tvABIsTitle, inflate) != null) {
                                                        id = R.id.tvAvailMem;
                                                        AppCompatTextView tvAvailMem = (AppCompatTextView) ViewUtils.findView(R.id.tvAvailMem, inflate);
                                                        if (tvAvailMem != null) {
                                                            id = R.id.tvAvailMemTitle;
                                                            if (ViewUtils.findView(R.id.tvAvailMemTitle, inflate) != null) {
                                                                id = R.id.tvBaseInfoTitle;
                                                                if (ViewUtils.findView(R.id.tvBaseInfoTitle, inflate) != null) {
                                                                    id = R.id.tvBatteryHealthStatus;
                                                                    AppCompatTextView tvBatteryHealthStatus = (AppCompatTextView) ViewUtils.findView(R.id.tvBatteryHealthStatus, inflate);
                                                                    if (tvBatteryHealthStatus != null) {
                                                                        id = R.id.tvBatteryHealthStatusTitle;
                                                                        if (ViewUtils.findView(R.id.tvBatteryHealthStatusTitle, inflate) != null) {
                                                                            id = R.id.tvBatteryInfoTitle;
                                                                            if (ViewUtils.findView(R.id.tvBatteryInfoTitle, inflate) != null) {
                                                                                id = R.id.tvBatteryStatus;
                                                                                AppCompatTextView tvBatteryStatus = (AppCompatTextView) ViewUtils.findView(R.id.tvBatteryStatus, inflate);
                                                                                if (tvBatteryStatus != null) {
                                                                                    id = R.id.tvBatteryStatusTitle;
                                                                                    if (ViewUtils.findView(R.id.tvBatteryStatusTitle, inflate) != null) {
                                                                                        id = R.id.tvBatteryTemperature;
                                                                                        AppCompatTextView tvBatteryTemperature = (AppCompatTextView) ViewUtils.findView(R.id.tvBatteryTemperature, inflate);
                                                                                        if (tvBatteryTemperature != null) {
                                                                                            id = R.id.tvBatteryTemperatureTitle;
                                                                                            if (ViewUtils.findView(R.id.tvBatteryTemperatureTitle, inflate) != null) {
                                                                                                id = R.id.tvBatteryValue;
                                                                                                AppCompatTextView tvBatteryValue = (AppCompatTextView) ViewUtils.findView(R.id.tvBatteryValue, inflate);
                                                                                                if (tvBatteryValue != null) {
                                                                                                    id = R.id.tvBatteryValueTitle;
                                                                                                    if (ViewUtils.findView(R.id.tvBatteryValueTitle, inflate) != null) {
                                                                                                        id = R.id.tvBatteryVoltage;
                                                                                                        AppCompatTextView tvBatteryVoltage = (AppCompatTextView) ViewUtils.findView(R.id.tvBatteryVoltage, inflate);
                                                                                                        if (tvBatteryVoltage != null) {
                                                                                                            id = R.id.tvBatteryVoltageTitle;
                                                                                                            if (ViewUtils.findView(R.id.tvBatteryVoltageTitle, inflate) != null) {
                                                                                                                id = R.id.tvBootTime;
                                                                                                                AppCompatTextView tvBootTime = (AppCompatTextView) ViewUtils.findView(R.id.tvBootTime, inflate);
                                                                                                                if (tvBootTime != null) {
                                                                                                                    id = R.id.tvBootTimeTitle;
                                                                                                                    if (ViewUtils.findView(R.id.tvBootTimeTitle, inflate) != null) {
                                                                                                                        id = R.id.tvBrand;
                                                                                                                        AppCompatTextView tvBrand = (AppCompatTextView) ViewUtils.findView(R.id.tvBrand, inflate);
                                                                                                                        if (tvBrand != null) {
                                                                                                                            id = R.id.tvBrandTitle;
                                                                                                                            if (ViewUtils.findView(R.id.tvBrandTitle, inflate) != null) {
                                                                                                                                id = R.id.tvMemoryInfoTitle;
                                                                                                                                if (ViewUtils.findView(R.id.tvMemoryInfoTitle, inflate) != null) {
                                                                                                                                    id = R.id.tvMemoryUsageRate;
                                                                                                                                    AppCompatTextView tvMemoryUsageRate = (AppCompatTextView) ViewUtils.findView(R.id.tvMemoryUsageRate, inflate);
                                                                                                                                    if (tvMemoryUsageRate != null) {
                                                                                                                                        id = R.id.tvMemoryUsageRateTitle;
                                                                                                                                        if (ViewUtils.findView(R.id.tvMemoryUsageRateTitle, inflate) != null) {
                                                                                                                                            id = R.id.tvModel;
                                                                                                                                            AppCompatTextView tvModel = (AppCompatTextView) ViewUtils.findView(R.id.tvModel, inflate);
                                                                                                                                            if (tvModel != null) {
                                                                                                                                                id = R.id.tvModelTitle;
                                                                                                                                                if (ViewUtils.findView(R.id.tvModelTitle, inflate) != null) {
                                                                                                                                                    id = R.id.tvRomInfo;
                                                                                                                                                    AppCompatTextView tvRomInfo = (AppCompatTextView) ViewUtils.findView(R.id.tvRomInfo, inflate);
                                                                                                                                                    if (tvRomInfo != null) {
                                                                                                                                                        id = R.id.tvRomInfoTitle;
                                                                                                                                                        if (ViewUtils.findView(R.id.tvRomInfoTitle, inflate) != null) {
                                                                                                                                                            id = R.id.tvSDKVersionCode;
                                                                                                                                                            AppCompatTextView tvSDKVersionCode = (AppCompatTextView) ViewUtils.findView(R.id.tvSDKVersionCode, inflate);
                                                                                                                                                            if (tvSDKVersionCode != null) {
                                                                                                                                                                id = R.id.tvSDKVersionCodeTitle;
                                                                                                                                                                if (ViewUtils.findView(R.id.tvSDKVersionCodeTitle, inflate) != null) {
                                                                                                                                                                    id = R.id.tvScreen;
                                                                                                                                                                    if (ViewUtils.findView(R.id.tvScreen, inflate) != null) {
                                                                                                                                                                        id = R.id.tvScreenHeight;
                                                                                                                                                                        AppCompatTextView tvScreenHeight = (AppCompatTextView) ViewUtils.findView(R.id.tvScreenHeight, inflate);
                                                                                                                                                                        if (tvScreenHeight != null) {
                                                                                                                                                                            id = R.id.tvScreenWidth;
                                                                                                                                                                            AppCompatTextView tvScreenWidth = (AppCompatTextView) ViewUtils.findView(R.id.tvScreenWidth, inflate);
                                                                                                                                                                            if (tvScreenWidth != null) {
                                                                                                                                                                                id = R.id.tvScreenX;
                                                                                                                                                                                if (ViewUtils.findView(R.id.tvScreenX, inflate) != null) {
                                                                                                                                                                                    id = R.id.tvStorageAvail;
                                                                                                                                                                                    AppCompatTextView tvStorageAvail = (AppCompatTextView) ViewUtils.findView(R.id.tvStorageAvail, inflate);
                                                                                                                                                                                    if (tvStorageAvail != null) {
                                                                                                                                                                                        id = R.id.tvStorageAvailTitle;
                                                                                                                                                                                        if (ViewUtils.findView(R.id.tvStorageAvailTitle, inflate) != null) {
                                                                                                                                                                                            id = R.id.tvStorageInfoTitle;
                                                                                                                                                                                            if (ViewUtils.findView(R.id.tvStorageInfoTitle, inflate) != null) {
                                                                                                                                                                                                id = R.id.tvStorageTotal;
                                                                                                                                                                                                AppCompatTextView tvStorageTotal = (AppCompatTextView) ViewUtils.findView(R.id.tvStorageTotal, inflate);
                                                                                                                                                                                                if (tvStorageTotal != null) {
                                                                                                                                                                                                    id = R.id.tvStorageTotalTitle;
                                                                                                                                                                                                    if (ViewUtils.findView(R.id.tvStorageTotalTitle, inflate) != null) {
                                                                                                                                                                                                        id = R.id.tvStorageUsage;
                                                                                                                                                                                                        AppCompatTextView tvStorageUsage = (AppCompatTextView) ViewUtils.findView(R.id.tvStorageUsage, inflate);
                                                                                                                                                                                                        if (tvStorageUsage != null) {
                                                                                                                                                                                                            id = R.id.tvStorageUsageTitle;
                                                                                                                                                                                                            if (ViewUtils.findView(R.id.tvStorageUsageTitle, inflate) != null) {
                                                                                                                                                                                                                id = R.id.tvStorageValue;
                                                                                                                                                                                                                AppCompatTextView tvStorageValue = (AppCompatTextView) ViewUtils.findView(R.id.tvStorageValue, inflate);
                                                                                                                                                                                                                if (tvStorageValue != null) {
                                                                                                                                                                                                                    id = R.id.tvStorageValueTitle;
                                                                                                                                                                                                                    if (ViewUtils.findView(R.id.tvStorageValueTitle, inflate) != null) {
                                                                                                                                                                                                                        id = R.id.tvTotalMem;
                                                                                                                                                                                                                        AppCompatTextView tvTotalMem = (AppCompatTextView) ViewUtils.findView(R.id.tvTotalMem, inflate);
                                                                                                                                                                                                                        if (tvTotalMem != null) {
                                                                                                                                                                                                                            id = R.id.tvTotalMemTitle;
                                                                                                                                                                                                                            if (ViewUtils.findView(R.id.tvTotalMemTitle, inflate) != null) {
                                                                                                                                                                                                                                // Reached only when every lookup above found its
                                                                                                                                                                                                                                // view; the arguments are positional, so their order
                                                                                                                                                                                                                                // must match the DeviceInfoBinding constructor: the
                                                                                                                                                                                                                                // root, then the twenty-one kept views.
                                                                                                                                                                                                                                return new DeviceInfoBinding((ConstraintLayout) inflate, titleBar, tvABIs, tvAvailMem, tvBatteryHealthStatus, tvBatteryStatus, tvBatteryTemperature, tvBatteryValue, tvBatteryVoltage, tvBootTime, tvBrand, tvMemoryUsageRate, tvModel, tvRomInfo, tvSDKVersionCode, tvScreenHeight, tvScreenWidth, tvStorageAvail, tvStorageTotal, tvStorageUsage, tvStorageValue, tvTotalMem);
                                                                                                                                                                                                                            }
                                                                                                                                                                                                                        }
                                                                                                                                                                                                                    }
                                                                                                                                                                                                                }
                                                                                                                                                                                                            }
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed lookup ends here; getResourceName turns the numeric ID into its package,
        // type and entry name, so the message names the missing view instead of a bare number.
        String resourceName = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Fills every non-battery row once, in the order screen, identity, boot time, ROM, memory,
     * storage. Each value is read from the system at call time and nothing is cached on the
     * fragment, so the rows show the state at the moment this runs. Rows whose guard fails keep
     * whatever text the layout gave them.
     */
    @Override
    public final void onLazyInitView(Bundle bundle) {
        super.onLazyInitView(bundle);
        // Start value for the manufacturer; it stays when Build.MANUFACTURER is empty or reading
        // it throws, and it is also what the ROM row shows when no group matches.
        String manufacturer = "unknown";
        ((DeviceInfoBinding) getBinding()).tvScreenHeight.setText(String.valueOf(DeviceUtils.getScreenHeight(getHostActivity())));
        // "window" is the literal value of Context.WINDOW_SERVICE; a null manager makes the width
        // row show -1 instead of crashing.
        WindowManager windowManager = (WindowManager) getHostActivity().getSystemService("window");
        int screenWidth;
        if (windowManager == null) {
            screenWidth = -1;
        } else {
            Point point = new Point();
            // getRealSize reports the full display including system bars, so the width can exceed
            // the app window's width; on a 1080 by 2400 portrait display point.x is 1080.
            windowManager.getDefaultDisplay().getRealSize(point);
            screenWidth = point.x;
        }
        ((DeviceInfoBinding) getBinding()).tvScreenWidth.setText(String.valueOf(screenWidth));
        AppCompatTextView brandView = ((DeviceInfoBinding) getBinding()).tvBrand;
        String brandText;
        // TextUtils.isEmpty treats both null and "" as empty, so either one, or any Throwable
        // while reading, shows "unknown"; otherwise the brand is lowercased with the default
        // locale, so "Google" becomes "google".
        try {
            String brand = Build.BRAND;
            if (!TextUtils.isEmpty(brand)) {
                Locale locale = Locale.getDefault();
                brandText = brand.toLowerCase(locale);
            } else {
                brandText = "unknown";
            }
        } catch (Throwable e) {
            brandText = "unknown";
        }
        brandView.setText(brandText);
        // A null model shows an empty row rather than "unknown", unlike brand and ABIs. Example: "
        // Pixel 7 Pro " is trimmed and then stripped to "Pixel7Pro".
        String model = Build.MODEL;
        String modelText;
        if (model != null) {
            // trim the model name and drop every whitespace inside it
            modelText = Pattern.compile("\\s*").matcher(model.trim()).replaceAll("");
        } else {
            modelText = "";
        }
        ((DeviceInfoBinding) getBinding()).tvModel.setText(modelText);
        ((DeviceInfoBinding) getBinding()).tvSDKVersionCode.setText(String.valueOf(Build.VERSION.SDK_INT));
        AppCompatTextView abisView = ((DeviceInfoBinding) getBinding()).tvABIs;
        // SUPPORTED_ABIS lists ABIs in the device's preference order, most preferred first, and
        // the row keeps that order.
        String[] abis = Build.SUPPORTED_ABIS;
        String abisText;
        // A null or empty array shows "unknown" instead of an empty row.
        if (abis == null || abis.length == 0) {
            abisText = "unknown";
        } else {
            StringBuilder builder = new StringBuilder();
            int count = 0;
            for (String abi : abis) {
                // The pre-incremented counter puts a comma before every element except the first,
                // so there is no leading or trailing comma. Example: {"arm64-v8a", "armeabi-v7a"}
                // gives "arm64-v8a,armeabi-v7a", and a single entry gives just that entry.
                if (++count > 1) {
                    builder.append(",");
                }
                builder.append(abi);
            }
            abisText = builder.toString();
        }
        abisView.setText(abisText);
        // boot time is the current time minus the time elapsed since boot
        ((DeviceInfoBinding) getBinding()).tvBootTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(System.currentTimeMillis() - (SystemClock.elapsedRealtimeNanos() / 1000000))));
        // A second lowercased brand read for the ROM match; toLowerCase() without an argument also
        // uses the default locale, and empty, null or throwing reads fall back to "unknown" the
        // same way as the brand row.
        String romBrand;
        try {
            String value = Build.BRAND;
            if (!TextUtils.isEmpty(value)) {
                romBrand = value.toLowerCase();
            } else {
                romBrand = "unknown";
            }
        } catch (Throwable e) {
            romBrand = "unknown";
        }
        // The manufacturer is read under the same guard; only a non-empty value replaces the
        // initial "unknown", lowercased.
        try {
            String value = Build.MANUFACTURER;
            if (!TextUtils.isEmpty(value)) {
                manufacturer = value.toLowerCase();
            }
        } catch (Throwable e) {
            // keep "unknown" as the manufacturer
        }
        // the first matching ROM group gives its first name; otherwise the manufacturer is shown
        String romName = manufacturer;
        // Groups are tried strictly in order, so a device matching several groups gets the name
        // from the earliest one, and reordering these branches changes what the ROM row shows.
        // Element 0 of the matched group is what gets displayed, so each group array needs at
        // least one entry or this indexing throws.
        if (ViewUtils.matchesRom(romBrand, manufacturer, ViewUtils.firstRomNames)) {
            romName = ViewUtils.firstRomNames[0];
        } else if (ViewUtils.matchesRom(romBrand, manufacturer, ViewUtils.secondRomNames)) {
            romName = ViewUtils.secondRomNames[0];
        } else if (ViewUtils.matchesRom(romBrand, manufacturer, ViewUtils.thirdRomNames)) {
            romName = ViewUtils.thirdRomNames[0];
        } else if (ViewUtils.matchesRom(romBrand, manufacturer, ViewUtils.fourthRomNames)) {
            romName = ViewUtils.fourthRomNames[0];
        } else if (ViewUtils.matchesRom(romBrand, manufacturer, ViewUtils.fifthRomNames)) {
            romName = ViewUtils.fifthRomNames[0];
        } else if (ViewUtils.matchesRom(romBrand, manufacturer, ViewUtils.sixthRomNames)) {
            romName = ViewUtils.sixthRomNames[0];
        } else if (ViewUtils.matchesRom(romBrand, manufacturer, ViewUtils.seventhRomNames)) {
            romName = ViewUtils.seventhRomNames[0];
        } else if (ViewUtils.matchesRom(romBrand, manufacturer, ViewUtils.eighthRomNames)) {
            romName = ViewUtils.eighthRomNames[0];
        } else if (ViewUtils.matchesRom(romBrand, manufacturer, ViewUtils.ninthRomNames)) {
            romName = ViewUtils.ninthRomNames[0];
        } else if (ViewUtils.matchesRom(romBrand, manufacturer, ViewUtils.tenthRomNames)) {
            romName = ViewUtils.tenthRomNames[0];
        } else if (ViewUtils.matchesRom(romBrand, manufacturer, ViewUtils.eleventhRomNames)) {
            romName = ViewUtils.eleventhRomNames[0];
        } else if (ViewUtils.matchesRom(romBrand, manufacturer, ViewUtils.twelfthRomNames)) {
            romName = ViewUtils.twelfthRomNames[0];
        } else if (ViewUtils.matchesRom(romBrand, manufacturer, ViewUtils.thirteenthRomNames)) {
            romName = ViewUtils.thirteenthRomNames[0];
        } else if (ViewUtils.matchesRom(romBrand, manufacturer, ViewUtils.fourteenthRomNames)) {
            romName = ViewUtils.fourteenthRomNames[0];
        } else if (ViewUtils.matchesRom(romBrand, manufacturer, ViewUtils.fifteenthRomNames)) {
            romName = ViewUtils.fifteenthRomNames[0];
        } else if (ViewUtils.matchesRom(romBrand, manufacturer, ViewUtils.sixteenthRomNames)) {
            romName = ViewUtils.sixteenthRomNames[0];
        } else if (ViewUtils.matchesRom(romBrand, manufacturer, ViewUtils.seventeenthRomNames)) {
            romName = ViewUtils.seventeenthRomNames[0];
        } else if (ViewUtils.matchesRom(romBrand, manufacturer, ViewUtils.eighteenthRomNames)) {
            romName = ViewUtils.eighteenthRomNames[0];
        } else if (ViewUtils.matchesRom(romBrand, manufacturer, ViewUtils.nineteenthRomNames)) {
            romName = ViewUtils.nineteenthRomNames[0];
        } else if (ViewUtils.matchesRom(romBrand, manufacturer, ViewUtils.twentiethRomNames)) {
            romName = ViewUtils.twentiethRomNames[0];
        }
        ((DeviceInfoBinding) getBinding()).tvRomInfo.setText(romName);
        // "activity" is the literal value of Context.ACTIVITY_SERVICE; without the manager memInfo
        // stays null and the three memory rows are left as the layout set them.
        ActivityManager activityManager = (ActivityManager) getHostActivity().getSystemService("activity");
        ActivityManager.MemoryInfo memInfo;
        if (activityManager == null) {
            memInfo = null;
        } else {
            memInfo = new ActivityManager.MemoryInfo();
            // getMemoryInfo fills the passed object in place; totalMem and availMem are byte
            // counts.
            activityManager.getMemoryInfo(memInfo);
        }
        if (memInfo != null) {
            long totalMem = memInfo.totalMem;
            long availMem = memInfo.availMem;
            // The totalMem > 0 check keeps the percentage from dividing by zero. Usage is total
            // minus available, times 100, over total. Example: total 8,000,000,000 and available
            // 2,000,000,000 bytes give 600,000,000,000 / 8,000,000,000 = 75.0, which is passed to
            // NumberFormatter.format before "%" is appended.
            if (totalMem > 0) {
                ((DeviceInfoBinding) getBinding()).tvMemoryUsageRate.setText(NumberFormatter.format(((double) ((totalMem - availMem) * 100)) / ((double) totalMem)).concat("%"));
                ((DeviceInfoBinding) getBinding()).tvTotalMem.setText(Formatter.formatFileSize(getHostActivity(), totalMem));
                ((DeviceInfoBinding) getBinding()).tvAvailMem.setText(Formatter.formatFileSize(getHostActivity(), availMem));
            }
        }
        // Sizes come from the file system that holds the data directory; total bytes are block
        // count times block size. Example: 1,000,000 blocks of 4096 bytes give 4,096,000,000
        // bytes.
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        long blockSizeLong = statFs.getBlockSizeLong();
        long totalSize = statFs.getBlockCountLong() * blockSizeLong;
        // A second StatFs on the same path supplies the free blocks available to apps, multiplied
        // by block size to get bytes.
        StatFs statFs2 = new StatFs(Environment.getDataDirectory().getPath());
        long availableBlocksLong = statFs2.getAvailableBlocksLong();
        long availableSize = availableBlocksLong * statFs2.getBlockSizeLong();
        // Guarding totalSize keeps the double division from producing Infinity or NaN. The
        // percentage is available bytes times 100 over total. Example: 1,024,000,000 of
        // 4,096,000,000 bytes gives 25.0, then NumberFormatter and "%".
        if (totalSize > 0) {
            ((DeviceInfoBinding) getBinding()).tvStorageValue.setText(NumberFormatter.format(((double) (availableSize * 100)) / ((double) totalSize)).concat("%"));
            ((DeviceInfoBinding) getBinding()).tvStorageTotal.setText(Formatter.formatFileSize(getHostActivity(), totalSize));
            ((DeviceInfoBinding) getBinding()).tvStorageAvail.setText(Formatter.formatFileSize(getHostActivity(), totalSize - availableSize));
            ((DeviceInfoBinding) getBinding()).tvStorageUsage.setText(Formatter.formatFileSize(getHostActivity(), availableSize));
        }
    }

    /**
     * Beyond the base class's setup, registers a battery receiver when none is registered yet; the
     * null check keeps repeated calls from registering a second receiver.
     */
    @Override
    public final void initImmersionBar() {
        super.initImmersionBar();
        if (this.batteryReceiver == null) {
            BatteryReceiver receiver = new BatteryReceiver();
            // The listener is attached before registerReceiver, so it is already in place when the
            // receiver gets its first intent.
            receiver.listener = new BatteryListener();
            this.batteryReceiver = receiver;
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.intent.action.BATTERY_CHANGED");
            // BATTERY_CHANGED is a sticky broadcast, so Android hands the latest battery intent to
            // a newly registered receiver at once, and the battery rows can fill without waiting
            // for the next change. The registration is made on the host activity, so it has to be
            // undone on that same activity.
            getHostActivity().registerReceiver(receiver, intentFilter);
        }
    }

    /**
     * Hands the base class the title bar held by the binding, so it relies on createBinding having
     * built that binding.
     */
    @Override
    public final TitleBar getTitleBar() {
        TitleBar titleBar = ((DeviceInfoBinding) getBinding()).titleBar;
        return titleBar;
    }

    /**
     * If a receiver is registered, unregisters it from the host activity and clears the field. The
     * null check matters because unregisterReceiver throws IllegalArgumentException for a receiver
     * that is not registered, and clearing the field lets initImmersionBar register a fresh one on
     * its next call.
     */
    @Override
    public final void onFragmentResume() {
        super.onFragmentResume();
        BatteryReceiver receiver = this.batteryReceiver;
        if (receiver != null) {
            getHostActivity().unregisterReceiver(receiver);
            this.batteryReceiver = null;
        }
    }

    /** Shows level, temperature, health, voltage and charging status reported by the battery receiver. */
    public final class BatteryListener extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function5<Integer, Integer, Integer, Double, Double, kotlin.Unit> {
        /**
         * super(5) declares the lambda's arity, which matches the five parameters of Function5.
         */
        public BatteryListener() {
            super(5);
        }

        /**
         * Takes one battery reading and writes all five battery rows. The boxed arguments are
         * unboxed first, so a null for any of them throws NullPointerException before any row
         * changes.
         */
        @Override
        public final kotlin.Unit invoke(Integer level, Integer status, Integer health, Double temperature, Double voltage) {
            String healthText;
            int levelValue = level.intValue();
            int statusValue = status.intValue();
            int healthValue = health.intValue();
            double temperatureValue = temperature.doubleValue();
            // The level row, set next, shows the integer as given with "%" appended, so 57 becomes
            // "57%"; no scaling happens in this method.
            double voltageValue = voltage.doubleValue();
            ((DeviceInfoBinding) DeviceInfoFragment.this.getBinding()).tvBatteryValue.setText(levelValue + "%");
            AppCompatTextView temperatureView = ((DeviceInfoBinding) DeviceInfoFragment.this.getBinding()).tvBatteryTemperature;
            // "0.#" keeps at most one decimal and drops a trailing zero, and FLOOR rounds toward
            // negative infinity instead of DecimalFormat's default half-even. Example: 36.78 shows
            // as "36.7" and 36.0 as "36"; the character with code 176 then follows with no space.
            DecimalFormat decimalFormat = new DecimalFormat("0.#");
            decimalFormat.setRoundingMode(RoundingMode.FLOOR);
            String format = decimalFormat.format(temperatureValue);
            temperatureView.setText(format + (char) 176);
            AppCompatTextView healthView = ((DeviceInfoBinding) DeviceInfoFragment.this.getBinding()).tvBatteryHealthStatus;
            // Health codes 2 to 5 match the BatteryManager constants GOOD, OVERHEAT, DEAD and
            // OVER_VOLTAGE, each shown as a fixed Chinese label. The negated test for 5 sends
            // every other code, such as 1 or 7, to "unknown" and leaves only 5 for the last
            // branch.
            if (healthValue == 2) {
                healthText = "电池状态良好";
            } else if (healthValue == 3) {
                healthText = "电池状态过热";
            } else if (healthValue == 4) {
                healthText = "电池没电";
            } else if (healthValue != 5) {
                healthText = "unknown";
            } else {
                healthText = "电池电压过大";
            }
            // The voltage row set next formats the Double as it arrives through
            // NumberFormatter.format and appends "V"; this method does no unit conversion, so any
            // scaling has to happen before invoke is called.
            healthView.setText(healthText);
            ((DeviceInfoBinding) DeviceInfoFragment.this.getBinding()).tvBatteryVoltage.setText(NumberFormatter.format(voltageValue).concat("V"));
            // Status codes 2 to 5 match the BatteryManager constants CHARGING, DISCHARGING,
            // NOT_CHARGING and FULL, each with a fixed Chinese label; any other code, including 1,
            // keeps the initial "unknown".
            AppCompatTextView statusView = ((DeviceInfoBinding) DeviceInfoFragment.this.getBinding()).tvBatteryStatus;
            String statusText = "unknown";
            if (statusValue == 2) {
                statusText = "充电状态";
            } else if (statusValue == 3) {
                statusText = "放电状态";
            } else if (statusValue == 4) {
                statusText = "未充电";
            } else if (statusValue == 5) {
                statusText = "已充满";
            }
            statusView.setText(statusText);
            // Returns Unit because the Kotlin function type requires a result; the return value
            // carries no data.
            return kotlin.Unit.INSTANCE;
        }
    }
}
