// Stand-in for the Baidu navigation SDK's com.baidu.navisdk.adapter.PackageUtil (Baidu's SDKs are not on Maven Central).
package com.baidu.navisdk.adapter;

import android.os.Environment;

public class PackageUtil {

    private PackageUtil() {
    }

    /** @return the path of the external storage, where the navigator keeps its data folder */
    public static String getSdcardDir() {
        return Environment.getExternalStorageDirectory().getPath();
    }
}
