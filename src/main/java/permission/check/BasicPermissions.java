/*
 * Provides a three-entry permission list in which each name is decoded by StringDecoder and then
 * passed through TextHelper, building a new list on every call.
 */
package permission.check;

import java.util.Arrays;
import java.util.List;

import atd.strings.StringDecoder;
import atd.text.TextHelper;

public final class BasicPermissions {
  static {
    StringDecoder.decode(-783782950791744L);
    StringDecoder.decode(-783323389291072L);
    StringDecoder.decode(-782717798902336L);
  }

  public static List<String> getPermissions() {
    // Arrays.asList gives a fixed-size list, so callers cannot add or remove entries.
    return Arrays.asList(reveal(StringDecoder.decode(-784826627844672L)),
        reveal(StringDecoder.decode(-784057828698688L)),
        reveal(StringDecoder.decode(-783486598048320L)));
  }

  private static String reveal(String obfuscated) {
    return TextHelper.decode(obfuscated);
  }
}
