package alrelio.base.sdk.data.models.simulation;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import alrelio.base.sdk.data.AlrelioPref;

/**
 * A set of simulated phone profiles. Each getter builds a profile once, stores it in AlrelioPref
 * under a fixed key, and returns the stored copy on every later call.
 */
public class SimulatedDevices {
    private String imei;
    private String brand;
    private String device;
    private String model;
    private String manufacturer;
    private String serial;
    private String alternateIMEI;
    private String storageCapacity;
    private String ram;

    private String displayName;


    /**
     * Builds a random decimal string of exactly len digits. For len 7, min is 1,000,000 and max is
     * 9,000,000, so nextInt(8,999,999) + min gives 1,000,000 to 9,999,998.
     */
    private static String generateRandomNumber(int len) {
        int number;
        // A length below 1 yields the string "0" and not an empty string.
        if (len < 1) {
            number = 0;
        } else {
            int min = (int) Math.pow(10, len-1);
            int max = (int) (9 * Math.pow(10, len-1));
            number = new SecureRandom().nextInt(max - 1) + min;
        }
        return String.valueOf(number);
    }

    // 10or e
    public static SimulatedDevices get10orE(AlrelioPref preferences) {
        // A stored profile is reused as is, so the random serial parts are drawn only on the first
        // call for this key.
        SimulatedDevices varient = preferences.getObject("10orE", SimulatedDevices.class);
        if(varient == null) {
            varient = BasicDeviceFactory.create("E", "E", "10or", "Huaqin");
            // The nested writers are applied from the inside out: ParcelBooleanWriter first, then
            // ParcelStringWriter, then DeviceSpecWriter. Each one gets its own fresh 7-digit
            // random value and the same profile.
            DeviceSpecWriter.write(ParcelStringWriter.write(ParcelBooleanWriter.write(new StringBuilder("12345123"), generateRandomNumber(7), varient, "10orE"),
                    generateRandomNumber(7), varient, "12345124"), generateRandomNumber(7), varient, "32GB", "6GB");
            varient.setDisplayName("10or E");
            // The profile is stored only after every field is set, so a later load returns the
            // complete profile.
            preferences.putObject("10orE", varient);
        }
        return varient;
    }

    // Dual5
    public static SimulatedDevices getDUAL5(AlrelioPref preferences) {
        SimulatedDevices varient = preferences.getObject("DUAL5", SimulatedDevices.class);
        if(varient == null) {
            varient = BasicDeviceFactory.create("E4820", "E4820", "Micromax", "Micromax");
            DeviceSpecWriter.write(ParcelStringWriter.write(ParcelBooleanWriter.write(new StringBuilder("12345121"), generateRandomNumber(7), varient, "DUAL5"),
                    generateRandomNumber(7), varient, "12345122"), generateRandomNumber(7), varient, "32GB", "6GB");
            varient.setDisplayName("DUAL 5");
            preferences.putObject("DUAL5", varient);
        }
        return varient;
    }

    //Google Pixel 3a XL
    public static SimulatedDevices getGooglePixel3AXL(AlrelioPref pref) {
        SimulatedDevices device = pref.getObject("GooglePixel3aXL", SimulatedDevices.class);
        if(device == null){
            // The IMEI here is a fixed literal, while the serial gets a random 7-digit suffix
            // after the "Google" prefix.
            device = ParcelIntegerWriter.create("bonito", "Pixel 3a XL", "Google", "Google", "359643091074900");
            device.setSerial("Google"+generateRandomNumber(7));
            // Alternate IMEI is set to an empty string, not left null.
            device.setAlternateIMEI("");
            device.setStorageCapacity("64GB");
            device.setRam("4GB");
            device.setDisplayName("Pixel 3a XL");
            pref.putObject("GooglePixel3aXL", device);
        }
        return device;
    }

    // LG_G3
    public static SimulatedDevices getLGG3(AlrelioPref preferences) {
        SimulatedDevices varient = preferences.getObject("LGG3", SimulatedDevices.class);
        if(varient == null) {
            varient = BasicDeviceFactory.create("G3", "LGG3", "LG", "LG");
            DeviceSpecWriter.write(ParcelStringWriter.write(ParcelBooleanWriter.write(new StringBuilder("12345125"), generateRandomNumber(7), varient, "LGG3"),
                    generateRandomNumber(7), varient, "12345106"), generateRandomNumber(7), varient, "32GB", "2GB");
            varient.setDisplayName("LG G3");
            preferences.putObject("LGG3", varient);
        }
        return varient;
    }

    // LG_W30
    public static SimulatedDevices getLGW30(AlrelioPref preferences) {
        SimulatedDevices varient = preferences.getObject("LGW30", SimulatedDevices.class);
        if(varient == null) {
            varient = BasicDeviceFactory.create("W30", "LGW30", "LG", "LG");
            DeviceSpecWriter.write(ParcelStringWriter.write(ParcelBooleanWriter.write(new StringBuilder("12345125"), generateRandomNumber(7), varient, "LGW30"),
                    generateRandomNumber(7), varient, "12345106"), generateRandomNumber(7), varient, "32GB", "2GB");
            varient.setDisplayName("LG W30");
            preferences.putObject("LGW30", varient);
        }
        return varient;
    }

    // Lenovo K8
    public static SimulatedDevices getLenovoK8(AlrelioPref preferences) {
        SimulatedDevices varient = preferences.getObject("LenovoK8", SimulatedDevices.class);
        if(varient == null) {
            varient = BasicDeviceFactory.create("Lenovo K8 Note", "Lenovo K8 Note", "Lenovo", "Lenovo");
            DeviceSpecWriter.write(ParcelStringWriter.write(ParcelBooleanWriter.write(new StringBuilder("12345125"), generateRandomNumber(7), varient, "LenovoK8"),
                    generateRandomNumber(7), varient, "12345126"), generateRandomNumber(7), varient, "32GB", "6GB");
            varient.setDisplayName("Lenovo K8");
            preferences.putObject("LenovoK8", varient);
        }
        return varient;
    }

