/*
 * Stateless singleton that serves as both an Rx error consumer and a JSON object parser. Each
 * error is wrapped and passed to the app's error reporter, and readJson delegates to
 * JsonTransform.parse.
 */
package app.bootstrap;

import android.util.JsonReader;

import com.app.tgtg.MainApplication;

import io.reactivex.exceptions.OnErrorNotImplementedException;

import app.auth.AppUtilsKt;
import jsontransform.JsonTransform;
import io.reactivex.functions.Consumer;

public final class RxErrorConsumer implements Consumer<Object>, JsonTransform.ObjectParser {

    public static final RxErrorConsumer INSTANCE = new RxErrorConsumer();

    @Override
    public void accept(Object obj) {
        Throwable e = (Throwable) obj;

        int flags = MainApplication.defaultFlags;
        // OnErrorNotImplementedException is RxJava's wrapper for an error that reached no error
        // handler.
        AppUtilsKt.reportError(new OnErrorNotImplementedException(e));
    }

    @Override
    public Object readJson(JsonReader jsonReader) {
        return JsonTransform.parse(jsonReader);
    }
}
