/*
 * Only the main background and primary text colour are kept; other setters drop theirs, which the
 * library's builder stores.
 */
package com.syvitia.android.ad.view.nativetemplates;

import android.graphics.drawable.ColorDrawable;

/** Stand-in for the self-served ad library (adlib2) that com/syvitia/android/ad/view belongs to; the ad service is not rebuilt: colours of a native ad template. */
public class NativeTemplateStyle {
    ColorDrawable mainBackgroundColor;
    int textColor;

    public static class Builder {
        private final NativeTemplateStyle style = new NativeTemplateStyle();

        public Builder withMainBackgroundColor(ColorDrawable color) {
            style.mainBackgroundColor = color;
            return this;
        }

        public Builder withPrimaryTextBackgroundColor(ColorDrawable color) {
            return this;
        }

        public Builder withSecondaryTextBackgroundColor(ColorDrawable color) {
            return this;
        }

        public Builder withTertiaryTextBackgroundColor(ColorDrawable color) {
            return this;
        }

        public Builder withPrimaryTextTypefaceColor(int color) {
            style.textColor = color;
            return this;
        }

        public Builder withSecondaryTextTypefaceColor(int color) {
            return this;
        }

        public Builder withTertiaryTextTypefaceColor(int color) {
            return this;
        }

        public NativeTemplateStyle build() {
            return style;
        }
    }
}
