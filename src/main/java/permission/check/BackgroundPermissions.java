/*
 * Provides a one-entry permission list whose name is decoded in two stages, first by StringDecoder
 * and then by TextHelper.
 */
package permission.check;

import java.util.Arrays;
import java.util.List;

import atd.strings.StringDecoder;
import atd.text.TextHelper;

public final class BackgroundPermissions {
  static {
    StringDecoder.decode(-843414276729408L);
  }

  public static List<String> getPermissions() {
    return Arrays.asList(reveal(StringDecoder.decode(-844204550711872L)));
  }

  private static String reveal(String obfuscated) {
    return TextHelper.decode(obfuscated);
  }
}
