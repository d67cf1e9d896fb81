/*
 * Provides authenticated encryption from a subclass's cipher transformation, MAC algorithm and
 * lengths. encryptAndMac encrypts first and then tags the ciphertext, while verifyAndDecrypt
 * recomputes the tag and decrypts only when it matches. Both paths share applyCipher, which uses
 * the encryption key from the JweCiphertext, and computeMac, which uses its MAC key over the bytes
 * from buildMacInput. No state is kept between calls: each call creates its own Cipher, Mac and
 * SecureRandom.
 */
package app.crypto2;

import app.encoding.Base64Codec;
import atd.errors.ErrorCode;
import app.labeling.Labeled;
import app.strings.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

/**
 * This class is a base class for <i>content encryption algorithms</i>
 *  that pair a cipher with a message authentication code.
 * It provides methods for verified decryption {@link #verifyAndDecrypt}
 *  and encryption {@link #encryptAndMac}.
 */
public abstract class ContentEncryptionAlgorithm extends Labeled {

    public abstract String getCipherTransformation();

    public abstract String getKeyAlgorithm();

    public abstract String getMacAlgorithm();

    public abstract int getIvLength();

    public abstract int getKeyLength();

    public abstract int getTagLength();

    /**
     * The tag is checked before any decryption, so a changed ciphertext, IV or AAD raises
     * GeneralSecurityException and never reaches the cipher. The caller must pass the same IV and
     * AAD that were used to encrypt.
     */
    public final byte[] verifyAndDecrypt(final JweCiphertext controlKeys,
                                         final byte[] iv, final byte[] ciphertext,
                                         final byte[] additionalAuthData,
                                         final byte[] authCode)
            throws GeneralSecurityException {

        final byte[] expectedAuthCode = computeMac(controlKeys, iv, additionalAuthData, ciphertext);

        // MessageDigest.isEqual compares whole arrays. A tag of another length, such as 32 bytes
        // against the expected 16, never matches.
        if (!MessageDigest.isEqual(authCode, expectedAuthCode)) {
            throw new GeneralSecurityException(StringDecoder.decode(-799541185800768L));
        }

        return applyCipher(controlKeys, Cipher.DECRYPT_MODE, iv, ciphertext);
    }

    /**
     * Returns fresh random bytes of getIvLength length, for example 16 for AesCbcHmacSpec.
     */
    public final byte[] generateIv() {
        final byte[] iv = new byte[getIvLength()];
        new SecureRandom().nextBytes(iv);

        return iv;
    }

    public final EncryptedData encryptAndMac(final JweCiphertext controlKeys,
                                             final byte[] iv, final byte[] plaintext,
                                             final byte[] additionalAuthData)
            throws GeneralSecurityException {

        // The MAC covers the ciphertext, not the plaintext, so encryption must come first. The
        // returned EncryptedData keeps the IV so the receiver can rebuild the same MAC input.
        byte[] ciphertext = applyCipher(controlKeys, Cipher.ENCRYPT_MODE, iv, plaintext);
        byte[] authCode = computeMac(controlKeys, iv, additionalAuthData, ciphertext);

        return new EncryptedData(iv, ciphertext, authCode);
    }

    private byte[] applyCipher(final JweCiphertext controlKeys, final int mode,
                               final byte[] iv, final byte[] input)
            throws GeneralSecurityException {

        final SecretKey key = controlKeys.getEncryptionKey();
        final IvParameterSpec ivParam = new IvParameterSpec(iv);

        final Cipher cipher = Cipher.getInstance(getCipherTransformation());

        // One method serves both directions through mode. The IV is fixed by ivParam whichever
        // mode is used.
        cipher.init(mode, key, ivParam, new SecureRandom());

        return cipher.doFinal(input);
    }

    private byte[] computeMac(final JweCiphertext controlKeys,
                              final byte[] iv, final byte[] additionalAuthData,
                              final byte[] ciphertext)
            throws GeneralSecurityException {

        final byte[] input = buildMacInput(additionalAuthData, iv, ciphertext);

        final Mac mac = Mac.getInstance(getMacAlgorithm());
        mac.init(controlKeys.getMacKey());
        mac.update(input);

        // Arrays.copyOf cuts the MAC output to getTagLength bytes, so a 32-byte result with tag
        // length 16 keeps its first 16 bytes.
        return Arrays.copyOf(mac.doFinal(), getTagLength());
    }

    // Generates the input data on which to calculate a Message Authentication Code:
    // 1. The encoded AAD
    // 2. The initialization vector (IV)
    // 3. The ciphertext.
    // 4. The bit length of the encoded AAD as a 64-bit big-endian integer.
    private byte[] buildMacInput(final byte[] additionalAuthData,
                                 final byte[] iv, final byte[] ciphertext) {

        final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        try {
            final Base64Codec codec = Base64Codec.forCharset(
                    Charset.forName(StringDecoder.decode(-799425221683776L))
            );

            // The AAD enters the MAC in its Base64-encoded form, and the trailing length field
            // counts the bits of that encoded form, not of the raw AAD.
            final byte[] aadData = codec.encode(additionalAuthData);

            outputStream.write(aadData);
            outputStream.write(iv);
            outputStream.write(ciphertext);
            outputStream.write(encodeLength(aadData.length));

        } catch (final IOException e) {
            // Writing to a ByteArrayOutputStream is declared to throw IOException. Any such
            // exception is rethrown unchecked as a crypto failure.
            throw ErrorCode.CRYPTO_FAILURE.toException(e);
        }

        return outputStream.toByteArray();
    }

    /**
     * ByteBuffer writes big-endian by default. For example, 24 encoded bytes give 192 bits,
     * written as seven zero bytes followed by 0xC0.
     */
    private byte[] encodeLength(final int length) {
        // The lengths multiply by 8 to get the number of bits.
        final long bits = length * 8;
        return ByteBuffer.allocate(8).putLong(bits).array();
    }
}
