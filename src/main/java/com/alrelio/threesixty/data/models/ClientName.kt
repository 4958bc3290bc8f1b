/*
 * Groups fixed string keys, such as ID proof, signature and device images, as compile-time
 * constants.
 */
package com.alrelio.threesixty.data.models

object ClientName {

    const val ID_PROOF = "IDProof"
    const val CSR_DOCUMENT = "CSRDocument"
    const val ISSUE = "Issue"
    const val SIGNATURE = "Signature"
    const val VIDEO_VERIFICATION = "VideoVerification"
    const val DEVICE_INVOICE = "DeviceInvoice"
    const val DEVICE_IMAGES = "DeviceImages"

}
