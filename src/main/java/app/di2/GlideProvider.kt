/*
 * Gets a Glide request manager tied to the given context's lifecycle.
 */
package app.di2

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

class GlideProvider {
    fun getRequestManager(context: Context): RequestManager = Glide.with(context)
}
