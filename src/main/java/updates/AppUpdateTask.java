package updates;

/** Work that waits for an app update request to complete; callers name the type only. */
public interface AppUpdateTask {
}
