/*
 * Holds paging details of a result set; every field is nullable and may be absent.
 */
package com.alrelio.threesixty.tradein.models

data class MetaData(
    val totalRecords: Int?,
    val itemsPerPage: Int?,
    val numberOfPages: Int?,
    val currentPage: Int?,
    val pageCounter: Int?,
    val hasPrevPage: Boolean?,
    val hasNextPage: Boolean?,
    val prevPage: Int?,
    val nextPage: Int?
)
