/*
 * A single final reference to a connection, fixed at construction, for a callback to reach.
 */
package api.internal;

/**
 * Holds the API connection a sign-out callback acts on.
 */
public class ApiClientHolder {
  public final ApiConnection<?> apiClient;

  public ApiClientHolder(ApiConnection<?> apiClient) {
    this.apiClient = apiClient;
  }
}
