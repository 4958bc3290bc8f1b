/*
 * Declares an annotation that exists only in source and is discarded at compile time.
 */
package com.alrelio.threesixty.data.models

@Retention(AnnotationRetention.SOURCE)
annotation class IssueValidityStatuses
