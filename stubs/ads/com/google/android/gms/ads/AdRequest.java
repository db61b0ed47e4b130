// Stand-in for the Google Mobile Ads SDK: a request carries nothing, as no ad is fetched.
package com.google.android.gms.ads;

public final class AdRequest {
    public static final class Builder {
        /**
         * The flag is dropped, unlike the SDK's builder.
         */
        public Builder tagForChildDirectedTreatment(boolean childDirected) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
