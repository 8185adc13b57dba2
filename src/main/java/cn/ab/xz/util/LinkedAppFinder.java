/*
 * Finds installed third-party packages this app treats as linked and records them as LinkedApp
 * entries. init reads two string resources and lists the non-system packages. It keeps those that
 * pass the numeric suffix check in isLinkedPackage, or that match one of two fixed package names
 * from resources. For each kept package it builds a service name by appending a suffix and a
 * content URI by formatting a pattern with the package name. Results go into the shared static
 * linkedApps list, so init must run before that list is read.
 */
package cn.ab.xz.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.wangwang.screenlock.R;

import java.util.ArrayList;
import java.util.List;

public class LinkedAppFinder {

    /**
     * Stays null until init finds its first match, so it is null both before init and when no
     * package matches; entries are only appended here.
     */
    public static List<LinkedApp> linkedApps;

    /**
     * Format pattern from resources; init passes the package name as its only argument to build
     * each contentUri.
     */
    private static String contentUriRegex;
    /**
     * Appended directly to the package name, with no separator, to form each serviceName.
     */
    private static String serviceSuffix;
    // Packages linked regardless of the package name check
    private static final int tvPackageNameRes = R.string.tv_package_name;
    private static final int companionPackageNameRes = R.string.lantavo_package_name;

    /**
     * @return all installed packages' names except system ones
     */
    public static List<String> getInstalledNonSystemPackages(Context context) {

        PackageManager packageManager = context.getPackageManager();
        List<String> packageNames = new ArrayList<>();
        // Flag 0 requests basic package info; each entry's applicationInfo.flags then decides
        // whether it is skipped.
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        for (int i = 0; i < packageInfos.size(); i++) {
            PackageInfo packageInfo = packageInfos.get(i);
            // Skip system packages
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) > 0) {
                continue;
            }
            String packageName = packageInfo.packageName;
            // Ignore duplicate package name
            if (!packageNames.contains(packageName)) {
                packageNames.add(packageName);
            }
        }

        return packageNames;
    }

    /**
     * Verify if a package is linked with this app
     */
    public static boolean isLinkedPackage(String packageName, Context context) {

        String selfPackage = context.getPackageName();
        // The package itself should not be treated as linked 3rd-party one
        if (selfPackage.equals(packageName)) {
            return false;
        }

        // Any exception falls through to the final return false, including a name shorter than
        // three characters, a null name or a non-numeric suffix.
        try {
            String packageHead = packageName.substring(0, 3);
            if (packageHead.equals("com")) {
                // lastIndexOf takes the final ".android" occurrence, so in
                // com.foo.android.bar.android42 the check code comes from the last one and is
                // "42".
                int separatorPosition = packageName.lastIndexOf(".android");
                // A position below 8, including -1 when the marker is absent, skips the check
                // entirely.
                if (separatorPosition >= 8) {
                    // 8 is the length of ".android"
                    separatorPosition += 8;
                    // Everything after the marker must parse as an int: com.foo.android42 yields
                    // 42, while com.foo.android42x throws and returns false.
                    String checkCodeStr = packageName.substring(separatorPosition);
                    if (checkCodeStr != null && !"".equals(checkCodeStr)) {
                        int checkCode = Integer.parseInt(checkCodeStr);
                        // Integer.parseInt also accepts a leading sign, so a suffix such as -42 is
                        // tested the same way.
                        if ((checkCode ^ 0x3e5) % 181 == 0) {
                            return true;
                        }
                    }
                }
            }
        } catch (NumberFormatException e) {

        } catch (Exception e) {

        }


        return false;
    }

    /**
     * A null context returns at once and leaves every static field untouched.
     */
    public static void init(Context context) {
        if (context == null) {
            return;
        }

        // Both resources are read before the package scan, because each match needs them to build
        // its entry.
        contentUriRegex = context.getString(R.string.content_uri_regex);
        serviceSuffix = context.getString(R.string.service_name);

        List<String> installedNonSystemPackages = LinkedAppFinder.getInstalledNonSystemPackages(context);
        if (installedNonSystemPackages == null || installedNonSystemPackages.isEmpty()) {
            return;
        }

        for (String packageName : installedNonSystemPackages) {
            boolean linkResult = LinkedAppFinder.isLinkedPackage(packageName, context);
            // The two exempt names are read from resources on every loop pass; a package that
            // equals either one is kept even if it fails the suffix check.
            String tvPackageName = context.getString(tvPackageNameRes);
            String companionPackageName = context.getString(companionPackageNameRes);
            boolean isExceptionalPackage = tvPackageName.equals(packageName)
                    || companionPackageName.equals(packageName);
            if (linkResult || isExceptionalPackage) {
                if (linkedApps == null) {
                    linkedApps = new ArrayList<>();
                }
                LinkedApp tempApp = new LinkedApp();
                // For package com.foo and suffix S, serviceName becomes com.fooS.
                tempApp.serviceName = packageName + serviceSuffix;
                tempApp.contentUri = String.format(contentUriRegex, packageName);
                tempApp.packageName = packageName;
                linkedApps.add(tempApp);
            }
        }
    }
}
