// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.BitmapDescriptor (Baidu's SDKs are not on Maven Central).
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

/**
 * An image for a marker: a bitmap or an app resource id.
 */
public final class BitmapDescriptor {

    private final Bitmap bitmap;
    private final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }

    /** @return the bitmap it was made from, or null when it was made from a resource */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /** Stand-in only: the resource id it was made from, or 0. */
    public int getResourceId() {
        return resourceId;
    }
}
