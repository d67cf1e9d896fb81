/*
 * Immutable result of a camera check; the map is stored as passed, not copied.
 */
package actions;

import java.util.Map;

/**
 * Whether the camera may be used, with what was read about the first camera.
 */
public class CameraInfo {
    public final boolean authorized;
    public final Map<String, String> info;

    public CameraInfo(boolean authorized, Map<String, String> info) {
        this.authorized = authorized;
        this.info = info;
    }
}
