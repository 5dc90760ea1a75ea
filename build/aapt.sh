#!/usr/bin/env bash
# Makes R.java for com.lorsavio.meet and the library packages (into $2) and packages the
# resources for Robolectric ($1/resources.ap_), with Debian's aapt against framework-res.apk.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
target=$1; gen=$2
libres=$root/aars/target/aar-res
framework=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$framework" ] || { echo "aapt or android-framework-res missing: apt-get install aapt android-framework-res" >&2; exit 1; }
args=()
for d in "$libres"/*/res; do args+=(-S "$d"); done
extra=$( (cat "$libres/packages.txt"; cat "$root/build/r-packages.txt") | sed 's/#.*//' | grep -v '^\s*$' | grep -vx com.lorsavio.meet | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" -A "$root/src/main/assets" "${args[@]}" \
  -I "$framework" -J "$gen" --extra-packages "$extra" -F "$target/resources.ap_"
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.lorsavio.meet
PROPS
