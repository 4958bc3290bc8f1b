/*
 * Shared keys, lengths, codes and patterns for the scanner's detection, validation and result
 * passing.
 */
package alrelio.scanner.sdk

const val DETECTION_TYPE_BARCODE = "BARCODE"

const val DETECTION_TYPE_OCR = "OCR"

/**
 * An IMEI is accepted at 15 or 16 characters.
 */
const val IMEI_THRESHOLD_LOWER = 15

const val IMEI_THRESHOLD_HIGHER = 16

const val SERIAL_NUMBER_LENGTH = 20

const val SERIAL_NUMBER_LENGTH_LOWER = 8

const val OCR_TEXT = "ocrText"

const val FAILURE_CODE_USER_EXIT = 1

const val FAILURE_CODE_TECHNICAL_ERROR = 2

const val ALPHA_NUMERIC = "Alphanumeric"

const val Numeric = "Numeric"

const val NUMERIC_REGEX = "[0-9]+"

/**
 * Letters and digits only, with at least one digit and one letter: "AB12" matches, but "ABCD" and
 * "1234" do not.
 */
const val ALPHA_NUMERIC_REGEX = "((?=.*\\d)(?=.*[a-zA-z])(^[a-zA-Z0-9]+\$))"

const val aLPHA_NUMERIC = "alphanumeric"

/**
 * Drops the digit requirement, so "ABCD" matches but "1234" does not.
 */
const val ALPHA_NUMERIC_REGEX_APPLE_SERIAL = "((?=.*[a-zA-z])(^[a-zA-Z0-9]+\$))"

val SCANNER_ANALYZERS = arrayListOf("analyze_text","analyze_barcode")

const val SCANNER_PARAMETERS = "scannerParameters"

const val SCANNED_UNIQUE_IDS = "ScannedUniqueIds"

const val SCANNER_EXTRAS= "scannerExtras"

const val SCANNER_REQUEST_CODE= "scannerRequestCode"
