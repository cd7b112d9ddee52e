// Stand-in for Google Play services' com.google.android.gms.appindexing.AppIndex (not on Maven Central).
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.Api;

public final class AppIndex {

    public static final Api<?> API = new Api<Object>("AppIndex.API");

    private AppIndex() {
    }
}
