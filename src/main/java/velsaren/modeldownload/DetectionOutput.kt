package velsaren.modeldownload

import java.nio.FloatBuffer

import kotlin.math.min

class DetectionOutput {
    companion object {
        /**
         * Shapes fix the buffer sizes below: locations 1*10*4 = 40 floats, classes and scores 10
         * each, count 1.
         */
        val locations = OutputLayer(0, "Locations", arrayListOf(1, 10, 4))
        val classes = OutputLayer(1, "Classes", arrayListOf(1, 10))
        val scores = OutputLayer(2, "Scores", arrayListOf(1, 10))
        /**
         * Indices 0..3 must match the model's output tensor order, since outputs is keyed by them.
         */
        val numberOfDetections = OutputLayer(3, "NumberOfDetections", arrayListOf(1))
    }

    /*
     Maps an output layer index to a buffer, which holds the actual layer outputs.
     Buffer size is calculated by multiplying the dimensions of the layer shape.
     */
    val outputs = HashMap<Int, Any>().also { map ->
        listOf(locations, classes, scores, numberOfDetections).forEach { layer ->
            map[layer.index] =
                FloatBuffer.allocate(layer.layerShape.reduce { acc, i -> acc * i })
        }
    }

    /*
     Splits the locations buffer into chunks of at most 4 values each.
     */
    fun splitLocations(): ArrayList<FloatArray> {
        val list = ArrayList<FloatArray>()
        if (outputs.keys.contains(locations.index)) {
            // Index 0 is read directly; it equals locations.index, so changing that index also
            // needs this lookup changed.
            val locationsBuffer = outputs[0] as FloatBuffer // The location is at 0 index
            val size = locationsBuffer.array().size
            // With 40 floats this yields 10 arrays of 4; min keeps a trailing partial chunk if the
            // size is not a multiple of 4.
            for (i in 0 until size step 4) {
                val end = min(i + 4, size)
                list.add((outputs[locations.index] as FloatBuffer).array().copyOfRange(i, end))
            }
        }
        return list
    }

    /*
     Returns the first element of the numberOfDetections buffer.
     */
    fun getNumberOfDetections(): Float {
        // Returned as Float because the model writes the count into a float tensor; a shape of (1)
        // means index 0 is the only value.
        return (outputs[numberOfDetections.index] as FloatBuffer).array()[0]
    }
}
