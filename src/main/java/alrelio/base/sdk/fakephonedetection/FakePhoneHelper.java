/*
 * Collects hardware, build and sensor facts about the Android device into one nested map, and
 * decides whether the device shows signs of root access. getDeviceDetails is the entry point that
 * assembles everything: it runs the RootChecks probes, then calls the private helpers for battery,
 * display, cameras, sensors, CPU, RAM and storage. Each helper returns a single value or a small
 * map whose keys carry a distinct prefix, so the results can be merged into one "Props" map. Most
 * helpers catch their own failures and fall back to 0, false or a partial map, so one missing
 * reading leaves a default instead of aborting the whole report. The only per-instance state is
 * batteryTemp, written as a side effect of getBatteryCapacity, and the area comparator used when
 * picking the largest camera output size.
 */
package alrelio.base.sdk.fakephonedetection;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.location.LocationManager;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Size;
import android.view.Display;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import logging.Logger;

import rootdetection.RootChecks;
import rootdetection.RootIndicators;

public class FakePhoneHelper {
    private final String TAG;
    /**
     * Battery temperature in degrees Celsius, taken from the sticky battery broadcast, which
     * reports tenths of a degree (312 becomes 31.2); it stays 0 when no broadcast is returned.
     */
    private float batteryTemp;
    /**
     * Orders camera output sizes by pixel area so that Collections.max can pick the largest one in
     * getCameraResolutions.
     */
    @SuppressLint("NewApi")
    private final Comparator<Size> COMPARE_SIZES_BY_AREA;

    public FakePhoneHelper() {
        TAG = "FakePhoneHelper";
        // The products and their difference are computed in long so they cannot overflow int, and
        // signum reduces the difference to -1, 0 or 1; for example, 4000x3000 (12,000,000) against
        // 1920x1080 (2,073,600) gives 1.
        COMPARE_SIZES_BY_AREA = (lhs, rhs) -> Long.signum((long) lhs.getWidth() * lhs.getHeight() - (long) rhs.getWidth() * rhs.getHeight());
    }


    /**
     * Reads the cameras through the legacy Camera API and returns their focal length, view angles
     * and largest picture size in megapixels. Keys are built as camFacing + "ext_" + name, so they
     * sit beside the Camera2 keys from getCameraResolutions without replacing them. maxResolution
     * lives outside the loop, so with several cameras facing the same way the reported value is
     * the largest across all of them.
     */
    private HashMap<String, Object> getBackCameraResolutionInMp(int camType, String camFacing) {
        String camStartingFacing = camFacing + "ext_";
        int cameraCount;
        float mResultResolution = 0;
        Logger.info("getBackCameraResonInMp in getBackCameraResolutionInMp");
        Logger.info("getBackCameraResonInMp facing = " + camType);
        HashMap<String, Object> extRes = new HashMap<>();
        try {
            cameraCount = Camera.getNumberOfCameras();
            long maxResolution = -1;
            for (int camIdx = 0; camIdx < cameraCount; camIdx++) {
                Logger.info("getBackCameraResonInMpcam  = " + camIdx);
                Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                Camera.getCameraInfo(camIdx, cameraInfo);
                Logger.debug("getBackCameraResonInMp", "cam facing  = " + cameraInfo.facing);
                // Camera2 and the legacy Camera API number back and front facing the opposite way.
                int legacyFacing = camType == CameraCharacteristics.LENS_FACING_BACK ? Camera.CameraInfo.CAMERA_FACING_BACK
                        : camType == CameraCharacteristics.LENS_FACING_FRONT ? Camera.CameraInfo.CAMERA_FACING_FRONT : camType;
                if (cameraInfo.facing == legacyFacing) {
                    // If open or getParameters throws, for example because another app holds the
                    // camera, control jumps to the catch below, which returns the entries gathered
                    // so far without any resolution key.
                    Camera cam = Camera.open(camIdx);
                    Camera.Parameters camParam = cam.getParameters();
                    extRes.put(camStartingFacing + "focal_len", camParam.getFocalLength());
                    // The size_height and size_width keys receive the vertical and horizontal view
                    // angles in degrees, not pixel or sensor dimensions.
                    extRes.put(camStartingFacing + "size_height", camParam.getVerticalViewAngle());
                    extRes.put(camStartingFacing + "size_width", camParam.getHorizontalViewAngle());
                    for (int j = 0; j < camParam.getSupportedPictureSizes().size(); j++) {
                        Logger.debug("getBackCameraResonInMp", "id = " + camIdx + " outputsizes = " + camParam.getSupportedPictureSizes().get(j).width + " X " + camParam.getSupportedPictureSizes().get(j).height);
                        int pixels = camParam.getSupportedPictureSizes().get(j).width * camParam.getSupportedPictureSizes().get(j).height;
                        if (pixels > maxResolution) {
                            // Megapixels use a 1.024E6 divisor, so 4000x3000 = 12,000,000 pixels
                            // becomes about 11.72.
                            mResultResolution = pixels / 1.024E6F;
                            maxResolution = pixels;
                        }
                    }
                    cam.release();
                }
            }
        } catch (Exception e) {
            Logger.error("" + e.getMessage());
            return extRes;
        }
        try {
            float res = mResultResolution;
            Logger.info("getBackCameraResonInMpMaxResolution = " + res);
            // Stored as a string of the double; when no camera matched the facing, this is "0.0".
            extRes.put(camStartingFacing + "resolution", String.valueOf((double) res));
        } catch (Exception ignored) {
        }
        return extRes;

    }

