/*
 * Single-method interface; BaseModel keeps one as versionSource for callers to read.
 */
package splitstorage;

/** Gives the version the stored files must have to stay current. */
public interface VersionSource {
    int getVersion();
}
