#!/usr/bin/env bash
# Takes the AARs and the apklib that maven-dependency-plugin copied into <build dir>/aar into the build:
# their classes.jar goes on the class path, the apklib's sources into a generated source root, and
# aapt links the app's res with theirs into R classes and a resource package for Robolectric.
set -euo pipefail
out=${1:?build directory}
base=$(cd "$(dirname "$0")/.." && pwd)
x="$out/aar-x"
rm -rf "$x" "$out/generated-sources/r" "$out/generated-sources/apklib"
mkdir -p "$x" "$out/classes" "$out/test-classes" "$out/generated-sources/r" "$out/generated-sources/apklib"
res=() pkgs=()
for f in "$out"/aar/*.aar "$out"/aar/*.apklib; do
  [ -e "$f" ] || continue
  d="$x/$(basename "$f")"
  mkdir -p "$d" && unzip -qo "$f" -d "$d"
  if [ -f "$d/classes.jar" ]; then
    case "$(basename "$f")" in
      androidx.test*) unzip -qo "$d/classes.jar" -d "$out/test-classes" ;;
      *) unzip -qo "$d/classes.jar" -d "$out/classes" ;;
    esac
  fi
  [ -d "$d/src" ] && cp -r "$d/src/." "$out/generated-sources/apklib/"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
rm -f "$out/classes/META-INF/"*.SF "$out/classes/META-INF/"*.RSA 2>/dev/null || true
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --extra-packages "$extra" \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$out/generated-sources/r" -F "$out/resources.ap_"
# the app's own Manifest.java already holds the permission class that aapt writes again
rm -f "$out/generated-sources/r/com/telreza/qddriver/Manifest.java"