    // MI 3
    public static SimulatedDevices getMI3(AlrelioPref preferences) {
        SimulatedDevices varient = preferences.getObject("MI3", SimulatedDevices.class);
        if(varient == null) {
            //Dummy initialization
            varient = BasicDeviceFactory.create("Mi 3", "Mi 3", "Xiaomi", "Xiaomi");
            DeviceSpecWriter.write(ParcelStringWriter.write(ParcelBooleanWriter.write(new StringBuilder("12345133"), generateRandomNumber(7), varient, "MI3"),
                    generateRandomNumber(7), varient, "12345134"), generateRandomNumber(7), varient, "32GB", "6GB");
            varient.setDisplayName("MI 3");
            preferences.putObject("MI3", varient);
        }
        return varient;
    }

    // MI MAX PRIME
    public static SimulatedDevices getMIMAXPRIME(AlrelioPref preferences) {
        SimulatedDevices varient = preferences.getObject("MIMAXPRIME", SimulatedDevices.class);
        if(varient == null) {
            varient = BasicDeviceFactory.create("Mi Max Prime", "Mi Max Prime", "Xiaomi", "Xiaomi");
            DeviceSpecWriter.write(ParcelStringWriter.write(ParcelBooleanWriter.write(new StringBuilder("12345133"), generateRandomNumber(7), varient, "MIMPTest"),
                    generateRandomNumber(7), varient, "12345134"), generateRandomNumber(7), varient, "64GB", "6GB");
            varient.setDisplayName("MI Max Prime");
            preferences.putObject("MIMAXPRIME", varient);
        }
        return varient;
    }

    // Motorala G4
    public static SimulatedDevices getMotoG4(AlrelioPref preferences) {
        SimulatedDevices varient = preferences.getObject("MotoG4", SimulatedDevices.class);
        if(varient == null) {
            varient = BasicDeviceFactory.create("XT1624", "XT1624", "Motorola", "Motorola");
            // The writer arguments here are the same as in getMI3, but the profile is stored under
            // its own key, "MotoG4".
            DeviceSpecWriter.write(ParcelStringWriter.write(ParcelBooleanWriter.write(new StringBuilder("12345133"), generateRandomNumber(7), varient, "MI3"),
                    generateRandomNumber(7), varient, "12345134"), generateRandomNumber(7), varient, "32GB", "6GB");
            varient.setDisplayName("Moto G4");
            preferences.putObject("MotoG4", varient);
        }
        return varient;
    }

    // Nokia 4.2
    public static SimulatedDevices getNokia4_2(AlrelioPref preferences) {
        SimulatedDevices varient = preferences.getObject("Nokia_4_2", SimulatedDevices.class);
        if(varient == null) {
            varient = BasicDeviceFactory.create("DT89571", "MD15026", "Nokia", "HMD Global'");
            DeviceSpecWriter.write(ParcelStringWriter.write(ParcelBooleanWriter.write(new StringBuilder("12345125"), generateRandomNumber(7), varient, "Nokia42"),
                    generateRandomNumber(7), varient, "12345106"), generateRandomNumber(7), varient, "128GB", "8GB");
            varient.setDisplayName("Nokia 4.2");
            preferences.putObject("Nokia_4_2", varient);
        }
        return varient;
    }

    // Nokia 6
    public static SimulatedDevices getNokia6(AlrelioPref preferences) {
        SimulatedDevices varient = preferences.getObject("Nokia6.1", SimulatedDevices.class);
        if(varient == null) {
            varient = BasicDeviceFactory.create("Nokia6.1", "Nokia 6.1", "Nokia", "Nokia");
            DeviceSpecWriter.write(ParcelStringWriter.write(ParcelBooleanWriter.write(new StringBuilder("12345125"), generateRandomNumber(7), varient, "Nokia"),
                    generateRandomNumber(7), varient, "12345126"), generateRandomNumber(7), varient, "32GB", "6GB");
            varient.setDisplayName("Nokia 6");
            preferences.putObject("Nokia6.1", varient);
        }
        return varient;
    }

    // Nokia 7.1 with android Q
    public static SimulatedDevices getNokia7_1_androidQ(AlrelioPref preferences) {
        SimulatedDevices variant = preferences.getObject("Nokia_7_1", SimulatedDevices.class);
        if(variant == null) {
            // IMEI is an empty string for the android Q profiles.
            variant = ParcelIntegerWriter.create("DT89571", "Nokia 7.1", "Nokia", "HMD Global'", "");
            // Serial is the first 15 of the 32 hex characters of a random UUID with its dashes
            // removed.
            variant.setSerial(UUID.randomUUID().toString().replace("-", "").substring(0, 15));
            variant.setAlternateIMEI("");
            variant.setStorageCapacity("128GB");
            variant.setRam("8GB");
            variant.setDisplayName("Nokia 7.1 android Q");
            preferences.putObject("Nokia_7_1", variant);
        }
        return variant;
    }

    // Nokia 8.1 with android Q
    public static SimulatedDevices getNokia8_1_androidQ(AlrelioPref preferences) {
        SimulatedDevices variant = preferences.getObject("Nokia_8_1", SimulatedDevices.class);
        if(variant == null) {
            variant = ParcelIntegerWriter.create("DT89571", "Nokia 8.1", "Nokia", "HMD Global'", "");
            variant.setSerial(UUID.randomUUID().toString().replace("-", "").substring(0, 15));
            variant.setAlternateIMEI("");
            variant.setStorageCapacity("128GB");
            variant.setRam("8GB");
            variant.setDisplayName("Nokia 8.1 android Q");
            preferences.putObject("Nokia_8_1", variant);
        }
        return variant;
    }

    public static SimulatedDevices getNokia8_3_5G_androidQ(AlrelioPref preferences) {
        SimulatedDevices variant = preferences.getObject("Nokia_8_3_5G", SimulatedDevices.class);
        if(variant == null) {
            variant = ParcelIntegerWriter.create("Nokia 8.3 5G", "Nokia 8.3 5G", "Nokia", "Nokia", "");
            variant.setSerial(UUID.randomUUID().toString().replace("-", "").substring(0, 15));
            variant.setAlternateIMEI("");
            variant.setStorageCapacity("128GB");
            variant.setRam("8GB");
            variant.setDisplayName("Nokia 8.3 5G android Q");
            preferences.putObject("Nokia_8_3_5G", variant);
        }
        return variant;
    }

