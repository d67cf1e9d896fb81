/*
 * Computes starting capacities for hash tables from an expected entry count.
 */
package b4;

/** Initial hash-table capacities for an expected number of entries. */
public final class CapacityCalc {
    private CapacityCalc() {
    }

    /**
     * The capacity that holds {@code expectedSize} entries under a load factor of
     * {@code denominator / numerator}, plus {@code extra}: (4, 3, 1) gives expectedSize / 0.75 + 1.
     */
    public static int calculateCapacity(int expectedSize, int numerator, int denominator, int extra) {
        // Multiplying as a long avoids int overflow, and the division truncates. For example, (10,
        // 4, 3, 1) gives 40 / 3 = 13, plus 1, which is 14.
        return (int) ((long) expectedSize * numerator / denominator) + extra;
    }
}