    /**
     * Estimates the full battery charge by scaling the current charge counter (in
     * microampere-hours) up to 100 percent. For example, 2,000,000 µAh at 50 percent gives
     * ceil(2,000,000 / 50 * 100) = 4,000,000. A capacity of 0 makes the double division produce
     * Infinity or NaN rather than throwing. The result is 0 when BatteryManager is unavailable or
     * a call fails.
     */
    private double getBatteryCapacity(Context mApplication) {
        // Passing a null receiver registers nothing and only returns the last sticky
        // BATTERY_CHANGED intent, which is enough to read the temperature extra.
        Intent batteryIntent = ContextCompat.registerReceiver(mApplication, null, new IntentFilter("android.intent.action.BATTERY_CHANGED"), ContextCompat.RECEIVER_NOT_EXPORTED);
        if (batteryIntent != null) {
            int temp = batteryIntent.getIntExtra("temperature", 0);
            batteryTemp = temp / 10.0f;
        }
        try {
            BatteryManager mBatteryManager = (BatteryManager) mApplication.getSystemService(Context.BATTERY_SERVICE);
            if (mBatteryManager != null) {
                int chargeCounter = mBatteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER);
                int capacity = mBatteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
                return Math.ceil(((double) chargeCounter / capacity) * 100);
            }
        } catch (Exception ignored) {

        }
        return 0;
    }


    /**
     * Reads the design battery capacity from the platform's internal PowerProfile class through
     * reflection. It first constructs the class with the context, then invokes getBatteryCapacity
     * on that instance and unboxes the returned Double. Any failure, such as the class being
     * absent or access being refused, is logged and yields 0.
     */
    private double getBatteryCapacity_PowerProfile(Context context) {
        double batteryCapacity = 0;
        try {
            Object mPowerProfile;
            mPowerProfile = Class.forName("com.android.internal.os.PowerProfile").getConstructor(Context.class).newInstance(context);
            batteryCapacity = (double) Class
                    .forName("com.android.internal.os.PowerProfile")
                    .getMethod("getBatteryCapacity")
                    .invoke(mPowerProfile);
        } catch (Exception e) {
            Logger.error(TAG + e.getMessage(), e);
            batteryCapacity = 0;
        }
        return batteryCapacity;
    }

    /**
     * Reads each core's current scaling frequency from sysfs, in kHz as the kernel reports it. The
     * array has one slot per available processor. An IOException on any core ends the loop,
     * leaving that core and all later cores at 0.
     */
    private double[] getCPUFreq() {
        int cores = Runtime.getRuntime().availableProcessors();
        double[] frequency = new double[cores];

        try {
            for (int i = 0; i < frequency.length; i++) {
                RandomAccessFile reader = new RandomAccessFile("/sys/devices/system/cpu/cpu" + i + "/cpufreq/scaling_cur_freq", "r");
                frequency[i] = Double.parseDouble(reader.readLine());
                reader.close();
            }
            Logger.info("cpu frequency = " + Arrays.toString(frequency));
        } catch (IOException e) {
            Logger.error("" + e.getMessage());
        }
        return frequency;
    }

    /**
     * Parses /proc/cpuinfo lines of the form "key : value" into a map. For each key, spaces become
     * underscores, a "cpu_" prefix is added unless the key already contains "CPU", and the result
     * is lowercased. For example, "model name : X" becomes cpu_model_name and "CPU implementer :
     * 0x41" becomes cpu_implementer. When several processors list the same field, the last line
     * read wins.
     */
    private HashMap<String, Object> getCPUInfo() {
        String[] cpu = new String[0];
        HashMap<String, Object> cpuInfo = new HashMap<>();
        try {
            try (BufferedReader br = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
                String line;
                while ((line = br.readLine()) != null) {
                    // Only cpu[1] is kept, so a value containing a further ':' is cut at it. A
                    // line with an empty value splits to length 1 and is skipped.
                    cpu = line.split(":");
                    if (cpu.length > 1) {
                        String cpuInfoKey = cpu[0].trim().replace(" ", "_");
                        if (!cpuInfoKey.contains("CPU"))
                            cpuInfoKey = "cpu_" + cpuInfoKey;
                        cpuInfo.put(cpuInfoKey.toLowerCase(Locale.ROOT), cpu[1].trim());
                    }
                }
                Logger.info("cpu info = " + cpuInfo);
            }
        } catch (IOException e) {
            Logger.error("" + e.getMessage());
            return cpuInfo;
        }
        return cpuInfo;
    }

    /**
     * Collects each core's minimum and maximum clock through getFrequency. Each list is stored as
     * a comma-separated string with the brackets stripped from Arrays.toString, for example "0.28,
     * 1.72".
     */
    private HashMap<String, Object> getCPUMinAndMaxFreq() {
        HashMap<String, Object> cpuMinMaxFreq = new HashMap<>();
        int cores = Runtime.getRuntime().availableProcessors();
        double[] minFreq = new double[cores];
        double[] maxFreq = new double[cores];
        for (int i = 0; i < cores; i++) {
            float cpu_min_freq = getFrequency(true, i);
            float cpu_max_freq = getFrequency(false, i);
            minFreq[i] = cpu_min_freq;
            maxFreq[i] = cpu_max_freq;
        }

        cpuMinMaxFreq.put("cpu_freq_min", Arrays.toString(minFreq).replace("[", "").replace("]", "").trim());
        cpuMinMaxFreq.put("cpu_freq_max", Arrays.toString(maxFreq).replace("[", "").replace("]", "").trim());
        return cpuMinMaxFreq;
    }

    /**
     * Measures cameras of one facing through Camera2 and then merges in the legacy-API readings.
     * The key prefix is camera_pri_ for back cameras and camera_sec_ for front ones; any other
     * facing leaves the prefix empty. The Camera2 resolution key is always written, even when an
     * exception occurred, using the last value of mResolution, which starts at 0.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private HashMap<String, Object> getCameraResolutions(Context mApplication, int cameraType) {
        String strextTag = "";
        float mResolution = 0;
        HashMap<String, Object> cameraResolution = new HashMap<>();

        if (cameraType == CameraCharacteristics.LENS_FACING_BACK)
            strextTag = "camera_pri_";
        else if (cameraType == CameraCharacteristics.LENS_FACING_FRONT)
            strextTag = "camera_sec_";

        try {
            ArrayList<Float> resolutionList = new ArrayList<>();
            CameraManager manager = (CameraManager) mApplication.getSystemService(Context.CAMERA_SERVICE);
            if (manager != null) {
                long maxResolution = -1;
                for (String cameraId : manager.getCameraIdList()) {
                    CameraCharacteristics characteristics = manager.getCameraCharacteristics(cameraId);

                    //only cameras with FULL or LEVEL_3 hardware support are measured
                    int deviceLevel = characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL) != null ? characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL) : -1;
                    if (deviceLevel == CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_FULL || deviceLevel == CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_3) {
                        int facing = characteristics.get(CameraCharacteristics.LENS_FACING) != null ? characteristics.get(CameraCharacteristics.LENS_FACING) : -1;
                        // Cameras whose hardware level is LIMITED or LEGACY never reach this
                        // point, so on such devices the Camera2 resolution stays 0 while the
                        // legacy path below may still report a value.
                        if (facing == cameraType) {
                            Logger.info("camera focal length - " + Arrays.toString(characteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS)));
                            Logger.info("camera sensor size - " + characteristics.get(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE));
                            if (characteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS) != null)
                                cameraResolution.put(strextTag + "focal_len_list", Arrays.toString(characteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS)).replace("[", "").replace("]", "").trim());
                            if (characteristics.get(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE) != null)
                                cameraResolution.put(strextTag + "size_list", characteristics.get(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE).toString());

                            StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                            if (map != null) {
                                // High-resolution JPEG sizes are tried first because they are
                                // listed separately from the standard output sizes; the standard
                                // list is the fallback when the high-resolution list is null or
                                // empty.
                                Size[] sizes = map.getHighResolutionOutputSizes(ImageFormat.JPEG);
                                if (sizes == null || sizes.length == 0)
                                    sizes = map.getOutputSizes(ImageFormat.JPEG);
                                if (sizes != null && sizes.length != 0) {
                                    Size maxSize = Collections.max(Arrays.asList(sizes),
                                            COMPARE_SIZES_BY_AREA);
                                    long pixels = (long) maxSize.getWidth() * maxSize.getHeight();
                                    // resolutionList keeps each camera's megapixels only for the
                                    // debug log below; the stored result comes from maxResolution.
                                    resolutionList.add(pixels / 1.024E6F);
                                    if (pixels > maxResolution) {
                                        maxResolution = pixels;
                                    }

                                }
                            }

                        }
                    }

                }
                // If no matching camera qualified, maxResolution is still -1, so 0 is reported.
                mResolution = maxResolution > 0 ? maxResolution / 1.024E6F : 0;
                Logger.debug("getCameraResolutions", "Resolution array =" + resolutionList);
            } else mResolution = 0;
        } catch (Exception e) {
            Logger.error(TAG + e.getMessage());
        }
        Logger.info("getCameraResolutions MaxResolution = " + mResolution);
        cameraResolution.put(strextTag.concat("resolution"), String.valueOf(mResolution));
        // The legacy keys carry an extra "ext_" segment, so putAll adds them alongside the Camera2
        // keys instead of overwriting them.
        cameraResolution.putAll(getBackCameraResolutionInMp(cameraType, strextTag));
        return cameraResolution;
    }


    /**
     * Joins the manufacturer and model with a space. It returns null only if reading the Build
     * fields throws.
     */
    private String getDeviceName() {
        try {
            String manufacturer = Build.MANUFACTURER;
            String model = Build.MODEL;
            return manufacturer + " " + model;
        } catch (Exception ignored) {
        }
        return null;
    }


    /**
     * Returns the display height in pixels for "screen_height" and the width for any other string.
     * The default display's metrics can leave out the navigation bar, so its height is added back
     * when the system says the bar is shown. For example, 2208 + 132 = 2340. The result is 0 if
     * the window service is missing or a call fails.
     */
    private int getDisplayHeightWidth(String dimension, Context mApplication) {
        try {
            int heightPixel = 0;
            int widthPixel = 0;
            WindowManager wm = (WindowManager) mApplication.getSystemService(Context.WINDOW_SERVICE);
            if (wm == null) return 0;
            Display display = wm.getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            display.getMetrics(metrics);
            if (dimension.equalsIgnoreCase("screen_height")) {
                if (showNavigationBar(mApplication)) {
                    heightPixel = metrics.heightPixels + getNavigationBarHeight(mApplication);
                } else {
                    heightPixel = metrics.heightPixels;
                }
                return heightPixel;
            } else {
                widthPixel = metrics.widthPixels;
                return widthPixel;
            }

        } catch (Exception ignored) {
        }
        return 0;
    }


    /**
     * Reports the display's density in dpi and its refresh rate in Hz. dpi is density times 160,
     * truncated: a density of 2.75 gives 440. Unlike most helpers here, this method catches
     * nothing, so a failure propagates out of getDeviceDetails.
     */
    private HashMap<String, Object> getDisplayMetrics(Context context) {
        HashMap<String, Object> displayInfo = new HashMap<>();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();

        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        float refreshing = display.getRefreshRate();
        Logger.debug("refreshRating ", refreshing);
        float density = dm.density;
        int densityDpi = (int) (density * 160f);
        displayInfo.put("display_dpi", densityDpi);
        displayInfo.put("display_ref_rate", refreshing);
        return displayInfo;
    }

    /**
     * True when fingerprint hardware exists, whether or not any fingerprint is enrolled; any
     * exception gives false.
     */
    private boolean getFingerPrint(Context context) {
        try {
            return FingerprintManagerCompat.from(context).isHardwareDetected();
        } catch (Exception e) {
            Logger.error("" + e.getMessage());
            return false;
        }
    }

    /**
     * Looks up the platform's navigation_bar_height dimension by name; an id of 0 means the
     * resource does not exist, and then the height is 0.
     */
    private int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (id > 0) {
            return resources.getDimensionPixelSize(id);
        }
        return 0;
    }

    /**
     * Reports whether an NFC adapter exists, not whether NFC is switched on.
     */
    private boolean getNfcStatus(Context context) {
        NfcManager manager = (NfcManager) context.getSystemService(Context.NFC_SERVICE);
        if (manager == null) {
            return false;
        } else {
            NfcAdapter adapter = manager.getDefaultAdapter();
            return adapter != null;
        }
    }

    /**
     * Converts total RAM in bytes to whole gigabytes, rounded up. Bytes are divided by 1024 twice
     * and then by 1000. For example, 3,960,000,000 bytes gives about 3.78, whose ceiling is 4.
     * Multiplying by 1000 and then integer-dividing by 1000 gives the ceiling back unchanged. A
     * missing ActivityManager or any exception gives 0.
     */
    private int getRamSize(Context mApplication) {
        try {
            int totalRam;
            ActivityManager activityManager = (ActivityManager) mApplication.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            if (activityManager == null) {
                return 0;
            }
            activityManager.getMemoryInfo(memoryInfo);
            double temp = (double) memoryInfo.totalMem / 1024.0;
            temp = temp / 1024.0;
            temp = temp / 1000.0;
            totalRam = (int) (Math.ceil(temp) * 1000); //takes ceil from 3.69 to 4
            totalRam = totalRam / 1000;
            return totalRam;
        } catch (Exception ignored) {
        }
        return 0;
    }

    /**
     * Snaps a size in GB up to a standard capacity. Values below 1 round up to 0.128, 0.256, 0.512
     * or 1. Values of 1 or more rise to the smallest power of two not below them, so 57.6 becomes
     * 64 while 128 stays 128, because the loop stops once multiple is no longer smaller.
     */
    private float getRoundOffMemory_Base2(float rawMemory) {
        if (rawMemory < 1) {
            return rawMemory > 0.512
                    ? 1
                    : rawMemory > 0.256 ? 0.512f : rawMemory > 0.128 ? 0.256f : 0.128f;
        } else {
            int multiple = 1;
            while (multiple < rawMemory) {
                multiple = multiple << 1;
            }
            return multiple;
        }
    }


    /**
     * True when the device lists a "gps" location provider, regardless of whether location is
     * enabled; any exception leaves the result false.
     */
    private boolean isGpsPresent(Context context) {
        boolean gps = false;
        try {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (locationManager != null) {
                List<String> providers = locationManager.getAllProviders();
                for (String provider : providers) {
                    if (provider.equalsIgnoreCase(LocationManager.GPS_PROVIDER)) {
                        gps = true;
                        break;
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return gps;
    }


    /**
     * Reads the platform's internal config_showNavigationBar flag by name. The result is false
     * when the resource cannot be found.
     */
    private boolean showNavigationBar(Context context) {
        int id = context.getResources().getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            return context.getResources().getBoolean(id);
        }
        return false;
    }


    /**
     * Builds the complete device report. The outer map holds ProductUniqueID, Brand, Model and
     * Props, where Props is the flat map of every reading. The root check runs first, and then the
     * helpers' results are merged in.
     */
    public HashMap<String, Object> getDeviceDetails(Context context, String productId) {
        boolean isRooted;
        String brand;
        String model;
        HashMap<String, Object> deviceDetails = new HashMap<>();
        WeakReference<Context> mContext = new WeakReference<Context>(context);
        try {
            // RootChecks reads this static context, so it must be set before any of the package
            // checks below run.
            RootChecks.context = mContext.get();
            // The cheaper checks are joined by ||, so evaluation stops at the first positive one.
            // The process spawn, the native check and the magisk lookup in the else branch run
            // only when every check here is negative.
            if (RootChecks.isAnyPackageInstalled(new ArrayList<>(Arrays.asList(RootIndicators.rootAppPackages)))
                    || RootChecks.isAnyPackageInstalled(new ArrayList<>(Arrays.asList(RootIndicators.dangerousAppPackages)))
                    || RootChecks.checkForBinary("su")
                    || RootChecks.checkForBinary("busybox")
                    || RootChecks.checkForDangerousProps()
                    || RootChecks.checkForRWPaths()
                    || (Build.TAGS != null && Build.TAGS.contains("test-keys"))) {
                isRooted = true;
            } else {
                // "which su" prints a path only when an su binary is on the PATH
                boolean suOnPath = false;
                Process process = null;
                try {
                    process = Runtime.getRuntime().exec(new String[]{"which", "su"});
                    // Only the first line of output is read; the process is destroyed in the
                    // finally block whether or not the read succeeds.
                    suOnPath = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine() != null;
                } catch (Throwable ignored) {
                } finally {
                    if (process != null) {
                        process.destroy();
                    }
                }
                isRooted = suOnPath || RootChecks.checkForRootNative() || RootChecks.checkForBinary("magisk");
            }
        } catch (Exception e) {
            Logger.error("" + e.getMessage());
            // An exception anywhere in the root checks reports the device as not rooted.
            isRooted = false;
        }
        // The first call also updates batteryTemp. The PowerProfile reading runs only when the
        // BatteryManager estimate comes back exactly 0.
        if (getBatteryCapacity(mContext.get()) == 0 && !Double.isNaN(getBatteryCapacity_PowerProfile(mContext.get()))) {
            getBatteryCapacity_PowerProfile(mContext.get());
        }
        brand = Build.BRAND ;
        deviceDetails.put("brand_name", brand);
        model = Build.MODEL;
        deviceDetails.put("model", model);
        deviceDetails.put("product_name", getDeviceName());
        deviceDetails.put("cpu_cores", Runtime.getRuntime().availableProcessors());
        deviceDetails.put("fingerprint", getFingerPrint(mContext.get()));
        deviceDetails.put("is_rooted", isRooted);
        deviceDetails.put("display_height", getDisplayHeightWidth("screen_height", mContext.get()));
        deviceDetails.put("display_width", getDisplayHeightWidth("screen_width", mContext.get()));
        deviceDetails.put("gps", isGpsPresent(mContext.get()));
        deviceDetails.put("nfc", getNfcStatus(mContext.get()));
        deviceDetails.put("ram", getRamSize(mContext.get()));
        deviceDetails.put("build_id", Build.ID);
        deviceDetails.put("user", Build.USER);
        deviceDetails.put("incremental", Build.VERSION.INCREMENTAL);
        deviceDetails.put("host", Build.HOST);
        deviceDetails.put("version_code", Build.VERSION.RELEASE);
        deviceDetails.put("hardware", Build.HARDWARE);
        deviceDetails.put("bootloader", Build.BOOTLOADER);
        deviceDetails.put("mother_board", Build.BOARD);
        // Back and front readings use different key prefixes, so both sets survive in
        // deviceDetails.
        deviceDetails.putAll(getCameraResolutions(mContext.get(), CameraCharacteristics.LENS_FACING_BACK));
        deviceDetails.putAll(getCameraResolutions(mContext.get(), CameraCharacteristics.LENS_FACING_FRONT));
        // Each sensor type gets its own prefix, and a sensor the device lacks adds no keys at all.
        deviceDetails.putAll(getSensorHashMap(mContext.get(), Sensor.TYPE_ACCELEROMETER, "accelerometer_"));
        deviceDetails.putAll(getSensorHashMap(mContext.get(), Sensor.TYPE_GYROSCOPE, "gyroscope_"));
        deviceDetails.putAll(getSensorHashMap(mContext.get(), Sensor.TYPE_LIGHT, "light_"));
        deviceDetails.putAll(getSensorHashMap(mContext.get(), Sensor.TYPE_PROXIMITY, "proximity_"));
        deviceDetails.putAll(getSensorHashMap(mContext.get(), Sensor.TYPE_STEP_COUNTER, "step_counter_"));
        deviceDetails.putAll(getSensorHashMap(mContext.get(), Sensor.TYPE_ROTATION_VECTOR, "rot_vector_"));
        deviceDetails.putAll(getSensorHashMap(mContext.get(), Sensor.TYPE_GRAVITY, "gravity_"));
        deviceDetails.putAll(getSensorHashMap(mContext.get(), Sensor.TYPE_LINEAR_ACCELERATION, "linear_accel_"));
        deviceDetails.putAll(getSensorHashMap(mContext.get(), Sensor.TYPE_GEOMAGNETIC_ROTATION_VECTOR, "geo_magnet_"));
        deviceDetails.putAll(getSensorHashMap(mContext.get(), Sensor.TYPE_MAGNETIC_FIELD, "magnetometer_"));
        deviceDetails.putAll(getDisplayMetrics(mContext.get()));
        // putAll replaces existing keys, so a /proc/cpuinfo field that maps to a key already
        // present, such as cpu_cores, replaces the earlier value.
        deviceDetails.putAll(getCPUInfo());
        deviceDetails.putAll(getCPUMinAndMaxFreq());
        deviceDetails.put("kernel_version", System.getProperty("os.version"));
        deviceDetails.put("cpu_arch", System.getProperty("os.arch"));
        // The storage size is a power-of-two string such as "128.0", produced by
        // getTotalInternalMemorySize_roundOff.
        deviceDetails.put("storage_internal", getTotalInternalMemorySize_roundOff());
        deviceDetails.put("source","android");

        HashMap<String, Object> deviceInfo = new HashMap<>();
        deviceInfo.put("ProductUniqueID", productId);
        deviceInfo.put("Brand", brand);
        deviceInfo.put("Model", model);
        deviceInfo.put("Props",deviceDetails);
        return deviceInfo;
    }


    /**
     * Reads one core's minimum or maximum clock from sysfs in kHz and divides it by 1024 twice.
     * For example, 1,804,800 gives about 1.72. A missing file, a failed read, or an empty or null
     * line leaves freq empty, and the result is 0. Each step has its own try, so the reader is
     * still closed after a failed read.
     */
    public float getFrequency(boolean min_freq, int cpu_core) {
        RandomAccessFile reader = null;
        try {
            if (min_freq)
                reader = new RandomAccessFile("/sys/devices/system/cpu/cpu" + cpu_core + "/cpufreq/cpuinfo_min_freq", "r");
            else
                reader = new RandomAccessFile("/sys/devices/system/cpu/cpu" + cpu_core + "/cpufreq/cpuinfo_max_freq", "r");
        } catch (FileNotFoundException exception) {
            Logger.info(exception.getLocalizedMessage());
        }
        String freq = "";
        try {
            if (reader != null) {
                freq = reader.readLine();
            }
        } catch (IOException exception) {
            Logger.info(exception.getLocalizedMessage());
        }
        try {
            if (reader != null) {
                reader.close();
            }
        } catch (IOException exception) {
            Logger.info(exception.getLocalizedMessage());
        }
        Logger.warn("CPU ==>$cpuFreq|");
        float temp;
        if (!TextUtils.isEmpty(freq))
            temp = Float.parseFloat(freq) / 1024;
        else
            temp = 0;
        temp = temp / 1024;
        Logger.warn("MAX CLOCK " + temp + "MH");
        return temp;
    }


    /**
     * Describes the default sensor of one type, with every key prefixed by sensorTag. All values
     * except name and vendor are stored as strings. The map is empty when the sensor is absent or
     * the tag is empty. The sensor service is not null-checked here.
     */
    public HashMap<String, Object> getSensorHashMap(Context mApplication, int sensor_type, String sensorTag) {
        SensorManager mSensorManager = (SensorManager) mApplication.getSystemService(Context.SENSOR_SERVICE);
        HashMap<String, Object> sense = new HashMap<>();
        Sensor sensor = mSensorManager.getDefaultSensor(sensor_type);
        if (sensor != null && !TextUtils.isEmpty(sensorTag)) {
            sense.put(sensorTag + "name", sensor.getName());
            sense.put(sensorTag + "vendor", sensor.getVendor());
            sense.put(sensorTag + "version", String.valueOf(sensor.getVersion()));
            sense.put(sensorTag + "type", String.valueOf(sensor.getType()));
            sense.put(sensorTag + "max_range", String.valueOf(sensor.getMaximumRange()));
            sense.put(sensorTag + "resolution", String.valueOf(sensor.getResolution()));
            sense.put(sensorTag + "power", String.valueOf(sensor.getPower()));
            sense.put(sensorTag + "min_delay", String.valueOf(sensor.getMinDelay()));
        }
        return sense;
    }


    
    /**
     * Returns the total size of the data partition in GiB. The long integer division truncates
     * before the conversion to float, so 119.8 GiB becomes 119.0.
     */
    public float getTotalInternalMemorySize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize, totalBlocks, totalMemory;
        blockSize = stat.getBlockSizeLong();
        totalBlocks = stat.getBlockCountLong();
        totalMemory = totalBlocks * blockSize;
        return (float) (totalMemory / (1024 * 1024 * 1024));
    }

    
    /**
     * Formats the partition size with "#.###" in an English locale and then rounds it up with
     * getRoundOffMemory_Base2. For example, 119.0 formats as "119" and becomes 128.0, which is
     * returned as "128.0". "0.000" is the fallback when the number format is not a DecimalFormat,
     * and it yields "0.128".
     */
    public String getTotalInternalMemorySize_roundOff() {
        float memory = getTotalInternalMemorySize();
        String sAmount = "0.000";
        NumberFormat nf = NumberFormat.getNumberInstance(Locale.ENGLISH);
        if (nf instanceof DecimalFormat) {
            DecimalFormat df = (DecimalFormat) nf;
            df.applyPattern("#.###");
            sAmount = df.format(memory);
        }
        // Any comma is replaced with a dot before parsing, so that Float.parseFloat always
        // receives a dot-separated number.
        float roundedMemory = getRoundOffMemory_Base2(Float.parseFloat(sAmount.replace(",", ".")));
        return String.valueOf(roundedMemory);
    }

}
