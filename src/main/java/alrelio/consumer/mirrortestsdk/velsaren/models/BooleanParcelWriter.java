/*
 * Writes flags, then the Boolean as 1 or 0; a null Boolean throws on unboxing.
 */
package alrelio.consumer.mirrortestsdk.velsaren.models;

import android.os.Parcel;

public final class BooleanParcelWriter {
  public static void write(Parcel dest, int flags, Boolean source) {
    dest.writeInt(flags);
    dest.writeInt(source ? 1 : 0);
  }
}
