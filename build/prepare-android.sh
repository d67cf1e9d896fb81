#!/usr/bin/env bash
# Prepares the Android parts of the Maven build (run by exec-maven-plugin in generate-sources):
#  1. links src/main/java, less the files on pending-sources.txt, into target/src-main;
#  2. unpacks each AAR's classes (and libs/*.jar) into target/classes (test-only AARs into
#     target/test-classes) and its resources next to it;
#  3. runs Debian's aapt over src/main/res and the AARs' resources: R.java for the app and
#     every library package, and the compiled resources for Robolectric;
#  4. writes Robolectric's test_config.properties (binary resources mode).
set -euo pipefail
FRAMEWORK_RES="$1"
ROOT="$(cd "$(dirname "$0")/.." && pwd)"
T="$ROOT/target"
A="$T/android"
APP_PACKAGE=com.app.tgtg
mkdir -p "$A" "$T/classes" "$T/test-classes"

# 1. sources
rm -rf "$T/src-main"; mkdir -p "$T/src-main"
( cd "$ROOT/src/main/java" && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./||' | sort ) > "$A/all-sources.txt"
grep -v '^\s*\(#\|$\)' "$ROOT/pending-sources.txt" | sort > "$A/pending.txt" || true
comm -23 "$A/all-sources.txt" "$A/pending.txt" | while read -r f; do
  mkdir -p "$T/src-main/$(dirname "$f")"
  ln -s "$ROOT/src/main/java/$f" "$T/src-main/$f"
done

# 2. AARs
unpack() { # aar, classes-dir
  local aar="$1" out="$2" name dir
  name="$(basename "$aar" .aar)"; dir="$A/aar/$name"
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    # aapt 1 reads no AAPT2-era XML
    if [ -d "$dir/res" ]; then
      find "$dir/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
        -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' \
        -e 's#<dimen name="([^"]+)">([0-9.]+)</dimen>#<item name="\1" type="dimen" format="float">\2</item>#g' {} +
      find "$dir/res" -name '*.xml' -path '*/layout*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
    touch "$dir/.done"
  fi
  for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$j" ] || continue
    unzip -qq -o "$j" -d "$out" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*' 2>/dev/null || [ $? -eq 11 ]
  done
  return 0
}
tr ':' '\n' < "$A/aars-main.txt" | grep . > "$A/aars-main.lst" || true
tr ':' '\n' < "$A/aars-test.txt" | grep . | grep -vxFf "$A/aars-main.lst" > "$A/aars-test.lst" || true
STAMP="$A/classes.stamp"
if [ ! -f "$STAMP" ] || ! cmp -s "$STAMP" "$A/aars-test.txt"; then
  while read -r aar; do unpack "$aar" "$T/classes"; done < "$A/aars-main.lst"
  while read -r aar; do unpack "$aar" "$T/test-classes"; done < "$A/aars-test.lst"
  cp "$A/aars-test.txt" "$STAMP"
fi

# 3. resources: app first, then the libraries (dependents before dependencies: reverse of the
#    declaration order, in which libraries come before what they use is not guaranteed, so
#    aapt's --auto-add-overlay resolves the rest); first match wins.
RES_ARGS=(-S "$ROOT/src/main/res")
PKGS=()
while read -r aar; do
  dir="$A/aar/$(basename "$aar" .aar)"
  [ -d "$dir/res" ] && RES_ARGS+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    p="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
    [ -n "$p" ] && [ "$p" != "$APP_PACKAGE" ] && PKGS+=("$p:$dir/R.txt")
  fi
done < "$A/aars-main.lst"
EXTRA="$(printf '%s\n' "${PKGS[@]}" | cut -d: -f1 | sort -u | paste -sd: -)"
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$ROOT/src/main/AndroidManifest.xml" -I "$FRAMEWORK_RES" "${RES_ARGS[@]}" -A "$ROOT/src/main/assets" \
  --extra-packages "$EXTRA" -J "$T/generated-sources/r" -F "$A/resources.ap_" 2>&1 \
  | { grep -v '^nothing matches overlay file' || true; }
[ "${PIPESTATUS[0]}" -eq 0 ]

find "$T/generated-sources/r" -name R.java -print0 | xargs -0 perl -0777 -pi -e 's(/\*.*?\*/)()gs; s(\n\s*\n)(\n)g; s(\n\s*\@Deprecated)()g'
# each library's R keeps only the symbols its R.txt lists (same ids), not aapt's full table
for pr in "${PKGS[@]}"; do
  p="${pr%%:*}"; rtxt="${pr#*:}"
  f="$T/generated-sources/r/${p//.//}/R.java"
  [ -f "$f" ] || continue
  cat "$rtxt" >> "$A/keep-${p}.txt"
  awk -v keep="$A/keep-${p}.txt" '
    BEGIN { while ((getline l < keep) > 0) { split(l, w, " "); k[w[2] "." w[3]] = 1 } }
    /public static final class [a-z_]+ *\{/ { match($0, /class [a-z_]+/); cls = substr($0, RSTART + 6, RLENGTH - 6) }
    /public static final int(\[\])? [A-Za-z0-9_]+ *=/ {
      n = $0; sub(/.*public static final int(\[\])? /, "", n); sub(/ *=.*/, "", n)
      if (!((cls "." n) in k)) { skip = ($0 !~ /;/); next }
    }
    skip { if ($0 ~ /;/) skip = 0; next }
    { print }' "$f" > "$f.tmp" && mv "$f.tmp" "$f"
  rm -f "$A/keep-${p}.txt"
done

# 4. Robolectric's configuration
mkdir -p "$A/test-config/com/android/tools"
cat > "$A/test-config/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$A/resources.ap_
android_custom_package=$APP_PACKAGE
EOF
