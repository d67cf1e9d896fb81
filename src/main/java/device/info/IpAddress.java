/*
 * Finds a non-loopback IP address of the device as a permission-guarded parameter. Load lists the
 * network interfaces and moves those whose name contains a decoded marker toward the front. It
 * then returns the first non-loopback address it finds, giving IPv4 as it is and IPv6 upper-cased
 * without its zone suffix.
 */
package device.info;

import android.content.Context;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import app.guard.ParameterException;
import app.guard.ParameterException.ParameterErrorCode;
import app.guard.PermissionGuard;
import atd.strings.StringDecoder;

public final class IpAddress extends PermissionGuard {
  @Override
  public String getKey() {
    return StringDecoder.decode(-73408244935232L);
  }

  @Override
  public List<String> getRequiredPermissions() {
    return Arrays.asList(StringDecoder.decode(-73421129837120L),
        StringDecoder.decode(-72716755200576L));
  }

  @Override
  public String load(Context context) throws ParameterException {
    final List<NetworkInterface> interfaces;

    try {
      // Failure to list interfaces is reported as unsupported, keeping the cause.
      interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
    } catch (SocketException e) {
      throw new ParameterException(ParameterErrorCode.UNSUPPORTED_BY_PLATFORM_OR_DEPRECATED, e);
    }

    Collections.sort(interfaces, new Comparator<NetworkInterface>() {

      @Override
      public int compare(NetworkInterface o1, NetworkInterface o2) {
        // Returns -1 only when the second interface's name contains the marker, and 0 otherwise,
        // which treats the pair as equal.
        return o2.getName().contains(StringDecoder.decode(-73640173169216L)) ? -1 : 0;
      }
    });

    for (final NetworkInterface networkInterface : interfaces) {
      for (final InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
        // Loopback addresses are skipped on every interface, so only an address reachable from
        // outside the device is returned.
        if (address.isLoopbackAddress())
          continue;

        final String hostAddress = address.getHostAddress();
        // IPv4 addresses are returned as they are, IPv6 addresses are upper-cased.
        final boolean isIp4 = hostAddress.indexOf(58) < 0;
        if (isIp4) {
          return hostAddress;
        } else {
          final int delim = hostAddress.indexOf(37); // drop ip6 zone suffix

          // Example: fe80::1%wlan0 is cut at the '%' (code 37) to fe80::1 and returned as FE80::1.
          return ((delim < 0) ? hostAddress : hostAddress.substring(0, delim)).toUpperCase(Locale.US);
        }
      }
    }

    // Reached when none of the listed interfaces holds a non-loopback address.
    throw new ParameterException(ParameterErrorCode.UNSUPPORTED_BY_PLATFORM_OR_DEPRECATED, null);
  }
}
