/*
 * Replaces the real device readings of ReadDeviceUtils with values from a simulated device
 * profile. simulateDevice loads the profile once from preferences into a static field, falling
 * back to a default profile, and applies storage capacity and RAM stored under their own keys.
 * getRAM and saveDeviceInformation load the profile themselves; the other overrides read the
 * static field directly, so simulateDevice must have run before them.
 */
package alrelio.base.sdk.util;

import android.content.Context;
import android.text.TextUtils;

import alrelio.base.sdk.data.AlrelioPref;
import alrelio.base.sdk.data.models.simulation.RAM;
import alrelio.base.sdk.data.models.simulation.SimulatedDevices;
import alrelio.base.sdk.data.models.simulation.StorageCapacity;

public class SimulatedRDU extends ReadDeviceUtils {

    /**
     * Shared by every instance and loaded at most once, so later preference changes are not picked
     * up while it is set.
     */
    private static SimulatedDevices simulatedDevice;

    /**
     * Loads the simulated device from preferences once, applies the stored storage capacity and RAM to it
     * and saves it back.
     */
    public static void simulateDevice(AlrelioPref alrelioPref) {
        if(simulatedDevice == null) {
            simulatedDevice =
                  alrelioPref.getObject("SimulatedDevice", SimulatedDevices.class,
                        SimulatedDevices.getOP6TValidImei(alrelioPref));
            // storage capacity and RAM are kept under their own keys
            StorageCapacity simulatedStorageCapacity = alrelioPref.getObject("SimulatedStorageCapacity",
                  StorageCapacity.class, StorageCapacity.GB_128);
            RAM simulatedRAM = alrelioPref.getObject("SimulatedRAM", RAM.class, RAM.GB_6);
            simulatedDevice.setStorageCapacity(simulatedStorageCapacity.getCapacity());
            simulatedDevice.setRam(simulatedRAM.getRAM());
            // Saves the profile with capacity and RAM applied, so the next load from
            // "SimulatedDevice" already carries them.
            alrelioPref.putObject("SimulatedDevice", simulatedDevice);
        }
    }

    @Override
    public String getAlternateIMEI() {
        // Needs a bound activity, because activity is dereferenced directly; the SIM check decides
        // digit stripping, as in the base class.
        return cleanIMEItext(simulatedDevice.getAlternateIMEI(), ActivityUtilsKt.isSimSupport(activity.get()));
    }

    @Override
    public String getDevice() {
        return simulatedDevice.getDevice();
    }

    @Override
    public String getDeviceBrand() {
        return simulatedDevice.getBrand();
    }

    @Override
    public String getDeviceManufacturer() {
        return simulatedDevice.getManufacturer();
    }

    @Override
    public String getDeviceModel() {
        return simulatedDevice.getModel();
    }

    /**
     * Ignores the preferences argument and, unlike the base version, never writes the serial back
     * or falls back to the Android ID.
     */
    @Override
    public String getDeviceSerial(AlrelioPref alrelioPref) {

        return simulatedDevice.getSerial();
    }

    @Override
    public String getIMEINumber() {
        // A stored unique ID still takes precedence over the simulated IMEI, the same
        // preference-first order as the base class.
        String imei = getUniqueID(alrelioPref);
        if(TextUtils.isEmpty(imei)) {
            imei = simulatedDevice.getImei();
        }
        return cleanIMEItext(imei, ActivityUtilsKt.isSimSupport(activity.get()));
    }

    @Override
    public String getRAM() {
        simulateDevice(alrelioPref);
        return simulatedDevice.getRam();
    }

    @Override
    public String getStorageCapacity() {
        return simulatedDevice.getStorageCapacity();
    }

    /**
     * Save IMEI, alternate IMEI and Serial number of the simulated device for further reference
     */
    @Override
    public void saveDeviceInformation(Context context, AlrelioPref alrelioPref) {
        // The context is not used; the simulated serial and IDs go through the same saves that
        // skip empty values.
        simulateDevice(alrelioPref);

        saveSerial(simulatedDevice.getSerial(), alrelioPref);
        saveIMEI(simulatedDevice.getImei(), alrelioPref);
        saveAlternateIMEI(simulatedDevice.getAlternateIMEI(), alrelioPref);
    }
}
