/*
 * Represents a polynomial over GF(2^m) as a coefficient array plus a cached degree. The
 * constructors copy the given array. Scaling runs the field's multiply on every coefficient, and
 * addition XORs coefficient arrays of any length. updateDegree refreshes the cached degree after
 * each in-place change.
 */
package algebra;

/**
 * A polynomial with coefficients in a FiniteField; coefficients[i] belongs to x^i. Addition of
 * coefficients is XOR, as in every field of characteristic 2.
 */
public class FieldPolynomial {
    public FiniteField field;
    /**
     * The array is public and mutable. After writing to it directly, call updateDegree, or
     * degree() returns a stale value.
     */
    public int[] coefficients;
    private int degree;

    public FieldPolynomial(FiniteField field, int[] coefficients) {
        this.field = field;
        // The array is copied, so later changes to the caller's array do not affect this
        // polynomial.
        this.coefficients = coefficients.clone();
        updateDegree();
    }

    /** The monomial x^degree. */
    public FieldPolynomial(FiniteField field, int degree) {
        this.field = field;
        // Requires degree >= 0; a negative degree fails on the array allocation or the index.
        this.coefficients = new int[degree + 1];
        this.coefficients[degree] = 1;
        this.degree = degree;
    }

    public FieldPolynomial(FieldPolynomial other) {
        this(other.field, other.coefficients);
    }

    public int degree() {
        return degree;
    }

    /** Index of the highest non-zero coefficient, or -1 for the zero polynomial. */
    public static int degreeOf(int[] coefficients) {
        // Scans from the top, so trailing zeros are ignored: {3, 0, 5, 0} gives 2.
        for (int i = coefficients.length - 1; i >= 0; i--) {
            if (coefficients[i] != 0) {
                return i;
            }
        }
        return -1;
    }

    public void updateDegree() {
        degree = degreeOf(coefficients);
    }

    public int coefficientAt(int index) {
        // Indexes out of range read as 0, so polynomials of different lengths can be compared term
        // by term.
        return index < 0 || index >= coefficients.length ? 0 : coefficients[index];
    }

    public void multiplyInPlace(int element) {
        // Scaling by 0 makes every coefficient 0, and the degree becomes -1.
        coefficients = scaleCoefficients(coefficients, element);
        updateDegree();
    }

    public FieldPolynomial multipliedBy(int element) {
        return new FieldPolynomial(field, scaleCoefficients(coefficients, element));
    }

    public int[] addCoefficients(int[] a, int[] b) {
        // Example: {1, 2} plus {3} gives {2, 2}. The shorter array counts as zero-padded, and no
        // degree is computed here.
        int[] sum = new int[Math.max(a.length, b.length)];
        for (int i = 0; i < sum.length; i++) {
            sum[i] = (i < a.length ? a[i] : 0) ^ (i < b.length ? b[i] : 0);
        }
        return sum;
    }

    public int[] scaleCoefficients(int[] a, int element) {
        int[] product = new int[a.length];
        for (int i = 0; i < a.length; i++) {
            product[i] = field.multiply(a[i], element);
        }
        return product;
    }
}
