/*
 * Carries the login reply fields Gson fills from JSON, all nullable.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName

data class LoginResponse(@SerializedName("id") val id: String?,
                         @SerializedName("ttl") val ttl: Long?,
                         @SerializedName("created") val created: String?,
                         @SerializedName("userId") val userId: Long?,
                         @SerializedName("username") val userName: String?,
                         @SerializedName("updatePassword") val updatePassword: Boolean?,
                         @SerializedName("uniqueId") val uniqueId: String?,
                         @SerializedName("isMfa") val mfa :Int?,
                         val userList: List<UserList>?){


    /**
     * Returns true only when isMfa was exactly 1; null, 0 or any other number gives false, so a
     * missing key counts as no MFA.
     */
    fun isMfa():Boolean{
        if(mfa!=null && mfa==1)
            return true;

        return false
    }
}
