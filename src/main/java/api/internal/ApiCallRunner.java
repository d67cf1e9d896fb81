/*
 * Adapts one API method call to the ApiCallBase contract. doExecute runs the method against the
 * connection's remote client. setFailure, onError and the remote-failure paths all end by handing
 * the method a failed Status. attachCallback records the method's pending result in the registry
 * with its cancelled flag, then adds a status listener built from that registry and result.
 */
package api.internal;

import android.os.DeadObjectException;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.common.internal.Preconditions;

import com.google.android.gms.common.api.Result;

/**
 * An ApiCallBase implementation that runs a wrapped API method.
 * @param <A> The type of the wrapped call
 */
public final class ApiCallRunner<A extends com.google.android.gms.common.api.internal.BaseImplementation.ApiMethodImpl<? extends Result, com.google.android.gms.common.api.Api.AnyClient>> extends ApiCallBase {

    /** The API method to call. */
    public final A apiMethod;

    /**
     * Constructor.
     *
     * @param priority The value handed to ApiCallBase.
     * @param apiMethod The call to run.
     */
    public ApiCallRunner(int priority, A apiMethod) {
        super(priority);
        // Fails fast with a NullPointerException carrying this message, so the other methods can
        // use apiMethod without null checks.
        Preconditions.checkNotNull(apiMethod, "Null methods are not runnable.");
        this.apiMethod = apiMethod;
    }

    @Override
    public final void setFailure(Status status) {
        // setFailedResult can throw IllegalStateException; it is logged and swallowed so that
        // reporting a failure never throws to the caller.
        try {
            apiMethod.setFailedResult(status);
        } catch (IllegalStateException e) {
            Log.w("ApiCallRunner", "Exception reporting failure", e);
        }
    }

    @Override
    public final void onError(Exception exception) {
        String simpleName = exception.getClass().getSimpleName();
        String localizedMessage = exception.getLocalizedMessage();
        int length = simpleName.length();
        // Builds "SimpleName: message"; the 2 covers ": ", and String.valueOf turns a null message
        // into "null", as append does. An IllegalArgumentException with message "bad input" gives
        // "IllegalArgumentException: bad input", sent with status code 10.
        StringBuilder sb = new StringBuilder(length + 2 + String.valueOf(localizedMessage).length());
        sb.append(simpleName);
        sb.append(": ");
        sb.append(localizedMessage);
        Status status = new Status(10, sb.toString());

        try {
            apiMethod.setFailedResult(status);
        } catch (IllegalStateException e) {
            Log.w("ApiCallRunner", "Exception reporting failure", e);
        }
    }

    @Override
    public final void doExecute(ApiConnection<?> client) throws DeadObjectException {
        // Any RuntimeException from the call or from setting its result goes to onError instead of
        // escaping.
        try {
            // Remote failures are reported to the method as a failed Status.
            try {
                apiMethod.run(client.remoteClient);
            } catch (DeadObjectException e) {
                // DeadObjectException is a RemoteException subclass, so it is caught first: it is
                // reported with status code 8 and then rethrown so the caller learns the
                // connection died, while other RemoteExceptions are only reported.
                apiMethod.setFailedResult(new Status(8, e.getLocalizedMessage(), null));
                throw e;
            } catch (RemoteException e) {
                apiMethod.setFailedResult(new Status(8, e.getLocalizedMessage(), null));
            }
        } catch (RuntimeException e) {
            onError(e);
        }
    }

    @Override
    public final void attachCallback(PendingResultRegistry registry, boolean cancelled) {
        BasePendingResult pendingResult = apiMethod;
        registry.pendingResults.put(pendingResult, cancelled);
        pendingResult.addStatusListener(new PendingResultRemover(registry, pendingResult));
    }
}
