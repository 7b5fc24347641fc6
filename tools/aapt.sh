#!/bin/sh
# Run by Maven (antrun, generate-sources): $1 basedir, $2 build dir, $3 the JDK's jar tool.
# Unpacks the AARs, makes R.java for the app and every AAR package (one id space), the resource
# apk Robolectric loads, and com/android/tools/test_config.properties naming it.
set -eu
BASE=$1; OUT=$2; JAR=${3:-jar}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
MANIFEST=$BASE/src/main/AndroidManifest.xml
command -v aapt >/dev/null && [ -f "$FRAMEWORK" ] || {
  echo "needs: apt-get install -y aapt android-framework-res" >&2; exit 1; }

mkdir -p "$OUT/aars"
for f in "$OUT"/aar-files/*.aar; do
  d=$OUT/aars/$(basename "$f" .aar)
  [ -f "$d/.unpacked" ] && [ "$d/.unpacked" -nt "$f" ] && continue
  rm -rf "$d" && mkdir -p "$d"
  (cd "$d" && "$JAR" xf "$f") && touch "$d/.unpacked"
done

pkg_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -n 1; }
APP_PKG=$(pkg_of "$MANIFEST")
set -- -S "$BASE/src/main/res"          # first -S wins: app resources override the libraries'
EXTRA=""
for d in "$OUT"/aars/*/; do
  d=${d%/}
  [ -d "$d/res" ] && set -- "$@" -S "$d/res"
  [ -f "$d/AndroidManifest.xml" ] || continue
  p=$(pkg_of "$d/AndroidManifest.xml")
  case ":$APP_PKG:$EXTRA:" in *":$p:"*) ;; *) EXTRA="$EXTRA${EXTRA:+:}$p" ;; esac
done

mkdir -p "$OUT/generated-sources/r" "$OUT/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" -I "$FRAMEWORK" -J "$OUT/generated-sources/r" -F "$OUT/resources.apk" \
  --extra-packages "$EXTRA" "$@"

cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$OUT/resources.apk
android_custom_package=$APP_PKG
PROPS
