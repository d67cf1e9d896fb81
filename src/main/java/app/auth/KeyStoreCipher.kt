/*
 * Turns a Base64 string back into text by RSA decryption with the given private key, reading the
 * decrypted bytes as UTF-8.
 */
package app.auth

import android.util.Base64
import java.security.PrivateKey
import javax.crypto.Cipher

/** Decrypts payloads the server encrypted for the device's stored key pair. */
class KeyStoreCipher {

    /** The text of Base64 [data] encrypted with the public half of [privateKey]'s pair (RSA). */
    fun decrypt(data: String, privateKey: PrivateKey): String {
        // A fresh Cipher on each call, so no cipher state is shared between calls or threads.
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, privateKey)
        return String(cipher.doFinal(Base64.decode(data, Base64.NO_WRAP)), Charsets.UTF_8)
    }

    private companion object {
        const val TRANSFORMATION = "RSA/ECB/PKCS1Padding"
    }
}
