/*
 * Describes the app-wide configuration that Gson builds from JSON. Each @JsonField annotation is
 * an alias of Gson's SerializedName and binds a property to a JSON key whose spelling differs from
 * the property name. Properties without the annotation, such as uploadBucket and androidVersion,
 * match by their own names under Gson's default naming. Nested objects and lists are mapped
 * through their own model classes.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName as JsonField

/**
 * Every property is a var, so values can be reassigned after parsing. Only festiveConfig and
 * videoConfig have defaults, so a direct Kotlin construction may omit those two but must pass
 * every other argument. advanceSearchDateFormat is the one non-nullable type.
 */
data class Config(
    @JsonField("S3baseUrl")
    var s3baseUrl: String?,
    @JsonField("ProductSubCategorybucket")
    var productSubCategorybucket: String?,
    @JsonField("BrandBucket")
    var brandBucket: String?,
    @JsonField("BrandIconExt")
    var brandIconExt: String?,
    @JsonField("Products")
    var products: List<ProductSubCategory>?,
    var uploadBucket: String?,
    var androidVersion: Int?,
    var androidMinVersion: Int?,
    @JsonField("AboutAlrelio")
    var aboutAlrelio: String?,
    @JsonField("Terms")
    var terms: String?,
    @JsonField("CallCenterNumber")
    var callCenterNumber: Long?,
    @JsonField("SupportEmail")
    var supportEmail: String?,
    @JsonField("Info")
    var info: ArrayList<AboutUsInfoItem>?,
    @JsonField("DiagnosisGroup")
    var diagnosisGroup: ArrayList<String>?,
    @JsonField("Feedbacks")
    var serviceFeedbackList : HashMap<Int,ArrayList<ServiceFeedback>>?,
    @JsonField("RatingDisclaimers")
    var ratingDisclaimers : HashMap<String,RatingDisclaimer>?,
    @JsonField("SerialImeiHelpContent")
    var serialImeiHelpContent : ArrayList<SerialImeiHelpContent>?,
    @JsonField("BrandConnect")
    var brandConnect: BrandConnect?,
    @JsonField("Privacy")
    var privacy : String?,
    @JsonField("Countries")
    var countryDatalist : ArrayList<CountryData>?,
    @JsonField("dateFormat")
    var dateFormat : String?,
    @JsonField("timeFormat")
    var timeFormat : String?,
    @JsonField("advanceSearchDateFormat")
    var advanceSearchDateFormat : String,
    @JsonField("MinVersionExpiryDate")
    var MinVersionExpiryDate : String?,
    @JsonField("MinVersionSupported")
    var minVersionSupported : Boolean?,
    @JsonField("FestiveConfig")
    var festiveConfig : FestiveConfig? = null,
    @JsonField("VideoConfig")
    var videoConfig : VideoConfig? = null,
    @JsonField("LoginWithOTP")
    var loginWithOTP : ArrayList<String>?,
)
