package script;

/** A value that ends the evaluation of a list early (as a break or return does). */
public class ControlValue extends Value {
}
