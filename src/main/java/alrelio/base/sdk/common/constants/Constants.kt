/*
 * Holds the SDK's shared top-level constants: string keys and values, relative endpoint fragments,
 * integer status and error codes, thresholds, regex patterns and permission arrays. Every const
 * val is a compile-time constant that Kotlin copies into each place that uses it, so a changed
 * value only takes effect in modules rebuilt against it. The three array vals are not const and
 * are created once, when the file's class first loads. Several names differ only in letter case
 * and hold different keys, while some unrelated names hold the same text.
 */
package alrelio.base.sdk.common.constants

import android.Manifest

/**
 * Equals 1024 cubed (2^30) as a Float, so dividing a byte count by it gives binary gigabytes:
 * 4294967296 / convertToGBFactor = 4.0, and 536870912 gives 0.5 because Float division keeps the
 * fraction.
 */
const val convertToGBFactor = 1073741824f
const val  SESSION_ID = "sessionID"

//mirror test ref ids

const val REFERENCE_ID: String = "ReferenceID"
const val MIRROR_TEST_REF_ID: String = "MirrorTestReferenceID"
const val MIRROR_TEST_REF_ID_1: String = "MirrorTestReferenceID1"
const val MIRROR_TEST_REF_ID_2: String = "MirrorTestReferenceID2"
const val SAVE_DEVICE_DETAILS: String = "SaveDeviceDetails"

const val SKIP_CRACK_DETECTION: Int = 9
const val STATUS_CAP = "Status"

const val SKIP_DIAGNOSIS = "SkipDiagnosis"

const val USAGE_ARRAY: String = "usageArray"

const val IDENTIFIER: String = "identifier"
/**
 * The status codes are distinct Ints from 0 to 4, with -1 for not available, so an Int status read
 * back maps to at most one of these names.
 */
const val STATUS_SKIPPED_VALUE = 0
const val STATUS_COMPLETED_VALUE = 1
const val STATUS_FAULTY_VALUE = 2
const val STATUS_COULD_NOT_TEST_VALUE = 3
const val STATUS_INCOMPLETE = 4
const val STATUS_NOT_AVAILABLE_VALUE = -1

//IMAGE ANALYSIS
const val DEVICE_SIZE_REQUEST_BODY = "(0.0, 0.0, 375.0, 667.0)"
const val QR_SIZE_REQUEST_BODY = "(0, 0, 200, 200)"
const val QR_FRAME_REQUEST_BODY = "(0,0, 0, 0)"
const val PERFORMANCE_TEST_EVENT = "PerformanceTestEvent"

//USEFUL DURATIONS
const val QR_GENERATION_STARTING_GAP = 5000
const val QR_GENERATION_REFRESH_INTERVAL = 2000
const val CAPTURE_TIME_DELAY = 800

//DIAGNOSIS CONFIG
const val CORE_API_EP = "core/api/"
const val DIAGNOSIS_API_EP = "analytics/api/"
const val DIAGNOSIS_CONFIG = "DiagnosisConfig"
const val DIAGNOSIS_FEATURE_PARAMETER = "diagnosis_feature_parameter"
const val DIANOSIS_FEATURE_LIST = "diagnosis_feature_list"
const val DIANOSIS_DISPLAY_NAME = "display_name"
const val MIRROR_TEST = "MirrorTest"
const val PHONE = "phone"

//crack detection
const val CRACK_DETECTION_PARAMS = "VelsaRenParameters"
const val CRACKED_DETECTION_CONFIG = "crackDConfig"
const val CRACKED_DETECTION_PARAMETERS = "crackedDetectionParameters"

const val ADB_CONFIG = "config"
const val SIZE_IN_BYTES = "sizeInBytes"
const val PHONE_DOWNLOADED = "phoneDownloaded"
const val MODEL_NO = "ModelNo"
const val FINGER_DETECTION_THRESHOLD = 0.863
const val MODEL = "Model"
const val TYPE = "Type"

