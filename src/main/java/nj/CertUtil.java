package nj;

import java.security.cert.X509Certificate;

import org.bouncycastle.asn1.x500.RDN;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.style.BCStyle;
import org.bouncycastle.asn1.x500.style.IETFUtils;

/** Certificate checks for the service verifier. */
public final class CertUtil {
    private CertUtil() {
    }

    /** True when the certificate's subject has the attribute (such as "CN") with exactly this value. */
    public static boolean checkSubject(X509Certificate certificate, String attribute, String expected) {
        if (certificate == null || attribute == null || expected == null) {
            return false;
        }
        X500Name subject = X500Name.getInstance(certificate.getSubjectX500Principal().getEncoded());
        for (RDN rdn : subject.getRDNs(BCStyle.INSTANCE.attrNameToOID(attribute))) {
            if (expected.equals(IETFUtils.valueToString(rdn.getFirst().getValue()))) {
                return true;
            }
        }
        return false;
    }
}
