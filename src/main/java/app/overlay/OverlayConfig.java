/*
 * A configuration built through a builder that starts at alpha 0.5; DEFAULT is a shared instance
 * with that value. setAlpha forwards to the base builder's applyAlpha.
 */
package app.overlay;

import app.config.BaseConfig;

public class OverlayConfig extends BaseConfig {
    public static final OverlayConfig DEFAULT = new Builder().build();

    OverlayConfig(Builder builder) {
        super(builder);
    }

    public static class Builder extends BaseConfig.BaseBuilder<Builder> {

        public Builder() {
            setAlpha(0.5f);
        }

        public OverlayConfig build() {
            return new OverlayConfig(this);
        }

        public Builder setAlpha(float alpha) {
            return super.applyAlpha(alpha);
        }
    }
}
