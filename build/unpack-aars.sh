#!/usr/bin/env bash
# Takes each AAR that copy-dependencies put in TARGET_DIR/aar-files apart under TARGET_DIR/aar/NAME
# (classes.jar, res, AndroidManifest.xml) and puts its classes into TARGET_DIR/classes, on the class path.
# Usage: build/unpack-aars.sh TARGET_DIR
set -euo pipefail
target=$1
mkdir -p "$target/aar" "$target/classes"
classes=$(cd "$target/classes" && pwd)
for aar in "$target"/aar-files/*.aar; do
  [ -e "$aar" ] || continue
  dir="$target/aar/$(basename "$aar" .aar)"
  [ -e "$dir/.done" ] && continue
  rm -rf "$dir"
  mkdir -p "$dir"
  (cd "$dir" && jar xf "$aar")
  if [ -f "$dir/classes.jar" ]; then
    (cd "$classes" && jar xf "$dir/classes.jar")
  fi
  touch "$dir/.done"
done
rm -rf "$classes/META-INF"
