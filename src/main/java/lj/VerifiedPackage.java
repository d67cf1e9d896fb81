/*
 * Holds one checked package's name, priority and how it was verified. Every field is final and set
 * once in the constructor, and code choosing among several packages reads the fields directly.
 */
package lj;

/** A package that passed the service signature check, with what the choice among them uses. */
public final class VerifiedPackage {
    public final String packageName;
    public final int priority;
    /** 0 when checked by certificate chain, 1 when by a registered legacy signature. */
    public final int legacyType;
    /** 1 when the meta-data suffix matched, 0 when absent, -1 on a mismatch. */
    public final int metaFlag;

    public VerifiedPackage(String packageName, int priority, int legacyType, int metaFlag) {
        this.packageName = packageName;
        this.priority = priority;
        this.legacyType = legacyType;
        this.metaFlag = metaFlag;
    }
}
