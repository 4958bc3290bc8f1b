/*
 * Wraps the JSON object whose docTypeList array Gson turns into DocumentListEntry items, alongside
 * an app string; only the list has a getter.
 */
package app.documents.model

import com.google.gson.annotations.SerializedName

class DocumentTypeList {

    @SerializedName("docTypeList")
    private var documentTypeList: List<DocumentListEntry>? = null

    @SerializedName("app")
    private var appName: String? = null

    fun getDocumentTypeList(): List<DocumentListEntry>? = documentTypeList

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DocumentTypeList) return false

        // List equality is element by element and order-sensitive, so two lists match only when
        // each DocumentListEntry matches the one at the same index.
        if (documentTypeList != other.documentTypeList) return false
        if (appName != other.appName) return false

        return true
    }

    override fun hashCode(): Int {
        var result = documentTypeList.hashCode()
        result = 31 * result + appName.hashCode()
        return result
    }

    override fun toString(): String {
        return "DocumentTypeList(documentTypeList=$documentTypeList, appName=$appName)"
    }

}
