/*
 * Holds a titled entry with a type, group, link, two images, and phone and email lists, and
 * carries it between components through a Parcel. CREATOR routes unparcelling through the private
 * constructor. That constructor reads the fields in the exact order writeToParcel writes them: six
 * strings, then three string lists. Changing one side without the other shifts every later field.
 * equals and hashCode both cover all nine fields, so two items match only when every field
 * matches.
 */
package com.alrelio.threesixty.data.models

import android.os.Parcel
import android.os.Parcelable

data class AboutUsInfoItem(
    var title: String?,
    val type: String?,
    val groupType: String?,
    var link: String?,
    var image: String?,
    var titleImage: String?,
    var phones: List<String>?,
    var phone: List<String>?,
    var email: List<String>?,
) : Parcelable {
    /**
     * The argument order must mirror writeToParcel: title, type, groupType, link, image and
     * titleImage as strings, then phones, phone and email as lists.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        parcel.createStringArrayList()
    ) {
    }

    /**
     * Prefers phones and falls back to phone only when phones is null. As a result, an empty
     * phones list wins over a filled phone list, and the result is null when both are null.
     */
    fun getPhoneNumber(): List<String>? {
        return phones ?: (phone ?: null)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AboutUsInfoItem) return false

        if (title != other.title) return false
        if (type != other.type) return false
        if (groupType != other.groupType) return false
        if (link != other.link) return false
        if (image != other.image) return false
        if (titleImage != other.titleImage) return false
        if (phones != other.phones) return false
        if (phone != other.phone) return false
        if (email != other.email) return false

        return true
    }

    /**
     * Null fields count as 0, and each step multiplies by 31 before adding the next field. Items
     * that equals finds equal therefore hash alike.
     */
    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (groupType?.hashCode() ?: 0)
        result = 31 * result + (link?.hashCode() ?: 0)
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + (titleImage?.hashCode() ?: 0)
        result = 31 * result + (phones?.hashCode() ?: 0)
        result = 31 * result + (phone?.hashCode() ?: 0)
        result = 31 * result + (email?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Returns only the title, or an empty string when the title is null.
        return title ?: ""
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(type)
        dest.writeString(groupType)
        dest.writeString(link)
        dest.writeString(image)
        dest.writeString(titleImage)
        // The three lists follow the strings in this order, which the constructor reads with
        // createStringArrayList.
        dest.writeStringList(phones)
        dest.writeStringList(phone)
        dest.writeStringList(email)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AboutUsInfoItem> {
        override fun createFromParcel(parcel: Parcel): AboutUsInfoItem {
            return AboutUsInfoItem(parcel)
        }

        override fun newArray(size: Int): Array<AboutUsInfoItem?> {
            return arrayOfNulls(size)
        }
    }
}
