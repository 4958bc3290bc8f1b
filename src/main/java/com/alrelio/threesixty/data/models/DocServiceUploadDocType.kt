/*
 * Pairs each upload document category with the fixed docType string it carries.
 */
package com.alrelio.threesixty.data.models

enum class DocServiceUploadDocType(val docType: String) {
    TYPE_CSR_DOC("ConsumerServiceRequestDocument"),
    TYPE_CONSUMER_DOC("ConsumerDocument"),
    TYPE_CP_DOC("QuanoLioDocument"),
    TYPE_DIAGNOSIS_DOC("Diagnosis")
}
