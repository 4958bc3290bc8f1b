/*
 * Reads the legal configuration list kept in the Hawk store under "LegalConfigs", looks entries up
 * by config code, builds consent request bodies and splits consent text. Every lookup re-reads the
 * store, so results follow whatever was last saved, and an absent key acts as an empty list. Code
 * matching ignores case, and an entry whose legalConfig or code is null never matches. The payload
 * builders turn wrappers and shared contact fields into a map holding one ConsentArray entry per
 * wrapper.
 */
@file:JvmName("LegalConsentKt")

package app.util

import app.util.AppUtils
import com.orhanobut.hawk.Hawk
import com.alrelio.threesixty.data.models.Attributes
import com.alrelio.threesixty.data.models.LegalConfigWrapper

/**
 * With duplicate codes the first stored entry wins; the result is null when no entry carries this
 * code.
 */
fun findDataAbroadConfig(): LegalConfigWrapper? {
    return getLegalConfigs().firstOrNull { legalConfigWrapper ->
        legalConfigWrapper.legalConfig?.legalConfigCode.equals(
            "DATA_ABROAD_360",
            ignoreCase = true
        )
    }
}

fun findMservGbTermsConfig(): LegalConfigWrapper? {
    return getLegalConfigs().firstOrNull { legalConfigWrapper ->
        legalConfigWrapper.legalConfig?.legalConfigCode.equals(
            "AGREE_TERMS_mServ_GB",
            ignoreCase = true
        )
    }
}

fun findPaymentDeclarationConfig(): LegalConfigWrapper? {
    return getLegalConfigs().firstOrNull { legalConfigWrapper ->
        legalConfigWrapper.legalConfig?.legalConfigCode.equals(
            "PAYMENT_DECLARATION_360",
            ignoreCase = true
        )
    }
}

fun findAgreeTerms360Config(): LegalConfigWrapper? {
    return getLegalConfigs().firstOrNull { legalConfigWrapper ->
        legalConfigWrapper.legalConfig?.legalConfigCode.equals(
            "AGREE_TERMS_360",
            ignoreCase = true
        )
    }
}

/**
 * Hawk returns the fresh empty list given here when nothing is stored under the key, so callers
 * never get null.
 */
fun getLegalConfigs(): ArrayList<LegalConfigWrapper> {
    return Hawk.get(
        "LegalConfigs",
        ArrayList<LegalConfigWrapper>()
    )
}

/**
 * Uses the same match as findDataAbroadConfig, so it is true exactly when that returns non-null.
 */
fun hasDataAbroadConfig(): Boolean {
    return getLegalConfigs().any { legalConfigWrapper ->
        legalConfigWrapper.legalConfig?.legalConfigCode.equals(
            "DATA_ABROAD_360",
            ignoreCase = true
        )
    }
}

fun hasMservGbTerms(): Boolean {
    return getLegalConfigs().any { legalConfigWrapper ->
        legalConfigWrapper.legalConfig?.legalConfigCode.equals(
            "AGREE_TERMS_mServ_GB",
            ignoreCase = true
        )
    }
}

fun hasPaymentDeclaration(): Boolean {
    return getLegalConfigs().any { legalConfigWrapper ->
        legalConfigWrapper.legalConfig?.legalConfigCode.equals(
            "PAYMENT_DECLARATION_360",
            ignoreCase = true
        )
    }
}

fun hasAgreeTerms360(): Boolean {
    return getLegalConfigs().any { legalConfigWrapper ->
        legalConfigWrapper.legalConfig?.legalConfigCode.equals(
            "AGREE_TERMS_360",
            ignoreCase = true
        )
    }
}

/**
 * A null wrapper, config or text all give the empty string, so callers can display the result
 * directly.
 */
fun LegalConfigWrapper?.getConfigText(): String {
    return this?.legalConfig?.text ?: ""
}

/**
 * Each consent gets its own map carrying the same mobile, email, text and attributes; for example
 * two consents and one attribute give a ConsentArray of two maps, each with a one-item Attributes
 * list. No consents give an empty ConsentArray, and a null attribute list gives an empty
 * Attributes list.
 */
