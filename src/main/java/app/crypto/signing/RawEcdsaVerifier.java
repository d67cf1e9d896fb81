/*
 * Checks signatures by passing them unchanged to a Signature from SecurityProvider.INSTANCE, with
 * no format conversion and a fresh Signature for each call.
 */
package app.crypto.signing;

import java.security.GeneralSecurityException;
import java.security.PublicKey;
import java.security.Signature;

import app.crypto.SecurityProvider;
import atd.strings.StringDecoder;

final class RawEcdsaVerifier extends SignatureVerifier {
	static {
		StringDecoder.decode(-798759501752896L);
		StringDecoder.decode(-798768091687488L);
	}

	@Override
	public String getLabel() {
		return StringDecoder.decode(-798381544630848L);
	}

	@Override
	public boolean verify(byte[] sig, byte[] data, PublicKey pubKey) throws GeneralSecurityException {
		Signature sigVerifier = newSignature();
		sigVerifier.initVerify(pubKey);
		sigVerifier.update(data);
		return sigVerifier.verify(sig);
	}

	private Signature newSignature() throws GeneralSecurityException {
		// Unlike DerEcdsaVerifier, this names a provider explicitly, so the decoded algorithm name
		// must be one that provider supports.
		return Signature.getInstance(StringDecoder.decode(-798665012472384L), SecurityProvider.INSTANCE);
	}
}
