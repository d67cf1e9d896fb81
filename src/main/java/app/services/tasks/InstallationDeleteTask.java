/*
 * Callable whose type 0 returns Appboy.G on the target, while any other type deletes an
 * installation entry held by the d_2 target. That path calls p(null) and reads the entry through
 * h(). Only when the entry's j() is true does it send an authorised DELETE to
 * projects/{projectId}/installations/{fid}. Every outcome that does not throw rebuilds the entry
 * with b(2) and stores it through j.
 */
package app.services.tasks;

import android.net.TrafficStats;

import com.appboy.Appboy;
import com.google.firebase.installations.FirebaseInstallationsException;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Objects;
import java.util.concurrent.Callable;

import uh.d_2;

import xh.c_2;

public final class InstallationDeleteTask implements Callable {
    public final int type;
    public final Object target;

    public InstallationDeleteTask(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final Object call() throws FirebaseInstallationsException {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                return Appboy.G((Appboy) obj);
            default:
                d_2 installations = (d_2) obj;
                Object lock = d_2.m;
                installations.p(null);
                wh.e_2 entry = installations.h();
                // When j() is false, no request is made and the entry is rewritten below without a
                // network call.
                if (entry.j()) {
                    c_2 client = installations.b;
                    String apiKey = installations.e();
                    wh.a persistedEntry = (wh.a) entry;
                    String fid = persistedEntry.b_4;
                    String projectId = installations.i();
                    String authToken = persistedEntry.e;
                    // Throws NullPointerException before any connection is opened if the client
                    // field is null.
                    Objects.requireNonNull(client);
                    URL url = client.a(String.format("projects/%s/installations/%s", new Object[]{projectId, fid}));
                    int attempt = 0;
                    // Allows two attempts, 0 and 1. For example, a 503 followed by an IOException
                    // leaves attempt at 2 and ends in the unavailable exception.
                    while (attempt <= 1) {
                        TrafficStats.setThreadStatsTag(32770);
                        HttpURLConnection connection = client.d(url, apiKey);
                        try {
                            connection.setRequestMethod("DELETE");
                            connection.addRequestProperty("Authorization", "FIS_v2 " + authToken);
                            int responseCode = connection.getResponseCode();
                            // HTTP 200, 401 and 404 all count as done, so an entry the server no
                            // longer knows or accepts is still marked locally.
                            if (responseCode == 200 || responseCode == 401 || responseCode == 404) {
                                connection.disconnect();
                                TrafficStats.clearThreadStatsTag();
                                wh.e_2.a builder = entry.k();
                                builder.b(2);
                                installations.j(builder.a());
                                return null;
                            }
                            c_2.c(connection, null, apiKey, projectId);
                            // 429 and any 5xx code use up an attempt and retry. Every other code
                            // ends in the bad-config exception.
                            if (responseCode == 429 || (responseCode >= 500 && responseCode < 600)) {
                                attempt++;
                                connection.disconnect();
                                TrafficStats.clearThreadStatsTag();
                            } else {
                                c_2.b();
                                // Thrown inside try, so it passes through the Throwable handler,
                                // which disconnects and clears the stats tag before rethrowing.
                                throw new FirebaseInstallationsException("Bad config while trying to delete FID", 1);
                            }
                        } catch (IOException unused) {
                            attempt++;
                            connection.disconnect();
                            TrafficStats.clearThreadStatsTag();
                        } catch (Throwable th) {
                            connection.disconnect();
                            TrafficStats.clearThreadStatsTag();
                            throw th;
                        }
                    }
                    throw new FirebaseInstallationsException("Firebase Installations Service is unavailable. Please try again later.", 2);
                }
                wh.e_2.a entryBuilder = entry.k();
                entryBuilder.b(2);
                installations.j(entryBuilder.a());
                return null;
        }
    }
}
