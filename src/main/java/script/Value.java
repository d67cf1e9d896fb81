package script;

/** A value of the small script language that ToolbarBinding2's scope evaluates. */
public class Value {

    /** The value of an empty list of expressions. */
    public static final Value EMPTY = new Value();
}
