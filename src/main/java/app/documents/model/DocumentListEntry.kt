/*
 * Holds one entry of a document type list as Gson maps it from JSON through @SerializedName, with
 * equality over its ID, code and name, and getters for the code and name only.
 */
package app.documents.model

import com.google.gson.annotations.SerializedName

class DocumentListEntry {

    @SerializedName("DocumentListID")
    private var documentListID: Int? = null

    @SerializedName("DocumentCode")
    private var documentCode: String? = null

    @SerializedName("DocumentName")
    private var documentName: String? = null

    fun getDocumentCode(): String? = documentCode
    fun getDocumentName(): String? = documentName

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DocumentListEntry) return false

        if (documentListID != other.documentListID) return false
        if (documentCode != other.documentCode) return false
        if (documentName != other.documentName) return false

        return true
    }

    override fun hashCode(): Int {
        var result = documentListID.hashCode()
        result = 31 * result + documentCode.hashCode()
        result = 31 * result + documentName.hashCode()
        return result
    }

    override fun toString(): String {
        // Gives only the name, or an empty string when it is null, so any string rendering of the
        // entry shows the name alone.
        return documentName ?: ""
    }

}
