/*
 * Holds one uploaded-document record as Gson maps it from JSON, binding each private field to its
 * key through @SerializedName, with a nested Document under the document key. Seven fields have
 * getters, and the rest are read only through equals, hashCode and toString, which all cover the
 * same 26 fields. Equality compares every field with Kotlin's null-safe ==, and hashCode folds the
 * same fields in the same order, so equal objects always hash alike.
 */
package app.documents.model

import com.google.gson.annotations.SerializedName

class UploadedDocuments {

    @SerializedName("UserDocumentID")
    private var userDocumentID: Int? = null

    @SerializedName("DocumentID")
    private var documentID: Int? = null

    @SerializedName("Type")
    private var type: String? = null

    @SerializedName("Tag")
    private var tag: String? = null

    @SerializedName("ContentType")
    private var contentType: String? = null

    @SerializedName("FilePath")
    private var filePath: String? = null

    @SerializedName("FileName")
    private var fileName: String? = null

    @SerializedName("Url")
    private var url: String? = null

    @SerializedName("UserReferenceID")
    private var userReferenceID: Int? = null

    @SerializedName("UserReferenceType")
    private var userReferenceType: String? = null

    /**
     * Kept as a raw Int? rather than a Boolean, so whatever number the JSON carries is stored and
     * compared as is.
     */
    @SerializedName("Active")
    private var active: Int? = null

    @SerializedName("Archived")
    private var archived: Int? = null

    @SerializedName("ActionStatus")
    private var actionStatus: String? = null

    /**
     * Dates stay as the raw JSON strings and nothing here parses them, so equality and hashing
     * compare the text, and two spellings of the same instant count as different.
     */
    @SerializedName("CreatedDate")
    private var createdDate: String? = null

    @SerializedName("UpdatedDate")
    private var updatedDate: String? = null

    /**
     * Nested object built by Gson from the document key; equals and hashCode defer to Document's
     * own, so any change there also changes equality here.
     */
    @SerializedName("document")
    private var document: Document? = null

    @SerializedName("link")
    private var link: String? = null

    @SerializedName("UploadedBy")
    private var uploadedBy: Int? = null

    @SerializedName("UserName")
    private var userName: String? = null

    @SerializedName("UserType")
    private var userType: String? = null

    /**
     * This field and the five after it are Any?, so their runtime classes come from Gson's mapping
     * of the JSON value, and their equality rests on those classes' equals.
     */
    @SerializedName("MetaField")
    private var metaField: Any? = null

    @SerializedName("DocDetails")
    private var docDetails: Any? = null

    @SerializedName("PendingDocID")
    private var pendingDocID: Any? = null

    @SerializedName("Remarks")
    private var remarks: Any? = null

    @SerializedName("EntityReferenceID")
    private var entityReferenceID: Any? = null

    @SerializedName("EntityType")
    private var entityType: Any? = null

    /**
     * Only these seven getters expose fields, and each returns the raw nullable value with no
     * default.
     */
    fun getActionStatus(): String? = actionStatus

    fun getFileName(): String? = fileName

    fun getFilePath(): String? = filePath

    fun getTag(): String? = tag

    fun getType(): String? = type

    fun getUpdatedDate(): String? = updatedDate

    fun getUserType(): String? = userType

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UploadedDocuments) return false

        // Checks run in declaration order and stop at the first mismatch; a null field equals only
        // null.
        if (userDocumentID != other.userDocumentID) return false
        if (documentID != other.documentID) return false
        if (type != other.type) return false
        if (tag != other.tag) return false
        if (contentType != other.contentType) return false
        if (filePath != other.filePath) return false
        if (fileName != other.fileName) return false
        if (url != other.url) return false
        if (userReferenceID != other.userReferenceID) return false
        if (userReferenceType != other.userReferenceType) return false
        if (active != other.active) return false
        if (archived != other.archived) return false
        if (actionStatus != other.actionStatus) return false
        if (createdDate != other.createdDate) return false
        if (updatedDate != other.updatedDate) return false
        if (document != other.document) return false
        if (link != other.link) return false
        if (uploadedBy != other.uploadedBy) return false
        if (userName != other.userName) return false
        if (userType != other.userType) return false
        if (metaField != other.metaField) return false
        if (docDetails != other.docDetails) return false
        if (pendingDocID != other.pendingDocID) return false
        if (remarks != other.remarks) return false
        if (entityReferenceID != other.entityReferenceID) return false
        if (entityType != other.entityType) return false

        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies by 31 and adds the next field's hash, with null giving 0, and Int
        // arithmetic wraps on overflow, so the result can be negative. With every field null each
        // step is 31 × 0 + 0, giving 0.
        var result = userDocumentID.hashCode()
        result = 31 * result + documentID.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + tag.hashCode()
        result = 31 * result + contentType.hashCode()
        result = 31 * result + filePath.hashCode()
        result = 31 * result + fileName.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + userReferenceID.hashCode()
        result = 31 * result + userReferenceType.hashCode()
        result = 31 * result + active.hashCode()
        result = 31 * result + archived.hashCode()
        result = 31 * result + actionStatus.hashCode()
        result = 31 * result + createdDate.hashCode()
        result = 31 * result + updatedDate.hashCode()
        result = 31 * result + document.hashCode()
        result = 31 * result + link.hashCode()
        result = 31 * result + uploadedBy.hashCode()
        result = 31 * result + userName.hashCode()
        result = 31 * result + userType.hashCode()
        result = 31 * result + metaField.hashCode()
        result = 31 * result + docDetails.hashCode()
        result = 31 * result + pendingDocID.hashCode()
        result = 31 * result + remarks.hashCode()
        result = 31 * result + entityReferenceID.hashCode()
        result = 31 * result + entityType.hashCode()
        return result
    }

    override fun toString(): String {
        // Prints every field, including the nested Document's own toString, so this string can
        // hold file paths, URLs and user names.
        return "UploadedDocuments(userDocumentID=$userDocumentID, documentID=$documentID, type=$type, tag=$tag, contentType=$contentType, filePath=$filePath, fileName=$fileName, url=$url, userReferenceID=$userReferenceID, userReferenceType=$userReferenceType, active=$active, archived=$archived, actionStatus=$actionStatus, createdDate=$createdDate, updatedDate=$updatedDate, document=$document, link=$link, uploadedBy=$uploadedBy, userName=$userName, userType=$userType, metaField=$metaField, docDetails=$docDetails, pendingDocID=$pendingDocID, remarks=$remarks, entityReferenceID=$entityReferenceID, entityType=$entityType)"
    }

}
