/*
 * Top-level lookup helpers: a linear state-code-to-name search used when building detail rows, and
 * promo-code matching over a nullable list of discount offers.
 */
package app.dalmevex

import com.alrelio.threesixty.data.models.PlanDiscountOffers
import com.alrelio.threesixty.data.models.State

/**
 * Returns the name of the first state whose code equals stateCode. It returns "" for a null list,
 * no match, or a matched state with a null name.
 */
fun getStateName(stateCode: Int?, stateList: ArrayList<out State?>?): String {
    var stateName = ""
    stateList?.let {
        loop@ for (state in it) {
            if (state != null && state.stateCode != null && state.stateCode == stateCode) {
                stateName = state.state ?: ""
                break@loop
            }
        }
    }

    return stateName
}

/**
 * A null list gives false.
 */
fun List<PlanDiscountOffers?>?.hasDiscountOffer(selectedPromoCode: String): Boolean {
    return this?.any { it?.promoCode == selectedPromoCode } ?: false
}

fun List<PlanDiscountOffers?>?.findDiscountOffer(selectedPromoCode: String): PlanDiscountOffers? {
    return this?.find { it?.promoCode == selectedPromoCode }
}
