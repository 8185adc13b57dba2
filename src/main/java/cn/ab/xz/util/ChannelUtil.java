/*
 * Resolves the app's distribution channel and an optional invite code, and caches both in static
 * fields. Either getter runs the same APK scan. The scan looks for an entry named
 * META-INF/channel_ followed by the channel and, optionally, % and the code, and fills both fields
 * at once. When no entry yields a channel, the DISTRIBUTION_CHANNEL manifest meta-data is used
 * instead.
 */
package cn.ab.xz.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelUtil {
    public static String channel;
    /**
     * Both fields start out empty as TextUtils.isEmpty sees them, so the first call to either
     * getter scans the APK. An entry without a % part leaves inviteCode empty, so then every
     * getInviteCode call scans again.
     */
    public static String inviteCode = "";

    public static String getChannel(Context context) {
        String channelCopy;
        if(!TextUtils.isEmpty(channel)){
           channelCopy = channel;
        }else{
            // The scan can still leave channel null or empty, and in that case the next call
            // repeats it.
            loadChannelFromApk(context);
            LogUtil.debug("ManifestUtilTag", "channel==" + channel);
            channelCopy = channel;
        }

        return channelCopy;
    }

    public static String getInviteCode(Context context) {
        String inviteCodeCopy;
        if(!TextUtils.isEmpty(inviteCode)){
            inviteCodeCopy = inviteCode;
        }else{
            loadChannelFromApk(context);
            LogUtil.debug("ManifestUtilTag", "inviteCode==" + inviteCode);
            inviteCodeCopy = inviteCode;
        }

        return inviteCodeCopy;
    }

    private static void loadChannelFromApk(Context context){
        String path = context.getApplicationInfo().sourceDir;
        ZipFile zipfile = null;
        try
        {
            zipfile = new ZipFile(path);
            Enumeration e = zipfile.entries();

            while (e.hasMoreElements()) {
                ZipEntry zipEntry = (ZipEntry) e.nextElement();
                String name = zipEntry.getName();

                // The test uses contains, and each matching entry overwrites the fields, so the
                // last match in the enumeration wins.
                if (name.contains("META-INF/channel_")) {
                    String channelName = name.replaceAll("META-INF/channel_", "");
                    // Example: channel_abc%x1 gives channel abc and code x1, while channel_abc
                    // gives channel abc and leaves inviteCode as it was. Any parts after a second
                    // % are ignored.
                    String[] channelNameArrs = channelName.split("%");
                    if(channelNameArrs != null && channelNameArrs.length >1){
                        channel = channelNameArrs[0];
                        inviteCode = channelNameArrs[1];
                    }else{
                        channel = channelName;
                    }
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }finally {
            if(zipfile != null){
                try {
                    zipfile.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // The meta-data lookup runs only when the scan found no channel, which includes the case
        // where reading the APK threw.
        if (TextUtils.isEmpty(channel)) {
            channel = getMetaDataValue(context, "DISTRIBUTION_CHANNEL");
        }
    }

    public static String getMetaDataValue(Context context, String name) {
        // This default comes back only when the package lookup fails; a key missing from the
        // meta-data makes Bundle.getString return null instead.
        String value = "UnKnown_lantavo";
        PackageManager packageManager = context.getPackageManager();
        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = applicationInfo.metaData;
            value = metaData.getString(name);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return value;
    }
}
