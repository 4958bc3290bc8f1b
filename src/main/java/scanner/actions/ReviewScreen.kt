/*
 * Shows a review form where the user checks and edits the device identifiers a scan produced, then
 * either confirms them or restarts the scan. PreviewReviewDetails takes the scanned identifiers
 * from the activity-scoped CameraViewModel into one remembered set and binds each requested field
 * to one identifier in that set, adding empty ones for types that were not scanned. Each keystroke
 * goes through validateInput, which filters the text, writes it through onInputChanged into both
 * the field state and the shared identifier, then recomputes the Confirm state with isReviewValid.
 * Confirm hands the non-empty identifiers to acceptReview, while back presses and Retry end in
 * retryScan.
 */
package scanner.actions

import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import scanner.camera.CameraViewModel
import toolbar.ScannerToolbar
import scanner.theme.ContentBackgroundColor
import scanner.theme.FieldIndicatorColor
import scanner.theme.ScannerColorScheme
import scanner.theme.ScannerFontFamily
import scanner.theme.ScannerTypography
import scanner.theme.ScreenBackgroundColor
import app.device.scan.isAlphanumericInRange
import app.device.scan.isValidImei
import app.device.scan.trackEvent
import alrelio.scanner.sdk.FAILURE_CODE_TECHNICAL_ERROR
import alrelio.scanner.sdk.R
import alrelio.scanner.sdk.Scanner
import alrelio.scanner.sdk.model.DeviceUniqueIdentifier
import alrelio.scanner.sdk.model.DeviceUniqueIdentifierType
import alrelio.scanner.sdk.model.ScannerParameters
import alrelio.scanner.sdk.model.ScannerRequestFields

 /**
  * Empties the scanned devices and the device index before popping and recreating the activity, so
  * values from this scan do not carry into the next one.
  */
 internal fun retryScan(
    cameraViewModel: CameraViewModel,
    navController: NavController,
    activity: ComponentActivity
) {
    trackEvent("scanner_retry", null)
    cameraViewModel.scannedDevices.value = HashSet()
    cameraViewModel.deviceIndex.clear()
    navController.popBackStack()
    activity.recreate()
}

/**
 * On the review screen the BackHandler registered in PreviewReviewDetails receives this dispatch,
 * so the Retry button ends up in retryScan rather than plain navigation.
 */
internal fun goBack(
    activity: ComponentActivity
){
    activity.onBackPressedDispatcher.onBackPressed()
}

/**
 * Reports only identifiers with a non-empty value, and reports a technical error when none remain,
 * for example when every field was left blank. The activity is finished even when no callback is
 * set, so in that case nothing is reported.
 */
internal fun acceptReview(
    scanResult: HashSet<DeviceUniqueIdentifier>,
    activity: ComponentActivity?
) {
    trackEvent("scanner_review_accept", null)
    val identifiers = HashSet(scanResult.filter { it.value.isNotEmpty() })
    Scanner.scannerCallback?.apply {
        if (identifiers.isNotEmpty()) {
            onRetrievalOfUniqueIds(identifiers)
        } else {
            onFailed(FAILURE_CODE_TECHNICAL_ERROR)
        }
    }
    activity?.finish()
}

/**
 * Rejected input is dropped without a message: the field keeps its previous text, but validity is
 * still recomputed on every path. For IMEI1 or IMEI2, typing "12a" is ignored, and pasting 16
 * digits is ignored because only up to 15 are accepted. For a serial number only letters or digits
 * are allowed, up to 20, stored uppercased, so "ab12" becomes "AB12". Any other type accepts any
 * text.
 */
internal fun validateInput(
    field: ScannerRequestFields,
    requestFields: HashSet<ScannerRequestFields>?,
    deviceUniqueIdentifiers: HashSet<DeviceUniqueIdentifier>,
    scannerDevice: DeviceUniqueIdentifier,
    inputValue: MutableState<String>,
    reviewIsValid: MutableState<Boolean>,
    newValue: String
) {
    // Every accepted value goes through here, so tracking, the field state and the identifier
    // object always change together.
    val onUpdate: (String) -> Unit = { normalizedValue ->
        onInputChanged(field, scannerDevice, inputValue, normalizedValue)
    }

    when (field.requestType) {
        DeviceUniqueIdentifierType.IMEI1, DeviceUniqueIdentifierType.IMEI2 -> {
            if (newValue.any { !it.isDigit()}) {
                reviewIsValid.value = requestFields.isReviewValid(HashSet(deviceUniqueIdentifiers))
                return
            }
            if (newValue.length <= 15) onUpdate(newValue)
        }
        DeviceUniqueIdentifierType.SERIAL_NUMBER -> {
            if (newValue.any { !it.isLetterOrDigit()}) {
                reviewIsValid.value = requestFields.isReviewValid(HashSet(deviceUniqueIdentifiers))
                return
            }
            if (newValue.length <= 20) onUpdate(newValue.uppercase())
        }
        else -> onUpdate(newValue)
    }
    // Validity is checked against a copy of the shared set, which by now holds the new value
    // because onInputChanged changed the identifier in place.
    reviewIsValid.value = requestFields.isReviewValid(HashSet(deviceUniqueIdentifiers))
}

