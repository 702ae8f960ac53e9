/*
 * Finds the distribution channel by scanning the installed APK for a META-INF entry whose name
 * starts with uuchannel, then takes the text after its first underscore. The result is cached in a
 * static field only when non-blank, so a blank result makes each later call rescan the APK.
 */
package com.dormevio.zhiyue.android.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelUtil {
    private static String mChannel;

    public static String getChannel(Context context) {
        return getChannelOrDefault(context, "normal");
    }

    public static String getChannelOrDefault(Context context, String defaultChannel) {
        if (StringUtils.isNotBlank(mChannel)) {
            return mChannel;
        }
        // Because readChannelFromApk returns "normal" when no entry matches, defaultChannel comes
        // back only when a matching entry has nothing after an underscore.
        mChannel = readChannelFromApk(context, "uuchannel");
        if (StringUtils.isNotBlank(mChannel)) {
            return mChannel;
        }
        return defaultChannel;
    }

    /**
     * Without PackageManager.GET_META_DATA, metaData is not filled. Any failure returns "".
     */
    public static String getUmengAppKey(Context context) {
        String appKey = "";
        try {
            return context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("UMENG_APPKEY");
        } catch (Exception e) {
            return appKey;
        }
    }

    private static String readChannelFromApk(Context context, String channelFileName) {
        long time1 = System.currentTimeMillis();
        String channelName = "";
        String sourceDir = context.getApplicationInfo().sourceDir;
        String cannelZipEntryName = "META-INF/" + channelFileName;
        ZipFile apkZip = null;
        try {
            apkZip = new ZipFile(sourceDir);
            Enumeration<?> entries = apkZip.entries();
            // Stops at the first matching entry in zip order. A name such as
            // META-INF/uuchannelX_abc also matches the prefix.
            while (entries.hasMoreElements()) {
                ZipEntry zipEntry = (ZipEntry) entries.nextElement();
                String entryName = zipEntry.getName();
                if (entryName.startsWith(cannelZipEntryName)) {
                    channelName = entryName;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (apkZip != null) {
                try {
                    apkZip.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The channel is the part of the entry name after the first underscore
        if (StringUtils.isNotBlank(channelName)) {
            // Example: "META-INF/uuchannel_web_01" has a first part 18 characters long, so the
            // substring from 19 gives "web_01". "META-INF/uuchannel" has only one part and yields
            // "".
            String[] splits = channelName.split("_");
            if (splits != null && splits.length >= 2) {
                channelName = channelName.substring(splits[0].length() + 1);
            } else {
                channelName = "";
            }
            Logger.i("ChannelUtil", "渠道号：" + channelName + "，解压获取渠道号耗时:" + (System.currentTimeMillis() - time1) + "ms");
        } else {
            Logger.i("ChannelUtil", "未解析到相应的渠道号，使用默认内部渠道号耗时:" + (System.currentTimeMillis() - time1) + "ms");
            channelName = "normal";
        }
        return channelName;
    }
}
