#!/usr/bin/env bash
# Unzips each AAR's classes.jar and libs/*.jar into target/classes.
target=$1
mkdir -p "$target/classes" "$target/jars"
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  rm -rf "$target/jars/$name" && mkdir -p "$target/jars/$name"
  unzip -q -o "$aar" 'classes.jar' 'libs/*.jar' -d "$target/jars/$name" 2>/dev/null
  for jar in "$target/jars/$name"/classes.jar "$target/jars/$name"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -q -o "$jar" -x 'META-INF/*' -d "$target/classes" 2>/dev/null
    case $? in 0|11) ;; *) echo "cannot unpack $jar"; exit 1 ;; esac
  done
done
exit 0
