#!/usr/bin/env bash
# Unpacks the AARs that Maven copied (classes.jar onto the class path: target/classes, or
# target/test-classes for the test ones), then makes R (for the app, the project's other R packages and each AAR's package) and the resource
# package that Robolectric loads, with Debian's aapt 1 against framework-res.apk.
# Usage: tools/aapt.sh <maven target dir>
set -euo pipefail
target=$1
root=$(cd "$(dirname "$0")/.." && pwd)
aars=$target/aar
gen=$target/generated-sources/r
out=$target/aapt
mkdir -p "$gen" "$out" "$target/classes" "$target/test-classes/com/android/tools"

for kind in aar aar-test; do
  classes=$target/classes
  if [ $kind = aar-test ]; then classes=$target/test-classes; fi
  for f in "$target/$kind"/*.aar; do
    d=${f%.aar}
    unzip -q -o "$f" -d "$d"
    if [ -f "$d/classes.jar" ]; then unzip -q -o "$d/classes.jar" -d "$classes"; fi
  done
done

# core >= 1.5 declares android:lStar (API 31), which framework-res (API 29) lacks.
sed -i '/<attr name="android:lStar"\/>/d' "$aars/core/res/values/values.xml"

args=(); packages=(com.syrorix.base com.syrorix.patrol com.syrorix.photo com.syrorix.facecapture
  com.syrorix.component.image.picker cn.com.obmenix.input)
for d in "$aars"/*/; do
  d=${d%/}
  [ -f "$d/AndroidManifest.xml" ] || continue
  if [ -d "$d/res" ]; then args+=(-S "$d/res"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  if [ -n "$p" ]; then packages+=("$p"); fi
done
extra=$(IFS=:; echo "${packages[*]}")

aapt package -f -m --auto-add-overlay \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$gen" -F "$out/resources.ap_" --extra-packages "$extra"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.syrorix.informationcollection
PROPS