    public static SimulatedDevices getNothingPhone1_androidQ(AlrelioPref preferences) {
        SimulatedDevices variant = preferences.getObject("NothingPhone1", SimulatedDevices.class);
        if(variant == null) {
            variant = ParcelIntegerWriter.create("Nothing Phone 1", "A063", "Nothing", "Nothing", "");
            variant.setSerial(UUID.randomUUID().toString().replace("-", "").substring(0, 15));
            variant.setAlternateIMEI("");
            variant.setStorageCapacity("128GB");
            variant.setRam("8GB");
            variant.setDisplayName("Nothing Phone 1 - Android Q");
            preferences.putObject("NothingPhone1", variant);
        }
        return variant;
    }

    //OnePlus_3T
    public static SimulatedDevices getOP3T(AlrelioPref preferences) {
        // Only this profile seeds the StringBuilder with a non-numeric text and passes "OnePlus3T"
        // in every writer slot.
        SimulatedDevices varient = preferences.getObject("OP3T", SimulatedDevices.class);
        if(varient == null) {
            varient = BasicDeviceFactory.create("OnePlus3T", "OnePlus A3003", "OnePlus", "OnePlus");
            DeviceSpecWriter.write(ParcelStringWriter.write(ParcelBooleanWriter.write(new StringBuilder("OnePlus3T"), generateRandomNumber(7), varient, "OnePlus3T"),
                    generateRandomNumber(7), varient, "OnePlus3T"), generateRandomNumber(7), varient, "64GB", "6GB");
            varient.setDisplayName("OnePlus 3T");
            preferences.putObject("OP3T", varient);
        }
        return varient;
    }

    //OnePlus5
    public static SimulatedDevices getOP5(AlrelioPref preferences) {
        // Shares the "OP5" key with getOP5ValidImei. Whichever of the two runs first on a store
        // decides the profile that both return from then on.
        SimulatedDevices varient = preferences.getObject("OP5", SimulatedDevices.class);
        if(varient == null) {
            varient = BasicDeviceFactory.create("OnePlus5", "OnePlus A5000", "OnePlus", "OnePlus");
            DeviceSpecWriter.write(ParcelStringWriter.write(ParcelBooleanWriter.write(new StringBuilder("12345125"), generateRandomNumber(7), varient, "OnePlus55"),
                    generateRandomNumber(7), varient, "12345106"), generateRandomNumber(7), varient, "64GB", "6GB");
            varient.setDisplayName("OnePlus 5");
            preferences.putObject("OP5", varient);
        }
        return varient;
    }

    // OnePlus 5
    public static SimulatedDevices getOP5ValidImei(AlrelioPref preferences) {
        // Shares the "OP5" key with getOP5. If getOP5 has already stored a profile, the fixed
        // IMEIs below are never applied.
        SimulatedDevices varient = preferences.getObject("OP5", SimulatedDevices.class);
        if(varient == null) {
            varient = ParcelIntegerWriter.create("OnePlus5", "OnePlus A5000", "OnePlus", "OnePlus", "866790030005515");
            // The serial is "OnePlus55" followed by a random 7-digit number, for example
            // "OnePlus551234567".
            varient.setSerial("OnePlus55"+generateRandomNumber(7));
            varient.setAlternateIMEI("866790030005516");
            varient.setStorageCapacity("64GB");
            varient.setRam("6GB");
            varient.setDisplayName("OnePlus 5");
            preferences.putObject("OP5", varient);
        }
        return varient;
    }

    // OnePlus6
    public static SimulatedDevices getOP6(AlrelioPref preferences) {
        // Shares the "OP6" key with getOP6ValidImei. The first of the two to run decides the
        // stored profile.
        SimulatedDevices varient = preferences.getObject("OP6", SimulatedDevices.class);
        if(varient == null) {
            varient = BasicDeviceFactory.create("OnePlus6", "OnePlus A6000", "OnePlus", "OnePlus");
            DeviceSpecWriter.write(ParcelStringWriter.write(ParcelBooleanWriter.write(new StringBuilder("12345125"), generateRandomNumber(7), varient, "OnePlus6"),
                    generateRandomNumber(7), varient, "12345106"), generateRandomNumber(7), varient, "64GB", "6GB");
            varient.setDisplayName("OnePlus 6");
            preferences.putObject("OP6", varient);
        }
        return varient;
    }

    //OnePlus6T
    public static SimulatedDevices getOP6T(AlrelioPref preferences) {
        // Shares the "OP6T" key with getOP6TValidImei. The first of the two to run decides the
        // stored profile.
        SimulatedDevices varient = preferences.getObject("OP6T", SimulatedDevices.class);
        if(varient == null) {
            varient = BasicDeviceFactory.create("OnePlus6T", "ONEPLUS A6010", "OnePlus", "OnePlus");
            DeviceSpecWriter.write(ParcelStringWriter.write(ParcelBooleanWriter.write(new StringBuilder("12345125"), generateRandomNumber(7), varient, "OnePlus6"),
                    generateRandomNumber(7), varient, "12345106"), generateRandomNumber(7), varient, "64GB", "6GB");
            varient.setDisplayName("OnePlus 6T");
            preferences.putObject("OP6T", varient);
        }
        return varient;
    }

    // OnePlus 6T (serial: fd44251b)
    public static SimulatedDevices getOP6TValidImei(AlrelioPref preferences) {
        // Shares the "OP6T" key with getOP6T. This fixed serial and these IMEIs apply only if this
        // method runs first on the store.
        SimulatedDevices varient = preferences.getObject("OP6T", SimulatedDevices.class);
        if(varient == null) {
            varient = ParcelIntegerWriter.create("OnePlus6T", "ONEPLUS A6010", "OnePlus", "OnePlus", "861803044597834");
            varient.setSerial("fd44251b");
            varient.setAlternateIMEI("861803044597826");
            varient.setStorageCapacity("128GB");
            varient.setRam("6GB");
            varient.setDisplayName("OnePlus 6T");
            preferences.putObject("OP6T", varient);
        }
        return varient;
    }

