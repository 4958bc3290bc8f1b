/*
 * Defines the contract for turning a peer certificate chain into a cleaned chain for a hostname;
 * the factory has the current Platform build the implementation from a trust manager.
 */
package app.tls

import app.platform.Platform
import java.security.cert.Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager

abstract class CertificateChainCleaner
{
	@Throws(SSLPeerUnverifiedException::class)
	abstract fun clean(chain: List<Certificate>, hostname: String): List<Certificate>
	
	companion object Factory
	{
		fun create(trustManager: X509TrustManager): CertificateChainCleaner =
			Platform.get().buildCertificateChainCleaner(trustManager)
	}
}
