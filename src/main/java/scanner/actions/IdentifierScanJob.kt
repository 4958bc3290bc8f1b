/*
 * Turns camera analysis results into device identifier reports by routing each analysisResult
 * emission to OCR or barcode handling according to its analyzer type. In recognised text, every
 * line is searched for 15 or 16 digit runs that pass isValidImei, and each hit is labelled IMEI1
 * or IMEI2 by whichever distance check gives the nearer value; serial numbers come from
 * extractSerialNumbers. For barcodes, IMEI handling goes to ScanReporter.reportBarcodes, and the
 * first 8 to 20 character alphanumeric value becomes the serial number. Nothing is scanned when
 * parameters is null, and each branch runs only for the types the parameters ask for.
 */
package scanner.actions

import android.graphics.Point
import app.device.scan.extractSerialNumbers
import app.device.scan.imei1Distance
import app.device.scan.imei2Distance
import app.device.scan.indexOfPatternInLine
import app.device.scan.isAlphanumericInRange
import app.device.scan.isValidImei
import app.device.scan.shiftPoints
import scanner.camera.CameraViewModel
import alrelio.scanner.sdk.model.DeviceUniqueIdentifier
import alrelio.scanner.sdk.model.DeviceUniqueIdentifierType
import alrelio.scanner.sdk.model.ScannerParameters

