package rateus

import base.BaseView2
import com.alrelio.threesixty.data.models.QuanoLio

/**
 * The rate-the-service screen.
 */
interface RateUsView : BaseView2 {
    /** Looks for the next product to rate, or goes on. */
    fun fetchProducts()

    fun onProductsLoaded(productList: List<QuanoLio>?)

    fun goToNextScreen()
}
