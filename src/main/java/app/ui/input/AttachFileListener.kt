package app.ui.input

import com.alrelio.threesixty.data.models.AttachFile

/**
 * Callbacks for actions on an attached file shown in an input view.
 */
interface AttachFileListener {
    fun onAttachFileOpen(file: AttachFile)

    fun onAttachFileRemove(file: AttachFile)

    /**
     * Lets the host decide per file whether the remove action is offered.
     */
    fun canAttachFileRemove(fileSource: AttachFile): Boolean

    fun onAttachFileShare(file: AttachFile)

    fun onAttachFileRename(file: AttachFile, newName: String)

    /** The file was refused; hosts that tell the user so override this. */
    fun onAttachFileRejected(file: AttachFile) {}
}
