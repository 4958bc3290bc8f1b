/*
 * Holds one document record as Gson fills it from JSON, binding each private field to its key
 * through @SerializedName, and gives it value semantics over all six fields. It has no getters, so
 * the fields are read only through equals, hashCode and toString.
 */
package app.documents.model

import com.google.gson.annotations.SerializedName

class Document {

    @SerializedName("DocumentID")
    private var documentID: Int? = null

    @SerializedName("DocumentType")
    private var documentType: String? = null

    /**
     * Typed Any?, so its runtime class is whatever Gson builds for the JSON value, and equality
     * depends on that class's equals.
     */
    @SerializedName("DocumentURL")
    private var documentURL: Any? = null

    @SerializedName("DocumentExtension")
    private var documentExtension: Any? = null

    @SerializedName("CreatedDate")
    private var createdDate: String? = null

    @SerializedName("UpdatedDate")
    private var updatedDate: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Document) return false

        if (documentID != other.documentID) return false
        if (documentType != other.documentType) return false
        if (documentURL != other.documentURL) return false
        if (documentExtension != other.documentExtension) return false
        if (createdDate != other.createdDate) return false
        if (updatedDate != other.updatedDate) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields hash as 0 through Kotlin's Any?.hashCode, so with documentID 5 and the rest
        // null the result is 5 × 31^5 = 143145755.
        var result = documentID.hashCode()
        result = 31 * result + documentType.hashCode()
        result = 31 * result + documentURL.hashCode()
        result = 31 * result + documentExtension.hashCode()
        result = 31 * result + createdDate.hashCode()
        result = 31 * result + updatedDate.hashCode()
        return result
    }

    override fun toString(): String {
        return "Document(documentID=$documentID, documentType=$documentType, documentUrl=$documentURL, documentExtension=$documentExtension, createdDate=$createdDate, updatedDate=$updatedDate)"
    }

}