    /** OnePlus6T with android Q
     */
    public static SimulatedDevices getOP6T_androidQ(AlrelioPref preferences){
        SimulatedDevices device = preferences.getObject("OP6T_androidQ", SimulatedDevices.class);
        if(device == null){
            device = ParcelIntegerWriter.create("OnePlus6T", "ONEPLUS A6010", "OnePlus", "OnePlus", "");
            device.setSerial(UUID.randomUUID().toString().replace("-", "").substring(0, 15));
            device.setAlternateIMEI("");
            device.setStorageCapacity("64GB");
            device.setRam("6GB");
            device.setDisplayName("OnePlus 6T - android Q");
            preferences.putObject("OP6T_androidQ", device);
        }
        return device;
    }

    // OnePlus_6
    public static SimulatedDevices getOP6ValidImei(AlrelioPref preferences) {
        // Shares the "OP6" key with getOP6. The values below apply only if this method runs first.
        SimulatedDevices varient = preferences.getObject("OP6", SimulatedDevices.class);
        if(varient == null) {
            varient = ParcelIntegerWriter.create("OnePlus6", "OnePlus A6000", "OnePlus", "OnePlus", "869897035882611");
            varient.setSerial("OnePlus6"+generateRandomNumber(7));
            // Alternate IMEI is the same value as the primary IMEI here.
            varient.setAlternateIMEI("869897035882611");
            varient.setStorageCapacity("128GB");
            varient.setRam("8GB");
            varient.setDisplayName("OnePlus 6");
            preferences.putObject("OP6", varient);
        }
        return varient;
    }

    /**
     * OnePlus6 with android version Q.
     * **/
    public static SimulatedDevices getOP6_androidQ(AlrelioPref preferences){
        SimulatedDevices device = preferences.getObject("OP6_androidQ", SimulatedDevices.class);
        if(device == null){
            device = ParcelIntegerWriter.create("OnePlus6", "OnePlus A6000", "OnePlus", "OnePlus", "");
            device.setSerial(UUID.randomUUID().toString().replace("-", "").substring(0, 15));
            device.setAlternateIMEI("");
            device.setStorageCapacity("128");
            device.setRam("8GB");
            device.setDisplayName("OnePlus 6-android Q");
            preferences.putObject("OP6_androidQ", device);
        }
        return device;
    }

    // ONEPLUS 7
    public static SimulatedDevices getOP7(AlrelioPref preferences) {
        SimulatedDevices varient = preferences.getObject("OP7", SimulatedDevices.class);
        if(varient == null) {
            varient = BasicDeviceFactory.create("SS8857", "SS8857", "KEPLER", "KEPLER");
            DeviceSpecWriter.write(ParcelStringWriter.write(ParcelBooleanWriter.write(new StringBuilder("12345125"), generateRandomNumber(7), varient, "OnePlus7"),
                    generateRandomNumber(7), varient, "12345106"), generateRandomNumber(7), varient, "128GB", "8GB");
            varient.setDisplayName("OnePlus 7");
            preferences.putObject("OP7", varient);
        }
        return varient;
    }

    // OnePlus 7 with valid IMEI
    public static SimulatedDevices getOP7_ValidImei(AlrelioPref preferences) {
        // Uses its own key, "OP7_Valid", so it never collides with the profile stored by getOP7.
        SimulatedDevices varient = preferences.getObject("OP7_Valid", SimulatedDevices.class);
        if(varient == null) {
            varient = ParcelIntegerWriter.create("SS8857", "GM1901", "KEPLER", "KEPLER", "869430044554979");
            varient.setSerial("OnePlus7"+generateRandomNumber(7));
            varient.setAlternateIMEI("869430044554961");
            varient.setStorageCapacity("128GB");
            varient.setRam("6GB");
            varient.setDisplayName("OnePlus 7");
            preferences.putObject("OP7_Valid", varient);
        }
        return varient;
    }

    // OnePlus 7 with android Q
    public static SimulatedDevices getOP7_androidQ(AlrelioPref preferences) {
        SimulatedDevices varient = preferences.getObject("OP7-androidQ", SimulatedDevices.class);
        if(varient == null) {
            varient = ParcelIntegerWriter.create("SS8857", "SS8857", "KEPLER", "KEPLER", "");
            varient.setSerial(UUID.randomUUID().toString().replace("-", "").substring(0, 15));
            varient.setAlternateIMEI("");
            varient.setStorageCapacity("128GB");
            varient.setRam("8GB");
            varient.setDisplayName("OnePlus 7 - android Q");
            preferences.putObject("OP7-androidQ", varient);
        }
        return varient;
    }

    // ONEPLUS 7 PRO
    public static SimulatedDevices getOP7Pro(AlrelioPref preferences) {
        // Shares the "OP7Pro" key with getOP7Pro_validImei. The first of the two to run decides
        // the stored profile.
        SimulatedDevices varient = preferences.getObject("OP7Pro", SimulatedDevices.class);
        if(varient == null) {
            varient = BasicDeviceFactory.create("SS8821", "SS8821", "KEPLER", "KEPLER");
            DeviceSpecWriter.write(ParcelStringWriter.write(ParcelBooleanWriter.write(new StringBuilder("12345125"), generateRandomNumber(7), varient, "OnePlus7Pro"),
                    generateRandomNumber(7), varient, "12345106"), generateRandomNumber(7), varient, "128GB", "6GB");
            varient.setDisplayName("OnePlus 7 Pro");
            preferences.putObject("OP7Pro", varient);
        }
        return varient;
    }

    // One Plus 7 Pro with android Q
    public static SimulatedDevices getOP7Pro_androidQ(AlrelioPref preferences) {
        SimulatedDevices varient = preferences.getObject("OP7Pro-androidQ", SimulatedDevices.class);
        if(varient == null) {
            varient = ParcelIntegerWriter.create("SS8821", "SS8821", "KEPLER", "KEPLER", "");
            varient.setSerial(UUID.randomUUID().toString().replace("-", "").substring(0, 15));
            varient.setAlternateIMEI("");
            varient.setStorageCapacity("128GB");
            varient.setRam("6GB");
            varient.setDisplayName("OnePlus 7 Pro  - android Q");
            preferences.putObject("OP7Pro-androidQ", varient);
        }
        return varient;
    }

