package com.alrelio.threesixty.data.models

/** File type of a document.
 * [type] -> image,video,audio,pdf,zip
 **/
enum class DocType(val type: String) {
    /**
     * Lowercase type strings match the list in the comment above.
     */
    TYPE_IMAGE("image"),
    TYPE_VIDEO("video"),
    TYPE_AUDIO("audio"),
    TYPE_PDF("pdf"),
    TYPE_ZIP("zip")
}
