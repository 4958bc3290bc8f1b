/*
 * Immutable holder of three strings and an integer version code.
 */
package alrelio.base.sdk.data.models

data class TempAuthorization(val tzU:String,val appC:String,val appName:String,val versionCode:Int)
