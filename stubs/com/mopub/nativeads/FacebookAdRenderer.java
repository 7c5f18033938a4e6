// Stand-in for the MoPub Facebook adapter's native ad renderer and its layout description:
// registered, never used; the ids are accepted and ignored.
package com.mopub.nativeads;

public class FacebookAdRenderer implements MoPubAdRenderer {
    public FacebookAdRenderer(FacebookViewBinder viewBinder) {
    }

    public static class FacebookViewBinder {
        private FacebookViewBinder() {
        }

        /**
         * Setters discard their ids and build() returns an empty binder; the adapter's binder
         * keeps them for rendering.
         */
        public static class Builder {
            public Builder(int layoutId) {
            }

            public Builder titleId(int titleId) {
                return this;
            }

            public Builder textId(int textId) {
                return this;
            }

            public Builder mediaViewId(int mediaViewId) {
                return this;
            }

            public Builder adIconViewId(int adIconViewId) {
                return this;
            }

            public Builder adChoicesRelativeLayoutId(int adChoicesRelativeLayoutId) {
                return this;
            }

            public Builder advertiserNameId(int advertiserNameId) {
                return this;
            }

            public Builder callToActionId(int callToActionId) {
                return this;
            }

            public FacebookViewBinder build() {
                return new FacebookViewBinder();
            }
        }
    }
}
