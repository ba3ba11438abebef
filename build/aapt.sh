#!/usr/bin/env bash
# Runs Debian's aapt over our resources and every unpacked AAR's: writes R.java for our package and each library
# package, the resource package Robolectric reads, and Robolectric's test_config.properties.
# Also puts each AAR's classes.jar where javac, kotlinc and the tests see them (target/classes).
set -euo pipefail
base=$1; target=$2
aars=$target/aar
gen=$target/generated-sources/r
cfg=$target/generated-test-resources/com/android/tools
mkdir -p "$gen" "$cfg" "$target/classes"
framework=/usr/share/android-framework-res/framework-res.apk
args=(-S "$base/src/main/res")
pkgs=()
for aar in "$aars"/*.aar; do
  dir=${aar%.aar}
  [ -d "$dir" ] && [ "$dir" -nt "$aar" ] || { rm -rf "$dir"; mkdir -p "$dir"; (cd "$dir" && unzip -qo "$aar"); }
  [ -f "$dir/classes.jar" ] && (cd "$target/classes" && unzip -qo "$dir/classes.jar" -x "META-INF/*" 2>/dev/null || true)
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && (cd "$target/classes" && unzip -qo "$jar" -x 'META-INF/*'); done
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && args+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && pkgs+=("$pkg")
done
extra=$(IFS=:; echo "${pkgs[*]}")
assets=$base/src/main/assets
[ -d "$assets" ] || { assets=$target/assets; mkdir -p "$assets"; }
aapt package -f -m --auto-add-overlay --no-version-vectors -J "$gen" -M "$base/src/main/AndroidManifest.xml" "${args[@]}" \
  -A "$assets" --extra-packages "$extra" -I "$framework" -F "$target/pluginunionmain.ap_"
cat > "$cfg/test_config.properties" <<CFG
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$assets
android_resource_apk=$target/pluginunionmain.ap_
android_custom_package=com.yy.mobile.plugin.pluginunionmain
CFG
