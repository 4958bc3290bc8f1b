package rootdetection;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.List;

/**
 * The device's root checks: installed packages, binaries on the usual paths, system properties
 * and system mounts. The package check reads {@link #context}, which the caller sets first.
 */
public final class RootChecks {

    public static Context context;

    private static final String[] BINARY_PATHS = {
            "/data/local/", "/data/local/bin/", "/data/local/xbin/", "/sbin/", "/su/bin/", "/system/bin/",
            "/system/bin/.ext/", "/system/bin/failsafe/", "/system/sd/xbin/", "/system/usr/we-need-root/",
            "/system/xbin/", "/cache/", "/data/", "/dev/"
    };

    private static final String[] READ_ONLY_MOUNTS = {"/system", "/system/bin", "/system/sbin", "/system/xbin", "/vendor/bin", "/sbin", "/etc"};

    private RootChecks() {
    }

    public static boolean isAnyPackageInstalled(List<String> packages) {
        if (context == null) {
            return false;
        }
        PackageManager packageManager = context.getPackageManager();
        for (String name : packages) {
            try {
                packageManager.getPackageInfo(name, 0);
                return true;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return false;
    }

    public static boolean checkForBinary(String name) {
        for (String path : BINARY_PATHS) {
            if (new File(path, name).exists()) {
                return true;
            }
        }
        return false;
    }

    /** ro.debuggable=1 or ro.secure=0 only hold on builds that give root. */
    public static boolean checkForDangerousProps() {
        for (String line : readCommand("getprop")) {
            if (line.contains("[ro.debuggable]") && line.contains("[1]")
                    || line.contains("[ro.secure]") && line.contains("[0]")) {
                return true;
            }
        }
        return false;
    }

    /** A system folder mounted read-write. */
    public static boolean checkForRWPaths() {
        for (String line : readCommand("mount")) {
            String[] parts = line.split(" ");
            if (parts.length < 4) {
                continue;
            }
            // "device on /path type fs (options)" or "device /path fs options"
            boolean withOn = parts.length > 5 && "on".equals(parts[1]);
            String mountPoint = withOn ? parts[2] : parts[1];
            String options = (withOn ? parts[5] : parts[3]).replace("(", "").replace(")", "");
            for (String path : READ_ONLY_MOUNTS) {
                if (mountPoint.equalsIgnoreCase(path) && ("," + options + ",").contains(",rw,")) {
                    return true;
                }
            }
        }
        return false;
    }

    /** An su binary in any folder of the process's own PATH, which the fixed paths above may miss. */
    public static boolean checkForRootNative() {
        String path = System.getenv("PATH");
        if (path == null) {
            return false;
        }
        for (String folder : path.split(":")) {
            if (!folder.isEmpty() && new File(folder, "su").exists()) {
                return true;
            }
        }
        return false;
    }

    private static List<String> readCommand(String command) {
        List<String> lines = new java.util.ArrayList<>();
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(command.split(" "));
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
        } catch (Exception ignored) {
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        return lines;
    }
}
