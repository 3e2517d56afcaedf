#!/usr/bin/env bash
# Makes R and the binary resources from src/main/res and the AARs' res (aapt 1), unpacks the AARs' classes,
# and writes the file through which Robolectric finds the resources and the manifest. The package is read by
# Robolectric alone, so it carries the tests' assets beside the app's.
set -euo pipefail
framework_res=$1
cd "$(dirname "$0")/.."
target=$PWD/target
manifest=$PWD/src/main/AndroidManifest.xml
res_args=(-S "$PWD/src/main/res")
packages=()
unpack() { # aar folder, where its classes go
  for aar in "$target/aar/$1"/*.aar; do
    [ -e "$aar" ] || continue
    dir="$target/aar/unpacked/$(basename "$aar" .aar)"
    rm -rf "$dir"; mkdir -p "$dir" "$2"
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$2" -x 'META-INF/*'
    if [ "$1" = main ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      find "$dir/res" -name '*.xml' -exec sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' {} +
      res_args+=(-S "$dir/res")
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
  done
}
unpack main "$target/classes"
unpack test "$target/aar/test-classes"
mkdir -p "$target/generated-sources/r"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$manifest" "${res_args[@]}" ${extra:+--extra-packages "$extra"} \
  -A "$PWD/src/main/assets" -A "$PWD/src/test/assets" -I "$framework_res" -J "$target/generated-sources/r" -F "$target/resources.ap_"
config="$target/robolectric-config/com/android/tools"
mkdir -p "$config"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.syvitro.playx2pro\n' \
  "$target/resources.ap_" "$manifest" > "$config/test_config.properties"