const val INTENT_INTERNAL = "internal_intent"
const val INTENT_INTERNAL_VALUE = "intent_value"
const val LANDING_SCREEN = "LandingScreen"

const val IS_USER_SELECTED_DIAGNOSIS = "isUserSelectedDiagnosis"

const val IS_FOLDABLE = "IsFoldable"
const val BRAND = "Brand"
const val REST_CLIENT_APP_NAME = "rest_client_app_name"
const val PLAY_STORE_APP_ID = "com.android.vending"
/**
 * APP_CRACKD_DIR_NAME spells out this name as its own prefix instead of referring to this
 * constant, so renaming this directory needs the same change there.
 */
const val APP_DIR_NAME = "Alrelio"
const val APP_CRACKD_DIR_NAME = "Alrelio/CrackD"
/**
 * The pattern gives year, month (MM), day, 24-hour hour (HH), minute (mm) and second as 14
 * zero-padded digits, largest field first, so names built from it sort by time as plain text. For
 * example, 09:05:07 ends the string with 090507.
 */
const val QR_FILE_NAME_TIMESTAMP_FORMAT = "yyyyMMddHHmmss"
const val RANDOM_FILE_NAME = "RandomFileName"
const val DISPLAY_NAME = "DisplayName"
const val DIAGNOSIS_TYPE = "diagnosis_type"

// DIAGNOSIS INITIATION SOURCE
const val DIAGNOSIS_INITIATION_SOURCE = "diagnosisSource"
const val IS_SIMULATED = "IsSimulated"

//Doc Service
const val DOC_SERVICE_PARAM =   "docServiceParameters"
const val DOC_SERVICE_UPLOAD_SIZE_LIMIT =   "docServiceUploadSizeLimit"

//Brand Bucket
const val PRODUCT_SUB_CATEGORY_BUCKET = "ProductSubCategorybucket"
const val BRAND_BUCKET = "BrandBucket"
const val BRAND_ID = "BrandID"
const val BRAND_ICON_EXT = "BrandIconExt"

//Uuid
const val UUID = "UUID"

//COVER AND FOLD SCREEN
const val VIDEO_PATH = "VideoPath"
const val VIDEO_URL = "VideoUrl"

//Buttons
const val BUTTON_TEXT = "ButtonText"

//SCREEN RESULTS
const val COVER_SCREEN_MIRROR_REF_ID = "coverScreenMirrorRefId"
const val FOLD_SCREEN_MIRROR_REF_ID = "foldScreenMirrorRefId"
const val COVER_SCREEN_DIAGNOSIS_RESULT = "coverScreenDiagnosisResult"
const val FOLD_SCREEN_DIAGNOSIS_RESULT = "foldScreenDiagnosisResult"
const val OVERALL_RESULT = "overallResult"
/**
 * An Array cannot be const, so this is an ordinary val. The array form matches what runtime
 * permission requests take, asking for camera, audio recording and storage read together.
 */
val VIDEO_CAPTURE_PERMISSIONS =
    arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )
const val DOCUMENT_DETAILS = "documentDetails"

const val ENTITY_ID = "entity-id"
const val ENTITY_TYPE = "entity-type"

//Aegis
const val AEGIS_EP = "aegis/"
const val ID = "id"
const val QrCodeID = "QrCodeID"
const val CONSUMER_PRODUCT_ID = "QuanoLioID"
const val CONSUMER_SERVICE_REQUEST_ID = "ConsumerServiceRequestID"
const val FINAL_ASSESSMENT_RESPONSE = "finalAssessmentResponse"
const val DEVICE_CHARACTERISTICS = "deviceCharacteristics"
const val COOLING_PERIOD_DETAILS = "CoolingOffPeriodDetails"
const val CAN_RAISE_CLAIM = "CanRaiseClaim"
const val ELIGIBILITY_SUCESS_MESSAGE = "EligibilitySuccessMessage"
const val CAPTCHA = "captcha"
const val CHALLENGE_RESPONSE = "challengeResponse"
const val ATTEMPTS_LEFT = "AttemptsLeft"
const val ATTEMPTS_TEXT = "AttemptsText"
const val SOLD_PLAN = "SoldPlan"
/**
 * This differs from SOLD_PLAN only in the case of its first letter. String keys compare
 * case-sensitively, so "SoldPlan" and "soldPlan" are separate keys, and the same holds for tYPE,
 * tITLE, dATA, lINK and the other pairs named this way.
 */
