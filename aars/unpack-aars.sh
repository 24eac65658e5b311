#!/bin/bash
# Unzips each AAR into target/aar/<name>/ and merges every classes.jar and libs/*.jar into
# target/classes, so that the module's jar carries the AARs' classes.
set -e
target="$1"
rm -rf "$target/aar" "$target/classes" && mkdir -p "$target/aar" "$target/classes"
for f in "$target"/aar-files/*.aar; do
  name=$(basename "$f" .aar)
  unzip -q -o "$f" -d "$target/aar/$name"
  for jar in "$target/aar/$name/classes.jar" "$target/aar/$name"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes" -x 'META-INF/MANIFEST.MF' || true
  done
done
