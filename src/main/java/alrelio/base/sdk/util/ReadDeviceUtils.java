/*
 * Reports device identity and hardware details: build fields, stored or live IMEI values, the
 * serial or Android ID, RAM and storage size. getInstance binds an activity, preferences and an
 * optional fragment to one shared instance, and the instance methods read those bindings, so a
 * getInstance overload must run before them. Identifiers come from preferences first; the static
 * helpers query the TelephonyManager only when READ_PHONE_STATE is already granted, and
 * saveDeviceInformation writes device values back into preferences. The IMEI getters normalize
 * their results through cleanIMEItext, and the TelephonyManager is cached in a static field used
 * by both the instance and the static paths.
 */
package alrelio.base.sdk.util;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

import com.orhanobut.logger.Logger;

import alrelio.base.sdk.common.constants.ConstantsKt;
import alrelio.base.sdk.data.AlrelioPref;

/**
 * Keeps one shared instance; each getInstance call rebinds activity, preferences and the
 * fragment (cleared by the plain overload), so the last caller's bindings win.
 */
public class ReadDeviceUtils {

    /**
     * Preferences bound by the last getInstance call; getIMEINumber and getAlternateIMEI read
     * stored IDs from this field, not from an argument.
     */
    protected AlrelioPref alrelioPref;
    /**
     * Static, so it outlives each activity binding; it is set once, from the first bound activity
     * or context, and reused by the static helpers.
     */
    private static TelephonyManager tm;
    /**
     * Hold the last values produced by getDeviceSerial, getIMEINumber, getAlternateIMEI and the
     * private fetch methods; each call overwrites them, and no other method reads them back as a
     * cache.
     */
    private String serial;
    private String IMEI;
    private String alternateIMEI;
    /**
     * Weak, so the shared instance does not keep the activity from being collected; get() may
     * return null after that.
     */
    protected WeakReference<AppCompatActivity> activity;
    private static ReadDeviceUtils instance;
    private Fragment fragment;
    /**
     * Cached result such as "128GB"; stays null until it is computed while an activity is live.
     */
    private String storageCapacity;

    /**
     * Get the shared instance of the ReadDeviceUtils class, bound to the given activity and preferences.
     *
     * @return the shared RDU instance
     */
    public static ReadDeviceUtils getInstance(AppCompatActivity context,
                                              AlrelioPref alrelioPref) {
        // Created lazily on the first call; later calls reuse this object and rebind it.
        if(instance == null) {
            instance = new ReadDeviceUtils();
        }

        instance.setActivity(context);

        instance.alrelioPref = alrelioPref;

        // Clears any fragment left by the fragment overload, so askPermissionAndRun takes the
        // activity-only path.
        instance.fragment = null;

        return instance;
    }

    /*
    * to be used from fragment
    * */
    public static ReadDeviceUtils getInstance(AppCompatActivity context,
                                              AlrelioPref alrelioPref, Fragment fragment) {
        if(instance == null) {
            instance = new ReadDeviceUtils();
        }

        instance.setActivity(context);

        instance.alrelioPref = alrelioPref;

        // Set here and cleared by a later plain getInstance call.
        instance.fragment = fragment;
        return instance;
    }

    /*
     * Keeps a weak reference to the activity and caches the telephony manager, ONLY IF CONTEXT is there
     * */
    private void setActivity(AppCompatActivity context) {
        // A null context leaves the previous activity binding in place rather than clearing it.
        if(context == null) return;

        activity = new WeakReference<AppCompatActivity>(context);

        // Only the first bound activity supplies the TelephonyManager; later bindings reuse it.
        if(tm == null) {
            tm =
                  (TelephonyManager) activity.get()
                        .getSystemService(Context.TELEPHONY_SERVICE);
        }
    }

    /**
     * Get device model.
     */
    public String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * Get device brand.
     */
    public String getDeviceBrand() {
        return Build.BRAND;
    }

    /**
     * Get device manufacturer.
     */
    public String getDeviceManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * Get device name.
     */
    public String getDevice() {
        return Build.DEVICE;
    }

