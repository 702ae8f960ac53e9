/*
 * Switches the launcher entry point from per-city or sub-app alias components back to
 * SplashActivity, and reports which entry component is active. loadCityAreas parses a JSON string
 * resource once into the static cityAreas. It then derives cityComponents by joining each key to a
 * class-name prefix chosen by bigApp. switchIcon acts only while settings record no finished
 * switch and at least 24 hours have passed since the last recorded app stop.
 */
package com.dormevio.zhiyue.android.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.utils.json.JsonParser;

import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

public class CityAloneUtil {
    /**
     * Keyed by area key. Stays null until a parse succeeds, and once non-null it is never
     * reloaded.
     */
    public static Map<String, Map<String, String>> cityAreas;
    /**
     * Maps area key to full component class name. For example, key "x" with bigApp false gives
     * "com.cuttActivityx".
     */
    public static Map<String, String> cityComponents;
    /**
     * Selects which resource and which class-name prefix loadCityAreas uses, and only matters when
     * the maps are first loaded.
     */
    public static boolean bigApp;

    // Component states: 1 = enabled, 2 = disabled
    public static void switchIcon(Activity context, boolean isBigApp) {
        try {
            Logger.d("CityAloneUtil", "switchIconToMain start");
            UserSettings clientSettings = ZhiyueApplication.getInstance().getUserSettings();
            // A recorded switch makes every later call return at once.
            if (clientSettings.getSwitchIconToMain()) {
                Logger.d("CityAloneUtil", "switchIconToMain getSwitchIconToMain is true");
                return;
            }
            long lastAppStoppedTime = clientSettings.getLastAppStoppedTime();
            // With no recorded stop time, the current time is stored and nothing switches on this
            // call, so the 24-hour wait starts now.
            if (lastAppStoppedTime <= 0) {
                clientSettings.setLastAppStoppedTime(System.currentTimeMillis());
                Logger.d("CityAloneUtil", "switchIconToMain lastAppStoppedTime is 0  return");
                return;
            } else if (System.currentTimeMillis() - lastAppStoppedTime < 86400000) {
                Logger.d("CityAloneUtil", "switchIconToMain lastAppStoppedTime 小于24小时 time: " + ((System.currentTimeMillis() - lastAppStoppedTime) / 1000));
                return;
            } else {
                // bigApp is set before loading so the matching resource is read. If the maps are
                // already loaded, the new value does not reload them.
                bigApp = isBigApp;
                if (cityAreas == null) {
                    loadCityAreas(context);
                }
                if (cityAreas != null) {
                    if (cityComponents != null) {
                        // Empty maps end the call without touching any component or marking the
                        // switch done.
                        if (cityAreas.size() == 0) {
                            return;
                        }
                        if (cityComponents.size() == 0) {
                            return;
                        }
                        PackageManager pckManager = context.getPackageManager();
                        for (Entry<String, String> entry : cityComponents.entrySet()) {
                            // Each city component is disabled in its own try, so one failure does
                            // not stop the rest. The third argument 1 is
                            // PackageManager.DONT_KILL_APP, so the process keeps running.
                            try {
                                Logger.d("CityAloneUtil", "for setComponentEnabledSetting  : " + entry.getValue());
                                ComponentName cityComponentName = new ComponentName(context, entry.getValue());
                                if (pckManager.getComponentEnabledSetting(cityComponentName) != 2) {
                                    pckManager.setComponentEnabledSetting(cityComponentName, 2, 1);
                                    Logger.d("CityAloneUtil", " setComponentEnabledSetting  : " + 2);
                                } else {
                                    Logger.d("CityAloneUtil", " needless setComponentEnabledSetting  ");
                                }
                            } catch (Exception e) {
                                Logger.e("CityAloneUtil", "switchIcon error ", e);
                            }
                        }
                        ComponentName cityPrexName = new ComponentName(context, "com.dormevio.zhiyue.android.view.activity.SplashActivity");
                        // SplashActivity is enabled before the switch is marked done.
                        if (pckManager.getComponentEnabledSetting(cityPrexName) != 1) {
                            Logger.d("CityAloneUtil", " setComponentEnabledSetting  mainIcon on : com.dormevio.zhiyue.android.view.activity.SplashActivity");
                            pckManager.setComponentEnabledSetting(cityPrexName, 1, 1);
                        } else {
                            Logger.d("CityAloneUtil", " needless setComponentEnabledSetting mainIcon on");
                        }
                        // Marked before the two prefix components are disabled. An exception in
                        // those last steps is only logged and is not retried on a later call.
                        clientSettings.markSwitchIconToMain();
                        ComponentName cityPrexName2 = new ComponentName(context, "com.cuttActivity");
                        if (pckManager.getComponentEnabledSetting(cityPrexName2) != 2) {
                            pckManager.setComponentEnabledSetting(cityPrexName2, 2, 1);
                            Logger.d("CityAloneUtil", " setComponentEnabledSetting CITYPREX : " + 2);
                        } else {
                            Logger.d("CityAloneUtil", " needless setComponentEnabledSetting CITYPREX ");
                        }
                        ComponentName cityPrexName3 = new ComponentName(context, "com.cuttActivityApp");
                        if (pckManager.getComponentEnabledSetting(cityPrexName3) != 2) {
                            pckManager.setComponentEnabledSetting(cityPrexName3, 2, 1);
                            Logger.d("CityAloneUtil", " setComponentEnabledSetting CITYPREX_BIGAPP : " + 2);
                        } else {
                            Logger.d("CityAloneUtil", " needless setComponentEnabledSetting CITYPREX_BIGAPP ");
                        }
                        Logger.d("CityAloneUtil", "-----------------------switchIcon end-------------------------------");
                    }
                }
            }
        } catch (Exception e2) {
            Logger.e("CityAloneUtil", "CityAloneUtil switchIcon error ", e2);
        }
    }

