package app.crypto2;

import app.strings.StringDecoder;

/**
 * The content encryption algorithm offered by {@link JweAlgorithms}:
 *  a 16-byte IV, a 256-bit key and a 16-byte authentication tag.
 */
class AesCbcHmacSpec extends ContentEncryptionAlgorithm {
    static {
        // decoded at class load; the results are not used
        StringDecoder.decode(-800443128932928L);
        StringDecoder.decode(-800211200698944L);
        StringDecoder.decode(-800228380568128L);
        StringDecoder.decode(-799485351225920L);
    }

    public AesCbcHmacSpec() {
        super();
    }

    @Override
    public String getLabel() {
        // findSpec matches this label exactly, including case.
        return StringDecoder.decode(-799936322792000L);
    }

    @Override
    public String getCipherTransformation() {
        return StringDecoder.decode(-800030812072512L);
    }

    @Override
    public String getKeyAlgorithm() {
        return StringDecoder.decode(-800013632203328L);
    }

    @Override
    public String getMacAlgorithm() {
        return StringDecoder.decode(-800387294358080L);
    }

    @Override
    public int getIvLength() {
        // The IV is in bytes: generateIv returns 16 random bytes for this spec.
        return 16;
    }

    @Override
    public int getKeyLength() {
        // The key length is given in bits (256, i.e. 32 bytes), unlike the IV and tag lengths,
        // which are in bytes.
        return 256;
    }

    @Override
    public int getTagLength() {
        // computeMac keeps only the first 16 bytes of the MAC output as the tag.
        return 16;
    }
}
