/*
 * Holds a horizontal scale and skew for text, defaulting to the unchanged values 1 and 0 that None
 * uses. Equality compares both floats, and the hash combines them as scaleX's hash times 31 plus
 * skewX's.
 */
package graphics.text

class TextGeometricTransform(
    val scaleX: Float = 1f,
    val skewX: Float = 0f
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextGeometricTransform) return false
        return scaleX == other.scaleX && skewX == other.skewX
    }

    override fun hashCode(): Int {
        return scaleX.hashCode() * 31 + skewX.hashCode()
    }

    override fun toString(): String {
        return "TextGeometricTransform(scaleX=$scaleX, skewX=$skewX)"
    }

    companion object {
        val None = TextGeometricTransform()
    }
}
