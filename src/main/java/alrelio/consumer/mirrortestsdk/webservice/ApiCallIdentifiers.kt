/*
 * String constants that name each web-service call, with an annotation that limits a String
 * parameter to them. The annotation is kept only in source, so lint enforces it and nothing of it
 * remains at runtime.
 */
package alrelio.consumer.mirrortestsdk.webservice

import androidx.annotation.StringDef

// The call identifiers: each is the tag its request is made under.
const val START_MIRROR_TEST = "startMirrorTest"
const val ITEM_DETAIL = "itemDetail"
const val UPDATE_MIRROR_TEST = "updateMirrorTest"
const val NOTIFY_TEST_FAILED_TO_SERVER = "notifyTestFailedToServer"
const val GET_MIRROR_TEST_CONFIG = "getMirrorTestConfig"
const val GET_CRACKD_RESULT = "getCrackdResult"
const val GET_TEST_REPORT = "getTestReport"
const val STOP_MIRROR_TEST = "stopMirrorTest"
const val NOTIFY_TEST_FAILED_TO_SERVER_SINGLE_TEST = "notifyTestFailedToServerSingleTest"
const val GET_SINGLE_MIRROR_TEST_CONFIG = "getSingleMirrorTestConfig"
const val NOTIFY_TEST_STOPPED_TO_SERVER = "notifyTestStoppedToServer"

/**
 * The listed values form the only strings lint accepts where this annotation is applied; the list
 * has to be extended by hand whenever a new identifier constant is added.
 */
@Retention(AnnotationRetention.SOURCE)
@StringDef(value = [START_MIRROR_TEST, ITEM_DETAIL, UPDATE_MIRROR_TEST, NOTIFY_TEST_FAILED_TO_SERVER, GET_MIRROR_TEST_CONFIG,
    GET_CRACKD_RESULT, GET_TEST_REPORT, STOP_MIRROR_TEST, NOTIFY_TEST_FAILED_TO_SERVER_SINGLE_TEST, NOTIFY_TEST_FAILED_TO_SERVER,
    GET_SINGLE_MIRROR_TEST_CONFIG, NOTIFY_TEST_STOPPED_TO_SERVER])
annotation class ApiCallIdentifiers ()
