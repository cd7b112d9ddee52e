/*
 * Exposes a permission name string as a constant, nested under a permission class.
 */
package com.telreza.qddriver;

public final class Manifest {
    public static final class permission {
        public static final String qddriver=
                "getui.permission.GetuiService.com.telreza.qddriver";
    }
}
