/*
 * Declares top-level constants: string keys and identifiers for the two-device diagnosis flow,
 * plus numeric thresholds and size and duration limits. There is no logic here; each value takes
 * effect wherever its name is referenced.
 */
package alrelio.consumer.mirrortestsdk.velsaren.quadarex

const val TWO_DEVICE_CAPTURE_MODE_IMAGE = "TDDImage"
const val TWO_DEVICE_CAPTURE_MODE_VIDEO = "TDDVideo"
const val DLF_TIME_DELAY = 6000L
const val DLF_FRAME_THRESHOLD = 2f
const val MAX_ANALYZER_TRACE_SIZE = 1000
/**
 * Holds the same string as TDD_SIDE_VIDEO_MAP, so both names refer to one key.
 */
const val TDD_VIDEOS = "TDDVideos"

const val TDD_CONFIG = "TDDConfig"

const val PARAM_CLIENT_NAME = "DeviceImages"
const val PARAM_CLIENT_REF_ID_PREFIX = "TDDA"
/**
 * Equal to TDD_SIDE_IMAGE_MAP, so a map entry stored under one is also found under the other.
 */
const val PARAM_CLIENT_TYPE = "TDDImages"
const val PARAM_MODULE = "TDDiagnosisAndroid"
const val PARAM_DOC_TYPE = "Diagnosis"
const val IMEI_LIST = "IMEI_LIST"
const val KEY_DOCTOR_DEVICE_MODEL = "doctorDeviceModel"
const val KEY_DOCTOR_DEVICE_BRAND = "doctorDeviceBrand"
const val KEY_FORM_FACTOR = "formFactor"
const val KEY_PRODUCT_ID = "productId"
const val KEY_PRODUCT_UNIQUE_ID = "productUniqueId"
const val KEY_SESSION_ID = "sessionId"
const val KEY_CALLBACK = "callback"
const val KEY_VALUES = "values"

const val SOLD_PLAN_ID = "SoldPlanID"

const val TDD_REFERENCE_ID = "TDDReferenceID"
const val TDD_DEVICE_FORM_FACTOR = "TDDDeviceFormFactor"
const val TDD_DEVICE_MANUAL_OVERRIDE = "TDDManualOverride"

const val TDD_SIDE_IMAGE_MAP = "TDDImages"
const val TDD_SIDE_VIDEO_MAP = "TDDVideos"
const val TDD_SIDE_IMAGE_BITMAP = "TDDImageBitmaps"

// Indicates the result of two-device diagnosis
const val TDD_DIAGNOSIS_RESULT = "TDDDiagnosisResult"

const val TDD_VIDEO_VERIFICATION = "VideoVerification"

// Analyzer types
const val TWO_DEVICE_ANALYZER_IMEI = "IMEI"
const val TWO_DEVICE_ANALYZER_SERIAL = "Serial"
const val TWO_DEVICE_ANALYZER_DEVICE_DETECTION = "DeviceDetection"

// Maximum and minimum duration of the video captured in seconds.
const val MAXIMUM_VIDEO_DURATION_SECONDS = 45
const val MINIMUM_VIDEO_DURATION_SECONDS = 30
// Maximum file size of the captured video in MBs.
const val MAXIMUM_FILE_SIZE_MBS = 100

// Analyzer keys
val TWO_DEVICE_ANALYZERS = arrayListOf(
    TWO_DEVICE_ANALYZER_IMEI,
    TWO_DEVICE_ANALYZER_SERIAL,
    TWO_DEVICE_ANALYZER_DEVICE_DETECTION
)

const val TDD_TEST = "TDDTest"

const val REACTIVATION = "reactivation"

const val NARROW_HEIGHT_BOX = "narrow-height"

const val NARROW_WIDTH_BOX = "narrow-width"

const val LARGE_BOX = "large"
const val TWO_DEVICE_RESULTS = "quadaRexResultData"

//File of size greater than this is considered as a large file.
const val LARGE_FILE_MINIMUM_SIZE_IN_MB = 10