    // OnePlus 7 Pro
    public static SimulatedDevices getOP7Pro_validImei(AlrelioPref preferences) {
        // Shares the "OP7Pro" key with getOP7Pro. Serial, IMEI and alternate IMEI are all the same
        // literal.
        SimulatedDevices varient = preferences.getObject("OP7Pro", SimulatedDevices.class);
        if(varient == null) {
            varient = ParcelIntegerWriter.create("SS8821", "SS8821", "KEPLER", "KEPLER", "867540041062933");
            varient.setSerial("867540041062933");
            varient.setAlternateIMEI("867540041062933");
            varient.setStorageCapacity("256GB");
            varient.setRam("8GB");
            varient.setDisplayName("OnePlus 7 Pro");
            preferences.putObject("OP7Pro", varient);
        }
        return varient;
    }


    // OnePlus 7T
    public static SimulatedDevices getOP7T(AlrelioPref preferences) {
        SimulatedDevices varient = preferences.getObject("OP7T", SimulatedDevices.class);
        if(varient == null) {
            varient = BasicDeviceFactory.create("SS8865", "HD1900", "EXSS8865", "EXSS8865");
            DeviceSpecWriter.write(ParcelStringWriter.write(ParcelBooleanWriter.write(new StringBuilder("12345125"), generateRandomNumber(7), varient, "OnePlus7T"),
                    generateRandomNumber(7), varient, "12345106"), generateRandomNumber(7), varient, "128GB", "8GB");
            varient.setDisplayName("OnePlus 7T");
            preferences.putObject("OP7T", varient);
        }
        return varient;
    }

    // OnePlus 7T with android Q
    public static SimulatedDevices getOP7T_androidQ(AlrelioPref preferences) {
        SimulatedDevices varient = preferences.getObject("OP7T-androidQ", SimulatedDevices.class);
        if(varient == null) {
            varient = ParcelIntegerWriter.create("SS8865", "HD1900", "EXSS8865", "EXSS8865", "");
            varient.setSerial(UUID.randomUUID().toString().replace("-", "").substring(0, 15));
            varient.setAlternateIMEI("");
            varient.setStorageCapacity("128GB");
            varient.setRam("8GB");
            varient.setDisplayName("OnePlus 7T - android Q");
            preferences.putObject("OP7T-androidQ", varient);
        }
        return varient;
    }

    // OnePlus 7T Pro
    public static SimulatedDevices getOP7TPro(AlrelioPref preferences) {
        SimulatedDevices varient = preferences.getObject("OP7TPro", SimulatedDevices.class);
        if(varient == null) {
            varient = BasicDeviceFactory.create("OnePlus7TPro", "HD1910", "OnePlus", "OnePlus");
            DeviceSpecWriter.write(ParcelStringWriter.write(ParcelBooleanWriter.write(new StringBuilder("12345125"), generateRandomNumber(7), varient, "OnePlus7TPro"),
                    generateRandomNumber(7), varient, "12345106"), generateRandomNumber(7), varient, "128GB", "8GB");
            varient.setDisplayName("OnePlus 7T Pro");
            preferences.putObject("OP7TPro", varient);
        }
        return varient;
    }

    // OnePlus 7T Pro with android Q
    public static SimulatedDevices getOP7TPro_androidQ(AlrelioPref preferences) {
        SimulatedDevices varient = preferences.getObject("OP7TPro-androidQ", SimulatedDevices.class);
        if(varient == null) {
            varient = ParcelIntegerWriter.create("OnePlus7TPro", "HD1910", "OnePlus", "OnePlus", "");
            varient.setSerial(UUID.randomUUID().toString().replace("-", "").substring(0, 15));
            varient.setAlternateIMEI("");
            varient.setStorageCapacity("128GB");
            varient.setRam("8GB");
            varient.setDisplayName("OnePlus 7T Pro - android Q");
            preferences.putObject("OP7TPro-androidQ", varient);
        }
        return varient;
    }

    public static SimulatedDevices getOP8T(AlrelioPref preferences) {
        SimulatedDevices varient = preferences.getObject("OP8T", SimulatedDevices.class);
        if(varient == null) {
            varient = BasicDeviceFactory.create("OnePlus 8T", "KB2001", "OnePlus", "OnePlus");
            DeviceSpecWriter.write(ParcelStringWriter.write(ParcelBooleanWriter.write(new StringBuilder("12345125"), generateRandomNumber(7), varient, "OnePlus8T"),
                    generateRandomNumber(7), varient, "12345106"), generateRandomNumber(7), varient, "128GB", "8GB");
            varient.setDisplayName("OnePlus 8T");
            preferences.putObject("OP8T", varient);
        }
        return varient;
    }

    /**
     * One Plus 9RT with android T (tiramisu)
     */
    public static SimulatedDevices getOP9RT_androidT(AlrelioPref preferences) {
        SimulatedDevices variant = preferences.getObject("OP9RT_androidT", SimulatedDevices.class);
        if(variant == null) {
            variant = ParcelIntegerWriter.create("OnePlus 9RT 5G", "MT2111", "OnePlus", "OnePlus", "869437052580457");
            // All identifiers in this profile are fixed literals, so every store gets the same
            // values.
            variant.setSerial("30518399");
            variant.setAlternateIMEI("869437052580440");
            variant.setStorageCapacity("128GB");
            variant.setRam("8GB");
            variant.setDisplayName("OnePlus 9RT - android T");
            preferences.putObject("OP9RT_androidT", variant);
        }
        return variant;
    }


