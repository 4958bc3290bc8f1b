/*
 * Lists four named restriction kinds as plain enum constants.
 */
package actions

enum class RestrictionType {
    UNAUTHORISED_DEVICE,
    UNAUTHORISED_CONSUMER,
    EMAIL_ISVALID_OR_ISBOUNCE,
    LASTREPAIRCREATION_INDAYS
}
