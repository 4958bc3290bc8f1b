/*
 * Holds how a screen's toolbar and navigation bar should look: text, colours, icon, and flags for
 * the base toolbar and FAQ. A mutable Builder resolves string and colour resource ids through its
 * Context as each setter runs. build() then copies the values into an immutable SystemBarInfo.
 */
package com.alrelio.threesixty.data.models

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

/**
 * The constructor is private, and with this annotation so is the generated copy(), so instances
 * can only come from Builder.build().
 */
@ConsistentCopyVisibility
data class SystemBarInfo private constructor(
    val toolbarTitle: String? = "",
    val toolbarTitleColor: Int? = null,
    val toolbarSubTitle: String? = "",
    val toolbarSubTitleColor: Int? = null,
    val toolbarColor: Int? = null,
    val navigationBarColor: Int? = null,
    val showNavigationIcon: Boolean? = null,
    val navigationIcon: Int? = null,
    val disableBaseToolbar : Boolean? = false,
    val showFaq : Boolean? = false
)
{
    /**
     * Each setter returns this same Builder for chaining, and a later call for a field replaces
     * the earlier value.
     */
    class Builder(val context:Context)
    {
        /**
         * Title and subtitle start as empty strings while colours and the icon start as null.
         */
        private var toolbarTitle: String?=""
        private var toolbarTitleColor: Int?=null
        private var toolbarSubTitle: String?=""
        private var toolbarSubTitleColor: Int?=null
        private var toolbarColor: Int?=null
        private var navigationBarColor: Int?=null
        private var navigationIcon: Int?=null
        private var disableBaseToolbar : Boolean?=false
        private var showFaq : Boolean?=false

        fun setToolbarTitle(toolbarTitle:String?):Builder {
            this.toolbarTitle=toolbarTitle
            return this
        }

        /**
         * Resolves the id at once; a null id stores a null title instead of keeping the
         * empty-string default.
         */
        fun setToolbarTitleRes(@StringRes titleRes:Int?):Builder {
            return setToolbarTitle(getStringFromRes(titleRes))
        }

        fun setToolbarTitleColorRes(@ColorRes toolbarTitleColorRes:Int?):Builder {
            return setToolbarTitleColor(getColorFromRes(toolbarTitleColorRes))
        }

        fun setToolbarTitleColor(toolbarTitleColor:Int?):Builder {
            this.toolbarTitleColor=toolbarTitleColor
            return this
        }

        fun setToolbarSubTitle(toolbarSubTitle:String?):Builder {
            this.toolbarSubTitle=toolbarSubTitle

            return this
        }

        fun setToolbarSubTitleRes(@StringRes subtitleRes:Int?):Builder {
            return setToolbarSubTitle(getStringFromRes(subtitleRes))
        }

        fun setToolbarSubTitleColorRes(@ColorRes toolbarSubTitleColorRes:Int?):Builder {
            return setToolbarSubTitleColor(getColorFromRes(toolbarSubTitleColorRes))
        }

        fun setToolbarSubTitleColor(toolbarSubTitleColor:Int?):Builder {
            this.toolbarSubTitleColor=toolbarSubTitleColor
            return this
        }

        fun setToolbarColorRes(@ColorRes toolbarColorRes:Int?):Builder {
            return setToolbarColor(getColorFromRes(toolbarColorRes))
        }

        fun setToolbarColor(@ColorInt toolbarColor:Int?):Builder {
            this.toolbarColor=toolbarColor
            return this
        }

        /**
         * Despite its name, the parameter is a colour resource id, and the resolved colour int is
         * what gets stored.
         */
        fun setNavigationBarColorRes(@ColorRes navigationBarColor:Int?):Builder {
            return setNavigationBarColor(getColorFromRes(navigationBarColor))
        }

        fun setDisableBaseToolbar(disableBaseToolbar : Boolean?):Builder {
            this.disableBaseToolbar=disableBaseToolbar
            return this
        }

        fun setShowFaq(showFaq : Boolean?):Builder {
            this.showFaq=showFaq
            return this
        }

        fun setNavigationBarColor(@ColorInt navigationBarColor:Int?):Builder {
            this.navigationBarColor=navigationBarColor
            return this
        }

        /**
         * The drawable id is stored unresolved, unlike the colour setters.
         */
        fun setNavigationIcon(@DrawableRes navigationIcon:Int?):Builder {
            this.navigationIcon=navigationIcon
            return this
        }
        private fun getStringFromRes(@StringRes stringRes:Int?):String? {
            return stringRes?.let { context.getString(it)  }
        }

        /**
         * A null id gives null; otherwise ContextCompat.getColor resolves it and throws if the id
         * is not found.
         */
        @ColorInt
        private fun getColorFromRes(@ColorRes colorRes:Int?):Int?{
            return colorRes?.let { ContextCompat.getColor(context,it) }
        }

        /**
         * The first six values go by position; the rest are named because showNavigationIcon comes
         * next in the constructor and is not passed, so it keeps its null default.
         */
        fun build():SystemBarInfo {
            return SystemBarInfo(toolbarTitle,toolbarTitleColor,toolbarSubTitle,toolbarSubTitleColor,toolbarColor,navigationBarColor,navigationIcon=navigationIcon,disableBaseToolbar=disableBaseToolbar,showFaq=showFaq)

        }
    }
}
