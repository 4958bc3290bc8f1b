/*
 * Holds a pattern and the whole-versus-partial flag that findLineMatching reads.
 */
package app.device.scan

class RegexRule(
    val regexPattern: String, val ignoreCase: Boolean
)
