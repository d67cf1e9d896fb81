/*
 * Gives the device's last known latitude and longitude as two permission-guarded parameters that
 * share one cached location. Each parameter's load calls getLocation on the enclosing provider.
 * getLocation returns the cached fix, or else tries Play services, GPS, network and passive
 * sources in that order, keeps the first non-null result and fails when every source gives null.
 * The parameters are inner classes, so they must be created through a provider instance, as
 * getInfos does, and both read the same cache.
 */
package device.info;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Tasks;

import app.guard.DeviceParameter;
import app.guard.ParameterException;
import app.guard.ParameterException.ParameterErrorCode;
import app.guard.PermissionGuard;
import atd.strings.StringDecoder;

public final class LocationProvider {
  /**
   * A fresh list of sources is built on each call, and its order sets the fallback priority.
   */
  private List<LocationSource> getProviders() {
    return Arrays.asList((LocationSource) new PlayServicesLocation(), new GpsLocation(),
        new NetworkLocation(), new PassiveLocation());
  }

  /**
   * Both parameters are bound to this instance, so once a fix is cached, latitude and longitude
   * come from the same fix.
   */
  public Collection<? extends DeviceParameter> getInfos() {
    return Arrays.asList((DeviceParameter) new LatitudeInfo(), new LongitudeInfo());
  }

  /**
   * Once non-null, this is returned as is by every later call, without querying the sources again.
   */
  private Location lastLocation;

  /**
   * Synchronized so that concurrent loads of the two parameters do not race on the cache or query
   * the sources at the same time.
   */
  public synchronized Location getLocation(Context context) throws ParameterException {
    if (lastLocation != null)
      return lastLocation;

    for (final LocationSource provider : getProviders()) {
      // Each source's result is stored before the test, so a null leaves the cache empty and the
      // loop moves on to the next source.
      if ((lastLocation = provider.read(context)) != null)
        return lastLocation;
    }

    // Nothing is cached here, so the next call tries every source again.
    throw new ParameterException(ParameterErrorCode.UNSUPPORTED_BY_PLATFORM_OR_DEPRECATED, null);
  }

  /**
   * A source returns the location it has, or null when it has none or fails.
   */
  public interface LocationSource {
    Location read(Context context);
  }

  public abstract class LocationInfo extends PermissionGuard {
    /**
     * The private constructor limits subclasses to the parameter classes nested in this provider.
     */
    private LocationInfo() {}

    @Override
    public List<String> getRequiredPermissions() {
      // Latitude and longitude are guarded by the same single permission.
      return Collections.singletonList(StringDecoder.decode(-72678100494912L));
    }
  }

  public final class LatitudeInfo extends LocationInfo {
    @Override
    public String getKey() {
      return StringDecoder.decode(-71643013376576L);
    }

    @Override
    public Double load(Context context) throws ParameterException {
      // getLocation throws instead of returning null, so the result is used directly.
      final Location location = getLocation(context);
      return location.getLatitude();
    }
  }

  public final class LongitudeInfo extends LocationInfo {
    @Override
    public String getKey() {
      return StringDecoder.decode(-71690258016832L);
    }

    @Override
    public Double load(Context context) throws ParameterException {
      final Location location = getLocation(context);
      return location.getLongitude();
    }
  }

  public static final class PlayServicesLocation implements LocationSource {
    @SuppressLint("MissingPermission")
    @Override
    public Location read(Context context) {
      try {
        // Waits at most 500 ms for the fused client's last location, and the result may itself be
        // null when no fix is known.
        return Tasks.await(LocationServices.getFusedLocationProviderClient(context).getLastLocation(), 500,
            TimeUnit.MILLISECONDS);
      } catch (NoClassDefFoundError e) {
        return null;
      } catch (InterruptedException e) {
        // An interrupt, a task failure and a timeout all give null, so the next source is tried.
        StringDecoder.decode(-72875668990528L);
        return null;
      } catch (ExecutionException e) {
        StringDecoder.decode(-72235718863424L);
        return null;
      } catch (TimeoutException e) {
        StringDecoder.decode(-72519186704960L);
        return null;
      }
    }
  }

  public static final class GpsLocation implements LocationSource {
    @SuppressLint("MissingPermission")
    @Override
    public Location read(Context context) {
      final LocationManager systemService =
          (LocationManager) context.getSystemService(StringDecoder.decode(-72420402457152L));
      // Reads the named provider's cached fix without requesting a new one, and a missing service
      // gives null.
      return (systemService != null)
          ? systemService
              .getLastKnownLocation(StringDecoder.decode(-71625833507392L))
          : null;
    }
  }

  public static final class NetworkLocation implements LocationSource {
    @SuppressLint("MissingPermission")
    @Override
    public Location read(Context context) {
      final LocationManager systemService =
          (LocationManager) context.getSystemService(StringDecoder.decode(-71703142918720L));
      // Same lookup as the GPS source, using its own decoded provider name.
      return (systemService != null)
          ? systemService
              .getLastKnownLocation(StringDecoder.decode(-71733207689792L))
          : null;
    }
  }

  public static final class PassiveLocation implements LocationSource {
    @SuppressLint("MissingPermission")
    @Override
    public Location read(Context context) {
      final LocationManager systemService =
          (LocationManager) context.getSystemService(StringDecoder.decode(-71492689521216L));
      // Last fallback: the same lookup with its own decoded provider name.
      return (systemService != null)
          ? systemService
              .getLastKnownLocation(StringDecoder.decode(-71522754292288L))
          : null;
    }
  }
}
