/*
 * Groups string key constants for bank account, PAN, IFSC, enterprise and referral entries inside
 * the companion of an annotation type that has no runtime behavior.
 */
package com.alrelio.threesixty.data.models

/**
 * SOURCE retention drops the annotation from compiled output, and const keys are inlined wherever
 * they are used.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class Actions {
    companion object {

        const val ACCOUNT_HOLDER_NAME = "account_holder_name"
        const val ACCOUNT_NUMBER = "account_number"
        const val BANK_ACCOUNT = "bank_account"
        const val BANK_NAME = "bank_name"
        const val CONFIRM_ACCOUNT_NUMBER = "confirm_account_number"
        const val ENTERPRISE_ID = "enterprise_id"
        const val EXISTING_PAN_NUMBER = "existing_pan_number"
        const val IFSC_CODE = "ifsc_code"
        const val NEW_PAN_NUMBER = "new_pan_number"
        const val PAN_NUMBER = "pan_number"
        const val USE_REFFERAL_CODE = "use_referral_code"
    }
}
