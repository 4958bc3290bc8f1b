/*
 * Resolves every PayJust status constant, in declaration order, into its label through the given
 * Context.
 */
@file:JvmName("PayJustRequestDetailsKt")

package com.alrelio.threesixty.dmi.model

import android.content.Context

fun getPayJustStatusList(context : Context): List<String> {
    return PayJustRequestDetails.PayJustRequestStatus.entries.map { context.getString(it.displayTextId) }
}
