/*
 * Holds the settings handed to a mirror-test flow and lets them cross Android component or process
 * boundaries as a Parcelable. writeToParcel writes every property in declaration order.
 * Creator.createFromParcel reads them back in that same order, straight into the constructor's
 * positional arguments, so the two methods must always change together. Nullable values that are
 * neither strings nor Parcelables are preceded by an int presence flag: 0 for null, 1 for present.
 * CREATOR exposes the hand-written Creator to the Android framework.
 */
package alrelio.consumer.mirrortestsdk.velsaren.models

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import alrelio.base.sdk.data.models.FlavourSpecificHandle
import alrelio.base.sdk.data.models.UniqueIdentifier
import alrelio.consumer.mirrortestsdk.data.models.QuadaRexConfig

/**
 * Every property is a constructor var, so the data class equals, hashCode and copy cover all of
 * them. Any property added here needs a matching write and read at the same position in both
 * methods below.
 */
data class VelsaRenParameters(
    var setMirrorTestCompulsory: Boolean = false,
    var shouldPushToDiagnosis: Boolean = false,
    var uniqueIdentifier: UniqueIdentifier? = UniqueIdentifier("", ""),
    var flavourSpecificHandle: FlavourSpecificHandle? = FlavourSpecificHandle(),
    var consumerID: String? = "",
    var customerName: String? = "",
    var customerPhoneNo: String? = "",
    var productUniqueId: String? = "",
    var serialNumber: String? = "",
    var quanoLioID: String? = "",
    var productId: String? = "",
    var countryCode: String? = "",
    var diagnosisSDKVersion: String? = "",
    var appVersion: String? = "",
    var coloredImages: Boolean? = null,
    var flowReferenceID: String? = "",
    var docServiceParam: DocServiceParam? = null,
    var screenDevUtils: ScreenDevUtils? = null,
    var screenType: ScreenType? = ScreenType.ALL_SCREEN,
    var tddConfig: QuadaRexConfig? = null,
    var onlyCaptureImages: Boolean? = false,
    var tddCaptureMode: String? = "TDDImage",
    var tddResultFlow: TDDResultFlow? = TDDResultFlow.SHOW_RESULT,
    var addDeviceDiagnosisFlow: AddDeviceDiagnosisFlow? = AddDeviceDiagnosisFlow.DIAGNOSTICS,
    var consumerSoldPlanID: Int? = null,
    var tddConfigParam: TDDConfigParam? = TDDConfigParam(),
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Non-null Booleans go out as ints 1 or 0. Reading uses readInt() != 0, so any nonzero
        // value comes back as true.
        dest.writeInt(if (setMirrorTestCompulsory) 1 else 0)
        dest.writeInt(if (shouldPushToDiagnosis) 1 else 0)

        // writeParcelable stores the class name ahead of the object and copes with null itself.
        // readParcelable therefore needs the class loader passed in the Creator to rebuild it.
        dest.writeParcelable(uniqueIdentifier, flags)
        dest.writeParcelable(flavourSpecificHandle, flags)

        // writeString accepts null and readString returns null, so the String properties need no
        // presence flag.
        dest.writeString(consumerID)
        dest.writeString(customerName)
        dest.writeString(customerPhoneNo)

        dest.writeString(productUniqueId)
        dest.writeString(serialNumber)
        dest.writeString(quanoLioID)

        dest.writeString(productId)
        dest.writeString(countryCode)
        dest.writeString(diagnosisSDKVersion)
        dest.writeString(appVersion)

        // A nullable Boolean has three states. Null writes just 0, false writes 1 then 0, and true
        // writes 1 then 1.
        if (coloredImages == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (coloredImages!!) 1 else 0)
        }

        dest.writeString(flowReferenceID)

        if (docServiceParam == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The nested object writes its fields inline, without a class name. The reader must
            // therefore call that type's own creator directly rather than readParcelable.
            docServiceParam!!.writeToParcel(dest, flags)
        }

        if (screenDevUtils == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            screenDevUtils!!.writeToParcel(dest, flags)
        }

        if (screenType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Enums travel by name and are restored with valueOf, which throws
            // IllegalArgumentException if the name matches no constant. Renaming a constant can
            // therefore make reading fail.
            dest.writeString(screenType!!.name)
        }

        if (tddConfig == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Read back through QuadaRexConfig.CREATOR, so its own write and read orders must also
            // stay in step.
            tddConfig!!.writeToParcel(dest, flags)
        }

        if (onlyCaptureImages == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (onlyCaptureImages!!) 1 else 0)
        }

        dest.writeString(tddCaptureMode)

        if (tddResultFlow == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(tddResultFlow!!.name)
        }

        if (addDeviceDiagnosisFlow == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(addDeviceDiagnosisFlow!!.name)
        }

        if (consumerSoldPlanID == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // For example, a plan ID of 42 writes 1 then 42, while null writes only 0.
            dest.writeInt(consumerSoldPlanID!!)
        }

        if (tddConfigParam == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            tddConfigParam!!.writeToParcel(dest, flags)
        }
    }

    /**
     * Returning 0 flags no special contents, such as file descriptors, in the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<VelsaRenParameters> {
        /**
         * Each read consumes the next value in the exact order writeToParcel produced. Reading a
         * field out of place shifts everything after it and can throw or yield wrong values.
         */
        override fun createFromParcel(parcel: Parcel): VelsaRenParameters {
            return VelsaRenParameters(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readParcelable(VelsaRenParameters::class.java.classLoader),
                parcel.readParcelable(
                    VelsaRenParameters::class.java.classLoader
                ),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcelableCreator<DocServiceParam>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<ScreenDevUtils>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ScreenType.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else QuadaRexConfig.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else TDDResultFlow.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else AddDeviceDiagnosisFlow.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcelableCreator<TDDConfigParam>().createFromParcel(
                    parcel
                )
            )
        }

        /**
         * Supplies an empty array of the requested size for the framework to fill when
         * unparcelling arrays.
         */
        override fun newArray(size: Int): Array<VelsaRenParameters?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VelsaRenParameters> = Creator()
    }
}
