/*
 * Groups three nullable sales totals and holds data only, with no logic.
 */
package com.alrelio.threesixty.dmi.model

data class SalesMatrix (
    val totalSales:Int?,
    val totalSalesAmount:Int?,
    val plansAttached : Int?
                        )
