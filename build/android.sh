#!/usr/bin/env bash
# Android part of the Maven build (run by maven-antrun in generate-sources, from the project root):
#  0. copies src/main/java, less the sources that build/sources-not-built.txt lists (a path under src/main/java
#     a line), to target/build-src, which both compilers read;
#  1. unpacks every aar that maven-dependency-plugin copied to target/aar-files: its classes.jar and libs/*.jar
#     go into target/classes (so they are on the compile and test classpaths), its res/ is compiled by aapt2;
#  2. compiles the app's src/main/res;
#  3. pins every app resource to the number the first commit's R.java gives it (--stable-ids made from R.java);
#  4. links all of it against Debian's framework-res.apk into target/android/resources.apk, generating the R
#     classes of the libraries' packages (the app's own R is R.java: aapt2's copy is dropped);
#  5. writes com/android/tools/test_config.properties, through which Robolectric finds the linked resources,
#     the manifest and the assets (every aar's assets/ merged with src/main/assets into target/android/assets).
set -euo pipefail
T=target
A=$T/android
GEN=$T/generated-sources/aapt
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APP_R=src/main/java/core2/maz/com/core2/R.java
mkdir -p "$A/aar" "$A/flat" "$T/classes" "$T/test-classes/com/android/tools" "$T/build-src"

# 0. the sources to build
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's#^\./##' | sort) > "$A/all-sources"
grep -vxFf build/sources-not-built.txt "$A/all-sources" > "$A/built-sources" || true
(cd "$T/build-src" && find . -type f | sed 's#^\./##' | sort) | comm -23 - "$A/built-sources" \
  | (cd "$T/build-src" && xargs -r -d '\n' rm -f)
(cd src/main/java && xargs -r -d '\n' cp -u --parents -t "../../../$T/build-src") < "$A/built-sources"

# 1. the aars, each unpacked once
for f in "$T"/aar-files/*.aar; do
  n=$(basename "$f" .aar); d=$A/aar/$n
  if [ ! -f "$d/.unpacked" ] || [ "$f" -nt "$d/.unpacked" ]; then
    rm -rf "$d" "$A/flat/$n.zip"; mkdir -p "$d"
    unzip -qo "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$T/classes" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA'
    done
    [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && aapt2 compile --dir "$d/res" -o "$A/flat/$n.zip"
    touch "$d/.unpacked"
  fi
done

# the assets, merged as Android merges them: every aar's assets/, then the app's src/main/assets, which win
rm -rf "$A/assets"; mkdir -p "$A/assets"
for d in "$A"/aar/*/assets; do
  if [ -d "$d" ]; then cp -r "$d/." "$A/assets/"; fi
done
if [ -d src/main/assets ]; then cp -r src/main/assets/. "$A/assets/"; fi

# the libraries' packages, for their R classes
packages=$(for m in "$A"/aar/*/AndroidManifest.xml; do
  sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -1
done | sort -u | grep -vx 'core2.maz.com.core2' | paste -sd: -)
# and the packages of the bundled valsafen SDK's R classes (its resources are in src/main/res)
packages="$packages:com.valsafen.android:com.valsafen.android.ads.ima:com.valsafen.android.cast"

# 2.-4. only when an input changed since the last link
if [ -f "$A/resources.apk" ] && [ -d "$GEN" ] && [ -z "$(find src/main/res src/main/AndroidManifest.xml src/main/assets \
    "$APP_R" build/android.sh "$T/aar-files" -newer "$A/resources.apk" 2>/dev/null | head -1)" ]; then
  relink=false
else
  relink=true
fi

# 2. the app's resources
if $relink; then
rm -f "$A/app.zip"
if [ -d src/main/res ]; then aapt2 compile --dir src/main/res -o "$A/app.zip"; fi

# 3. R.java's numbers, as aapt2 stable ids
awk '
  /public static final class [a-z]+ *\{/ { type = $5 }
  type != "styleable" && /public static final int [A-Za-z0-9_]+ *= *[0-9]+;/ {
    split($0, p, /[ =;]+/)
    for (i = 1; i <= length(p); i++) if (p[i] == "int") { name = p[i + 1]; val = p[i + 2] }
    printf "core2.maz.com.core2:%s/%s = 0x%08x\n", type, name, val
  }' "$APP_R" > "$A/stable-ids.txt"

# 4. link: the libraries as overlays in turn, the app's resources last so that they win
rm -rf "$GEN"; mkdir -p "$GEN"
overlays=()
for z in "$A"/flat/*.zip; do overlays+=(-R "$z"); done
[ -f "$A/app.zip" ] && overlays+=(-R "$A/app.zip")
aapt2 link -o "$A/resources.apk" -I "$FRAMEWORK" --manifest src/main/AndroidManifest.xml \
  --java "$GEN" --extra-packages "$packages" --stable-ids "$A/stable-ids.txt" --auto-add-overlay \
  -A "$A/assets" "${overlays[@]}"
rm -f "$GEN/core2/maz/com/core2/R.java"
fi

# 5. where Robolectric finds them
root=$(pwd)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$root/$A/resources.apk
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/$A/assets
android_custom_package=core2.maz.com.core2
PROPS