    /**
     * Get device serial number.
     *
     * @return stored serial number or the Android ID, empty if none is usable
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String getDeviceSerial(AlrelioPref alrelioPref) {
       // Uses the preferences passed in, not the bound field, for both the read and the
       // write-back.
       serial = getDeviceSerialOrId(alrelioPref);

        if(TextUtils.isEmpty(serial)) {
            // Falls back to the Android ID, which is empty if no activity was ever bound.
            serial = getAndroidID(activity != null ? activity.get() : null);
        }

        // The literal "unknown", in any case, counts as absent: it is neither stored nor returned,
        // so "unknown" yields "". A usable value is saved as the serial number, which lets the
        // next call read it straight from preferences.
        if(!TextUtils.isEmpty(serial) && !"unknown".equalsIgnoreCase(serial)) {
            alrelioPref.setSerialNumber(serial);
        }else {
            serial = "";
        }
        return serial;
    }

    /**
     * Returns the stored serial number, or "" when none is stored; getDeviceSerial adds the
     * Android ID fallback on top of this.
     */
    @SuppressLint("HardwareIds")
    public static String getDeviceSerialOrId(AlrelioPref alrelioPref) {
        return alrelioPref.getSerialNumber("");
    }

    /**
     * Stored product unique ID, or "" when none is stored; getIMEINumber and
     * getUniqueIDWithoutAskingPermission start from this value.
     */
    public static String getUniqueID(AlrelioPref alrelioPref) {
        return alrelioPref.getProductUniqueID("");
    }

    /**
     * Get the stored unique ID
     *
     * @return the ID with letter O replaced with zero, empty if none is stored
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String getIMEINumber() {
        // Reads preferences only and never queries the device. Digit stripping in cleanIMEItext
        // applies only when an activity is bound and reports SIM support.
        IMEI = getUniqueID(alrelioPref);

        if(!TextUtils.isEmpty(IMEI)) {
            return cleanIMEItext(IMEI, activity != null && ActivityUtilsKt.isSimSupport(activity.get()));
        }

        return "";
    }

    /**
     * The letter O becomes zero, everything from the first slash on is dropped, and when
     * requiredWholestring is true a non-numeric remainder is reduced to its digits. For example
     * "35O12/01" becomes "35012", and "AB12" becomes "12" with the flag but stays "AB12" without
     * it. Null or empty input is returned as given.
     */
    public static String cleanIMEItext(String imei, boolean requiredWholestring) {
        if(!TextUtils.isEmpty(imei)) {
            imei = imei.replaceAll("O", "0");
            if(imei.contains("/")) {
                imei = imei.substring(0, imei.indexOf('/'));
            }

            if(!TextUtils.isDigitsOnly(imei) && requiredWholestring) {
                imei = imei.replaceAll("[^\\d]", "");
            }
        }
        return imei;
    }

    /**
     * Prefers the stored ID and reads slot 0 from the device only when that ID is missing; it
     * never requests READ_PHONE_STATE, so without that grant the result is "".
     */
    public static String getUniqueIDWithoutAskingPermission(Context context, AlrelioPref alrelioPref) {

        String imei = getUniqueID(alrelioPref);

        if(TextUtils.isEmpty(imei)) {
            imei = getUniqueKeyFromDevice(context);
        }
        return cleanIMEItext(imei, ActivityUtilsKt.isSimSupport(context));
    }

    /**
     * Uses the shared TelephonyManager when it is cached, otherwise a local one that is not
     * stored. Slot 0 is read only when READ_PHONE_STATE is granted; a SecurityException is logged,
     * and a null or empty IMEI becomes "".
     */
    private static String getUniqueKeyFromDevice(Context context) {
        String imei = "";
        TelephonyManager tm = ReadDeviceUtils.tm;
        if(tm == null) {
            tm = (TelephonyManager) context
                  .getSystemService(Context.TELEPHONY_SERVICE);
        }

        try {
            if(tm != null && ContextCompat.checkSelfPermission(context,
                  android.Manifest.permission.READ_PHONE_STATE) ==
                  PackageManager.PERMISSION_GRANTED) {

                imei = tm.getImei(0);
            }
        }
        catch (SecurityException e) {
            Logger.d("" +
                  e.getMessage());
        }

        if(TextUtils.isEmpty(imei)) {
            imei = "";
        }

        return imei;
    }

    /**
     * Same flow as getIMEINumber, but for the alternate ID stored under "AlternateIMEI"; returns
     * "" when nothing is stored.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String getAlternateIMEI() {

        alternateIMEI = getAlternateID(alrelioPref);

        if (!TextUtils.isEmpty(alternateIMEI)) {

            return cleanIMEItext(alternateIMEI, activity != null && ActivityUtilsKt.isSimSupport(activity.get()));

        }
        return "";
    }

    /**
     * Stored alternate ID first, otherwise slot 1 from the device; like the slot 0 helper, it
     * never requests permission.
     */
    public static String getAlternateIMEIWithoutAskingPermission(Context context, AlrelioPref alrelioPref) {

        String aIMEI = getAlternateID(alrelioPref);

        if(TextUtils.isEmpty(aIMEI)) {
            aIMEI = getAlternateUniqueKeyFromDevice(context);
        }
        return cleanIMEItext(aIMEI, ActivityUtilsKt.isSimSupport(context));
    }

