package com.google.firebase.ml.modeldownloader

import com.google.firebase.components.Component as c_2
import com.google.firebase.components.ComponentRegistrar

class FirebaseMlModelDownloaderKtxRegistrar : ComponentRegistrar {
  /**
   * Registers no components; the list is always empty.
   */
  override fun getComponents() =
    listOf<c_2<*>>()
}
