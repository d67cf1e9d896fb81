/*
 * Estimates what the rest of a message would cost in each Data Matrix mode and returns the mode to
 * use next. The character tests feed lookAhead. lookAhead adds fractional costs to six running
 * totals, rounds them up and compares them once four characters are counted or the message ends.
 */
package data.transactions;

/**
 * Character classes of the Data Matrix encodation modes (0 ASCII, 1 C40, 2 Text, 3 ANSI X12,
 * 4 EDIFACT, 5 Base 256) and the look-ahead test that picks the mode to go on in.
 */
public final class EncodingRules {
    /**
     * These numbers index the cost arrays, so their order must match the order of the initial cost
     * values.
     */
    private static final int ASCII = 0;
    private static final int C40 = 1;
    private static final int TEXT = 2;
    private static final int X12 = 3;
    private static final int EDIFACT = 4;
    private static final int BASE256 = 5;

    private EncodingRules() {
    }

    public static boolean isDigit(char c) {
        return c >= '0' && c <= '9';
    }

    public static boolean isExtendedAscii(char c) {
        return c >= 128 && c <= 255;
    }

    private static boolean isNativeC40(char c) {
        return c == ' ' || isDigit(c) || (c >= 'A' && c <= 'Z');
    }

    private static boolean isNativeText(char c) {
        return c == ' ' || isDigit(c) || (c >= 'a' && c <= 'z');
    }

    private static boolean isX12Terminator(char c) {
        return c == '\r' || c == '*' || c == '>';
    }

    private static boolean isNativeX12(char c) {
        return isX12Terminator(c) || c == ' ' || isDigit(c) || (c >= 'A' && c <= 'Z');
    }

    private static boolean isNativeEdifact(char c) {
        return c >= ' ' && c <= '^';
    }

    /**
     * The mode in which to encode the message from position start on, given the current mode:
     * each mode's cost in codewords is counted character by character (ISO/IEC 16022, annex P)
     * until one mode is clearly cheapest or the message ends.
     */
    public static int lookAhead(CharSequence msg, int start, int currentMode) {
        if (start >= msg.length()) {
            return currentMode;
        }
        // Costs so far; leaving the current mode costs a latch codeword (more for Base 256).
        float[] cost = currentMode == ASCII
                ? new float[] {0, 1, 1, 1, 1, 1.25f}
                : new float[] {1, 2, 2, 2, 2, 2.25f};
        // Staying in the current mode costs nothing, so its entry is zeroed. For example, starting
        // from C40 the costs are 1, 0, 2, 2, 2, 2.25.
        cost[currentMode] = 0;

        int processed = 0;
        while (true) {
            int pos = start + processed;
            // At the end a tie goes to ASCII. Then strict wins are tested for Base 256, EDIFACT,
            // Text and X12, and C40 takes what is left. For example, "ABCD" from ASCII ends with
            // ASCII at 4 against 4, 4, 7, 4 and 6, so it stays ASCII.
            if (pos == msg.length()) {
                int[] rounded = roundUp(cost);
                if (rounded[ASCII] <= min(rounded, ASCII)) {
                    return ASCII;
                }
                for (int mode : new int[] {BASE256, EDIFACT, TEXT, X12}) {
                    if (rounded[mode] < min(rounded, mode)) {
                        return mode;
                    }
                }
                return C40;
            }

            char c = msg.charAt(pos);
            processed++;

            // Two digits share one ASCII codeword, so each adds a half. Any other character first
            // rounds the running cost up, so "1A" costs 2.
            if (isDigit(c)) {
                cost[ASCII] += 0.5f;
            } else {
                cost[ASCII] = (float) Math.ceil(cost[ASCII]) + (isExtendedAscii(c) ? 2 : 1);
            }
            // Three native characters fill two codewords, so each adds two thirds; EDIFACT packs
            // four into three codewords, so each adds three quarters.
            cost[C40] += isNativeC40(c) ? 2f / 3 : isExtendedAscii(c) ? 8f / 3 : 4f / 3;
            cost[TEXT] += isNativeText(c) ? 2f / 3 : isExtendedAscii(c) ? 8f / 3 : 4f / 3;
            cost[X12] += isNativeX12(c) ? 2f / 3 : isExtendedAscii(c) ? 13f / 3 : 10f / 3;
            cost[EDIFACT] += isNativeEdifact(c) ? 3f / 4 : isExtendedAscii(c) ? 17f / 4 : 13f / 4;
            cost[BASE256] += 1;

            // No decision is made before the fourth character is counted; only the end of the
            // message stops the loop sooner.
            if (processed < 4) {
                continue;
            }
            int[] rounded = roundUp(cost);
            // Mid-message ASCII must win by a whole codeword. For example, for "1234" from ASCII,
            // ASCII costs 2 and every other mode at least 4, so 3 <= 4 returns ASCII.
            if (rounded[ASCII] + 1 <= min(rounded, ASCII)) {
                return ASCII;
            }
            int others = Math.min(Math.min(rounded[C40], rounded[TEXT]), Math.min(rounded[X12], rounded[EDIFACT]));
            // Base 256 plus one codeword only has to match ASCII, but it must beat the cheapest of
            // C40, Text, X12 and EDIFACT outright.
            if (rounded[BASE256] + 1 <= rounded[ASCII] || rounded[BASE256] + 1 < others) {
                return BASE256;
            }
            for (int mode : new int[] {EDIFACT, TEXT, X12}) {
                if (rounded[mode] + 1 < min(rounded, mode)) {
                    return mode;
                }
            }
            int c40 = rounded[C40];
            // If C40 costs more than X12, neither C40 branch returns and the loop reads the next
            // character.
            if (c40 + 1 < Math.min(Math.min(rounded[ASCII], rounded[BASE256]), Math.min(rounded[EDIFACT], rounded[TEXT]))) {
                if (c40 < rounded[X12]) {
                    return C40;
                }
                if (c40 == rounded[X12]) {
                    // A tie goes to X12 only when the X12 run ahead ends on an X12 terminator.
                    int p = start + processed;
                    // Scanning starts just past the counted characters: for example, "AB*" ahead
                    // gives X12, while "AB" or "Ab" gives C40.
                    while (p < msg.length()) {
                        char next = msg.charAt(p);
                        if (isX12Terminator(next)) {
                            return X12;
                        }
                        if (!isNativeX12(next)) {
                            break;
                        }
                        p++;
                    }
                    return C40;
                }
            }
        }
    }

    private static int[] roundUp(float[] cost) {
        int[] rounded = new int[cost.length];
        for (int i = 0; i < cost.length; i++) {
            rounded[i] = (int) Math.ceil(cost[i]);
        }
        return rounded;
    }

    /** The lowest cost among the modes other than the given one. */
    private static int min(int[] rounded, int except) {
        int min = Integer.MAX_VALUE;
        for (int i = 0; i < rounded.length; i++) {
            if (i != except) {
                min = Math.min(min, rounded[i]);
            }
        }
        return min;
    }
}
