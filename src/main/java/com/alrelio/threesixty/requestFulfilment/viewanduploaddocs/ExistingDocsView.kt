/*
 * View callbacks that list a request's uploaded documents, or show an empty state instead.
 */
package com.alrelio.threesixty.requestFulfilment.viewanduploaddocs

import base.BaseView2

import app.documents.model.UploadedDocuments

interface ExistingDocsView : BaseView2 {
    fun showExistingDocuments(uploadedDocuments: List<UploadedDocuments>?)

    fun showNoDocuments()
}
