/*
 * Holds one State record that Gson fills from the JSON keys named in each SerializedName, and that
 * Parcelize makes Parcelable for passing between Android components.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Every field is nullable, so a JSON key that is missing leaves that field null.
 */
@Parcelize
data class State (
    @SerializedName("StateID") var stateID : Int?,
    @SerializedName("State") var state : String?,
    @SerializedName("StateCode") var stateCode : Int?,
    @SerializedName("StateInitials") var stateInitials : String?,
    @SerializedName("StateType") var stateType : String?,
    @SerializedName("CountryID") var countryID : Int?,
    @SerializedName("RegionID") var regionID : Int?,
    @SerializedName("Active") var isActive : Boolean?,
    @SerializedName("CreatedDate") var createdDate : String?

) : Parcelable