    public static SimulatedDevices getOP8(AlrelioPref pref){
        SimulatedDevices device = pref.getObject("OP8", SimulatedDevices.class);
        if(device == null){
            device = ParcelIntegerWriter.create("OnePlus8", "OnePlus 8 (IN2019)", "OnePlus", "OnePlus", "");
            // The serial prefix is the device name, followed by a random 7-digit suffix.
            device.setSerial("OnePlus8"+generateRandomNumber(7));
            device.setAlternateIMEI("");
            device.setStorageCapacity("128GB");
            device.setRam("8GB");
            device.setDisplayName("OnePlus 8");
            pref.putObject("OP8", device);
        }
        return device;
    }

    public static SimulatedDevices getOP8Pro(AlrelioPref pref){
        SimulatedDevices device = pref.getObject("OP8Pro", SimulatedDevices.class);
        if(device == null){
            device = ParcelIntegerWriter.create("OnePlus8Pro", "OnePlus 8 Pro (IN2020)", "OnePlus", "OnePlus", "");
            device.setSerial("OnePlus8Pro"+generateRandomNumber(7));
            device.setAlternateIMEI("");
            device.setStorageCapacity("128GB");
            device.setRam("8GB");
            device.setDisplayName("OnePlus 8 Pro");
            pref.putObject("OP8Pro", device);
        }
        return device;
    }

    public static SimulatedDevices getOPNord(AlrelioPref pref){
        SimulatedDevices device = pref.getObject("OPNord", SimulatedDevices.class);
        if(device == null){
            device = BasicDeviceFactory.create("OnePlusNord", "AC2001", "OnePlus", "OnePlus");
            DeviceSpecWriter.write(ParcelStringWriter.write(ParcelBooleanWriter.write(new StringBuilder("12345125"), generateRandomNumber(7), device, "OnePlusNord"), generateRandomNumber(7), device, "12345106"), generateRandomNumber(7), device, "128GB", "8GB");
            device.setDisplayName("OnePlus Nord");
            pref.putObject("OPNord", device);
        }
        return device;
    }

    // Oppo F7
    public static SimulatedDevices getOppoF7(AlrelioPref preferences) {
        SimulatedDevices varient = preferences.getObject("OppoF7", SimulatedDevices.class);
        if(varient == null) {
            // This profile starts from ParcelIntegerWriter with a fixed IMEI. It then applies only
            // two writer stages, without ParcelBooleanWriter.
            varient = ParcelIntegerWriter.create("OppoF7", "F7", "Oppo", "Oppo", "868474030770513");
            DeviceSpecWriter.write(ParcelStringWriter.write(new StringBuilder("F7"), generateRandomNumber(7), varient, "12345134"),
                    generateRandomNumber(7), varient, "64GB", "4GB");
            varient.setDisplayName("Oppo F7");
            preferences.putObject("OppoF7", varient);
        }
        return varient;
    }

    // Oppo F9 Pro
    public static SimulatedDevices getOppoF9Pro(AlrelioPref preferences) {
        SimulatedDevices varient = preferences.getObject("OppoF9Pro", SimulatedDevices.class);
        if(varient == null) {
            varient = BasicDeviceFactory.create("OppoF9Pro", "F9 Pro", "Oppo", "Oppo");
            DeviceSpecWriter.write(ParcelStringWriter.write(ParcelBooleanWriter.write(new StringBuilder("12345133"), generateRandomNumber(7), varient, "F9Pro"),
                    generateRandomNumber(7), varient, "12345134"), generateRandomNumber(7), varient, "32GB", "6GB");
            varient.setDisplayName("Oppo F9 Pro");
            preferences.putObject("OppoF9Pro", varient);
        }
        return varient;
    }

    // Oppo F9 Pro wit android Q
    public static SimulatedDevices getOppoF9Pro_androidQ(AlrelioPref preferences) {
        SimulatedDevices varient = preferences.getObject("OppoF9Pro_Q", SimulatedDevices.class);
        if(varient == null) {
            varient = ParcelIntegerWriter.create("OppoF9Pro", "F9 Pro", "Oppo", "Oppo", "");
            varient.setSerial(UUID.randomUUID().toString().replace("-", "").substring(0, 15));
            varient.setAlternateIMEI("");
            varient.setStorageCapacity("32GB");
            varient.setRam("6GB");
            varient.setDisplayName("Oppo F9 Pro - android Q");
            preferences.putObject("OppoF9Pro_Q", varient);
        }
        return varient;
    }

    // Redmi 5
    public static SimulatedDevices getRedmi5(AlrelioPref preferences) {
        SimulatedDevices varient = preferences.getObject("Redmi5", SimulatedDevices.class);
        if(varient == null) {
            varient = BasicDeviceFactory.create("Redmi5", "Redmi 5", "Redmi", "Redmi");
            DeviceSpecWriter.write(ParcelStringWriter.write(ParcelBooleanWriter.write(new StringBuilder("12345125"), generateRandomNumber(7), varient, "Redmi5"),
                    generateRandomNumber(7), varient, "12345106"), generateRandomNumber(7), varient, "32GB", "8GB");
            varient.setDisplayName("Redmi 5");
            preferences.putObject("Redmi5", varient);
        }
        return varient;
    }

    // Redmi Note 4
    public static SimulatedDevices getRedmiNote4(AlrelioPref preferences) {
        SimulatedDevices varient = preferences.getObject("REDMINOTE4", SimulatedDevices.class);
        if(varient == null) {
            //Dummy initialization
            varient = BasicDeviceFactory.create("Redmi Note 4", "Redmi Note 4", "Xiaomi", "Xiaomi");
            DeviceSpecWriter.write(ParcelStringWriter.write(ParcelBooleanWriter.write(new StringBuilder("12345131"), generateRandomNumber(7), varient, "REDMINOTE4"),
                    generateRandomNumber(7), varient, "12345132"), generateRandomNumber(7), varient, "32GB", "6GB");
            varient.setDisplayName("Redmi Note 4");
            preferences.putObject("REDMINOTE4", varient);
        }
        return varient;
    }

