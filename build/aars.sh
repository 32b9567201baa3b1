#!/usr/bin/env bash
# Puts the classes of every AAR dependency on the classpath: unpacks each AAR, extracts its classes.jar and libs/*.jar
# into target/classes (test-only AARs into target/test-classes). The androidx arch AARs go to aar/arch for relocation.
set -euo pipefail
t=$1
mkdir -p "$t/classes" "$t/test-classes" "$t/aar/arch"
extract() { # aar dir, destination
  for j in "$1/classes.jar" "$1"/libs/*.jar; do
    [ -f "$j" ] && { unzip -qo "$j" -x "META-INF/*" -d "$2" || [ $? -eq 11 ]; }
  done
  return 0
}
for a in "$t"/aar/main/*.aar; do
  n=$(basename "$a" .aar); d="$t/aar/x/$n"
  rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d"
  case $n in
    lifecycle-*|core-runtime-*) cp "$d/classes.jar" "$t/aar/arch/$n.jar" ;;
    *) extract "$d" "$t/classes" ;;
  esac
done
for a in "$t"/aar/test/*.aar; do
  n=$(basename "$a" .aar)
  [ -e "$t/aar/main/$n.aar" ] && continue
  d="$t/aar/xt/$n"; rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d"
  extract "$d" "$t/test-classes"
done
