/*
 * Runs one request-response exchange with the configured endpoint for each outbound message.
 * createTask returns a Callable that turns the message into JSON and encrypts it as a compact JWE
 * when it is a challenge. It then sends it through execute with ten-second timeouts, decrypts and
 * parses the reply, and checks it against the request. Transport, decryption, parsing and
 * consistency failures become ProtocolException with an ErrorCode, while failures while building
 * the request surface as RuntimeException. The same codec encrypts requests and decrypts replies.
 */
package app.transaction;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import app.crypto.envelope.EncryptedRequestBundle;
import app.crypto.envelope.JweCompactToken;
import atd.exception.ProtocolException;
import app.http.HttpHeaders;
import app.http.JsonConvertible;
import app.message.ChallengeResponse;
import app.message.InboundMessage;
import app.message.OutboundMessage;
import atd.media.ContentTypes;
import atd.media.ContentTypes.ContentType;
import atd.media.ContentTypes.ContentTypeInfo;
import app.network.HttpRequest;
import app.network.HttpResponse;
import app.network.RequestTask;
import atd.protocol.ErrorCode;
import atd.protocol.MessageType;
import app.strings.StringDecoder;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

class TransactionHandler extends RequestTask {

    /**
     * Exposed through the overridden getConnectTimeout and getReadTimeout. Ten seconds converts to
     * 10000 ms, which fits the int cast.
     */
    private static final int CONNECT_TIMEOUT_MS = (int) TimeUnit.SECONDS.toMillis(10L);
    private static final int READ_TIMEOUT_MS = (int) TimeUnit.SECONDS.toMillis(10L);
    /**
     * Used for request bodies, and for response bodies whose content type gives no charset.
     */
    private static final Charset DEFAULT_CHARSET = java.nio.charset.StandardCharsets.UTF_8;

    private final String endpoint;
    private final EncryptedRequestBundle codec;

    public TransactionHandler(final String endpoint, final EncryptedRequestBundle codec) {
        this.endpoint = endpoint;
        this.codec = codec;
    }

    @Override
    public int getReadTimeout() {
        return TransactionHandler.READ_TIMEOUT_MS;
    }

    /**
     * Building, sending and checking all happen inside call, on whichever thread runs it. The same
     * outboundMessage both builds the request and is later compared with the reply.
     */
    public final Callable<InboundMessage> createTask(final OutboundMessage outboundMessage) {
        return new Callable<InboundMessage>() {
            @Override
            @SuppressLint("SyntheticAccessor")
            public InboundMessage call() throws ProtocolException {
                return checkResponse(doTransaction(outboundMessage), outboundMessage);
            }
        };
    }

    // perform transaction
    // 1. build request
    // 2. execute request
    // 3. parse response
    private InboundMessage doTransaction(final OutboundMessage request)
            throws ProtocolException {

        // call declares only ProtocolException, so JSON and crypto errors while building the
        // request are wrapped and reach the caller of call as RuntimeException.
        final HttpRequest httpRequest;
        try {
            httpRequest = buildRequest(request);
        } catch (final JSONException | GeneralSecurityException e) {
            throw new RuntimeException(e);
        }

        final HttpResponse httpResponse;
        try {
            httpResponse = execute(httpRequest); // method in superclass
        } catch (final SocketTimeoutException e) {
            // SocketTimeoutException is a subclass of IOException, so it must be caught first to
            // be reported as a timeout and not as a connection failure.
            throw new ProtocolException(StringDecoder.decode(-101162323601984L), e, ErrorCode.TRANSACTION_TIMED_OUT);

        } catch (final IOException e) {
            throw new ProtocolException(StringDecoder.decode(-101291172620864L), e, ErrorCode.SYSTEM_CONNECTION_FAILURE);
        }

        return parseResponse(httpResponse);
    }

    @Override
    public int getConnectTimeout() {
        return CONNECT_TIMEOUT_MS;
    }

    private HttpRequest buildRequest(final OutboundMessage outbound)
            throws JSONException, GeneralSecurityException {

        final HttpRequest.HttpRequestBuilder builder = new HttpRequest.HttpRequestBuilder()
                .url(endpoint);

        // Only challenge messages are encrypted and sent with JOSE headers; all others go as plain
        // JSON with JSON headers. A message that is not JsonConvertible throws ClassCastException
        // at the cast.
        if (outbound.isChallenge()) {
            builder.headers(HttpHeaders.joseHeaders())
                    .body(encrypt(serializeBody((JsonConvertible) outbound)));
        } else {
            builder.headers(HttpHeaders.jsonHeaders())
                    .body(serializeBody((JsonConvertible) outbound));
        }

        return builder.build();
    }

    // charset parameter can be null
    private JSONObject parseJson(final byte[] bytes, final Charset charset)
            throws JSONException {

        // For example, a content type without a charset parameter decodes the body with
        // DEFAULT_CHARSET.
        final String jsonString = new String(
                bytes,
                charset != null
                        ? charset
                        : DEFAULT_CHARSET);

        return new JSONObject(jsonString);
    }

    private byte[] encrypt(final byte[] body)
            throws GeneralSecurityException {

        // The token travels as the bytes of its compact string, the same form decrypt parses on
        // the way back.
        return codec.encrypt(body)
                .toCompactString()
                .getBytes(DEFAULT_CHARSET);
    }

    private byte[] serializeBody(final JsonConvertible convertable) throws JSONException {
        return convertable.toJson().toString().getBytes(DEFAULT_CHARSET);
    }

