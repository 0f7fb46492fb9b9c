#!/usr/bin/env bash
# Compiles src/main/res + every unpacked AAR's res/ with aapt (aapt1, Debian package `aapt`)
# against Debian's framework-res.apk (API 29), producing
#   target/generated-sources/r/<pkg>/R.java      for the app package and every AAR package
#   target/app-resources.ap_                     binary resource apk (resources.arsc + res/ + assets/)
#   target/test-classes/com/android/tools/test_config.properties  (tells Robolectric where they are)
#   target/app-src/                              src/main/java and stubs/ (but stubs/server, a test source) as links,
#                                                less src/build/excluded.txt
# Inputs come from the environment (set by exec-maven-plugin in pom.xml). APPLICATION_ID, when set, is the id the app
# is installed as: target/AndroidManifest.xml is the manifest with that package (relative class names made absolute in
# APP_PACKAGE), so the apk's manifest and resource table name it, while R (aapt --custom-package) and the code stay in
# APP_PACKAGE.
set -euo pipefail
: "${BASEDIR:?}" "${BUILD_DIR:?}" "${APP_PACKAGE:?}"
APPLICATION_ID=${APPLICATION_ID:-$APP_PACKAGE}
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAR_ORDER=${AAR_ORDER:-}

if ! command -v "$AAPT" >/dev/null 2>&1 || [ ! -f "$FRAMEWORK_RES" ]; then
  echo "ERROR: need '$AAPT' and $FRAMEWORK_RES -- run: apt-get install -y aapt android-framework-res" >&2
  exit 1
fi

MANIFEST="$BASEDIR/src/main/AndroidManifest.xml"
AARS="$BUILD_DIR/aars/main"

# ---- a) explode AARs (copied here by maven-dependency-plugin:copy-dependencies) ----
extract() {  # extract ZIP into DIR  (unzip if present, else the JDK's jar tool)
  mkdir -p "$2"
  if command -v unzip >/dev/null 2>&1; then unzip -q -o "$1" -d "$2"
  else (cd "$2" && jar xf "$1"); fi
}
explode_aars() {  # explode_aars AAR_DIR CLASSES_DIR
  local dir=$1 classes=$2 aar name
  mkdir -p "$classes"
  for aar in "$dir"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    rm -rf "${dir:?}/$name"; extract "$aar" "$dir/$name"
    if [ -f "$dir/$name/classes.jar" ]; then extract "$dir/$name/classes.jar" "$classes"; fi
    for j in "$dir/$name"/libs/*.jar; do if [ -e "$j" ]; then extract "$j" "$classes"; fi; done
  done
}
explode_aars "$AARS" "$BUILD_DIR/classes"

# Library resource dirs for API > 29 (e.g. material >= 1.6 values-v31 -> @android:color/system_*) cannot link
# against the API-29 framework-res.apk: drop them (STRIP_NEWER_THAN_29=false to keep them)
if [ "${STRIP_NEWER_THAN_29:-true}" = true ]; then
  find "$AARS" -mindepth 3 -maxdepth 3 -type d -path '*/res/*' -regextype posix-extended \
    -regex '.*-v(3[0-9]|[4-9][0-9])(-.*)?$' -print -exec rm -rf {} + | sed 's#^#dropped #'
fi

# aapt1 does not accept these aapt2-era idioms found in AAR res/values: rewrite them in the unpacked copies
#  - <id name="x"/>                                  -> <item type="id" name="x"/>
#  - <attr format="dimension" name="android:foo"/>   -> <attr name="android:foo"/> (framework attr re-declared)
find "$AARS" -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
  -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<id name="([^"]+)"[[:space:]]*>[[:space:]]*</id>#<item type="id" name="\1"/>#g' \
  -e '/<attr [^>]*name="android:/ s# format="[^"]*"##' \
  -e 's#<dimen name="([^"]+)">([0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g'
#  - forward references "@id/x" to ids declared later in the same layout (aapt2 resolves them, aapt1 not)
find "$AARS" -path '*/res/*' -name '*.xml' ! -path '*/res/values*' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'

explode_aars "$BUILD_DIR/aars/test" "$BUILD_DIR/test-classes"
rm -f "$BUILD_DIR/classes/META-INF/MANIFEST.MF" "$BUILD_DIR/test-classes/META-INF/MANIFEST.MF"

GEN="$BUILD_DIR/generated-sources/r"
APK="$BUILD_DIR/app-resources.ap_"
rm -rf "$GEN"; mkdir -p "$GEN"

# Library res dirs in priority order: those named in AAR_ORDER first (in that order), then the rest alphabetically.
ordered=()
IFS=',' read -r -a wanted <<< "$AAR_ORDER"
for a in "${wanted[@]}"; do if [ -n "$a" ] && [ -d "$AARS/$a" ]; then ordered+=("$a"); fi; done
for d in $(cd "$AARS" && ls -d */ | tr -d / | sort); do
  case " ${ordered[*]} " in *" $d "*) ;; *) ordered+=("$d");; esac
