package alrelio.consumer.mirrortestsdk.webservice

import androidx.annotation.StringDef

/**
 * Lint-only constraint on call identifiers; NOTIFY_TEST_FAILED_TO_SERVER appears twice in the
 * list.
 */
@Retention(AnnotationRetention.SOURCE)
@StringDef(value = [START_MIRROR_TEST, ITEM_DETAIL, UPDATE_MIRROR_TEST, NOTIFY_TEST_FAILED_TO_SERVER, GET_MIRROR_TEST_CONFIG,
    GET_CRACKD_RESULT, GET_TEST_REPORT, STOP_MIRROR_TEST, NOTIFY_TEST_FAILED_TO_SERVER_SINGLE_TEST, NOTIFY_TEST_FAILED_TO_SERVER,
    GET_SINGLE_MIRROR_TEST_CONFIG, NOTIFY_TEST_STOPPED_TO_SERVER])
annotation class ApiCallIdentifiers ()
