/*
 * Base for labeled signature checks that report whether a signature over the data matches the
 * public key.
 */
package app.crypto.signing;

import java.security.GeneralSecurityException;
import java.security.PublicKey;

import app.labeling.Labeled;

public abstract class SignatureVerifier extends Labeled {
	public abstract boolean verify(byte[] dev_sig, byte[] data, PublicKey pubKey) throws GeneralSecurityException;
}
