/*
 * Indexes CA certificates by subject name and finds a certificate's issuer: the first indexed
 * certificate whose subject equals its issuer name and whose public key verifies its signature.
 */
package app.tls

import java.security.cert.X509Certificate
import javax.security.auth.x500.X500Principal

internal class CaCertificateIndex(vararg caCerts: X509Certificate) : CertificateIssuerLookup {

    /**
     * One subject name can hold several certificates, so each name maps to a set.
     */
    private val certificatesByIssuer: Map<X500Principal, Set<X509Certificate>> = caCerts
        .groupBy { it.subjectX500Principal }
        .mapValues { it.value.toSet() }

    override fun findIssuer(cert: X509Certificate): X509Certificate? {
        val trustedCertificates = certificatesByIssuer[cert.issuerX500Principal] ?: return null
        // Any exception from verify counts as a mismatch, and null is returned when no candidate
        // verifies.
        val verifiedTrustedCert = trustedCertificates.firstOrNull { trusted ->
            try {
                cert.verify(trusted.publicKey)
                return@firstOrNull true
            } catch (e: Exception) {
            }
            return@firstOrNull false
        }
        return verifiedTrustedCert
    }

    override fun equals(other: Any?) = other === this
            || other is CaCertificateIndex && other.certificatesByIssuer == this.certificatesByIssuer

    override fun hashCode() = certificatesByIssuer.hashCode()

}
