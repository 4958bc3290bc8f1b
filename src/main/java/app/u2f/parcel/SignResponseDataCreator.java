/*
 * Rebuilds a SignResponseData from a SafeParcel-encoded Parcel. The object header gives the end
 * position, and each field header inside it is dispatched by ID: fields 2, 4 and 5 are read as
 * byte arrays, field 3 as a string, and any other ID is skipped. A field that never appears leaves
 * its argument null, and a repeated ID keeps the last value read. ensureAtEnd confirms reading
 * stopped at the object's end before the four values are passed, in field order, to the
 * constructor.
 */
package app.u2f.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.u2f.api.common.SignResponseData;

public final class SignResponseDataCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    byte[] bytesField2 = null;
    String stringField3 = null;
    byte[] bytesField4 = null;
    byte[] bytesField5 = null;
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      int fieldId = SafeParcelReader.getFieldId(header);
      if (fieldId != 2) {
        if (fieldId != 3) {
          if (fieldId != 4) {
            if (fieldId != 5) {
              SafeParcelReader.skipUnknownField(parcel, header);
              continue;
            } 
            bytesField5 = SafeParcelReader.createByteArray(parcel, header);
            continue;
          } 
          bytesField4 = SafeParcelReader.createByteArray(parcel, header);
          continue;
        } 
        stringField3 = SafeParcelReader.createString(parcel, header);
        continue;
      } 
      bytesField2 = SafeParcelReader.createByteArray(parcel, header);
    } 
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new SignResponseData(bytesField2, stringField3, bytesField4, bytesField5);
  }
  
  @Override
  public final Object[] newArray(int size) {
    return new SignResponseData[size];
  }
}