const val sOLD_PLAN = "soldPlan"
const val KEY = "Key"
const val PLAN_ID = "PlanID"

//Web param
const val WEB_PARAM_SOLD_PLAN = "&SoldPlanID="
const val WEB_PARAM_CONSUMER_ID = "&ConsumerID="
const val WEB_PARAM_CONSUMER_PRODUCT_ID = "&QuanoLioID="
const val WEB_PARAM_CONSUMER_SERVICE_RESQUEST_ID = "&ConsumerServiceRequestID="
const val WEB_PARAM_CONSUMER_TOKEN = "&consumertoken="

const val NAME = "Name"
/**
 * TYPE_SMALL and tYPE hold identical text, as do TYPE_IMAGE and iMAGE, QR_CODE_ID and QrCodeID,
 * and FILE and MAIN_SCREEN_API_KEY. At run time each pair is indistinguishable, so editing only
 * one of a pair splits keys that currently match.
 */
const val TYPE_SMALL = "type"
const val tYPE = "type"
const val TITLE = "Title"
const val tITLE = "title"
const val PRIVACY = "Privacy"
const val TERMS = "Terms"
const val RUN = "Run"
const val INFO = "Info"
const val QR_CODE_ID = "QrCodeID"
const val SHOW_MESSAGE = "ShowMessage"
const val HASH_TOKEN = "HashToken"
/**
 * These bounds repeat the 15 and 16 in VALID_IMEI_LENGTHS, so a check by either form accepts a 15-
 * or 16-character IMEI and rejects 14 or 17. The two forms must stay equal.
 */
const val IMEI_THRESHOLD_LOWER = 15
const val IMEI_THRESHOLD_HIGHER = 16
const val IMEI = "IMEI"
const val COUNTRY_NAME = "CountryName"
const val COUNTRY_ID = "CountryID"
const val COUNTRY_CODE = "CountryCode"
const val CONSUMER_MOBILE_NUMBER = "MobileNumber"
const val CREATED_DATE = "CreatedDate"
const val PARTNER_NAME = "partnerName"
const val CLIENT_NAME = "clientName"
const val CLIENT_REF_ID = "clientRefId"
const val CLIENT_TYPE = "clientType"

const val QR_FRAME = "qrFrame"
const val QR_SIZE = "qrSize"

const val PRODUCTION_SUB_CATEGORY_ID = "ProductSubCategoryID"
const val CONSUMER_EMAIL = "ConsumerEmail"

const val EMAIL_ID = "EmailID"
const val DESCRIPTION = "Description"
const val dESCRIPTION = "description"
const val FIRST_REGISTERED_FROM = "FirstRegisteredFrom"
const val CUSTOM_SCREEN = "Screen_Custom"
const val IS_ELIGIBLE = "IsEligible"
const val WARRANTY_CHECK_VALID = "WarrantyCheckValid"
const val CALL_CENTER_NUMBER = "CallCenterNumber"
const val GODREJ_CALL_CENTER_NUMBER = "GodrejCallCenterNumber"

const val ADB_DIAGNOSIS_FEATURES = "TestList"
const val ADB_SECRET_KEY = "SecretKey"
const val ADB_SECRET_VALUE = "YOUR_ADB_SECRET_VALUE"
const val ADB_LANGUAGE = "ln"

const val TWO_DEVICE_CONFIG = "quadaRexConfig"
/**
 * This has the same non-const array form as VIDEO_CAPTURE_PERMISSIONS, but without audio
 * recording: it holds only camera and storage read.
 */