    // Samsung Galaxy S20
    public static SimulatedDevices getSamsungGalaxyS20(AlrelioPref preferences) {
        SimulatedDevices varient = preferences.getObject("Samsung_galaxy_s20", SimulatedDevices.class);
        if(varient == null) {
            varient = BasicDeviceFactory.create("Galaxy S20", "Galaxy S20", "Samsung", "Samsung");
            DeviceSpecWriter.write(ParcelStringWriter.write(ParcelBooleanWriter.write(new StringBuilder("12345125"), generateRandomNumber(7), varient, "SamsungGalaxys20"),
                    generateRandomNumber(7), varient, "12345106"), generateRandomNumber(7), varient, "256GB", "8GB");
            varient.setDisplayName("Samsung Galaxy S20");
            preferences.putObject("Samsung_galaxy_s20", varient);
        }
        return varient;
    }

    /**
     * Galaxy S21 Ultra
     */
    public static SimulatedDevices getSamsungGalaxyS21(AlrelioPref preferences) {
        SimulatedDevices varient = preferences.getObject("SamsungGalaxyS21-androidQ", SimulatedDevices.class);
        if(varient == null) {
            varient = ParcelIntegerWriter.create("Galaxy S21 Ultra", "SM-G998B", "Samsung", "Samsung", "");
            varient.setSerial(UUID.randomUUID().toString().replace("-", "").substring(0, 15));
            varient.setAlternateIMEI("");
            varient.setStorageCapacity("128GB");
            varient.setRam("8GB");
            varient.setDisplayName("Galaxy S21 Ultra");
            preferences.putObject("SamsungGalaxyS21-androidQ", varient);
        }
        return varient;
    }

    // Samsung Galaxy S4
    public static SimulatedDevices getSamsungGalaxyS4(AlrelioPref preferences) {
        // Shares the "Samsung_galaxy_s" key with getSamsungGalaxyS4_androidQ. The first of the two
        // to run decides the stored profile.
        SimulatedDevices varient = preferences.getObject("Samsung_galaxy_s", SimulatedDevices.class);
        if(varient == null) {
            varient = BasicDeviceFactory.create("jflteMetroPCS", "SGH-M919N", "Samsung", "Samsung");
            DeviceSpecWriter.write(ParcelStringWriter.write(ParcelBooleanWriter.write(new StringBuilder("12345125"), generateRandomNumber(7), varient, "SamsungGalaxys4"), generateRandomNumber(7), varient, "12345106"), generateRandomNumber(7), varient, "128GB", "6GB");
            varient.setDisplayName("Samsung Galaxy s4");
            preferences.putObject("Samsung_galaxy_s", varient);
        }
        return varient;
    }

    /**
     * Android version 10.
     * Galaxy s4
     *
     */
    public static SimulatedDevices getSamsungGalaxyS4_androidQ(AlrelioPref preferences) {
        // Shares the "Samsung_galaxy_s" key with getSamsungGalaxyS4. After that getter has stored
        // its profile, this method returns that profile and not an android Q variant.
        SimulatedDevices varient = preferences.getObject("Samsung_galaxy_s", SimulatedDevices.class);
        if(varient == null) {
            varient = ParcelIntegerWriter.create("jflteMetroPCS", "SGH-M919N", "Samsung", "Samsung", "");
            varient.setSerial(UUID.randomUUID().toString().replace("-", "").substring(0, 15));
            varient.setAlternateIMEI("");
            varient.setStorageCapacity("128GB");
            varient.setRam("6GB");
            varient.setDisplayName("Samsung Galaxy s4 Android Q");
            preferences.putObject("Samsung_galaxy_s", varient);
        }
        return varient;
    }

    // Samsung Galaxy S9+
    public static SimulatedDevices getSamsungGalaxyS9Plus(AlrelioPref preferences) {
        SimulatedDevices varient = preferences.getObject("SamsungGalaxyS9+", SimulatedDevices.class);
        if(varient == null) {
            //Dummy initialization
            varient = BasicDeviceFactory.create("SamsungGalaxyS9", "Galaxy S9+", "Samsung", "Samsung");
            DeviceSpecWriter.write(ParcelStringWriter.write(ParcelBooleanWriter.write(new StringBuilder("12345133"), generateRandomNumber(7), varient, "SamsungGalaxyS9"),
                    generateRandomNumber(7), varient, "12345134"), generateRandomNumber(7), varient, "32GB", "6GB");
            varient.setDisplayName("Samsung Galaxy S9+");
            preferences.putObject("SamsungGalaxyS9+", varient);
        }
        return varient;
    }

    // Vivo V1
    public static SimulatedDevices getVivoV1(AlrelioPref preferences) {
        SimulatedDevices varient = preferences.getObject("VivoV1", SimulatedDevices.class);
        if(varient == null) {
            //Dummy initialization
            varient = BasicDeviceFactory.create("VivoV1", "V1", "Vivo", "Vivo");
            DeviceSpecWriter.write(ParcelStringWriter.write(ParcelBooleanWriter.write(new StringBuilder("12345133"), generateRandomNumber(7), varient, "VivoV1"),
                    generateRandomNumber(7), varient, "12345134"), generateRandomNumber(7), varient, "32GB", "6GB");
            varient.setDisplayName("Vivo V1");
            preferences.putObject("VivoV1", varient);
        }
        return varient;
    }

    /**
     * Android version 10.
     * Vivo V1 with android - Q
     */
    public static SimulatedDevices getVivoV1_androidQ(AlrelioPref pref) {
        // The key contains a space. It must match the putObject key below exactly, or the profile
        // is rebuilt with new random values on every call.
        SimulatedDevices device = pref.getObject("VivoV1-Android Q", SimulatedDevices.class);
        if(device == null){
            device = ParcelIntegerWriter.create("VivoV1", "V1", "Vivo", "Vivo", "");
            device.setSerial(UUID.randomUUID().toString().replace("-", "").substring(0, 15));
            device.setAlternateIMEI("");
            device.setStorageCapacity("32GB");
            device.setRam("6GB");
            device.setDisplayName("VivoV1-Android Q");
            pref.putObject("VivoV1-Android Q", device);
        }
        return device;
    }

