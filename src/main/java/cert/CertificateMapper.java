package cert;

import java.security.cert.X509Certificate;

/**
 * Interface for mapping a certificate to another certificate.
 */
public interface CertificateMapper
{
    /**
     * @param certificate the certificate to map.
     * @return the mapped certificate.
     */
    X509Certificate mapCertificate(X509Certificate certificate);
}
