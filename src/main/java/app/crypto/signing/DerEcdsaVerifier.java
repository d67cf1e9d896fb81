/*
 * Checks ECDSA signatures with a JCA Signature from the default provider, first converting 64-byte
 * raw signatures to DER. Each verify call creates and initialises a fresh Signature, so no state
 * is shared between calls.
 */
package app.crypto.signing;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.util.Arrays;

import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1OutputStream;
import atd.strings.StringDecoder;

final class DerEcdsaVerifier extends SignatureVerifier {
	static {
		StringDecoder.decode(-798338594957888L);
	}

	@Override
	public String getLabel() {
		return StringDecoder.decode(-798501803715136L);
	}

	@Override
	public boolean verify(byte[] sig, byte[] data, PublicKey pubKey) throws GeneralSecurityException {
		Signature sigVerifier = newSignature();
		sigVerifier.initVerify(pubKey);
		sigVerifier.update(data);
		return sigVerifier.verify(toDerSignature(sig));
	}

	// A 64-byte raw r||s signature is re-encoded as an ASN.1 sequence of two integers
	private byte[] toDerSignature(byte[] sig) throws GeneralSecurityException {
		byte[] sigBytes;
		if (sig.length == 64) {
			// For 64 bytes each half is 32 bytes: bytes 0–31 become the first integer and bytes
			// 32–63 the second.
			final int partLen = sig.length / 2;
			byte[] keyKeyVal1 = Arrays.copyOfRange(sig, 0, partLen);
			byte[] keyKeyVal2 = Arrays.copyOfRange(sig, partLen, sig.length);
			ASN1EncodableVector vector = new ASN1EncodableVector(10);
			// Signum 1 reads each half as unsigned, so a leading byte of 0x80 or above does not
			// make the integer negative.
			vector.add(new ASN1Integer(new BigInteger(1, keyKeyVal1)));
			vector.add(new ASN1Integer(new BigInteger(1, keyKeyVal2)));

			ByteArrayOutputStream bOut = new ByteArrayOutputStream();
			ASN1OutputStream aSN1OutputStream = ASN1OutputStream.create(bOut, StringDecoder.decode(-798304235219520L));
			try {
				aSN1OutputStream.writeObject(new DERSequence(vector));
			} catch (IOException e) {
				// The IOException is rethrown as SignatureException so callers only need to handle
				// GeneralSecurityException.
				throw new SignatureException(StringDecoder.decode(-798321415088704L), e);
			}
			sigBytes = bOut.toByteArray();
		} else {
			// A signature of any other length goes to the verifier unchanged.
			sigBytes = sig;
		}
		return sigBytes;
	}

	private Signature newSignature() throws GeneralSecurityException {
		return Signature.getInstance(StringDecoder.decode(-798510393649728L));
	}
}