    private static void loadCityAreas(Context context) {
        if (context != null) {
            String json;
            if (bigApp) {
                json = context.getResources().getString(R.string.sub_app_icons);
            } else {
                json = context.getResources().getString(R.string.cityarea);
            }
            // A blank string or the literal "null" leaves cityAreas null, so switchIcon stops at
            // its null check.
            if (!StringUtils.isNotBlank(json) || json.equals("null")) {
                return;
            }
            try {
                // Only ApiException from the parse is caught here.
                cityAreas = (Map) new JsonParser().parseMap(json, String.class, Map.class);
                if (cityAreas != null) {
                    cityComponents = new HashMap();
                    String packagName = bigApp ? "com.cuttActivityApp" : "com.cuttActivity";
                    for (Entry<String, Map<String, String>> entry : cityAreas.entrySet()) {
                        Logger.d("CityAloneUtil", "getCityArea  Key = " + entry.getKey() + ", Value = " + entry.getValue());
                        cityComponents.put(entry.getKey(), packagName + entry.getKey());
                    }
                }
            } catch (ApiException e) {
                Logger.e("CityAloneUtil", "getCityArea error ", e);
            }
        }
    }

    /**
     * Checks in order: com.cuttActivity in default (0) or enabled (1) state, then
     * com.cuttActivityApp if enabled, then any enabled city component. Otherwise it falls back to
     * SplashActivity, which is also the result after any exception.
     */
    public static String getCurrentComponent(Context context) {
        String secondPrexCityVersion = "com.cuttActivity";
        try {
            PackageManager pckManager = context.getPackageManager();
            if (pckManager.getComponentEnabledSetting(new ComponentName(context, secondPrexCityVersion)) == 0) {
                Logger.i("CityAloneUtil", "curPck  CITYPREX is DEFAULT");
                return secondPrexCityVersion;
            } else if (pckManager.getComponentEnabledSetting(new ComponentName(context, secondPrexCityVersion)) == 1) {
                Logger.i("CityAloneUtil", "curPck  CITYPREX is ENABLED");
                return secondPrexCityVersion;
            } else if (pckManager.getComponentEnabledSetting(new ComponentName(context, "com.cuttActivityApp")) == 1) {
                Logger.i("CityAloneUtil", "curPck  CITYPREX_BIGAPP is ENABLED");
                return "com.cuttActivityApp";
            } else {
                // App type 5 switches to the sub-app resource and prefix, but only changes
                // anything if the maps are not yet loaded.
                if (ZhiyueApplication.getInstance().getModel().getConfigsAppType() == 5) {
                    bigApp = true;
                }
                if (cityAreas == null) {
                    loadCityAreas(context);
                }
                if (cityComponents != null) {
                    // cityComponents is a HashMap, so if several city components are enabled, the
                    // one returned depends on iteration order.
                    for (Entry<String, String> entry : cityComponents.entrySet()) {
                        String cityPrexName = entry.getValue();
                        if (!StringUtils.isBlank(cityPrexName)) {
                            if (pckManager.getComponentEnabledSetting(new ComponentName(context, cityPrexName)) == 1) {
                                return cityPrexName;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.e("CityAloneUtil", "curPck error ", e);
        }
        Logger.i("CityAloneUtil", "curPck  CITYPREX_SplashActivity is ENABLED");
        return "com.dormevio.zhiyue.android.view.activity.SplashActivity";
    }
}
