#!/usr/bin/env bash
# Compiles the app's resources with every AAR's resources into target/resources.ap_ and generates R (final ids) for the
# app and for each library with resources; then tells Robolectric where the binary resources are.
set -euo pipefail
t=$1; framework=$2
base=$(cd "$t/.." && pwd)
args=(-S "$base/src/main/res"); pkgs=()
for d in "$t"/aar/x/*/; do
  [ -d "$d/res" ] && args+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
gen="$t/generated-sources/r"; mkdir -p "$gen" "$base/src/main/assets"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$framework" "${args[@]}" \
  -A "$base/src/main/assets" --extra-packages "$extra" -J "$gen" -F "$t/resources.ap_"
mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_resource_apk=$t/resources.ap_
android_custom_package=com.bradetro.cmzhiku
P
