/*
 * Plain location record with paired names and ids for area, city, district, state and country. It
 * has no serialization annotations and no Parcelable support. Equality checks all ten fields.
 */
package com.alrelio.threesixty.data.models

data class Area(
    var areaName: String?,
    var areaId: String?,
    var cityName: String?,
    var cityId: String?,
    var districtName: String?,
    var districtId: String?,
    var stateName: String?,
    var stateId: String?,
    var countryName: String?,
    var countryId: String?
)
{

    /**
     * Compares every pair of name and id, so two areas with the same name but different ids are
     * not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Area) return false

        if (areaName != other.areaName) return false
        if (areaId != other.areaId) return false
        if (cityName != other.cityName) return false
        if (cityId != other.cityId) return false
        if (districtName != other.districtName) return false
        if (districtId != other.districtId) return false
        if (stateName != other.stateName) return false
        if (stateId != other.stateId) return false
        if (countryName != other.countryName) return false
        if (countryId != other.countryId) return false

        return true
    }
    override fun toString(): String {
        // Shows only the area name, and a null name becomes an empty string rather than "null".
        return areaName ?:""
    }


}
