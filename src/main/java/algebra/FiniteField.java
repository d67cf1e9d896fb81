/*
 * Does arithmetic in GF(2^m). multiply is shift-and-add with reduction by the field polynomial.
 * inverse raises its argument to 2^m - 2 by square-and-multiply, built on multiply.
 */
package algebra;

/**
 * The finite field GF(2^m): elements are ints below 2^m read as polynomials over GF(2), reduced
 * modulo the field polynomial (which includes its x^m term).
 */
public class FiniteField {
    private final int degree;
    private final int polynomial;

    public FiniteField(int degree, int polynomial) {
        this.degree = degree;
        this.polynomial = polynomial;
    }

    public int multiply(int a, int b) {
        int result = 0;
        while (b != 0) {
            if ((b & 1) != 0) {
                result ^= a;
            }
            // The unsigned shift ends the loop even when b is negative.
            b >>>= 1;
            a <<= 1;
            // Reducing right after each shift keeps a below 2^m, as long as a started below it.
            // Example in GF(8) with polynomial 0b1011: multiply(2, 6) gives 7, because x^3 + x^2
            // reduces to x^2 + x + 1.
            if ((a & (1 << degree)) != 0) {
                a ^= polynomial;
            }
        }
        return result;
    }

    /** The multiplicative inverse, a^(2^m - 2); zero has none and gives 0. */
    public int inverse(int a) {
        int result = 1;
        int base = a;
        // For a non-zero a, a^(2^m - 1) is 1, so a^(2^m - 2) is its inverse. Example in the same
        // field: inverse(2) gives 5, and 2 times 5 is 1.
        int exponent = (1 << degree) - 2;
        while (exponent != 0) {
            if ((exponent & 1) != 0) {
                result = multiply(result, base);
            }
            base = multiply(base, base);
            exponent >>>= 1;
        }
        return a == 0 ? 0 : result;
    }
}
