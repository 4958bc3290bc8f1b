/*
 * A plain pair of non-null key and value strings.
 */
package com.alrelio.threesixty.data.models

data class TestContext(
    val key: String,
    val value: String
)