val MIRROR_TEST_PERMISSIONS =
    arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)

/**
 * Unlike sOURCE, this includes the trailing =, so appending a value yields a query pair. For
 * example, SOURCE + "app" gives "source=app".
 */
const val SOURCE = "source="

/**
 * The leading digit is part of each value, and string equality compares the whole text, so
 * "2WhiteScreen" never equals "WhiteScreen". Of the three Screen_ colour names below, only
 * BLUE_SCREEN is listed in CrackDResult.
 */
const val WHITE_SCREEN = "2WhiteScreen"
const val MAIN_SCREEN = "4MainScreen"
const val BLUE_SCREEN = "Screen_Blue"
const val GREEN_SCREEN = "Screen_Green"
const val RED_SCREEN = "Screen_Red"
const val WHITE_SCREEN_WITH_TEXT = "3WhiteScreenWithText"
const val LANDING_PAGE_INSTRUCTION: String = "LandingPageInstruction"

const val MANUFACTURER = "Manufacturer"
const val OS_VERSION = "OSVersion"
const val SDK_VERSION = "SDKVersion"
const val DIAGNOSIS_SDK_VERSION = "DiagnosisSDKVersion"
const val TRACE_TYPE_TDD_PHONE_DETECTION_ACCURACY = "TDDPhoneDetectionAccuracy"
const val INSTRUCTIONS = "Instructions"
const val STEPS = "Steps"
const val STEP_TEXT = "StepText"
const val STEP_DESCRIPTION = "StepDescription"
const val STEP_TITLE = "StepTitle"
/**
 * Of these four model names, CrackDResult allows ORIGINAL, FINGER_MODEL and PHONE_MODEL but not
 * DEFAULT_MODEL.
 */
const val DEFAULT_MODEL = "5Default"
const val ORIGINAL = "1Original"
const val FINGER_MODEL = "7Finger"
const val PHONE_MODEL = "6Phone"

//APP DETAILS
const val APP = "app"
const val APP_VERSION = "AppVersion"
const val DEVICE_MANUFACTURER = "DeviceManufacturer"
const val DEVICE_MODEL = "DeviceModel"
const val MOBILE_NUMBER = "MobileNo"
const val VERSION = "version"
const val MIRROR_SDK_VERSION = "MirrorSDKVersion"
const val APP_VERSION_CODE = "AppVersionCode"
const val DIAG_VERSION_CODE = "DiagVersionCode"

//WebViews Constants
const val WEB_VIEW_LINK = "WebViewLink"

//Consumer product
const val cONSUMER_PRODUCT = "quanoLio"
const val IS_BACK_PANEL = "isBackPanel"
const val MANDATORY_TEST_SKIP_CRACK_DETECTION = 13

//IMEI CONSTANTS
val VALID_IMEI_LENGTHS = intArrayOf(15, 16)

const val CONSUMER_ID = "ConsumerID"
const val CONSUMER_SERVICE_REQUEST = "ConsumerServiceRequest"
const val CONSUMER_PRODUCT = "QuanoLio"

const val DEVICE = "Device"
const val DEVICE_ID = "DeviceID"
const val DEVICE_TYPE = "DeviceType"
const val dEVICE_TYPE = "deviceType"
const val IMAGE = "Image"
const val iMAGE = "image"
const val USER_PROMPTED = "userPrompted"
const val FILE_NAME = "fileName"
const val FILE_PATH = "filePath"

/**
 * HTTP header names are case-insensitive, so AUTHORIZATION and HEADER_AUTHORISATION name the same
 * header even though the two strings differ.
 */
const val AUTHORIZATION = "Authorization"
const val HEADER_AUTHORISATION = "authorization"
const val FILE = "file"
const val PLAN = "Plan"
const val ADPP_DETAILS = "ADPPDetails"
const val ABOUT_ALRELIO = "AboutAlrelio"

