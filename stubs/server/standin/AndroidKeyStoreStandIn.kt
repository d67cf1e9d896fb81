// Stands in for the device's Android Keystore provider, which the JVM test host does not have.
package standin

import java.security.Provider
import java.security.Security

/** Registers a "AndroidKeyStore" key store type (the JDK's in-memory JKS) once per JVM. */
object AndroidKeyStoreStandIn {
    fun install() {
        if (Security.getProvider("AndroidKeyStore") != null) return
        val provider = object : Provider("AndroidKeyStore", "1.0", "JKS under the Android Keystore's name") {}
        // Unlike Android's, each KeyStore instance holds separate in-memory entries.
        provider["KeyStore.AndroidKeyStore"] = "sun.security.provider.JavaKeyStore\$JKS"
        Security.addProvider(provider)
    }
}
