/*
 * Maps a token refresh response to the Maybe to continue with in an RxJava chain. On success it
 * saves the new access token, refresh token and TTL, then returns the stored Maybe. On failure it
 * returns an empty Maybe, so the pending work is dropped. A 401 response first logs the user out.
 * Any other failure shows a servers-busy toast on the UI thread.
 */
package app.events;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import android.widget.Toast;

import com.app.tgtg.R;

import app.auth.AppUtilsKt;
import app.biodata.UserDataManager;

import com.app.tgtg.model.remote.RefreshTokenResult;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Maybe;
import io.reactivex.functions.Function;

import retrofit2.Response;


public final class TokenRefreshCallback
implements Function {

    /**
     * Fields are Object because the two constructors take them in different orders.
     */
    public final Object context;
    /**
     * The Maybe to resume after a successful refresh.
     */
    public final Object payload;

    public TokenRefreshCallback(Context context, Object payload) {
        this.context = context;
        this.payload = payload;
    }

    @Override
    public Object apply(Object x) {
        Maybe toBeResumed = (Maybe) this.payload;
        Context context = (Context) this.context;
        Response refreshResult = (Response) x;
        Intrinsics.checkNotNullParameter(toBeResumed, "$toBeResumed");
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(refreshResult, "refreshResponse");
        // A successful response with a null body saves nothing but still returns the original
        // Maybe.
        if (refreshResult.isSuccessful()) {
            RefreshTokenResult tokens = (RefreshTokenResult) refreshResult.body();
            if (tokens != null) {
                UserDataManager.Companion companion = UserDataManager.Companion;
                UserDataManager.instance.saveTokens(tokens.getAccessToken(), tokens.getRefreshToken(), tokens.getAccessTokenTtlSeconds());
            }
        } else if (refreshResult.raw().code() == 401) {
            AppUtilsKt.logout(context);
            toBeResumed = Maybe.empty();
        } else {
            ((Activity) context).runOnUiThread(() -> Toast.makeText(context, R.string.generic_error_servers_are_busy, Toast.LENGTH_SHORT).show());
            toBeResumed = Maybe.empty();
        }
        return toBeResumed;
    }

    public TokenRefreshCallback(Maybe toBeResumed, Context context) {
        this.payload = toBeResumed;
        this.context = context;
    }
}
