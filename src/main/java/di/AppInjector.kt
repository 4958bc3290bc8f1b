package di

import com.alrelio.threesixty.android.AlrelioApp
import com.orhanobut.hawk.Hawk

/**
 * App-wide set-up that follows the component graph: the Hawk store that the app's screens read
 * and write.
 */
object AppInjector {
    fun inject(app: AlrelioApp) {
        Hawk.init(app).build()
    }
}
