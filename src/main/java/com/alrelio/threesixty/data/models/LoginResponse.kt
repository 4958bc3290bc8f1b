package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName as c_2

data class LoginResponse(@c_2("id") val id: String?,
                         @c_2("ttl") val ttl: Long?,
                         @c_2("created") val created: String?,
                         @c_2("userId") val userId: Long?,
                         @c_2("username") val userName: String?,
                         @c_2("updatePassword") val updatePassword: Boolean?,
                         @c_2("uniqueId") val uniqueId: String?,
                         @c_2("isMfa") val mfa :Int?,
                         val userList: List<UserList>?){


    /**
     * Only an mfa value of exactly 1 counts as enabled; null, 0 or any other number yields false.
     */
    fun isMfa():Boolean{
        if(mfa!=null && mfa==1)
            return true;

        return false
    }
}