    private InboundMessage parseResponse(final HttpResponse httpResponse)
            throws ProtocolException {

        byte[] body = httpResponse.getBody();
        // A missing or empty body yields null instead of an error. checkResponse then accepts it
        // only when the request was an ERROR message.
        if (body == null || body.length <= 0) {
            return null;
        }

        final ContentType contentType;
        final Charset charset;

        // If the content type cannot be parsed, type and charset both stay null, and the JSON
        // content type check below then rejects the reply.
        final ContentTypeInfo typeInfo = ContentTypes.parse(httpResponse.getContentType());
        if (typeInfo != null) {
            contentType = typeInfo.getType();
            charset = typeInfo.getCharset();
        } else {
            contentType = null;
            charset = null;
        }

        // A JOSE reply is decrypted first, after which body holds the plaintext JSON bytes.
        final boolean addressIsEncrypted = contentType == ContentType.APPLICATION_JOSE;

        if (addressIsEncrypted) {
            try {
                // replace the body variable content, should not affect the exception catching blocks
                body = decrypt(body, charset);
            } catch (final GeneralSecurityException e) {
                // Any decryption or tag failure from the codec is reported as
                // DATA_DECRYPTION_FAILURE.
                throw new ProtocolException(StringDecoder.decode(-101673424710208L),
                        e, ErrorCode.DATA_DECRYPTION_FAILURE);
            }
        }

        // An unencrypted reply must be declared as JSON. For example, a text/html reply, or one
        // with no parseable content type, is rejected before parsing.
        if (!addressIsEncrypted && contentType != ContentType.APPLICATION_JSON) {
            throw new ProtocolException(StringDecoder.decode(-100810136283712L),
                    ErrorCode.MESSAGE_RECEIVED_INVALID);
        }

        final JSONObject json;
        try {
            // The header charset, or the default, is also used for decrypted JSON.
            json = parseJson(body, charset);
        } catch (final JSONException e) {
            throw new ProtocolException(StringDecoder.decode(-101557460593216L),
                    e, ErrorCode.MESSAGE_RECEIVED_INVALID);
        }

        final InboundMessage message = InboundMessage.parse(json);

        // A challenge that arrived unencrypted is rejected, so challenge content is accepted only
        // through the decrypted path.
        if (!addressIsEncrypted && message.isChallenge()) {
            throw new ProtocolException(StringDecoder.decode(-100719941970496L),
                    ErrorCode.MESSAGE_RECEIVED_INVALID);
        }

        return message;
    }

    private byte[] decrypt(final byte[] encrypted, final Charset charset)
            throws GeneralSecurityException {

        // The compact token is read as text with the header charset or the default, then parsed
        // and handed to the shared codec.
        final String token = new String(
                encrypted,
                charset != null
                        ? charset
                        : DEFAULT_CHARSET);


        return codec.decrypt(
                JweCompactToken.parse(token));
    }

    private InboundMessage checkResponse(final InboundMessage response,
                                         final OutboundMessage request)
            throws ProtocolException {

        // A missing reply is an error unless the request itself was an ERROR message; in that case
        // null is returned.
        if (response == null
                && !MessageType.ERROR.equals(request.getMessageType())) {

            throw new ProtocolException(StringDecoder.decode(-100934690335296L), ErrorCode.MESSAGE_RECEIVED_INVALID);
        }

        // ERROR replies skip every check below and are returned unchanged.
        if (response != null
                && !MessageType.ERROR.equals(response.getMessageType())) {

            // Checks run in a fixed order: version, then the three transaction IDs, then the
            // challenge count. The first mismatch decides the ErrorCode. The version is compared
            // with case-sensitive equals.
            if (!request.getMessageVersion()
                    .equals(response.getVersion())) {
                // Message versions do not match

                final String supportedVersions = TextUtils.join(
                        StringDecoder.decode(-100260380469824L),
                        com.adyen.threeds2.internal.d_2.a());

                final String reason = String.format(StringDecoder.decode(-100251790535232L),
                        response.getVersion(),
                        supportedVersions);

                throw new ProtocolException(reason,
                        ErrorCode.MESSAGE_VERSION_NOT_SUPPORTED);
            }

            // IDs are compared ignoring case, so IDs that differ only in letter case match. A null
            // ID in the request throws NullPointerException.
            if (!request.getSdkTransId()
                    .equalsIgnoreCase(response.getSdkTransId())) {

                throw new ProtocolException(StringDecoder.decode(-100483718769216L),
                        ErrorCode.TRANSACTION_ID_NOT_RECOGNIZED);
            }

            if (!request.getServerTransId()
                    .equalsIgnoreCase(response.getServerTransId())) {

                throw new ProtocolException(StringDecoder.decode(-100359164717632L),
                        ErrorCode.TRANSACTION_ID_NOT_RECOGNIZED);
            }

            if (!request.getAcsTransId()
                    .equalsIgnoreCase(response.getAcsTransId())) {

                throw new ProtocolException(StringDecoder.decode(-99663380015680L),
                        ErrorCode.TRANSACTION_ID_NOT_RECOGNIZED);
            }

            // Only a ChallengeResponse carries a count, and it must equal the request's sequence
            // number.
            if (response instanceof ChallengeResponse) {
                final ChallengeResponse challengeResponse = (ChallengeResponse) response;

                if (request.getSequence() != challengeResponse.getCount()) {
                    throw new ProtocolException(StringDecoder.decode(-99551710865984L),
                            ErrorCode.DATA_DECRYPTION_FAILURE);
                }
            }
        }

        return response;
    }
}
