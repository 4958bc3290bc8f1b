// Stand-in for ML Kit's Face (com.google.mlkit:face-detection, not served by the registry).
package com.google.mlkit.vision.face;

public final class Face {
}
