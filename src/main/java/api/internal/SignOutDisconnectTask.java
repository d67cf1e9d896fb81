package api.internal;

/**
 * A task to disconnect the google client when it is signed out.
 */
public final class SignOutDisconnectTask implements Runnable {

    /** The Api client holder. */
    public final ApiClientHolder client;

    /**
     * Instantiates a new Sign out disconnect task.
     *
     * @param client the client
     */
    public SignOutDisconnectTask(ApiClientHolder client) {
        this.client = client;
    }

    @Override
    public final void run() {
        // The disconnect reason names the concrete client class, so logs show which client was
        // signed out.
        com.google.android.gms.common.api.Api.Client anyClient = client.apiClient.remoteClient;
        String name = anyClient.getClass().getName();
        anyClient.disconnect(name.concat(" disconnecting because it was signed out."));
    }

}
