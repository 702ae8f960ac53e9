#!/usr/bin/env bash
# Makes R.java (the app's and that of each AAR whose own code reads its R) and target/resources.ap_
# from src/main/res and the AARs' res, with Debian's aapt against Debian's framework-res.apk.
# Usage: build/make-r.sh TARGET_DIR FRAMEWORK_RES_APK
set -euo pipefail
target=$1
framework=$2
top=$(cd "$(dirname "$0")/.." && pwd)
gen="$target/generated-sources/r"
rm -rf "$gen"
mkdir -p "$gen"
args=()
packages=()
for dir in "$target"/aar/*/; do
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] || continue
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$package" ] || continue
  args+=(-S "$dir/res")
  packages+=("$package")
done
extra=$(IFS=:; echo "${packages[*]-}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -J "$gen" -M "$top/src/main/AndroidManifest.xml" -S "$top/src/main/res" "${args[@]}" \
  ${extra:+--extra-packages "$extra"} -I "$framework" -F "$target/resources.ap_"
