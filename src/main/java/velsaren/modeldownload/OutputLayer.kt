/*
 * Describes one model output layer; DetectionOutput keys each buffer by index and sizes it as the
 * shape's product, so shape [1, 10, 4] yields 40 floats.
 */
package velsaren.modeldownload

class OutputLayer(val index: Int, val name: String, val layerShape: ArrayList<Int>) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OutputLayer) return false

        if (index != other.index) return false
        if (name != other.name) return false
        if (layerShape != other.layerShape) return false

        return true
    }

    /**
     * Combines the same three fields that equals compares, so equal layers always hash alike.
     */
    override fun hashCode(): Int {
        var result = index
        result = 31 * result + name.hashCode()
        result = 31 * result + layerShape.hashCode()
        return result
    }

    override fun toString(): String {
        return "Layer(index=$index, name=$name, layerShape=$layerShape)"
    }
}
