/*
 * Describes a two-level directory layout under root, with static helpers to read and prune it.
 * listFiles finds the entries, and readVersion scans one entry's numbered children for the highest
 * or lowest number. delete removes a file or a whole tree depth first. versionSource is kept for
 * callers to compare stored versions against.
 */
package splitstorage;

import java.io.File;
import java.util.ArrayList;

/**
 * Files stored under one directory, one sub-directory per name, each holding one directory per
 * stored version (named by its number).
 */
public class BaseModel {
    public final File root;
    public final VersionSource versionSource;

    public BaseModel(File root, VersionSource versionSource) {
        this.root = root;
        this.versionSource = versionSource;
    }

    /** The stored entries (sub-directories of root); empty when root does not exist. */
    public ArrayList<File> listFiles() {
        ArrayList<File> files = new ArrayList<>();
        // File.listFiles gives null when root is missing, is not a directory or cannot be read.
        File[] children = root.listFiles();
        if (children != null) {
            for (File child : children) {
                // Plain files directly under root are not entries and are skipped.
                if (child.isDirectory()) {
                    files.add(child);
                }
            }
        }
        return files;
    }

    /**
     * The newest (or, with newest false, the oldest) version stored in the entry, read from the
     * names of its numbered sub-directories; -1 when it holds none.
     */
    public static long readVersion(File entry, boolean newest) {
        // -1 means none found and also marks the first candidate in the comparison below.
        long found = -1;
        File[] children = entry.listFiles();
        if (children == null) {
            return found;
        }
        // Any child with a numeric name counts, whether file or directory.
        for (File child : children) {
            long version;
            try {
                // Non-numeric names such as "tmp" are skipped; children "12" and "3" give 12 as
                // newest and 3 as oldest.
                version = Long.parseLong(child.getName());
            } catch (NumberFormatException e) {
                continue;
            }
            if (found == -1 || (newest ? version > found : version < found)) {
                found = version;
            }
        }
        return found;
    }

    /** Deletes the file, or the directory with all it holds. */
    public static boolean delete(File file) {
        // Children go first because File.delete fails on a non-empty directory. Their own results
        // are ignored, so only the last delete's outcome is returned. A plain file lists as null
        // and is deleted directly.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }
}