    /**
     * Reads the IMEI of slot 1 with the same TelephonyManager choice, permission check and error
     * handling as getUniqueKeyFromDevice; the result is "" on single-SIM devices, without
     * permission, or after a SecurityException.
     */
    private static String getAlternateUniqueKeyFromDevice(Context context) {
        String imei = "";
        try {

            TelephonyManager tm = ReadDeviceUtils.tm;

            if(tm == null) {
                tm = (TelephonyManager) context
                      .getSystemService(Context.TELEPHONY_SERVICE);
            }

            // the second slot only exists on multi-SIM devices
            if(tm != null && ContextCompat.checkSelfPermission(context,
                  android.Manifest.permission.READ_PHONE_STATE) ==
                  PackageManager.PERMISSION_GRANTED) {
                if(tm.getPhoneCount() > 1) {
                    imei = tm.getImei(1);
                }
            }
        }
        catch (SecurityException e) {
            Logger.d(e + e.getMessage());
        }

        if(TextUtils.isEmpty(imei)) {
            imei = "";
        }

        return imei;
    }

    /**
     * Get device Android ID
     */
    @SuppressLint("HardwareIds")
    public String androidID() {
        // Instance form of getAndroidID that uses the bound activity; returns "" when none is
        // bound or it has been collected.
        if(activity != null && activity.get() != null)
            return Settings.Secure.getString(activity.get().getContentResolver(), Settings.Secure.ANDROID_ID);

        return "";
    }

    /**
     * Static form that getDeviceSerial uses as its fallback; a null context gives "".
     */
    @SuppressLint("HardwareIds")
    public static String getAndroidID(Context context) {
        if(context == null) return "";
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /*
     * fetch IMEI number from the device
     * */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    private void fetchIMEINumber() {
        // Requires a bound activity, because activity.get() is passed on directly.
        IMEI = getUniqueKeyFromDevice(activity.get());
    }

    /*
     * fetch Serial number from the device
     * */
    @SuppressLint("MissingPermission")
    private void fetchDeviceSerial() {
        serial = Build.getSerial();
    }

    @SuppressLint("MissingPermission")
    private void fetchAlternateIMEI() {
        alternateIMEI = getAlternateUniqueKeyFromDevice(activity.get());
    }

    /**
     * @param runnable This runnable will only be called in case the permission is granted
     */
    private void askPermissionAndRun(final Runnable runnable) {
        // With no live activity the runnable is dropped and never runs. A bound fragment selects
        // the PermissionUtils overload that also takes that fragment.
        if(activity != null && activity.get() != null) {
            if(fragment != null)
                PermissionUtils.checkPermissionAndRun(activity.get(), fragment, android.Manifest.permission.READ_PHONE_STATE, runnable);
            else
                PermissionUtils.checkPermissionAndRun(activity.get(), android.Manifest.permission.READ_PHONE_STATE, runnable);
        }
    }

    /**
     * Values at or below the floor return the floor, a ceiling of 3 stays 3, and any other ceiling
     * goes to the next even number. With floor 2: 1.5 gives 2, 2.7 gives 3, 3.6 gives 4, 4.2 gives
     * 6, and 5.5 gives 6.
     */
    public static float getRoundOffMemory(float memory, int memoryToCompareWith) {
        if (memory <= memoryToCompareWith) {
            return memoryToCompareWith;
        }
        int ceil = (int) Math.ceil(memory);
        if (ceil == 3) return 3.0f;
        if (ceil % 2 == 0) return ceil;
        return ++ceil;
    }


    /**
     * Returns "" without a live activity. The total memory is scaled by convertToGBFactor, rounded
     * by getRoundOffMemory with a floor of 2, and suffixed with "GB". If the ActivityManager is
     * unavailable, totalMem stays 0, which rises to the floor and gives "2GB".
     */
    public String getRAM() {
        if (activity == null || activity.get() == null) {
            return "";
        }
        ActivityManager activityManager = (ActivityManager) activity.get().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        if (activityManager != null)
            activityManager.getMemoryInfo(mi);
        float availableMegs = mi.totalMem / ConstantsKt.convertToGBFactor;
        return Math.round(getRoundOffMemory(availableMegs, 2)) + "GB";
    }

    /**
     * Total bytes of the data partition divided by 2^30 with integer division, so fractions are
     * dropped: 119.6 GiB reports 119.
     */
    public long getTotalInternalMemorySize() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        long totalBlocks = statFs.getBlockCountLong();
        long blockSize = statFs.getBlockSizeLong();
        return (totalBlocks * blockSize) / (1024 * 1024 * 1024);
    }