fun buildConsentPayload(
    mobileNo: String?,
    emailId: String?,
    consentText: String?,
    attributeList: ArrayList<Attributes>?,
    vararg consents: LegalConfigWrapper
): HashMap<String, Any> {
    val consentPayloadList = ArrayList<Any>()

    consents.forEach { consent ->
        val consentPayload = HashMap<String, Any?>()
        consentPayload["ApplicationLegalConfigID"] = consent.appLegalConfigID
        consentPayload["MobileNo"] = mobileNo
        consentPayload["EmailID"] = emailId
        consentPayload["ConsentText"] = consentText

        val attributePayloadList = ArrayList<Any>()
        attributeList?.forEach { attribute ->
            val attributePayload = HashMap<String, Any?>()
            attributePayload["AttributeType"] = attribute.attributeType
            attributePayload["AttributeValue"] = attribute.attributeValue
            attributePayloadList.add(attributePayload)
        }

        consentPayload["Attributes"] = attributePayloadList
        // Runs after the entry's own fields are set, so it receives the complete map.
        AppUtils.addSalesChannelParams(consentPayload)
        consentPayloadList.add(consentPayload)
    }

    val requestBody = HashMap<String, Any>()
    requestBody["ConsentArray"] = consentPayloadList
    return requestBody
}

/**
 * Matches buildConsentPayload except that each entry has no EmailID key at all, rather than one
 * set to null.
 */
fun buildConsentPayloadWithoutEmail(
    mobileNo: String?,
    consentText: String?,
    attributeList: ArrayList<Attributes>?,
    vararg consents: LegalConfigWrapper
): HashMap<String, Any> {
    val consentPayloadList = ArrayList<Any>()

    consents.forEach { consent ->
        val consentPayload = HashMap<String, Any?>()
        consentPayload["ApplicationLegalConfigID"] = consent.appLegalConfigID
        consentPayload["MobileNo"] = mobileNo
        consentPayload["ConsentText"] = consentText

        val attributePayloadList = ArrayList<Any>()
        attributeList?.forEach { attribute ->
            val attributePayload = HashMap<String, Any?>()
            attributePayload["AttributeType"] = attribute.attributeType
            attributePayload["AttributeValue"] = attribute.attributeValue
            attributePayloadList.add(attributePayload)
        }

        consentPayload["Attributes"] = attributePayloadList
        AppUtils.addSalesChannelParams(consentPayload)
        consentPayloadList.add(consentPayload)
    }

    val requestBody = HashMap<String, Any>()
    requestBody["ConsentArray"] = consentPayloadList
    return requestBody
}

/**
 * The constant is compiled as a regular expression, so characters such as . or * act as pattern
 * symbols, and matches are counted without overlap.
 */
fun countConstantOccurrences(consentString: String, constantString: String): Int {
    val regex = Regex(constantString)
    return regex.findAll(consentString).count()
}

/**
 * Cuts the text into pieces that each end with the constant; for example "A#, B#" with "#" gives
 * "A#" and " B#", because the character right after each constant (the comma) is skipped and any
 * text after the last constant is dropped.
 */
fun splitByConstant(consentString: String, constantString: String): List<String> {
    val resultList = mutableListOf<String>()
    var modifiedString = consentString
    val count = countConstantOccurrences(consentString, constantString)
    // Runs once per regex match, while each pass searches for the constant as literal text.
    repeat(count) {
        if (modifiedString.contains(constantString)) {
            val index = modifiedString.indexOf(constantString) + constantString.length
            val substring = modifiedString.substring(0, index)
            resultList.add(substring)
            modifiedString = modifiedString.substring(minOf(index + 1, modifiedString.length))
        }
    }
    return resultList
}

/**
 * Returns false when there is no payment declaration config or it has no text, and a null value is
 * searched as the word "null".
 */
fun consentTextContains(value: String?): Boolean {
    return findPaymentDeclarationConfig()?.legalConfig?.text
        ?.contains(value.toString(), ignoreCase = true) == true
}

/** The consent screen's config asks for a contact to send its OTP to. */
fun isContactConsentEnabled(config: LegalConfigWrapper?): Boolean = config?.legalConfig?.requiresOTP == true

/** The consent screen's config is given on the document alone, with no OTP. */
fun isDocumentConsentEnabled(config: LegalConfigWrapper?): Boolean = config?.legalConfig != null && !isContactConsentEnabled(config)

/** The purchase asks for no consent: the country has no terms config to agree to. */
fun isConsentOptional(): Boolean = findMservGbTermsConfig() == null && findAgreeTerms360Config() == null
