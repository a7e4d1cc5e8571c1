#!/bin/bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aar: their classes go to
# target/classes, their resources and ours go through Debian's aapt into R classes and
# target/resources.ap_ (read by Robolectric).
set -e
cd "$(dirname "$0")/.."
T="${1:-target}"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/test-classes" "$T/generated-sources/r"
RES_ARGS=()
PACKAGES=()
for aar in "$T"/aar/*.aar; do
  dir="${aar%.aar}"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    if [ -d "$dir/res" ]; then
      find "$dir/res" -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
        -e 's#"@id/#"@+id/#g' {} +
    fi
  fi
  # androidx.test:monitor is for Robolectric alone: its classes go with the tests'.
  out="$T/classes"; case "$aar" in */monitor-*) out="$T/test-classes";; esac
  if [ -f "$dir/classes.jar" ]; then (cd "$out" && jar xf "$dir/classes.jar"); fi
  for lib in "$dir"/libs/*.jar; do [ -f "$lib" ] && (cd "$out" && jar xf "$lib"); done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then RES_ARGS+=(-S "$dir/res"); fi
  pkg=$(sed -n -E 's/.*package="([^"]*)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && PACKAGES+=("$pkg")
done
rm -rf "$T/classes/META-INF" "$T/test-classes/META-INF"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES_ARGS[@]}" \
  -I $FRAMEWORK -J "$T/generated-sources/r" -F "$T/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${PACKAGES[*]}")"
