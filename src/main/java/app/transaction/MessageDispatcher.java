/*
 * Sends outbound messages in the background. Each send wraps a task from TransactionHandler in a
 * CallbackRunnable and submits it to a pool of three threads, so the caller returns at once. The
 * reply or failure reaches the one shared callback. Up to three exchanges can run at the same
 * time, so callbacks may come from different threads and not in send order.
 */
package app.transaction;

import app.crypto.envelope.EncryptedRequestBundle;
import app.message.InboundMessage;
import app.message.OutboundMessage;
import app.network.CallbackRunnable;
import app.network.ResponseCallback;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MessageDispatcher {
    private final ExecutorService executor;
    private final TransactionHandler handler;
    private final ResponseCallback<InboundMessage> callback;

    public MessageDispatcher(final String url,
                             final EncryptedRequestBundle codec,
                             final ResponseCallback<InboundMessage> callback) {

        this.executor = Executors.newFixedThreadPool(3);

        this.handler = new TransactionHandler(url, codec);
        this.callback = callback;
    }

    // send outbound message asynchronously; the result goes to the callback
    public void send(final OutboundMessage outboundMessage) {
        Callable<InboundMessage> task = handler.createTask(outboundMessage);
        CallbackRunnable<InboundMessage> runnable = new CallbackRunnable<>(callback, task);

        executor.submit(runnable);
    }
}