class IdentifierScanJob(
    private val viewModel: CameraViewModel,
    private val parameters: ScannerParameters?,
) {
    suspend fun run() {
        // Suspends for as long as the flow is collected and handles results one at a time; null
        // emissions carry nothing to scan and are skipped.
        viewModel.analysisResult.collect { result ->
            if (result == null) return@collect
            val params = parameters
            when (result.analyzerType) {
                "analyze_text" -> {
                    if (result.result is com.google.mlkit.vision.text.Text && params != null) {
                        // Either IMEI type being requested enables this block, and a hit may still
                        // be labelled with the other IMEI type, since fieldFor maps whichever type
                        // results to its field.
                        if (params.shouldScanUniqueIdentifier(DeviceUniqueIdentifierType.IMEI1) ||
                            params.shouldScanUniqueIdentifier(DeviceUniqueIdentifierType.IMEI2)
                        ) {
                            // Hits from every line of the frame are gathered here first and are
                            // reported only after all blocks have been scanned.
                            val detectedResults = hashSetOf<DeviceUniqueIdentifier>()
                            val analyzerResult = result.result

                            for (textBlock in analyzerResult.textBlocks) {
                                for (line in textBlock.lines) {
                                    val text = line.text
                                    val imeis = mutableSetOf<String>()
                                    // The collapsed copy lets an IMEI printed in spaced groups
                                    // form one unbroken digit run; findAll runs on both copies,
                                    // and the set keeps a value found in both only once.
                                    val textLineCollapsed = text.replace(" ", "")
                                    val textLineSpaced = text.replace("\\s", " ")
                                    // The word boundaries stop a match inside a longer digit run,
                                    // so a 17 digit sequence yields nothing, while 15 and 16 digit
                                    // runs are kept only if isValidImei accepts them.
                                    val regexString = "\\b\\d{15,16}\\b"
                                    arrayListOf(Regex(regexString)).forEach { regex ->
                                        listOf(textLineCollapsed, textLineSpaced).forEach { t ->
                                            regex.findAll(t).forEach { m ->
                                                val v = m.value
                                                if (v.isNotEmpty() && v.isValidImei()) imeis.add(v)
                                            }
                                        }
                                    }

                                    imeis.toList().forEach { imei ->
                                        val startIndex = indexOfPatternInLine(line, imei)
                                        // The IMEI's start index within the line is passed with
                                        // the line's corner points to shiftPoints; entries that
                                        // are not Point are dropped, and the array is null when
                                        // shiftPoints returns null.
                                        val points = shiftPoints(line.cornerPoints, startIndex)?.filterIsInstance<Point>()?.toTypedArray()

                                        val imei1Dist = imei1Distance(analyzerResult, points)
                                        val imei2Dist = imei2Distance(analyzerResult, points)
                                        // A value that neither distance check places is not
                                        // reported at all.
                                        if (imei1Dist == null && imei2Dist == null) return@forEach
                                        val type =
                                            if (imei1Dist != null && imei2Dist != null) {
                                                // The nearer label wins; on a tie, such as 40 and
                                                // 40, the strict comparison picks IMEI2.
                                                if (imei1Dist < imei2Dist) DeviceUniqueIdentifierType.IMEI1 else DeviceUniqueIdentifierType.IMEI2
                                            } else {
                                                if (imei1Dist != null) DeviceUniqueIdentifierType.IMEI1 else DeviceUniqueIdentifierType.IMEI2
                                            }

                                        detectedResults.add(
                                            DeviceUniqueIdentifier(
                                                type = type,
                                                value = imei,
                                            ),
                                        )
                                    }
                                }
                            }

                            detectedResults.forEach { deviceId ->
                                val field = ScanReporter.fieldFor(params, deviceId.type)
                                ScanReporter.report(viewModel, field, deviceId, "OCR")
                            }
                        }

                        // Serial extraction runs on the same frame whether or not the IMEI block
                        // ran, so one frame can yield both kinds of report.
                        if (params.shouldScanUniqueIdentifier(DeviceUniqueIdentifierType.SERIAL_NUMBER)) {
                            val serialResults = extractSerialNumbers(result.result, result.rotationDegrees)
                            serialResults.forEach { deviceId ->
                                val field = ScanReporter.fieldFor(params, deviceId.type)
                                ScanReporter.report(viewModel, field, deviceId, "OCR")
                            }
                        }
                    }
                }
                "analyze_barcode" -> {
                    // Only the first element's type is checked here; the filterIsInstance calls
                    // below reduce the list to Barcode instances.
                    if (result.result is List<*> && result.result.isNotEmpty() && result.result[0] is com.google.mlkit.vision.barcode.common.Barcode && params != null) {
                        if (params.shouldScanUniqueIdentifier(DeviceUniqueIdentifierType.IMEI1) ||
                            params.shouldScanUniqueIdentifier(DeviceUniqueIdentifierType.IMEI2)
                        ) {
                            val barcodeResults =
                                (result.result as Iterable<*>).filterIsInstance<com.google.mlkit.vision.barcode.common.Barcode>()
                            // IMEI decoding from barcodes, using the frame bitmap and rotation, is
                            // left entirely to ScanReporter.
                            ScanReporter.reportBarcodes(params, viewModel, barcodeResults, result.bitmap, result.rotationDegrees)
                        }

                        if (params.shouldScanUniqueIdentifier(DeviceUniqueIdentifierType.SERIAL_NUMBER)) {
                            val barcodeResults = (result.result as Iterable<*>).filterIsInstance<com.google.mlkit.vision.barcode.common.Barcode>()
                            if (barcodeResults.isNotEmpty()) {
                                // The first barcode whose value passes the 8..20 range check is taken as the serial number
                                val candidate =
                                    barcodeResults.firstOrNull { bc ->
                                        (bc.rawValue ?: "").isAlphanumericInRange(8..20)
                                    }
                                // The rawValue check guards the non-null assertion below, and the
                                // BARCODE label keeps this report's source apart from OCR reports.
                                if (candidate != null && (candidate.rawValue?.isNotEmpty() == true)) {
                                    val uniqueID =
                                        DeviceUniqueIdentifier(
                                            type = DeviceUniqueIdentifierType.SERIAL_NUMBER,
                                            value = candidate.rawValue!!,
                                        )
                                    val field = ScanReporter.fieldFor(params, uniqueID.type)
                                    ScanReporter.report(viewModel, field, uniqueID, "BARCODE")
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
