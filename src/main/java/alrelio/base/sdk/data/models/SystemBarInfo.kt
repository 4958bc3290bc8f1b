/*
 * Describes how a screen's toolbar and navigation bar should look: titles and their colors,
 * toolbar and navigation bar colors, a navigation icon, a FlavourSpecificHandle and a flag to
 * disable the base toolbar. The constructor is private, so instances come only from Builder.
 * Callers create the builder with a Context, chain setters (each returns the builder through
 * apply), then call build, which copies the current fields into an immutable SystemBarInfo. The
 * Res setters resolve resource ids through the Context into strings or color ints at call time.
 * For each field, the last setter call wins, whether it took a resource or a plain value.
 */
package alrelio.base.sdk.data.models

import android.content.Context

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

/**
 * Color fields hold resolved color ints, not resource ids. build passes every argument, so these
 * parameter defaults are never used by the builder.
 */
class SystemBarInfo private constructor(
    val toolbarTitle: String? = "",
    @ColorInt val toolbarTitleColor:Int? = null,
    val toolbarSubTitle: String? = "",
    @ColorInt val toolbarSubTitleColor:Int? = null,
    @ColorInt val toolbarColor: Int? = null,
    @ColorInt val navigationBarColor: Int? =null,
    @DrawableRes val navigationIcon: Int? = null,
    val flavourSpecificHandle: FlavourSpecificHandle? = null,
    val disableBaseToolbar: Boolean? = false) {


    class Builder constructor(val context: Context) {

        private var toolbarTitle: String? = ""

        private var toolbarSubTitle: String? = ""

        @ColorInt private  var toolbarSubTitleColor:Int? = null

        @ColorInt private  var toolbarTitleColor:Int? = null

        @ColorInt private var toolbarColor: Int? = null

        @ColorInt private var navigationBarColor: Int? =null

        @DrawableRes private var navigationIcon: Int? = null

        /**
         * Unlike the other builder fields, this one is publicly readable, so callers can inspect
         * the handle before build. It can be changed only through setFlavourSpecificHandle.
         */
        var flavourSpecificHandle: FlavourSpecificHandle? = null
            private set

        private var disableBaseToolbar: Boolean? = false

        /**
         * Takes a snapshot of the builder's fields, so later setter calls don't change instances
         * already built. The FlavourSpecificHandle is passed by reference, so its mutable flags
         * stay shared.
         */
        fun build() = SystemBarInfo(
                toolbarTitle,
                toolbarTitleColor,
                toolbarSubTitle,
                toolbarSubTitleColor,
                toolbarColor,
                navigationBarColor,
                navigationIcon,
            flavourSpecificHandle,
            disableBaseToolbar
        )

        /**
         * A null id returns null without a lookup, so setToolbarColorRes(null) clears a color that
         * was set before. ContextCompat.getColor throws if the id does not exist.
         */
        private fun getColorFromRes(@ColorRes integer: Int?): Int? {
            return if (integer != null)
                ContextCompat.getColor(context, integer)
            else
                null

        }


        /**
         * Same null rule for strings: setToolbarTitleRes(null) sets the title to null, not to the
         * builder's default empty string.
         */
        private fun getStringFromRes(@StringRes integer: Int?): String? {
            return if (integer != null)
                context.getString(integer)
            else
                null

        }



        fun setToolbarSubTitle(toolbarSubTitle: String?) = apply { this.toolbarSubTitle = toolbarSubTitle }

        fun setToolbarSubTitleColor(@ColorInt toolbarSubTitleColor: Int?) = apply { this.toolbarSubTitleColor = toolbarSubTitleColor }

        fun setToolbarSubTitleRes(@StringRes res: Int?) = apply {
            setToolbarSubTitle(getStringFromRes(res))
        }

        fun setToolbarSubTitleColorRes(@ColorRes res: Int?) = apply {
            setToolbarSubTitleColor(getColorFromRes(res))
        }

        fun setToolbarTitle(title: String?) = apply {
            this.toolbarTitle = title
        }

        fun setToolbarTitleColor(@ColorInt toolbarTitleColor: Int?) = apply {
            this.toolbarTitleColor = toolbarTitleColor
        }

        fun setToolbarColor(@ColorInt color: Int?) = apply {
            this.toolbarColor = color
        }

        fun setNavigationBarColor(@ColorInt color: Int?) = apply {
            this.navigationBarColor = color
        }

        fun setNavigationIcon(@DrawableRes navigationIcon:Int?) = apply {
            this.navigationIcon = navigationIcon
        }

        fun setFlavourSpecificHandle(flavourSpecificHandle: FlavourSpecificHandle?) = apply {
            this.flavourSpecificHandle = flavourSpecificHandle
        }

        fun setDisableBaseToolbar(disableBaseToolbar: Boolean?) = apply {
            this.disableBaseToolbar = disableBaseToolbar
        }

        fun setToolbarTitleRes(@StringRes res: Int?) = apply {
            setToolbarTitle(getStringFromRes(res))
        }

        fun setToolbarTitleColorRes(@ColorRes res: Int?) = apply {
            setToolbarTitleColor(getColorFromRes(res))
        }

        fun setToolbarColorRes(@ColorRes res: Int?) = apply {
            setToolbarColor(getColorFromRes(res))
        }

        fun setNavigationBarColorRes(@ColorRes res: Int?) = apply {
            setNavigationBarColor(getColorFromRes(res))
        }

    }
}
