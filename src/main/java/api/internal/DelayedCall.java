/*
 * Runnable that, when run, passes its stored retry count to the connection's onSuspended; it holds
 * no other state.
 */
package api.internal;

public final class DelayedCall implements Runnable {

  public final ApiConnection client;
  public final int clientRetries;

  public DelayedCall(ApiConnection client, int clientRetries) {
    this.client = client;
    this.clientRetries = clientRetries;
  }

  @Override
  public final void run() {
    client.onSuspended(clientRetries);
  }
}
