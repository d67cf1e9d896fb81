package app.crypto.keywrap;

/**
 * Key management that agrees the content key between both parties; nothing is sent encrypted.
 */
public abstract class KeyAgreementAlgorithm extends KeyManagementAlgorithm {
}
