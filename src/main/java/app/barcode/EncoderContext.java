/*
 * Carries mutable state through one Data Matrix encoding run. Encoders read the character at
 * position, append codewords, set the next mode and call updateSymbolInfo to size the symbol. The
 * duplicate accessors read the same fields, so both sets of names see one state.
 */
package app.barcode;

/**
 * The state of one Data Matrix high-level encoding run: the message, the read position, the
 * codewords written so far, the next mode (0 = ASCII) and the smallest symbol that holds them.
 * The encoders read it under two sets of names (msg/pos/mode/hasMore/baseCount and
 * message/position/nextMode/hasMoreCharacters/codewordCount/output).
 */
public final class EncoderContext {
    public final String message;
    public final StringBuilder codewords;
    public int position;
    public int nextMode;
    public SymbolInfo symbolInfo;

    public EncoderContext(String msg) {
        this.message = msg;
        // The message length is only a starting capacity; the builder grows as codewords are
        // appended.
        this.codewords = new StringBuilder(msg.length());
    }

    public String getMsg() {
        return message;
    }

    public int getPos() {
        return position;
    }

    public void setPos(int pos) {
        position = pos;
    }

    public int getMode() {
        return nextMode;
    }

    public void setMode(int mode) {
        nextMode = mode;
    }

    /** The codewords written so far, to append to. */
    public StringBuilder getOutput() {
        return codewords;
    }

    public char currentChar() {
        // Throws when position is at or past the end, so callers check hasMore first.
        return message.charAt(position);
    }

    public boolean hasMore() {
        return position < message.length();
    }

    public boolean hasMoreCharacters() {
        return hasMore();
    }

    /** The number of codewords written so far. */
    public int baseCount() {
        return codewords.length();
    }

    public int codewordCount() {
        return baseCount();
    }

    /** Picks the smallest symbol for len data codewords, keeping the current one if it is big enough. */
    public void updateSymbolInfo(int len) {
        // The symbol only grows: a smaller len never replaces a bigger symbol already chosen. For
        // example, after a lookup for 10 codewords, a call with 5 keeps the first symbol.
        if (symbolInfo == null || len > symbolInfo.dataCapacity) {
            // ZXing's lookup finds the smallest standard symbol holding len data codewords; only
            // its capacity is kept here.
            symbolInfo = new SymbolInfo(com.google.zxing.datamatrix.encoder.SymbolInfo.lookup(len).getDataCapacity());
        }
    }

    /** A symbol size by its data capacity in codewords. */
    public static final class SymbolInfo {
        public final int dataCapacity;

        public SymbolInfo(int capacity) {
            this.dataCapacity = capacity;
        }

        public int getCapacity() {
            return dataCapacity;
        }
    }
}
