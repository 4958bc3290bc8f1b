package alrelio.base.sdk;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "alrelio.base.sdk";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "diagnosis";
  public static final int VERSION_CODE = 49;
  public static final String VERSION_NAME = "2.3.6";
  public static final boolean workOnOfflineModeOnly = false;

  public static final boolean passAllChecksInMirrorTest = false;

  public static final boolean shouldUploadToAmazon = false;

  public static final String hashToken = "YOUR_HASH_TOKEN";
  public static final String hashTokenProd = "YOUR_HASH_TOKEN";
  public static final String hashTokenUat = "YOUR_UAT_HASH_TOKEN";

  public static final String firebaseProjectIdSDK = "YOUR_FIREBASE_PROJECT_ID";
  public static final String firebaseApplicationIdSDK = "YOUR_FIREBASE_APPLICATION_ID";

  public static final boolean is_simulated_device = false;

}
