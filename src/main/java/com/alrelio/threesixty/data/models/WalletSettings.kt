package com.alrelio.threesixty.data.models

data class WalletSettings (
    val MinimumBalance: Double?,
    val PanNumber: String?,
    val ReferenceID: String?,
    val NotifyForDailyBalance: Boolean?,
    val NotifyForCreditTxn: Boolean?,
    val NotifyForDebitTxn: Boolean?,
    val NotifyForMinimumBalance: Boolean?,
    val IsConsented: Boolean?
)
