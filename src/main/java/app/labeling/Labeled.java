package app.labeling;

// Something identified by a string label.
public abstract class Labeled {
    /**
     * Lookups by label, as in JweAlgorithms.findSpec, compare this value with equals.
     */
    public abstract String getLabel();
}
