package util;

import android.content.Context;
import android.text.TextUtils;

import com.alrelio.threesixty.R;
import com.alrelio.threesixty.data.models.AddressConfig;
import com.alrelio.threesixty.data.models.ConsumerAddress;
import com.alrelio.threesixty.data.models.DeviceDetailField;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Turns a country's address configs into the form fields of an address form, filled from the
 * consumer's address. Each field is named by its config's keyName, which is the key the form's
 * collectValues gives back.
 */
public final class AddressFieldUtils {

    private AddressFieldUtils() {
    }

    /**
     * One field per displayed config, in display order. The State field is an autocomplete, so
     * the state names that callers set on the form later become its options.
     */
    public static ArrayList<DeviceDetailField> buildAddressFields(Context context, ConsumerAddress consumerAddress,
                                                                  List<AddressConfig> addressConfigs, int flow) {
        ArrayList<DeviceDetailField> fields = new ArrayList<>();
        if (addressConfigs == null) return fields;
        List<AddressConfig> configs = new ArrayList<>();
        for (AddressConfig config : addressConfigs) {
            if (config != null && !TextUtils.isEmpty(config.getKeyName()) && !Boolean.FALSE.equals(config.getDisplay())) {
                configs.add(config);
            }
        }
        Collections.sort(configs, (a, b) -> Integer.compare(orderOf(a), orderOf(b)));
        for (AddressConfig config : configs) {
            String key = config.getKeyName();
            String label = TextUtils.isEmpty(config.getLabel()) ? context.getString(getLabelResId(key)) : config.getLabel();
            DeviceDetailField field = new DeviceDetailField();
            field.setField(key);
            field.setDisplayText(label);
            field.setPlaceHolderText(label);
            field.setValue(valueOf(consumerAddress, key));
            field.setType("State".equals(key) ? DeviceDetailField.AUTOCOMPLETE
                    : TextUtils.isEmpty(config.getType()) ? DeviceDetailField.TEXT : config.getType());
            field.setMandatory(!Boolean.FALSE.equals(config.getMandatory()));
            field.setEditable(!Boolean.FALSE.equals(config.isEditable()));
            field.setValidLength(config.getLength());
            field.setRegex(config.getRegex() == null ? "" : config.getRegex());
            field.setDisplayOrder(orderOf(config));
            field.setFlow(flow);
            fields.add(field);
        }
        return fields;
    }

    /** The string that names an address key to the user; unknown keys read as the address line. */
    public static int getLabelResId(String key) {
        if (key == null) return R.string.address_lane1;
        switch (key) {
            case "State":
                return R.string.state;
            case "City":
                return R.string.city;
            case "PinCode":
            case "Zipcode":
                return R.string.pincode;
            case "BillingName":
                return R.string.billing_name;
            case "TaxDetailValue":
                return R.string.hint_gst_no;
            default:
                return R.string.address_lane1;
        }
    }

    /** Writes one form value back onto the address under its key; keys it has no field for are left out. */
    public static void setAddressField(ConsumerAddress address, String key, String value) {
        if (address == null || key == null) return;
        switch (key) {
            case "Address":
                address.setAddress(value);
                break;
            case "Landmark":
                address.setLandmark(value);
                break;
            case "UserLandmark":
                address.setUserLandmark(value);
                break;
            case "City":
                address.setCity(value);
                break;
            case "State":
                address.setState(value);
                break;
            case "PinCode":
            case "Zipcode":
                address.setPinCode(value);
                address.setZipcode(value);
                break;
            case "BillingName":
                address.setBillingname(value);
                break;
            default:
                break;
        }
    }

    private static int orderOf(AddressConfig config) {
        return config.getDisplayorder() == null ? 0 : config.getDisplayorder();
    }

    private static String valueOf(ConsumerAddress address, String key) {
        if (address == null) return "";
        String value;
        switch (key) {
            case "Address":
                value = address.getAddress();
                break;
            case "Landmark":
                value = address.getLandmark();
                break;
            case "UserLandmark":
                value = address.getUserLandmark();
                break;
            case "City":
                value = address.getCity();
                break;
            case "State":
                value = address.getState();
                break;
            case "PinCode":
            case "Zipcode":
                value = address.getPinCode();
                break;
            case "BillingName":
                value = address.getBillingname();
                break;
            default:
                value = null;
        }
        return value == null ? "" : value;
    }
}
