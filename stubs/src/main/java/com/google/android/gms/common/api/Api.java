// Stand-in for Google Play services' com.google.android.gms.common.api.Api (App Indexing is not on Maven Central).
package com.google.android.gms.common.api;

/**
 * An API a {@link GoogleApiClient} can be built with.
 */
public final class Api<O> {

    private final String name;

    public Api(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
