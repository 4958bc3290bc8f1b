/*
 * Rebuilds a RegisteredKey from a SafeParcel-encoded Parcel. createFromParcel reads the object
 * header to find where the object ends, then reads field headers until that point. Field 2 becomes
 * the KeyHandle, fields 3 and 4 become strings, and any other ID is skipped, so unrecognised
 * fields are ignored. A field that never appears stays null. ensureAtEnd then checks that reading
 * stopped exactly at the object's end.
 */
package app.u2f.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.u2f.api.common.KeyHandle;
import com.google.android.gms.fido.u2f.api.common.RegisteredKey;

public final class RegisteredKeyCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    KeyHandle keyHandle = null;
    String stringField3 = null;
    String stringField4 = null;
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      int fieldId = SafeParcelReader.getFieldId(header);
      if (fieldId != 2) {
        if (fieldId != 3) {
          if (fieldId != 4) {
            SafeParcelReader.skipUnknownField(parcel, header);
            continue;
          } 
          stringField4 = SafeParcelReader.createString(parcel, header);
          continue;
        } 
        stringField3 = SafeParcelReader.createString(parcel, header);
        continue;
      } 
      keyHandle = SafeParcelReader.createParcelable(parcel, header, KeyHandle.CREATOR);
    } 
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new RegisteredKey(keyHandle, stringField3, stringField4);
  }
  
  @Override
  public final Object[] newArray(int size) {
    return new RegisteredKey[size];
  }
}
