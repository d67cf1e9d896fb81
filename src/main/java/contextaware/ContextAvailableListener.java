package contextaware;

import androidx.activity.contextaware.OnContextAvailableListener;

/** AndroidX's OnContextAvailableListener under the name the injecting activities use. */
public interface ContextAvailableListener extends OnContextAvailableListener {
}