const val BRANDS = "brands"
const val CURRENCIES = "currencies"
const val CURRENT_COUNTRY_CODE = "currentCountryCode"
const val CURRENT_COUNTRY_ID = "currentCountryData"
/**
 * These are sentinels. None of the country ids listed in this file is 0 or -1, so neither sentinel
 * can be taken for a real country.
 */
const val INVALID_CONSUMER_ID = 0
const val COUNTRY_ID_INDIA = 105
const val COUNTRY_ID_TURKEY = 225
const val COUNTRY_ID_BELGIUM = 20
const val COUNTRY_ID_UAE = 2
const val COUNTRY_ID_USA = 233
const val COUNTRY_ID_CANADA = 38
const val INVALID_ID = -1
const val DEFAULT_TYPE = 0

const val HEADER_MODULE = "module"

const val TYPE_IMAGE = "image"

const val IS_SIMULATION_DONE = "isSimulationDone"
const val IS_FIRST_FOLD_TESTS = "isFirstSetOfTests"
const val RAM = "RAM"
const val SIMULATED_RAM = "SimulatedRAM"
const val SIMULATED_STORAGE_CAPACITY = "SimulatedStorageCapacity"

/*Vision Api Params*/

const val DEVICE_SIZE = "deviceSize"
const val FINAL_X_KEY = "FINALX"
const val FINAL_Y_KEY = "FINALY"
const val FINAL_WIDTH_KEY = "FINAL_WIDTH"
const val FINAL_HEIGHT_KEY = "FINAL_HEIGHT"
const val SCALING_FACTOR_KEY = "SCALING_FACTOR"

const val CUST_PHONE_NO = "cust_ph_no"
const val CUST_PHONE_NAME = "cust_ph_name"

const val ALPHA_NUMERIC = "Alphanumeric"
const val ALPHABETS = "AlphabetsWithoutDigitCompulsory"
const val NUMERIC = "Numeric"

const val DEFAULT_REGION_CODE = "IN"
const val PHONE_CODE = "PhoneCode"
const val FLAG_IMAGE_URL = "FlagImageURL"
const val DEFAULT_IMAGE_URL = ""
const val REGION_CODE = "RegionCode"
const val FLOW = "flow"

const val EMAIL = "email"

const val JOURNEY = "journey"
const val AIRTEL_CONSUMER_ACCESS_TOKEN = "AirtelConsumerAccessToken"

//Feedback
const val JOBSHEET_NUMBER = "JobsheetNumber"
const val FEED_BACK_OPTIONS = "feedbackOptions"

const val fILTER = "filter"
const val DATA = "Data"
const val dATA = "data"
const val SCAN_UNIQUE_ID = "shouldScanUniqueID"

const val STATUS = "status"
const val FAILURE = "Failure"
const val DOC_SERVICE_INTERNAL_DOCUMENT_EP = "internal/document/"
const val DOC_SERVICE_EXTERNAL_DOCUMENT_EP = "document/"

const val INTERNAL_STORAGE: String = "InternalStorage"
const val ALTERNATE_UNIQUE_KEY: String = "AlternateUniqueKey"
const val UNKOWN = "unknown"
const val UPLOAD_BUCKET = "uploadBucket"
const val IOS_VERSION = "iOSVersion"
const val ANDROID_VERSION = "androidVersion"
const val ANDROID_MIN_VERSION = "androidMinVersion"
const val IOS_MIN_VERSION = "iOSMinVersion"
const val LIGHT_SENSOR = "LightSensor"

const val TIMEOUT = 90
const val TIMEOUT_MODEL_DOWNLOAD = 60000
const val TEMP_AUTH = "TempAuth"
const val tEMP_AUTH = "tempAuth"
const val TEMP_CONSUMER_ID = "TempConsumerID"

const val sOURCE = "source"
const val MIME_TYPE = "mimeType"
const val IMAGE_ANALYSIS = "imageAnalysis/"

