/*
 * Immutable holder of what one captcha signal request needs: the target URL, the user agent, the
 * logged events and the client identity with its API key.
 */
package actions;

import java.util.List;

import co.ixbenia.sdk.IxbeNiaEvent;

/**
 * What one captcha signal request is about and who sends it.
 */
public class SdkConfig {
    public final String requestUrl;
    public final String userAgent;
    public final List<IxbeNiaEvent> events;
    public final String clientId;
    public final String clientVersion;
    public final String apiKey;

    public SdkConfig(String requestUrl, String userAgent, List<IxbeNiaEvent> events, String clientId,
            String clientVersion, String apiKey) {
        this.requestUrl = requestUrl;
        this.userAgent = userAgent;
        // The list is stored as passed, not copied, so events added to it later are still seen
        // through this field.
        this.events = events;
        this.clientId = clientId;
        this.clientVersion = clientVersion;
        this.apiKey = apiKey;
    }
}
