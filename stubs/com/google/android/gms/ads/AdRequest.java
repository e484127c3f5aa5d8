// Stand-in for the ads SDK class com.google.android.gms.ads.AdRequest: only the members the app calls.
package com.google.android.gms.ads;

public final class AdRequest {
    public static final class Builder {
        /**
         * Drops the flag; the SDK builder keeps it on the request.
         */
        public Builder tagForChildDirectedTreatment(boolean tag) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
