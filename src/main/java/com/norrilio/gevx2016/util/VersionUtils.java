package com.norrilio.gevx2016.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class VersionUtils {

    /** The versionName of the installed package; callers handle a package the manager can't find. */
    public static String getVersionName(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    }
}