//MULTI MIRROR TEST
const val MAX_DISTANCE_ALLOWED_BETWEEN_DEVICE_AND_MIRROR = 12
const val MIN_DISTANCE_ALLOWED_BETWEEN_DEVICE_AND_MIRROR = 6

const val DISPOSING_DEFERRED = "DisposingDeferred"

const val DOCUMENT = "document"

const val STORAGE = "Storage"

const val RESPONSE_CREATED_DATE = "ResponseCreatedDate"

const val S3_BASE_URL = "S3baseUrl"
const val UPLOAD_IMAGE = 3
const val BRIGHTNESS_SETTING = 10

// COUPON AND EXCHANGE
const val REFERRAL_MESSAGE = "ReferralMessage"

// ANALYTICS
const val ANALYTICS_EXTRA = "analyticsExtra"

const val SERIAL = "Serial"

const val DEVICE_SMALL = "device"
const val CLAIM_DOCUMENT = "ClaimDocument"

const val LINK = "Link"
const val lINK = "link"

const val CONSUMER = "Consumer"

const val PRODUCT_ID = "ProductID"
const val PRODUCT_NAME = "ProductName"
const val PRODUCT_UNIQUE_ID = "ProductUniqueID"
const val hASH = "hash"

// MISC ERRORS
const val ERROR_DEVICE_TILTED_SHEET = 1

/**
 * Together with ERROR_DEVICE_TILTED_SHEET, the codes 1, 2, 5, 6 (DEVICE_TOO_CLOSE), 7
 * (DEVICE_TOO_FAR), 11 and 12 are all distinct, so a new code needs an unused value.
 */
const val ERROR_DEVICE_NOT_DETECTED = 2

// PHONE IDENTIFICATION

const val PHONE_DETECT = 1

/**
 * MIN_DISTANCE_ALLOWED and MAX_DISTANCE_ALLOWED bound a second range the same way: an inclusive
 * check passes 200 and 450 and fails 199 and 451.
 */
const val MIN_DISTANCE_ALLOWED = 200

const val ALLOWED_MOBILE_LENGTHS = "AllowedMobileLengths"
const val ALLOWED_PINCODE_LENGTHS = "AllowedPinCodeLengths"
const val DEFAULT_ALLOWED_MOBILE_LENGTH = 10
const val DEFAULT_ALLOWED_PINCODE_LENGTH = 6
const val SELECT_MODEL = "select_model[]"

/**
 * This shares the value 2 with ERROR_DEVICE_NOT_DETECTED, and PHONE_DETECT shares 1 with
 * ERROR_DEVICE_TILTED_SHEET. Only comparisons within one set give meaningful results.
 */
const val FINGER_DETECT = 2

const val MAX_DISTANCE_ALLOWED = 450

const val DOWNLOADED_DETECTION_MODELS = "modelDownloaded"

const val MAX_ACCELERATION_ALLOWED = 2.0

/**
 * Because the dot is included, endsWith(PDF_EXTENSION) accepts "file.pdf" but not "file_pdf". The
 * check is case-sensitive unless ignoreCase is passed, so "FILE.PDF" fails by default.
 */
const val PDF_EXTENSION = ".pdf"
const val PDF_VIEWER_URL = "http://docs.google.com/gview?embedded=true&url="

const val APPLE_BRAND_ID = 4

const val DEVICE_TOO_CLOSE = 6

const val DEVICE_TOO_FAR = 7

const val PERFORMANCE_TEST_REF_ID: String = "PerformanceTestID"

const val TIMEOUT_QR_NOT_DETECTED = 25000

const val BAIDU_SERVICES = 2

const val CAP_QR_CODE = "QRCode"

const val COUNTRY_CODE_BELGIUM = "BE"

const val DIAGNOSIS_APP_CONFIG = "DiagnosisAppConfig"

const val GOOGLE_PLAY_SERVICES = 1
const val MAIN_SCREEN_API_KEY = "file"