/**
 * The Compose state drives what the TextField shows, while the identifier's value is what
 * isReviewValid and acceptReview read. Both must change, or the screen and the confirmed result
 * would disagree.
 */
private fun onInputChanged(
    field: ScannerRequestFields,
    scannerDevice: DeviceUniqueIdentifier,
    inputValue: MutableState<String>,
    newValue: String
) {
    trackEvent("scanner_review_input", mapOf(
        "type" to field.requestType.typeName,
        "is_mandatory" to field.isMandatoryForScan,
        "is_editable" to field.isEditable
    ))
    inputValue.value = newValue
    scannerDevice.value = newValue
}

@Composable fun PreviewReviewDetails(
    parameters: ScannerParameters?,
    navController: NavController
) {
    val context = LocalContext.current as? ComponentActivity
    val requestFields = parameters?.requestFieldsList
    // Using the activity as the owner gives the same CameraViewModel instance that other screens
    // in this activity get.
    val cameraViewModel: CameraViewModel = viewModel(context as ComponentActivity)
    val scannedDevices = cameraViewModel.scannedDevices.collectAsState().value.toHashSet()
    // Only the copy made in the first composition is kept, so later emissions from scannedDevices
    // do not replace user edits or the placeholder identifiers added below.
    val scannedDeviceUniqueIdentifiers = remember {
        scannedDevices
    }

    // A system back press restarts the scan instead of leaving the screen.
    BackHandler {
        retryScan(cameraViewModel, navController, context)
    }

    Box(
        Modifier
            .fillMaxSize()
            .padding(bottom = 24.dp)
            .navigationBarsPadding()
            .imePadding()
    ) {
        // Computed once from the initial identifiers. After that only validateInput updates it.
        val reviewIsValid = remember {
            mutableStateOf(
                requestFields.isReviewValid(deviceUniqueIdentifiers = HashSet(scannedDeviceUniqueIdentifiers))
            )
        }

        Column(Modifier.align(Alignment.TopCenter)) {
            ScannerToolbar(null) {
                ReviewDetailsPreviewContent(context).invoke(currentComposer, 0)
            }

            Column(
                Modifier
                    .fillMaxWidth()
                    .background(ContentBackgroundColor)
                    .padding(start = 24.dp, top = 24.dp, end = 24.dp)
            ) {
                Text(
                    text = stringResource(R.string.review_details_title),
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = ScannerFontFamily,
                    style = ScannerTypography.titleLarge
                )

                Spacer(Modifier.height(25.dp))

                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Fields appear in the order given by RequestTypeComparator. Each one is
                    // paired with the first identifier of the same type.
                    requestFields
                        ?.sortedWith(RequestTypeComparator<ScannerRequestFields>())
                        ?.forEach { requestField ->
                            val scannerDevice = scannedDeviceUniqueIdentifiers.find {
                                it.type == requestField.requestType
                            } ?: run {
                                // A requested type with no scanned value gets an empty identifier
                                // added to the shared set, so what is typed into its field reaches
                                // validation and acceptReview. Empty values are filtered out
                                // later, so an untouched placeholder never counts as a result.
                                DeviceUniqueIdentifier(
                                    requestField.requestType
                                ).also { scannedDeviceUniqueIdentifiers.add(it) }
                            }

                            // Seeded from the identifier's current value. It is remembered by
                            // position within the loop, so the field order must stay stable
                            // between compositions.
                            val inputValue = remember {
                                mutableStateOf(scannerDevice.value)
                            }

                            Text(
                                text = stringResource(
                                    if (requestField.isMandatoryForScan == true) {
                                        R.string.mandatory_field_label
                                    } else {
                                        R.string.optional_field_label
                                    }
                                ).format(requestField.requestType.displayName),
                                style = ScannerTypography.bodyMedium
                            )

                            Spacer(modifier = Modifier.height(4.dp))

                            val keyboardOptions = when (requestField.requestType) {
                                // IMEI fields get a numeric keyboard, but validateInput still
                                // rejects any non-digit that arrives, for example by pasting.
                                DeviceUniqueIdentifierType.IMEI1, DeviceUniqueIdentifierType.IMEI2 ->
                                    KeyboardOptions(
                                        autoCorrectEnabled = false,
                                        keyboardType = KeyboardType.Number,
                                        imeAction = ImeAction.Done
                                    )

                                else ->
                                    KeyboardOptions(
                                        autoCorrectEnabled = false,
                                        keyboardType = KeyboardType.Text,
                                        imeAction = ImeAction.Done
                                    )
                            }

                            val colors = TextFieldDefaults.colors(
                                focusedIndicatorColor = FieldIndicatorColor,
                                unfocusedIndicatorColor = FieldIndicatorColor,
                                disabledIndicatorColor = FieldIndicatorColor
                            )

                            // Only flag an error once the value has reached a complete length
                            val isError = when (scannerDevice.type) {
                                // validateInput caps typed IMEI text at 15 characters, so a length
                                // of 16 can only come from a scanned value.
                                DeviceUniqueIdentifierType.IMEI1, DeviceUniqueIdentifierType.IMEI2 ->
                                    scannerDevice.value.length in 15..16 && !scannerDevice.value.isValidImei()

                                DeviceUniqueIdentifierType.SERIAL_NUMBER ->
                                    scannerDevice.value.length in 8..20 &&
                                        !scannerDevice.value.isAlphanumericInRange(8..20)

                                else -> false
                            }

                            TextField(
                                value = inputValue.value,
                                onValueChange = {
                                    validateInput(
                                        field = requestField,
                                        requestFields = requestFields,
                                        deviceUniqueIdentifiers = scannedDeviceUniqueIdentifiers,
                                        scannerDevice = scannerDevice,
                                        inputValue = inputValue,
                                        reviewIsValid = reviewIsValid,
                                        newValue = it
                                    )
                                },
                                modifier = Modifier.fillMaxWidth(),
                                enabled = requestField.isEditable == true,
                                textStyle = ScannerTypography.bodyLarge,
                                isError = isError,
                                keyboardOptions = keyboardOptions,
                                singleLine = true,
                                colors = colors
                            )

                            Spacer(modifier = Modifier.height(15.dp))
                        }
                }
            }
        }

        Row(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(start = 24.dp, end = 24.dp),
            horizontalArrangement = Arrangement.spacedBy(20.dp)
        ) {
            // Labelled Retry, and routed through the back dispatcher so it runs the same reset as
            // a back press.
            Button(
                onClick = { goBack(context) },
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                shape = RoundedCornerShape(4.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = ContentBackgroundColor,
                    contentColor = ScannerColorScheme.primary
                ),
                border = BorderStroke(1.dp, ScannerColorScheme.primary)
            ) {
                Text(text = stringResource(R.string.retry))
            }

            // Stays disabled until reviewIsValid is true, which requires at least one valid,
            // non-duplicate identifier and every mandatory field filled.
            Button(
                onClick = { acceptReview(scannedDeviceUniqueIdentifiers, context) },
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                enabled = reviewIsValid.value,
                shape = RoundedCornerShape(4.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = ScannerColorScheme.primary
                )
            ) {
                Text(text = stringResource(R.string.confirm))
            }
        }
    }
}

