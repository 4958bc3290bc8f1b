/*
 * Holds the settings of one entry field (label and value strings, choice options, validation
 * limits and layout flags) and copies it to and from an Android Parcel. writeToParcel and
 * Creator.createFromParcel must handle the constructor properties in the same order. Each nullable
 * number or Boolean is preceded by an int that is 0 for null and 1 before the value. equals,
 * hashCode and toString are written by hand so that validLength is handled by content and the body
 * property inputFilter joins in, though inputFilter is never parceled. The companion defines the
 * string type tags and integer option codes that the source-only annotations restrict values to.
 */
package com.alrelio.threesixty.data.models

import android.os.Parcel
import android.os.Parcelable
import android.text.InputFilter
import androidx.annotation.IntDef
import androidx.annotation.StringDef
import java.util.Arrays

/**
 * Every constructor property is a var and all but isEditable are nullable, mostly with non-null
 * defaults, so a copy read from a parcel can hold nulls that a freshly built one would not.
 * optionType defaults to singleChoice (2), type to TEXT and flow to -1. Because equals, hashCode
 * and toString are overridden below, the data class only supplies copy and the componentN
 * functions.
 */
data class DeviceDetailField(
    var field: String? = "",
    var value: String? = "",
    var displayText: String? = "",
    var placeHolderText: String? = "",
    var fieldDescription: String? = "",
    var options: ArrayList<Option>? = null,
    var optionType: Int? = singleChoice,
    var isOptionMultiSelect: Boolean? = false,
    @DeviceDetailFieldTypes var type: String? = TEXT,
    var beginsWith: ArrayList<String>? = null,
    var validLength: IntArray? = null,
    var validationErrorMsg: String? = null,
    var isEditable: Boolean = false,
    var isMandatory: Boolean? = false,
    var isFutureDateAllowed: Boolean? = false,
    var isHidden: Boolean? = false,
    var isNeedToDisplayMultiline: Boolean? = false,
    var prefixText: String? = "",
    var maxImageUpload: Int? = 0,
    var isDocumentTypeImageList: Boolean? = false,
    var isAllImagesIsMandatory: Boolean? = false,
    var isLocalImage: Boolean? = false,
    var isAddedImgReadOnly: Boolean? = false,
    var isShowValueVertical: Boolean? = false,
    var minValue: Double? = 0.0,
    var maxValue: Double? = 0.0,
    var isAddIMEIScanner: Boolean? = false,
    var regex: String? = "",
    var displayOrder: Int? = 0,
    var planDetailsType: String? = null,
    var isPrefixTextWithDivider: Boolean? = false,
    var docServiceParam: DocServiceParam? = null,
    var isMarginEnd: Boolean? = false,
    var isBold: Boolean? = false,
    @Flow var flow: Int? = -1,
    var buttonText: String? = "",
    var shouldTitleBeBold: Boolean? = false,
    var showErrorMsgBelowField:Boolean? =false
) : Parcelable {
    // Returning 0 declares that the parcel carries no special objects such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }


    // This is a lint-only constraint listing flexOption (1), singleChoice (2) and multiChoice (3);
    // radioButton (4) exists in the companion but is not among the allowed values.
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(flexOption, singleChoice, multiChoice)
    annotation class OptionTypes

    // Restricts type to the fifteen string tags in the companion. With SOURCE retention the check
    // happens only at build time, so any string can still arrive at runtime or through a parcel.
    @Retention(AnnotationRetention.SOURCE)
    @StringDef(
        TEXT,
        NUMBER,
        BOOL,
        DATE,
        OPTIONS,
        AUTOCOMPLETE,
        DROP_DOWN,
        TEXT_AREA,
        DIVIDER,
        LABEL_VALUE,
        UPLOAD_IMAGE,
        UPLOAD_VIDEO,
        FLEX_OPTIONS,
        CLICKABLE,
        DIVIDER_THIN
    )

    annotation class DeviceDetailFieldTypes

    // It is declared in the body rather than the constructor, so writeToParcel never writes it and
    // an unparceled copy has it null, yet the hand-written equals and hashCode still include it.
    var inputFilter: InputFilter? = null

    // Holds the tags matched against type by exact, case-sensitive string equality and the option
    // codes, which run 1 to 4.
    companion object {
        const val TEXT = "Text"

        const val OPTIONS = "Options"

        const val NUMBER = "Number"

        const val BOOL = "Bool"

        const val DATE = "Date"

        const val AUTOCOMPLETE = "AutoComplete"

        const val DROP_DOWN = "DropDown"

        const val TEXT_AREA = "TextArea"

        const val DIVIDER = "Divider"

        const val DIVIDER_THIN="DividerThin"

        const val LABEL_VALUE = "LabelValue"

        const val UPLOAD_IMAGE = "UploadImage"

        const val UPLOAD_VIDEO = "UploadVideo"

        const val FLEX_OPTIONS = "FlexOptions"

        const val CLICKABLE = "Clickable"

        const val flexOption = 1

        const val singleChoice = 2

        const val multiChoice = 3

        const val radioButton = 4

        @JvmField
        val CREATOR: Parcelable.Creator<DeviceDetailField> = Creator()
    }

    // Rebuilds an instance by passing reads positionally to the primary constructor. Each read
    // must line up with the property in that slot and with the matching write in writeToParcel,
    // and a single extra or missing int shifts every later value.
    class Creator : Parcelable.Creator<DeviceDetailField> {
        /**
         * A presence-flagged value starts with one int. For isMandatory, the stream 0 gives null,
         * 1 0 gives false and 1 1 gives true. Strings, the string list and the int array mark null
         * themselves, so they are read directly.
         */
        override fun createFromParcel(source: Parcel): DeviceDetailField =
            DeviceDetailField(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else {
                    // element count followed by each option
                    val size = source.readInt()
                    // An empty list was written as flag 1 followed by count 0, so it reads back as
                    // an empty list rather than null.
                    val list = ArrayList<Option>(size)
                    for (i in 0 until size) {
                        // Each option is read through Option's creator, which must consume exactly
                        // what Option.writeToParcel produced so that the fields after the list
                        // stay aligned.
                        list.add(Option.CREATOR.createFromParcel(source))
                    }
                    list
                },
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt() != 0,
                source.readString(),
                source.createStringArrayList(),
                source.createIntArray(),
                source.readString(),
                source.readInt() != 0,
                if (source.readInt() == 0) null else source.readInt() != 0,
                if (source.readInt() == 0) null else source.readInt() != 0,
                if (source.readInt() == 0) null else source.readInt() != 0,
                if (source.readInt() == 0) null else source.readInt() != 0,
                source.readString(),
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt() != 0,
                if (source.readInt() == 0) null else source.readInt() != 0,
                if (source.readInt() == 0) null else source.readInt() != 0,
                if (source.readInt() == 0) null else source.readInt() != 0,
                if (source.readInt() == 0) null else source.readInt() != 0,
                if (source.readInt() == 0) null else source.readDouble(),
                if (source.readInt() == 0) null else source.readDouble(),
                if (source.readInt() == 0) null else source.readInt() != 0,
                source.readString(),
                if (source.readInt() == 0) null else source.readInt(),
                source.readString(),
                if (source.readInt() == 0) null else source.readInt() != 0,
                if (source.readInt() == 0) null else DocServiceParam.CREATOR.createFromParcel(
                    source
                ),
                if (source.readInt() == 0) null else source.readInt() != 0,
                if (source.readInt() == 0) null else source.readInt() != 0,
                if (source.readInt() == 0) null else source.readInt(),
                source.readString(),
                if (source.readInt() == 0) null else source.readInt() != 0,
                if (source.readInt() == 0) null else source.readInt() != 0
            )

        /**
         * The framework calls this for arrays of this type; every slot starts as null.
         */
        override fun newArray(size: Int): Array<DeviceDetailField?> = arrayOfNulls(size)
    }

    // Compares every constructor property plus inputFilter. validLength is checked by content, so
    // two fields holding separate arrays with the same numbers are equal.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as DeviceDetailField
        if (field != other.field) return false
        if (value != other.value) return false
        if (displayText != other.displayText) return false
        if (placeHolderText != other.placeHolderText) return false
        if (fieldDescription != other.fieldDescription) return false
        if (options != other.options) return false
        if (optionType != other.optionType) return false
        if (isOptionMultiSelect != other.isOptionMultiSelect) return false
        if (type != other.type) return false
        if (beginsWith != other.beginsWith) return false
        // Arrays.equals treats two null arrays as equal and a null against a non-null array as
        // unequal.
        if (!Arrays.equals(validLength, other.validLength)) return false
        if (validationErrorMsg != other.validationErrorMsg) return false
        if (isEditable != other.isEditable) return false
        if (isMandatory != other.isMandatory) return false
        if (isFutureDateAllowed != other.isFutureDateAllowed) return false
        if (isHidden != other.isHidden) return false
        if (isNeedToDisplayMultiline != other.isNeedToDisplayMultiline) return false
        if (prefixText != other.prefixText) return false
        if (maxImageUpload != other.maxImageUpload) return false
        if (isDocumentTypeImageList != other.isDocumentTypeImageList) return false
        if (isAllImagesIsMandatory != other.isAllImagesIsMandatory) return false
        if (isLocalImage != other.isLocalImage) return false
        if (isAddedImgReadOnly != other.isAddedImgReadOnly) return false
        if (isShowValueVertical != other.isShowValueVertical) return false
        if (minValue != other.minValue) return false
        if (maxValue != other.maxValue) return false
        if (isAddIMEIScanner != other.isAddIMEIScanner) return false
        if (regex != other.regex) return false
        if (displayOrder != other.displayOrder) return false
        if (planDetailsType != other.planDetailsType) return false
        if (isPrefixTextWithDivider != other.isPrefixTextWithDivider) return false
        if (docServiceParam != other.docServiceParam) return false
        if (isBold != other.isBold) return false
        if (shouldTitleBeBold != other.shouldTitleBeBold) return false
        if (inputFilter != other.inputFilter) return false
        if (isMarginEnd != other.isMarginEnd) return false
        if (buttonText != other.buttonText) return false
        if (showErrorMsgBelowField != other.showErrorMsgBelowField) return false
        if (flow != other.flow) return false
        return true
    }

    // Folds values with the usual 31 multiplier, and each null adds 0. isPrefixTextWithDivider,
    // docServiceParam, isBold, shouldTitleBeBold and flow are compared in equals but left out
    // here, so fields that differ only in those hash alike.
    override fun hashCode(): Int {
        var result = field?.hashCode() ?: 0
        result = 31 * result + (value?.hashCode() ?: 0)
        result = 31 * result + (displayText?.hashCode() ?: 0)
        result = 31 * result + (placeHolderText?.hashCode() ?: 0)
        result = 31 * result + (fieldDescription?.hashCode() ?: 0)
        result = 31 * result + (options?.hashCode() ?: 0)
        result = 31 * result + (optionType?.hashCode() ?: 0)
        result = 31 * result + (isOptionMultiSelect?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (beginsWith?.hashCode() ?: 0)
        // Hashes the array contents, matching the content comparison in equals.
        result = 31 * result + (validLength?.let { Arrays.hashCode(it) } ?: 0)
        result = 31 * result + (validationErrorMsg?.hashCode() ?: 0)
        result = 31 * result + isEditable.hashCode()
        result = 31 * result + (isMandatory?.hashCode() ?: 0)
        result = 31 * result + (isFutureDateAllowed?.hashCode() ?: 0)
        result = 31 * result + (isHidden?.hashCode() ?: 0)
        result = 31 * result + (isNeedToDisplayMultiline?.hashCode() ?: 0)
        result = 31 * result + (prefixText?.hashCode() ?: 0)
        result = 31 * result + (maxImageUpload?.hashCode() ?: 0)
        result = 31 * result + (isDocumentTypeImageList?.hashCode() ?: 0)
        result = 31 * result + (isAllImagesIsMandatory?.hashCode() ?: 0)
        result = 31 * result + (isLocalImage?.hashCode() ?: 0)
        result = 31 * result + (isAddedImgReadOnly?.hashCode() ?: 0)
        result = 31 * result + (isShowValueVertical?.hashCode() ?: 0)
        result = 31 * result + (minValue?.hashCode() ?: 0)
        result = 31 * result + (maxValue?.hashCode() ?: 0)
        result = 31 * result + (isAddIMEIScanner?.hashCode() ?: 0)
        result = 31 * result + (regex?.hashCode() ?: 0)
        result = 31 * result + (displayOrder?.hashCode() ?: 0)
        result = 31 * result + (planDetailsType?.hashCode() ?: 0)
        result = 31 * result + (inputFilter?.hashCode() ?: 0)
        result = 31 * result + (isMarginEnd?.hashCode() ?: 0)
        result = 31 * result + (buttonText?.hashCode() ?: 0)
        result = 31 * result + (showErrorMsgBelowField?.hashCode() ?: 0)
        return result
    }

    // validLength goes through contentToString so its numbers, or "null", appear instead of an
    // array reference; inputFilter is not included in the text.
    override fun toString(): String {
        return "DeviceDetailField(field=$field, value=$value, displayText=$displayText, placeHolderText=$placeHolderText, fieldDescription=$fieldDescription, options=$options, optionType=$optionType, isOptionMultiSelect=$isOptionMultiSelect, type=$type, beginsWith=$beginsWith, validLength=${validLength.contentToString()}, validationErrorMsg=$validationErrorMsg, isEditable=$isEditable, isMandatory=$isMandatory, isFutureDateAllowed=$isFutureDateAllowed, isHidden=$isHidden, isNeedToDisplayMultiline=$isNeedToDisplayMultiline, prefixText=$prefixText, maxImageUpload=$maxImageUpload, isDocumentTypeImageList=$isDocumentTypeImageList, isAllImagesIsMandatory=$isAllImagesIsMandatory, isLocalImage=$isLocalImage, isAddedImgReadOnly=$isAddedImgReadOnly, isShowValueVertical=$isShowValueVertical, minValue=$minValue, maxValue=$maxValue, isAddIMEIScanner=$isAddIMEIScanner, regex=$regex, displayOrder=$displayOrder, planDetailsType=$planDetailsType, isPrefixTextWithDivider=$isPrefixTextWithDivider, docServiceParam=$docServiceParam, isMarginEnd=$isMarginEnd, isBold=$isBold, flow=$flow, buttonText=$buttonText, shouldTitleBeBold=$shouldTitleBeBold, showErrorMsgBelowField=$showErrorMsgBelowField)"
    }

    // This marker has no allowed-value list, so it puts no check on flow.
    @Retention(AnnotationRetention.SOURCE)
    annotation class Flow

    @Retention(AnnotationRetention.SOURCE)
    annotation class DeviceDetailFieldVisibilities

    // Writes the constructor properties in constructor order, matching createFromParcel read for
    // read. Strings go through writeString, which records null itself. Nullable numbers and
    // Booleans get a lone 0 for null, or 1 followed by the value, with a Boolean stored as 1 or 0.
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(field)
        writeString(value)
        writeString(displayText)
        writeString(placeHolderText)
        writeString(fieldDescription)
        if (options == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // Smart casts do not apply to a mutable property, hence the !! after the null check.
            // The count is written before the items so the reader knows how many to read; it must
            // equal the number of options written after it.
            writeInt(options!!.size)
            for (option in options!!) {
                option.writeToParcel(dest, flags)
            }
        }
        if (optionType == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(optionType!!)
        }
        if (isOptionMultiSelect == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt((if (isOptionMultiSelect!!) 1 else 0))
        }
        writeString(type)
        // writeStringList and writeIntArray mark null with a length of -1, which
        // createStringArrayList and createIntArray turn back into null.
        writeStringList(beginsWith)
        writeIntArray(validLength)
        writeString(validationErrorMsg)
        // isEditable is non-null, so it takes a single int with no presence flag, and the reader
        // expects exactly one int at this point.
        writeInt((if (isEditable) 1 else 0))
        if (isMandatory == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt((if (isMandatory!!) 1 else 0))
        }
        if (isFutureDateAllowed == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt((if (isFutureDateAllowed!!) 1 else 0))
        }
        if (isHidden == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt((if (isHidden!!) 1 else 0))
        }
        if (isNeedToDisplayMultiline == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt((if (isNeedToDisplayMultiline!!) 1 else 0))
        }
        writeString(prefixText)
        if (maxImageUpload == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(maxImageUpload!!)
        }
        if (isDocumentTypeImageList == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt((if (isDocumentTypeImageList!!) 1 else 0))
        }
        if (isAllImagesIsMandatory == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt((if (isAllImagesIsMandatory!!) 1 else 0))
        }
        if (isLocalImage == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt((if (isLocalImage!!) 1 else 0))
        }
        if (isAddedImgReadOnly == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt((if (isAddedImgReadOnly!!) 1 else 0))
        }
        if (isShowValueVertical == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt((if (isShowValueVertical!!) 1 else 0))
        }
        // Doubles use the same flag-then-value layout. A minValue of 0.0 is written as 1 followed
        // by 0.0, which is distinct from null, written as a lone 0.
        if (minValue == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeDouble(minValue!!)
        }
        if (maxValue == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeDouble(maxValue!!)
        }
        if (isAddIMEIScanner == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt((if (isAddIMEIScanner!!) 1 else 0))
        }
        writeString(regex)
        if (displayOrder == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(displayOrder!!)
        }
        writeString(planDetailsType)
        if (isPrefixTextWithDivider == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt((if (isPrefixTextWithDivider!!) 1 else 0))
        }
        // After the flag, the nested object writes its own fields inline, so its creator must read
        // back exactly that much for the following fields to line up.
        if (docServiceParam == null) {
            writeInt(0)
        } else {
            writeInt(1)
            docServiceParam!!.writeToParcel(dest, flags)
        }

        if (isMarginEnd == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt((if (isMarginEnd!!) 1 else 0))
        }

        if (isBold == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt((if (isBold!!) 1 else 0))
        }

        // The default -1 is written as 1 followed by -1, so only an explicit null produces the
        // lone 0.
        if (flow == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(flow!!)
        }
        writeString(buttonText)

        if (shouldTitleBeBold == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt((if (shouldTitleBeBold!!) 1 else 0))
        }

        // This is the last value in the parcel. A new property must be added at the same position
        // both here and in the argument list of createFromParcel.
        if(showErrorMsgBelowField==null)
        {
            writeInt(0)
        }
        else
        {
            writeInt(1)
            writeInt((if (showErrorMsgBelowField!!) 1 else 0))
        }

    }
}
