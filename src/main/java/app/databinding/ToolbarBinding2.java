/*
 * Packs four unrelated roles into one class over four untyped slots, and the constructor chosen
 * decides the role. The roles are: a holder for a back button, toolbar row and title; the squaring
 * matrix of a polynomial ring over a finite field and its inverse; per-frame updates over a list
 * of ticker nodes; and a nested variable scope that evaluates script values. Each method casts the
 * slots to the types its own constructor stored, so calling one role's method on an instance built
 * for another throws ClassCastException. The polynomial constructor fills third before
 * invertMatrix reads it, and scopes reach their parent through first.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.tgtg.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import algebra.FieldPolynomial;
import algebra.FiniteField;
import script.ControlValue;
import script.Value;
import script.ValueList;
import androidx.viewbinding.ViewBindings;

public class ToolbarBinding2 {

    // Shared slots; what they hold depends on the constructor used
    public Object first;
    /**
     * In the polynomial role this holds x^(2i) reduced modulo the ring polynomial for each i; in
     * the scope role it is the variable map.
     */
    public Object third;
    /**
     * Holds the toolbar row, the ring polynomial, the ticker, or the scope's evaluator, depending
     * on the constructor.
     */
    public Object second;
    /**
     * Holds the inverse of the squaring matrix, or the map of names that assignments skip.
     */
    public Object fourth;

    /**
     * bindToolbar passes the root as both root and topBar, so first and second then hold the same
     * view.
     */
    public ToolbarBinding2(LinearLayout root, ImageButton ivToolbarBack, LinearLayout topBar, TextView tvToolbarTitle)
    {
        this.first = root;
        this.third = ivToolbarBack;
        this.second = topBar;
        this.fourth = tvToolbarTitle;

    }

    /** The toolbar views, when this holds a bound toolbar. */
    public LinearLayout getToolbar() {
        return (LinearLayout) second;
    }

    public ImageButton getBackButton() {
        return (ImageButton) third;
    }

    public TextView getToolbarTitle() {
        return (TextView) fourth;
    }

    /**
     * id starts as the back button's id and changes only when the title is missing, so the
     * exception names whichever view was found absent. A root that is not a LinearLayout throws
     * ClassCastException instead.
     */
    public static ToolbarBinding2 bindToolbar(View view) {
        int id = R.id.ivToolbarBack;

        ImageButton IvBack = (ImageButton) ViewBindings.findChildViewById(view, R.id.ivToolbarBack);
        if(IvBack != null){
        LinearLayout TopBar = (LinearLayout)view;
        TextView TvTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tvToolbarTitle);

        if ((TvTitle!=null)) {
            return new ToolbarBinding2(TopBar, IvBack, TopBar, TvTitle);
        }else {
            id = R.id.tvToolbarTitle;
        }
        }
        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    //polynomial operations

    public ToolbarBinding2(FiniteField field, FieldPolynomial polynomial)
    {
        this.first = field;
        this.second = polynomial;
        // The order is required: invertMatrix builds its working rows from the table that
        // computePolynomials leaves in third.
        computePolynomials();
        invertMatrix();
    }


    public void computePolynomials()
    {
        // length is the ring polynomial's degree n. The table gets one row per power x^(2i), for i
        // from 0 to n-1.
        int length = ((FieldPolynomial) this.second).degree();

        third = new FieldPolynomial[length];

        // x^(2i) is already reduced for the lower half
        for (int i = 0; i < length >> 1; i++)
        {
            // For i below n/2, x^(2i) has degree at most n-2 and needs no reduction, so the
            // monomial is stored as is. For n = 5 this stores x^0 and x^2.
            int[] pf = new int[(i << 1) + 1];
            pf[i << 1] = 1;
            ((FieldPolynomial[]) third)[i] = new FieldPolynomial((FiniteField) this.first, pf);
        }

        // the upper half is x^(2i) reduced modulo the ring polynomial
        for (int block = length >> 1; block < length; block++)
        {
            // Covers the upper half. For n = 5, blocks 2, 3 and 4 give x^4, x^6 and x^8, each
            // reduced by the long division below.
            int[] term = new int[(block << 1) + 1];
            term[block << 1] = 1;
            FieldPolynomial polynomial = new FieldPolynomial((FiniteField) this.first, term);
            FieldPolynomial[] rows = (FieldPolynomial[]) third;
            FieldPolynomial blockRing = (FieldPolynomial) this.second;

            int[] dividend = polynomial.coefficients;
            int[] divisor = blockRing.coefficients;
            int divisorDegree = FieldPolynomial.degreeOf(divisor);
            // A zero ring polynomial has degree -1 and cannot divide, so it is rejected before any
            // division step.
            if (divisorDegree == -1)
            {
                throw new ArithmeticException("Division by zero");
            }
            int size = dividend.length;
            int[] remainder = new int[size];
            int leadIndex = FieldPolynomial.degreeOf(divisor);
            int lead = leadIndex == -1 ? 0 : divisor[leadIndex];
            // leadInverse lets each step scale the divisor so that its leading coefficient matches
            // the remainder's.
            int leadInverse = polynomial.field.inverse(lead);
            System.arraycopy(dividend, 0, remainder, 0, size);

            // Each pass adds the divisor, shifted up by the degree gap and scaled by factor, to
            // the remainder. The loop ends once the remainder's degree falls below the divisor's,
            // which requires each addition to cancel the remainder's leading term.
            while (divisorDegree <= FieldPolynomial.degreeOf(remainder))
            {
                FiniteField field = polynomial.field;
                int remainderDegree = FieldPolynomial.degreeOf(remainder);
                int factor = field.multiply(remainderDegree == -1 ? 0 : remainder[remainderDegree], leadInverse);
                int shift = FieldPolynomial.degreeOf(remainder) - divisorDegree;
                int degree = FieldPolynomial.degreeOf(divisor);
                int[] shifted;
                if (degree == -1)
                {
                    shifted = new int[1];
                }
                else
                {
                    // The divisor's coefficient k lands at index k + shift. For example, divisor
                    // degree 5 and remainder degree 8 give shift 3 and a length-9 array.
                    shifted = new int[degree + shift + 1];
                    degree++;
                    System.arraycopy(divisor, 0, shifted, shift, degree);
                }
                remainder = polynomial.addCoefficients(polynomial.scaleCoefficients(shifted, factor), remainder);
            }
            // The final remainder has degree below n and becomes the row for this power.
            rows[block] = new FieldPolynomial(polynomial.field, remainder);
        }
    }


    /**
     * Gauss-Jordan elimination on the rows from third, reading row i's coefficient at x^j as entry
     * (i, j). Every row operation on temp is mirrored on the rows in fourth, so fourth ends as the
     * inverse when it starts as the identity.
     */
    public void invertMatrix()
    {
        int length = ((FieldPolynomial) this.second).degree();

        FieldPolynomial[] temp = new FieldPolynomial[length];
        int i, j, n, element;
        boolean invertible;


        for (i = length - 1; i >= 0; i--)
        {
            temp[i] = new FieldPolynomial(((FieldPolynomial[]) this.third)[i]);
        }
        this.fourth = new FieldPolynomial[length];
        FieldPolynomial[] coefficients = (FieldPolynomial[]) this.fourth;
        for (i = length - 1; i >= 0; i--)
        {
            coefficients[i] = new FieldPolynomial((FiniteField) this.first, i);
        }

        for (i = 0; i < length; i++)
        {

            // A zero pivot is replaced by swapping in the first later row with a nonzero entry in
            // column i. Earlier rows are not searched because they already hold the pivots for
            // earlier columns.
            if (temp[i].coefficientAt(i) == 0)
            {
                invertible = false;
                for (n = i + 1; n < length; n++)
                {
                    if (temp[n].coefficientAt(i) != 0)
                    {
                        // swap rows i and n in both matrices
                        FieldPolynomial row = temp[i];
                        temp[i] = temp[n];
                        temp[n] = row;
                        row = coefficients[i];
                        coefficients[i] = coefficients[n];
                        coefficients[n] = row;
                        invertible = true;
                        // Setting n to length ends the search after the first swap.
                        n = length;
                    }
                }
                if (!invertible)
                {
                    // No row from i down has a nonzero entry in column i, so no pivot exists and
                    // elimination cannot continue.
                    throw new ArithmeticException("Squaring matrix is not invertible.");
                }
            }


            element = temp[i].coefficientAt(i);
            int inverse = ((FiniteField) this.first).inverse(element);
            // Multiplying by the pivot's inverse makes the pivot 1. The same factor is applied to
            // the matching result row.
            temp[i].multiplyInPlace(inverse);
            coefficients[i].multiplyInPlace(inverse);

            for (j = 0; j < length; j++)
            {
                if (j != i)
                {
                    element = temp[j].coefficientAt(i);
                    // For each other row with a nonzero entry in column i, the pivot row times
                    // that entry is added to the row, and the same is done on the result rows.
                    // This clears the entry when the field's addition is its own inverse.
                    // updateDegree follows because the coefficient arrays were replaced directly.
                    if (element != 0)
                    {
                        FieldPolynomial col = temp[i].multipliedBy(element);
                        FieldPolynomial coef = coefficients[i].multipliedBy(element);
                        FieldPolynomial row = temp[j];
                        row.coefficients = row.addCoefficients(row.coefficients, col.coefficients);
                        row.updateDegree();
                        FieldPolynomial coefficientRow = coefficients[j];
                        coefficientRow.coefficients = coefficientRow.addCoefficients(coefficientRow.coefficients, coef.coefficients);
                        coefficientRow.updateDegree();
                    }
                }
            }
        }

    }
    // End of polynomials


    //Accessing animated ticker
    //--------------------------------------------------------------

    public ToolbarBinding2(com.robinhood.ticker.c_2 ticker)
    {
        // Starts with an empty node list; second keeps the ticker passed in.
        this.first = new ArrayList<>();
        this.second = ticker;
    }

    public void updateAnimationFrame(float interpolated)
    {
        int size = ((ArrayList) this.first).size();

        for (int i = 0; i < size; i++)
        {
            com.robinhood.ticker.b_2 node = (com.robinhood.ticker.b_2) ((ArrayList) this.first).get(i);

            // At interpolated 1.0, d is copied into c and o and p are zeroed before the arithmetic
            // below, so the last frame computes with p = 0.
            if (interpolated == 1.0f)
            {
                node.c = node.d;
                node.o = 0.0f;
                node.p = 0.0f;
            }

            float unit = node.b.c;
            // unit multiplies and then divides, so offset is |g - f| * interpolated, or NaN when
            // unit is 0. For example, g = 7, f = 2 and interpolated = 0.5 give offset 2.5 and
            // steps 2.
            float offset = Math.abs(node.g - node.f) * unit * interpolated / unit;
            int steps = (int) offset;
            float remaining = (1.0f - interpolated) * node.p;
            int direction = node.q;
            // Continuing the example: i = 0.5 * unit * q + 0.5 * p and h = 2 * q + 2. h thus moves
            // away from f by whole steps scaled by q.
            node.i = (offset - steps) * unit * direction + remaining;
            node.h = steps * direction + node.f;
            node.j = unit;
            float k = node.k;
            // node.l is recomputed from m, k and interpolated on every call.
            node.l = androidx.biometric.z_2.b(node.m, k, interpolated, k);
        }
    }

    public void snapshotValues()
    {
        for (int i = 0, l = ((ArrayList) this.first).size(); i < l; i++)
        {
            com.robinhood.ticker.b_2 node = (com.robinhood.ticker.b_2) ((ArrayList) this.first).get(i);
            // a() runs on each node before l is copied into n, so n holds l as it stands after
            // that call.
            node.a();
            node.n = node.l;
        }
    }

    /**
     * Returns the sum of l over all nodes after a() has run on each; an empty list gives 0.
     */
    public float sumAnimatedValues()
    {
        float totalAnimatedWidth = 0.0f;

        for (int i = 0, l = ((ArrayList) this.first).size(); i < l; i++)
        {
            com.robinhood.ticker.b_2 node = (com.robinhood.ticker.b_2) ((ArrayList) this.first).get(i);
            node.a();
            totalAnimatedWidth += node.l;
        }

        return totalAnimatedWidth;
    }

    //---------------------------------------------------------
    // End



    //NodeValues
    //-----------------------------------------------------------

    /**
     * Creates a new scope nested in the given parent.
     */
    public ToolbarBinding2(ToolbarBinding2 parent, com.braintreepayments.api.g1_2 term) {
        // third holds this scope's variables and fourth holds names that assignments here skip.
        // first links to the parent scope and is null for the outermost scope.
        this.third = new HashMap<>();
        this.fourth = new HashMap<>();
        this.first = parent;
        this.second = term;
    }

    /**
     * Returns a new, empty scope whose parent is this one and which shares the same evaluator.
     * None of this scope's variables are duplicated into it, so lookups fall through to this
     * scope.
     */
    public ToolbarBinding2 copy()
    {
        return new ToolbarBinding2(this, (com.braintreepayments.api.g1_2) this.second);
    }

    /**
     * Searches this scope and then each parent in turn, so the innermost definition wins. A name
     * defined nowhere throws IllegalArgumentException from the outermost scope. Stored values are
     * never null, because assigning null removes the entry instead.
     */
    public Value lookupVariable(String name)
    {
        if (((Map) this.third).containsKey(name))
        {
            return (Value) ((Map) this.third).get(name);
        }
        ToolbarBinding2 parent = (ToolbarBinding2) this.first;
        if (parent == null)
        {
            throw new IllegalArgumentException(String.format("%s is not defined", name));
        }

        return parent.lookupVariable(name);
    }

    /**
     * Assign a value to a variable in the current scope.
     *
     * @param name  Variable name.
     * @param value New value.
     */
    public void assignLocal(String name, Value value)
    {
        // A name present in fourth makes the call return silently, leaving the variable unchanged.
        if (((Map) this.fourth).containsKey(name)) return;

        // Null deletes the local entry rather than storing null, so a name of the same name in a
        // parent scope becomes visible again.
        if (value == null)
        {
            ((Map) this.third).remove(name);
        }
        else
        {
            ((Map) this.third).put(name, value);
        }
    }

    /**
     * Assign a value to a variable as high in the scope stack as possible. Create it in the
     * current scope if need be.
     *
     * @param name  Variable name.
     * @param value New value.
     */
    public void assignVariable(String name, Value value)
    {
        // If the name is not local but some ancestor defines it, the assignment is passed up, and
        // each parent repeats this check. The value therefore lands in the nearest scope that has
        // the name. For example, with x only in the grandparent, the child and the parent both
        // forward and the grandparent stores it.
        if (!((Map) this.third).containsKey(name))
        {
            ToolbarBinding2 parent = (ToolbarBinding2) this.first;
            if (parent != null && parent.isDefined(name))
            {
                ((ToolbarBinding2) this.first).assignVariable(name, value);
                return;
            }
        }

        // Reached when the name is local or defined nowhere; only this scope's fourth map is
        // checked before storing.
        if (((Map) this.fourth).containsKey(name)) return;

        if (value == null)
        {
            ((Map) this.third).remove(name);
        }
        else
        {
            ((Map) this.third).put(name, value);
        }
    }

    /**
     * Is a given variable currently defined.
     *
     * @param name Variable name.
     */
    public boolean isDefined(String name)
    {
        // The recursion depth is the number of scopes up to the defining one, or all of them when
        // the name is undefined.
        if (((Map) this.third).containsKey(name)) return true;

        ToolbarBinding2 parent = (ToolbarBinding2) this.first;
        if (parent != null)
        {
            return parent.isDefined(name);
        }
        else
        {
            return false;
        }
    }

    public Value evaluate(Value term)
    {
        // Delegates to the evaluator held in second, passing this scope as the context for
        // variable access.
        return ((com.braintreepayments.api.g1_2) this.second).g(this, term);
    }

    public Value evaluateList(ValueList expressions)
    {
        // An empty list returns Value.EMPTY.
        Value value = Value.EMPTY;

        Iterator iterator = expressions.indices();
        while (iterator.hasNext())
        {
            int i = (Integer) iterator.next();
            value = ((com.braintreepayments.api.g1_2) this.second).g(this, expressions.valueAt(i));

            // Stops at the first ControlValue and returns it, so later expressions are not
            // evaluated; otherwise the last expression's value is returned.
            if (value instanceof ControlValue)
            {
                break;
            }
        }

        return value;
    }
}