/**
 * Checks run in order, and the first failure returns false: at least one non-empty identifier,
 * each non-empty value valid for its type, no value repeated, every mandatory type filled, and
 * finally a non-null receiver. For example, IMEI1 and IMEI2 both holding the same valid number
 * fail the duplicate check, and a valid serial with an empty mandatory IMEI1 fails the mandatory
 * check.
 */
fun HashSet<ScannerRequestFields>?.isReviewValid(
    deviceUniqueIdentifiers: HashSet<DeviceUniqueIdentifier>
): Boolean {
    val nonEmptyDeviceUniqueIdentifiers = deviceUniqueIdentifiers.filter {
        it.value.isNotEmpty()
    }
    if (nonEmptyDeviceUniqueIdentifiers.isEmpty()) {
        return false
    }
    nonEmptyDeviceUniqueIdentifiers.forEach { uniqueId ->
        val isValid = when (uniqueId.type) {
            DeviceUniqueIdentifierType.IMEI1, DeviceUniqueIdentifierType.IMEI2 ->
                uniqueId.value.isValidImei()

            DeviceUniqueIdentifierType.SERIAL_NUMBER ->
                uniqueId.value.isAlphanumericInRange(8..20)

            else -> {
                // A non-empty identifier of any type other than IMEI1, IMEI2 or SERIAL_NUMBER
                // makes the whole review invalid.
                false
            }
        }

        if (!isValid) return false
    }
    // Compares values across all types, so the same text under two different types also counts as
    // a duplicate.
    val hasDuplicates = nonEmptyDeviceUniqueIdentifiers
        .map { it.value }
        .let { it.size != it.toSet().size }

    if (hasDuplicates) {
        return false
    }
    // With a null receiver this block is skipped, and the final return then yields false.
    if (this?.any { it.isMandatoryForScan == true } == true) {
        this
            .filter { it.isMandatoryForScan == true }
            .forEach { requestField ->
                deviceUniqueIdentifiers.find {
                    // Requires a non-empty identifier of the mandatory type. Its format was
                    // already checked in the loop above.
                    it.type == requestField.requestType && it.value.isNotEmpty()
                }?: return false
            }
    }
    // Without any requested fields the review is never valid
    return this != null
}

/**
 * Fills the screen with the screen background color and composes ReviewScreenContent for the given
 * navigation controller and parameters inside it.
 */
@Composable
fun ReviewScreen(
    navController: NavController,
    parameters: ScannerParameters?
) {
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = ScreenBackgroundColor,
    ) {
        ReviewScreenContent(navController, parameters).invoke(currentComposer, 0)
    }
}
