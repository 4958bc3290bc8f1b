package scanner.camera

import androidx.camera.core.SurfaceRequest
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import alrelio.scanner.sdk.model.DeviceUniqueIdentifier
import alrelio.scanner.sdk.model.DeviceUniqueIdentifierType
import scanner.MlKitAnalyzer

/**
 * The scanner's state for the activity's life: the camera, the latest analysed frame and the
 * identifiers found so far.
 */
class CameraViewModel : ViewModel() {
    val scannedDevices = MutableStateFlow(HashSet<DeviceUniqueIdentifier>())

    /** How each identifier type was found ("OCR" or "BARCODE"); the first find of a type is kept. */
    val deviceIndex = HashMap<DeviceUniqueIdentifierType, String>()

    val analysisResult = MutableStateFlow<MlKitAnalyzer.ScannerAnalyzerResult?>(null)

    val surfaceRequests = MutableStateFlow<SurfaceRequest?>(null)

    var cameraProvider: ProcessCameraProvider? = null

    /** Set once every requested identifier is found or the time is up; later frames are ignored. */
    @Volatile
    var stopped = false
}
