#!/usr/bin/env bash
# Stands in for the Android Gradle plugin (see README.md): unpacks the AARs that Maven copied to
# target/aar, makes R.java and the resource APK with Debian's aapt, writes a debug BuildConfig and
# Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar-x" "$T/aar-res" "$T/assets" "$T/generated-sources/r"
mkdir -p "$T/aar-x" "$T/aar-res" "$T/assets" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"

res_args=() pkgs=()
for aar in "$T"/aar/*.aar; do
  n=$(basename "$aar" .aar); d=$T/aar-x/$n
  unzip -qo "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/classes" -x 'META-INF/MANIFEST.MF'
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes" -x 'META-INF/MANIFEST.MF'; done
  [ -d "$d/assets" ] && cp -r "$d/assets/." "$T/assets/"
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && pkgs+=("$pkg")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    cp -r "$d/res" "$T/aar-res/$n"
    find "$T/aar-res/$n" -path '*/values*/*.xml' -exec sed -i \
      -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' -e '/android:lStar/d' {} +
    res_args+=(-S "$T/aar-res/$n")
  fi
done

extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx 'com.elderix.app' | paste -sd:)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -A "$T/assets" -I "$FRAMEWORK" -J "$T/generated-sources/r" --extra-packages "$extra" -F "$T/resources.ap_"
# The debug build's BuildConfig, as the Android Gradle plugin would write it.
printf 'package com.elderix.app;\n\npublic final class BuildConfig {\n    public static final boolean DEBUG = true;\n}\n' \
  > "$T/generated-sources/r/com/elderix/app/BuildConfig.java"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.elderix.app
PROPS

