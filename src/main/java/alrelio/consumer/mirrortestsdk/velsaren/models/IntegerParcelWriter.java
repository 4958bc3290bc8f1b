/*
 * Writes flags, then the Integer value; a null Integer throws on unboxing.
 */
package alrelio.consumer.mirrortestsdk.velsaren.models;

import android.os.Parcel;

public final class IntegerParcelWriter {
  public static void write(Parcel dest, int flags, Integer source) {
    dest.writeInt(flags);
    dest.writeInt(source);
  }
}
