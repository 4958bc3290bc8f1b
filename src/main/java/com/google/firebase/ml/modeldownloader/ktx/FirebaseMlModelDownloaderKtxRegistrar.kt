package com.google.firebase.ml.modeldownloader.ktx

import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRegistrar

/**
 * Registers the ML downloader ktx library.
 *
 * @deprecated This class now resides at
 *   [com.google.firebase.ml.modeldownloader.FirebaseMlModelDownloaderKtxRegistrar].
 */
@Deprecated(
  "Deprecated",
  ReplaceWith("com.google.firebase.ml.modeldownloader.FirebaseMlModelDownloaderKtxRegistrar")
)
class FirebaseMlModelDownloaderKtxRegistrar : ComponentRegistrar {
  /**
   * Always returns an empty list, so this registrar adds no components.
   */
  override fun getComponents(): List<Component<*>> = listOf()
}