const val MULTIPART_FORM_DATA = "multipart/form-data"
const val PLAIN_TYPE = "text/plain"

const val SIMULATED_DEVICE = "SimulatedDevice"
const val CRACKD_RESPONSE = "VelsaRenResponse"

const val DOC_TYPE = "docType"
const val META_DATA = "metadata"
const val PROOF_TYPE = "proofType"

const val VIDEO_SOURCE = "VideoSource"
const val CAMERA_CAPTURE_PARAM = "cameraCaptureParameters"
const val CAMERA_CAPTURE_IMAGES = "cameraCaptureImages"

const val CURRENT_COUNTRY = "currentCountry"

const val DOWNLOADED_UNIQUE_KEY = "DownloadedDeviceUniqueKey"
/**
 * Two lookaheads require at least one digit and one letter, then the anchored body allows only
 * letters and digits. So "abc123" matches, "abc" lacks a digit, "123" lacks a letter and "ab_1"
 * fails on the underscore. The doubled backslash becomes one backslash before d in the regex.
 */
const val ALPHA_NUMERIC_REGEX: String = "((?=.*\\d)(?=.*[a-zA-z])(^[a-zA-Z0-9]+$))"

const val CAMERA_RESOLUTION = "CameraResolution"

/**
 * Only the letter lookahead remains, so digits are optional but at least one letter is required:
 * "a1" and "abc" match, while "12" fails.
 */
const val ALPHA_REGEX: String = "((?=.*[a-zA-z])(^[a-zA-Z0-9]+$))"
/**
 * Under a whole-string match, "123" passes while "12a" and the empty string fail. A find-style
 * search would also accept "12a" by matching only its digits.
 */
const val NUMERIC_REGEX = "[0-9]+"


const val AGE_ON_NETWORK = "AgeOnNetwork"
const val ACCELEROMETER_SENSOR_START = "AccelerometerSensorStart"

const val ALTERNATE_IMEI = "AlternateIMEI"

const val COUNTRY_ID_GERMANY = 57

const val PRODUCT_SUB_CATEGORY_MOBILE = 12

const val ERROR_CRACK_DETECTION_ERROR = 5

const val DISTANCE_FROM_MIRROR =
    "DistanceFromMirror"

const val ACCELEROMETER_SENSOR_CURRENT = "AccelerometerSensorCurrent"

const val ERROR_OBJECT_DETECTED = 11

const val ERROR_QR_NOT_CAPTURING = 12

const val DEVICE_TOKEN = "deviceToken"
const val DEVICE_TOKEN_VALUE = "6c84fb90-12c4-11e1-840d-7b25c5ee775a"
const val TIME_STAMP = "timestamp"

const val IMG_URL = "img_url"

/**
 * These are scheme names without "://", so they compare directly with a parsed URI's scheme, such
 * as "https" against HTTPS.
 */
const val HTTP = "http"
const val HTTPS = "https"
const val AUTH_API_EP = "auth/"
const val ACCESS_TOKEN = "accessToken"

const val PAYMENT_GATEWAY_REGIONS = "paymentGatewayRegions"

/**
 * Concatenation gives CRACKD_API_EP + CRACKD_APPCONFIG_END_POINT = "crackd/get_config/".
 */
const val CRACKD_API_EP = "crackd/"
const val CRACKD_APPCONFIG_END_POINT = "get_config/"
/**
 * This repeats COUNTRY_ID_INDIA's 105. Together with DEFAULT_REGION_CODE "IN",
 * DEFAULT_COUNTRY_CODE "+91", its plus-less form and DEFAULT_COUNTRY_NAME, it describes one
 * country, so change all of them together.
 */
const val DEFAULT_COUNTRY_ID = 105

const val DEFAULT_COUNTRY_CODE = "+91"
const val DEFAULT_COUNTRY_NAME = "INDIA"
const val DEFAULT_COUNTRY_CODE_WITHOUT_PLUS = "91"
