/*
 * Groups four optional Double amounts describing a charge and its settlement.
 */
package com.alrelio.threesixty.dmi.model

data class Charges(
    val amount: Double?,
    val discount: Double?,
    val settlement: Double?,
    val netSettlement: Double?
)