    /**
     * Computed once and then cached in storageCapacity; returns null while nothing is cached and
     * no live activity is bound.
     */
    public String getStorageCapacity() {
        if (storageCapacity == null) {
            //do not make memory call unless activity is live
            if (activity == null || activity.get() == null) {
                return storageCapacity;
            }
            // Halving and then doubling yields the smallest power of two strictly above the size,
            // with a minimum of 2. For size 119, the value halves through 59, 29, 14, 7, 3, 1 and
            // 0 while count goes 4, 8 and on to 128, giving "128GB"; size 128 gives "256GB", and
            // size 0 gives "2GB".
            int totalInternalMemorySize = (int) getTotalInternalMemorySize();
            totalInternalMemorySize /= 2;
            int count = 2;
            while (totalInternalMemorySize > 0) {
                count *= 2;
                totalInternalMemorySize /= 2;
            }
            storageCapacity = count + "GB";
        }
        return storageCapacity;
    }

    /**
     * Save IMEI, alternate IMEI and Serial number for further reference
     */
    @SuppressLint("HardwareIds")
    public void saveDeviceInformation(Context context, AlrelioPref alrelioPref) {

        // Starts from the values already stored under "Serial", "IMEI" and "AlternateIMEI";
        // without READ_PHONE_STATE these are what gets saved back.
        String serial = alrelioPref.getString("Serial");
        String imei = alrelioPref.getString("IMEI");
        String aIMEI = alrelioPref.getString("AlternateIMEI");

        //only if Permission is granted
        if(ContextCompat.checkSelfPermission(context,
              android.Manifest.permission.READ_PHONE_STATE) ==
              PackageManager.PERMISSION_GRANTED) {

            //populate the static field with instance
            if(tm == null)
                tm = (TelephonyManager) context
                      .getSystemService(Context.TELEPHONY_SERVICE);

            // Resolved before the try, so a SecurityException from getSerial or getImei does not
            // discard it; the result is the stored alternate ID if present, otherwise slot 1.
            aIMEI = getAlternateIMEIWithoutAskingPermission(context, alrelioPref);

            try {
                // If getSerial throws, getImei is skipped, and serial and imei both keep their
                // stored values.
                serial = Build.getSerial();
                imei = tm.getImei();
            }catch (SecurityException e)
            {
                Logger.d(e+""+e.getMessage());
            }
        }
        // Each save skips null or empty values, so an empty read never erases a stored one.
        saveSerial(serial, alrelioPref);
        saveIMEI(imei, alrelioPref);
        saveAlternateIMEI(aIMEI, alrelioPref);
    }

    /**
     * Save the alternate IMEI of the device for further use
     */
    public void saveAlternateIMEI(String alternateIMEI, AlrelioPref alrelioPref) {

        // Written under the same "AlternateIMEI" key that getAlternateID reads.
        if(alternateIMEI != null && !alternateIMEI.equals("")) {
            alrelioPref.putString("AlternateIMEI", alternateIMEI);
        }
    }

    /**
     * Stores through setProductUniqueID, which pairs with getProductUniqueID in getUniqueID.
     */
    public void saveIMEI(String imei, AlrelioPref alrelioPref) {

        if(imei != null && !imei.equals("")) {
            alrelioPref.setProductUniqueID(imei);
        }
    }

    /**
     * Stores through setSerialNumber, which pairs with getSerialNumber in getDeviceSerialOrId.
     */
    public void saveSerial(String serial, AlrelioPref alrelioPref) {
        if(serial != null && !serial.equals("")) {
            alrelioPref.setSerialNumber(serial);
        }
    }

    /**
     * The "" default makes a missing key look the same as an empty stored value.
     */
    private static String getAlternateID(AlrelioPref alrelioPref) {
        return alrelioPref.getString("AlternateIMEI", "");
    }
}
