/*
 * Registers no Firebase components; getComponents returns an empty list, so this registrar adds
 * nothing.
 */
package com.google.firebase.ml.modeldownloader

import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRegistrar

class FirebaseMlModelDownloaderKtxRegistrar : ComponentRegistrar {
  override fun getComponents() =
    listOf<Component<*>>()
}
