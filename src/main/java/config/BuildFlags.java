package config;

import com.alrelio.threesixty.BuildConfig;

/**
 * The flavour switches of this build, read from BuildConfig: this is the partner-brand flavour,
 * a release build; every switch of another flavour or of a debug/test build is off, but for mediaEnabled: this
 * build offers the voice note and images. Its logged-in start
 * is the token kiosk of one service location, so a start fetches the user's location.
 */
public final class BuildFlags {

    private BuildFlags() {
    }

    public static final boolean isPartnerBuild = "partnerbrand".equals(BuildConfig.FLAVOR);
    public static final boolean partnerBuild = isPartnerBuild;
    public static final boolean isDebug = BuildConfig.DEBUG;
    public static final boolean isDebugBuild = BuildConfig.DEBUG;
    public static final boolean isTest = false;
    public static final boolean isSimpleFlow = false;
    public static final boolean isNewFlow = false;
    public static final boolean isMStore = false;
    public static final boolean isCompactFlow = false;
    public static final boolean secondaryBuild = false;
    public static final boolean requiresServiceLocation = false;
    public static final boolean requiresPartnerLocation = isPartnerBuild;
    public static final boolean regionalBuild = false;
    public static final boolean primaryBuild = false;
    public static final boolean isDevicePlanFlowEnabled = false;
    public static final boolean DIRECT_LOGIN = false;
    public static final boolean useAccessToken = false;
    public static final boolean tintVariantTertiary = false;
    public static final boolean tintVariantSecondary = false;
    public static final boolean tintVariantPrimary = false;
    public static final boolean showLogo = false;
    public static final boolean showBanner = false;
    public static final boolean noImageTint = false;
    public static final boolean mediaPreviewEnabled = false;
    public static final boolean mediaEnabled = true;
    public static final boolean isSecondaryFlavor = false;
    public static final boolean isPrimaryFlavor = false;
    public static final boolean isMmx = false;
    public static final boolean isLiteMode = false;
    public static final boolean isCompactMode = false;
    public static final boolean isCommercialBuild = false;
    public static final boolean isAlternateBuild = false;
    public static final boolean hidesTradeInValue = false;
    public static final boolean hidesTradeInAmount = false;
    public static final boolean hidesTotalPrice = false;
    public static final boolean filterPlansWithPrice = false;
    public static final boolean directRequestOverride = false;
    public static final boolean directRequestFlow = false;
    public static final boolean brandFilterStrict = false;
    public static final boolean brandFilterEnabled = false;
    public static final boolean USE_ALTERNATE_STYLE = false;
    public static final boolean RESTART_AFTER_LOGIN = false;
    public static final boolean RELOAD_AFTER_LOGIN = false;
    public static final boolean FORCE_ALTERNATE_STYLE = false;
    public static final boolean ENABLE_AUTO_CREATE = false;
}
