/*
 * Turns a file-scheme Uri into a File built from its path, and throws IllegalArgumentException for
 * any other scheme or a null path.
 */
package files

import android.net.Uri
import java.io.File

object UriFiles {
    fun toFile(uri: Uri): File {
        require(uri.scheme == "file") { "Uri lacks 'file' scheme: $uri" }
        return File(requireNotNull(uri.path) { "Uri path is null: $uri" })
    }
}
