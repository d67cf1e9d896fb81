// Stands in for the FCM registration back end (the token service firebase-iid reaches over the network).
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Gives FirebaseMessaging an instance id whose push token is made on the device: one token per
 * app run until it is deleted, handed to the new-token listeners when it is made.
 */
public final class LocalInstanceIdRegistrar implements ComponentRegistrar {

    @Override
    public List<Component<?>> getComponents() {
        return Collections.singletonList(
                Component.builder(FirebaseInstanceIdInternal.class).factory(c -> new LocalInstanceId()).build());
    }

    static final class LocalInstanceId implements FirebaseInstanceIdInternal {
        private final String id = UUID.randomUUID().toString();
        private final List<NewTokenListener> listeners = new ArrayList<>();
        private String token;

        @Override
        public String getId() {
            return id;
        }

        @Override
        public synchronized String getToken() {
            if (token == null) {
                token = id + ":" + UUID.randomUUID();
                for (NewTokenListener listener : listeners) {
                    listener.onNewToken(token);
                }
            }
            return token;
        }

        @Override
        public Task<String> getTokenTask() {
            // The task is already complete when returned; the library's task waits on the network.
            return Tasks.forResult(getToken());
        }

        @Override
        public synchronized void deleteToken(String senderId, String scope) {
            // Sender id and scope are ignored and the single token is cleared, unlike the library,
            // which deletes only that sender's token.
            token = null;
        }

        @Override
        public synchronized void addNewTokenListener(NewTokenListener listener) {
            listeners.add(listener);
        }
    }
}
