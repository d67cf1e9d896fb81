package app.animatable;

import android.location.Location;

import com.google.android.gms.common.Feature;
import com.google.firebase.iid.FirebaseInstanceId;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import com.airbnb.lottie.value.Keyframe;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.PathKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.PointKeyframeAnimation;

import tasks.SuccessListener;

import location.LocationApiClient;
import location.LocationFeatures;

import location.internal.LocationClient;

import provider.Provider2;

import com.google.android.gms.common.api.internal.RemoteCall;

import splitstorage.BaseModel;
import splitstorage.BaseModelHolder;

import tasks.Task;
import tasks.TaskCompleteListener;
import tasks.TaskResultSource;

import util.ViewClickDebouncer;

/**
 * Single class serving five callback roles, where each method casts the one wrapped delegate to
 * the type its role needs. As a provider it wraps a BaseModel in a holder. As a success listener
 * it prunes files. As an animatable value it treats the delegate as a keyframe list. As a remote
 * call it fetches the last location into a task. As a completion listener it counts down a latch.
 * An instance is therefore usable only through the methods that match its delegate.
 */
public class MultiTypeCallbackAdapter implements AnimatablePropertyValue, RemoteCall, Provider2,
    SuccessListener, TaskCompleteListener
{
    /**
     * The runtime type of this delegate decides which methods may be called; it is never checked,
     * so a mismatch shows up as a ClassCastException.
     */
    public Object wrapped;
    public MultiTypeCallbackAdapter(Object delegate) { wrapped = delegate; }
    /**
     * Each call fetches a fresh model from the wrapped provider and wraps it in a new
     * BaseModelHolder.
     */
    @Override public Object get() { return new BaseModelHolder((BaseModel) ((Provider2) wrapped).get()); }
    @Override public void onSuccess(Object r) {
        BaseModel wrappedCb = (BaseModel) wrapped;
        // r is the list of file names to keep.
        List s = (List) r;

        int versions = wrappedCb.versionSource.getVersion();
        for (File file : (ArrayList<File>) wrappedCb.listFiles()) {
            String theme = file.getName();
            // A file is deleted only when its name is absent from the keep list and its stored
            // version differs from the current one; with current version 3, an unlisted file
            // holding version 3 survives.
            if (!s.contains(theme) && BaseModel.readVersion(file, true) != versions) {
                BaseModel.delete(file);
            }
        }
    }

    @Override public BaseKeyframeAnimation createAnimation() {
        // The first keyframe chooses the type: if static, a PointKeyframeAnimation, otherwise a
        // PathKeyframeAnimation; an empty list throws from get(0).
        return (((Keyframe) getKeyframes().get(0)).isStatic() ? new PointKeyframeAnimation(getKeyframes()) : new PathKeyframeAnimation(getKeyframes()));
    }

    @Override public List getKeyframes() { return (List) wrapped; }

    /**
     * Static only with exactly one keyframe that is itself static, so an empty or multi-keyframe
     * list counts as animated.
     */
    @Override public boolean isStatic() { return ((List) wrapped).size() == 1 && ((Keyframe) ((List) wrapped).get(0)).isStatic(); }

    @Override public void accept(Object serviceInterface, Object responseStore) {
        try {
            LocationApiClient request = (LocationApiClient) wrapped;
            LocationClient serviceClient = (LocationClient) serviceInterface;
            TaskResultSource taskCompletionSource = (TaskResultSource) responseStore;

            String moduleId = request.b;
            Feature[] versionInfo = serviceClient.getAvailableFeatures();
            // Choose the tagged lookup only when the service advertises LAST_LOCATION_WITH_TAG
            // among its available features.
            boolean val = ViewClickDebouncer.contains(versionInfo, LocationFeatures.LAST_LOCATION_WITH_TAG);

            Location location;
            // Both branches check the connection before calling the service; they differ only in
            // passing the request's tag.
            if (val) {
                serviceClient.listenerRegistry.serviceAccessor.connection.checkConnected();
                location = serviceClient.listenerRegistry.serviceAccessor.getService().getLastLocation(moduleId);
            } else {
                serviceClient.listenerRegistry.serviceAccessor.connection.checkConnected();
                location = serviceClient.listenerRegistry.serviceAccessor.getService().getLastLocation();
            }

            // Whatever location the service returns completes the caller's task.
            taskCompletionSource.task.setResult(location);
        } catch (Throwable thrown) {
            // Failures leave unchanged rather than wrapped, so callers see the original throwable.
            throw rethrow(thrown);
        }
    }

    /**
     * Each completed task lowers the wrapped latch by one, and waiters are released once it
     * reaches zero.
     */
    @Override public void onComplete(Task task) {
        ((CountDownLatch) wrapped).countDown();
    }

    // Lets checked exceptions from the service calls pass without a throws clause.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
