/*
 * View callbacks for showing the selectable document types and the documents returned after an
 * upload; either list may be null.
 */
package com.alrelio.threesixty.requestFulfilment.viewanduploaddocs

import base.BaseView2

import app.documents.model.DocumentListEntry

import com.alrelio.threesixty.data.models.AttachFile

interface UploadDocsView: BaseView2 {

    fun showDocumentTypes(documentTypeList: List<DocumentListEntry>?)

    fun showUploadedDocuments(uploadDocumentList: ArrayList<AttachFile>?)
}
