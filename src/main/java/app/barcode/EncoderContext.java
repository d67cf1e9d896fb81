package app.barcode;

/**
 * The state of one Data Matrix high-level encoding run: the message, the read position, the
 * codewords written so far, the current mode (0 = ASCII) and the smallest symbol that holds them.
 */
public final class EncoderContext {
    public final String msg;
    public final StringBuilder codewords;
    public int pos;
    public int mode;
    public SymbolInfo symbolInfo;

    public EncoderContext(String msg) {
        this.msg = msg;
        this.codewords = new StringBuilder(msg.length());
    }

    public char currentChar() {
        return msg.charAt(pos);
    }

    public boolean hasMore() {
        return pos < msg.length();
    }

    /** The number of codewords written so far. */
    public int baseCount() {
        return codewords.length();
    }

    /** Picks the smallest symbol for len data codewords, keeping the current one if it is big enough. */
    public void updateSymbolInfo(int len) {
        if (symbolInfo == null || len > symbolInfo.capacity) {
            symbolInfo = new SymbolInfo(com.google.zxing.datamatrix.encoder.SymbolInfo.lookup(len).getDataCapacity());
        }
    }

    /** A symbol size by its data capacity in codewords. */
    public static final class SymbolInfo {
        public final int capacity;

        public SymbolInfo(int capacity) {
            this.capacity = capacity;
        }
    }
}