done

res_args=(-S "$BASEDIR/src/main/res")      # first -S wins; later ones are overlays (--auto-add-overlay)
extra_pkgs=()
for a in "${ordered[@]}"; do
  if [ -d "$AARS/$a/res" ]; then res_args+=(-S "$AARS/$a/res"); fi
  if [ -f "$AARS/$a/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$AARS/$a/AndroidManifest.xml" | head -1)
    if [ -n "$p" ] && [ "$p" != "$APP_PACKAGE" ]; then extra_pkgs+=("$p"); fi
  fi
done
extra=$(printf '%s\n' "${extra_pkgs[@]}" | sort -u | paste -sd: -)

if [ "$APPLICATION_ID" != "$APP_PACKAGE" ]; then
  sed -e "s/package=\"$APP_PACKAGE\"/package=\"$APPLICATION_ID\"/" -e "s/android:name=\"\./android:name=\"$APP_PACKAGE./g" \
    "$MANIFEST" > "$BUILD_DIR/AndroidManifest.xml"
  MANIFEST="$BUILD_DIR/AndroidManifest.xml"
fi

asset_args=()
if [ -d "$BASEDIR/src/main/assets" ]; then asset_args=(-A "$BASEDIR/src/main/assets"); fi

set -x
"$AAPT" package -f -m --no-crunch --auto-add-overlay \
  -M "$MANIFEST" -I "$FRAMEWORK_RES" --custom-package "$APP_PACKAGE" \
  "${res_args[@]}" "${asset_args[@]}" \
  --extra-packages "$extra" \
  -J "$GEN" -F "$APK"
set +x

# Robolectric "build system API": com/android/tools/test_config.properties on the test classpath.
CFG="$BUILD_DIR/test-classes/com/android/tools"
mkdir -p "$CFG"
{
  echo "android_merged_manifest=$MANIFEST"
  echo "android_resource_apk=$APK"
  echo "android_merged_assets=$BASEDIR/src/main/assets"
  echo "android_merged_resources=$BASEDIR/src/main/res"
  echo "android_custom_package=$APP_PACKAGE"
} > "$CFG/test_config.properties"
echo "aapt: $(find "$GEN" -name R.java | wc -l) R.java files, apk $(stat -c %s "$APK") bytes"

# The compiled sources: src/main/java and stubs/ linked into target/app-src, less the files that
# src/build/excluded.txt leaves out of the build (one path under src/main/java a line, then the reason).
SRC="$BUILD_DIR/app-src"
rm -rf "$SRC"; mkdir -p "$SRC"
cp -rs "$BASEDIR/src/main/java/." "$SRC/"
if [ -d "$BASEDIR/stubs" ]; then cp -rs "$BASEDIR/stubs/." "$SRC/"; find "$SRC" -maxdepth 1 -type l -delete; rm -rf "$SRC/server"; fi
EXCLUDED=${EXCLUDED:-$BASEDIR/src/build/excluded.txt}
if [ -f "$EXCLUDED" ]; then
  grep -v '^[[:space:]]*\(#\|$\)' "$EXCLUDED" | awk '{print $1}' | while read -r f; do rm -f "$SRC/$f"; done
fi
echo "sources: $(find "$SRC" \( -name '*.kt' -o -name '*.java' \) | wc -l) files in $SRC"

# Native stand-ins (stubs/native/*.c, one .so each, lib<file>.so) built with the machine's gcc into
# <build.dir>/native (surefire passes it as jna.library.path and java.library.path); not Java sources.
rm -rf "$SRC/native"
if [ -d "$BASEDIR/stubs/native" ]; then
  JAVA_HOME=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
  mkdir -p "$BUILD_DIR/native"
  for c in "$BASEDIR"/stubs/native/*.c; do
    gcc -shared -fPIC -O2 -I"$JAVA_HOME/include" -I"$JAVA_HOME/include/linux" \
      -o "$BUILD_DIR/native/lib$(basename "$c" .c).so" "$c" -lm
  done
  echo "native: $(cd "$BUILD_DIR/native" && echo *.so)"
fi