    // Xiaomi Redmi 6 Pro
    public static SimulatedDevices getXiaomiRedmi6Pro(AlrelioPref preferences) {
        SimulatedDevices varient = preferences.getObject("XiaomiRedmi6Pro", SimulatedDevices.class);
        if(varient == null) {
            //Dummy initialization
            varient = BasicDeviceFactory.create("Redmi 6 Pro", "Redmi 6 Pro", "Xiaomi", "Xiaomi");
            DeviceSpecWriter.write(ParcelStringWriter.write(ParcelBooleanWriter.write(new StringBuilder("12345133"), generateRandomNumber(7), varient, "Redmi6"),
                    generateRandomNumber(7), varient, "12345134"), generateRandomNumber(7), varient, "64GB", "6GB");
            varient.setDisplayName("MI Max Prime");
            preferences.putObject("XiaomiRedmi6Pro", varient);
        }
        return varient;
    }


    //Xiaomi M3 with android version Q
    public static SimulatedDevices getXiomiMi3_androidQ(AlrelioPref pref){
        // Stored under "XiaomiMi3", which is separate from the "MI3" key used by getMI3.
        SimulatedDevices device = pref.getObject("XiaomiMi3", SimulatedDevices.class);
        if(device == null){
            device = ParcelIntegerWriter.create("Xiomi Mi A3", "Mi A3", "Xiaomi", "Xiaomi", "");
            device.setSerial(UUID.randomUUID().toString().replace("-", "").substring(0, 15));
            device.setAlternateIMEI("");
            device.setStorageCapacity("64GB");
            device.setRam("6GB");
            device.setDisplayName("Mi A3");
            pref.putObject("XiaomiMi3", device);
        }
        return device;
    }



    // Just including all Vaients of the devices for the ease to use from class itself
    public static List<SimulatedDevices> getSimulatedDevices(AlrelioPref pref){
        // Calling this builds and stores every profile that is not yet stored, so the first call
        // writes all keys to preferences.
        List<SimulatedDevices> deviceList = new ArrayList<>();

        //Deivice list for OnePlus
        deviceList.add(getOP9RT_androidT(pref));
        // The list order follows the order of these calls, grouped by brand.
        deviceList.add(getOP8T(pref));
        deviceList.add(getOPNord(pref));
        deviceList.add(getOP8(pref));
        deviceList.add(getOP8Pro(pref));
        deviceList.add(getOP7TPro(pref));
        deviceList.add(getOP7T(pref));
        deviceList.add(getOP7Pro(pref));
        deviceList.add(getOP7(pref));
        // Both getOP7 and getOP7_ValidImei are listed because they use different keys.
        deviceList.add(getOP7_ValidImei(pref));
        // getOP6T and getOP6 run here before any ValidImei getter, so their random-serial profiles
        // occupy the shared "OP6T" and "OP6" keys on a fresh store.
        deviceList.add(getOP6T(pref));
        deviceList.add(getOP6(pref));
        // getOP5 runs here, so on a fresh store the later getOP5ValidImei returns this profile.
        deviceList.add(getOP5(pref));
        deviceList.add(getOP3T(pref));
        deviceList.add(getOP6T_androidQ(pref));
        deviceList.add(getOP6_androidQ(pref));
        deviceList.add(getOP7_androidQ(pref));
        deviceList.add(getOP7Pro_androidQ(pref));
        deviceList.add(getOP7T_androidQ(pref));
        deviceList.add(getOP7TPro_androidQ(pref));
        //device list for Nokia
        deviceList.add(getNokia4_2(pref));
        deviceList.add(getNokia7_1_androidQ(pref));
        deviceList.add(getNokia8_1_androidQ(pref));
        deviceList.add(getNokia8_3_5G_androidQ(pref));

        //Samsung Galaxy S
        deviceList.add(getSamsungGalaxyS20(pref));
        // getSamsungGalaxyS4 runs first, so the next call reads the same "Samsung_galaxy_s" entry.
        // The list can then hold two profiles with the same content.
        deviceList.add(getSamsungGalaxyS4(pref));
        deviceList.add(getSamsungGalaxyS4_androidQ(pref));
        deviceList.add(getSamsungGalaxyS9Plus(pref));
        deviceList.add(getSamsungGalaxyS21(pref));

        //Redmi
        deviceList.add(getRedmiNote4(pref));
        deviceList.add(getRedmi5(pref));

        //Mi
        deviceList.add(getMIMAXPRIME(pref));
        deviceList.add(getMI3(pref));

        //Xiaomi
        deviceList.add(getXiaomiRedmi6Pro(pref));
        deviceList.add(getXiomiMi3_androidQ(pref));

        //Vivo
        deviceList.add(getVivoV1(pref));
        deviceList.add(getVivoV1_androidQ(pref));

        //Oppo
        deviceList.add(getOppoF9Pro(pref));
        deviceList.add(getOppoF9Pro_androidQ(pref));
        deviceList.add(getOppoF7(pref));

        //Mix
        deviceList.add(getDUAL5(pref));
        deviceList.add(get10orE(pref));

        // Other device list
        deviceList.add(getLenovoK8(pref));
        deviceList.add(getMotoG4(pref));
        deviceList.add(getGooglePixel3AXL(pref));

        deviceList.add(getNothingPhone1_androidQ(pref));

        //LG
        deviceList.add(getLGG3(pref));
        deviceList.add(getLGW30(pref));

        // The list is newly allocated on each call, so callers may change it. The profiles inside
        // come from the store.
        return deviceList;
    }

    public String getImei() {
        return imei;
    }

    public String getBrand() {
        return brand;
    }

    public String getDevice() {
        return device;
    }

    public String getModel() {
        return model;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getAlternateIMEI() {
        return alternateIMEI;
    }

    public String getSerial() {
        return serial;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getStorageCapacity() {
        return storageCapacity;
    }

    public String getRam() {
        return ram;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public void setAlternateIMEI(String alternateIMEI) {
        this.alternateIMEI = alternateIMEI;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setStorageCapacity(String storageCapacity) {
        this.storageCapacity = storageCapacity;
    }

    public void setRam(String ram) {
        this.ram = ram;
    }

    /**
     * Returns the display name, which is null if it was never set.
     */
    @Override
    public String toString() {
        // Returns the display name directly, so the text matches what setDisplayName stored.
        return getDisplayName();
    }
}
