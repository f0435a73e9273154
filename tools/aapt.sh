#!/usr/bin/env bash
# Compiles the app's and the libraries' Android resources with Debian's aapt.
# Called by exec-maven-plugin in generate-sources (see pom.xml); can be run by hand too.
#
# usage: aapt.sh <basedir> <build-dir> <android-all.jar> <aar-list>
#   <aar-list>: output of maven-dependency-plugin:list (includeTypes=aar,
#               outputAbsoluteArtifactFilename) in classpath order = resource precedence
# in:   src/main/AndroidManifest.xml, src/main/res, src/main/assets (optional),
#       <build-dir>/aars/**/*.aar, <build-dir>/aars-test/**/*.aar  (copied there by
#       maven-dependency-plugin:copy-dependencies, useRepositoryLayout); each is unzipped
#       into the folder next to it (…/<artifactId>/<version>/<artifactId>-<version>/)
# out:  <build-dir>/generated-sources/r/**/R.java     app R + one R per library package
#       <build-dir>/app-resources.apk                  binary resources for Robolectric
#       <build-dir>/generated-test-resources/com/android/tools/test_config.properties
set -euo pipefail
BASEDIR=$(cd "$1" && pwd) TARGET=$2 ANDROID_ALL=$3 AAR_LIST=$4
mkdir -p "$TARGET" && TARGET=$(cd "$TARGET" && pwd)
AAPT=${AAPT:-aapt}
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MIN_SDK=${ANDROID_MIN_SDK:-24} TARGET_SDK=${ANDROID_TARGET_SDK:-35}
MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
GEN=$TARGET/generated-sources/r
APK=$TARGET/app-resources.apk
CFG=$TARGET/generated-test-resources/com/android/tools/test_config.properties

# Debian packages this needs; installed here when missing (as root), so that a plain
# 'mvn test' works on a new machine. python3 runs fix-aar-res.py.
if ! command -v "$AAPT" >/dev/null || [ ! -f "$FW" ] || ! command -v unzip >/dev/null || ! command -v python3 >/dev/null; then
  if [ "$(id -u)" = 0 ] && command -v apt-get >/dev/null; then
    echo "installing Debian packages: aapt android-framework-res unzip python3" >&2
    apt-get update -q >&2
    DEBIAN_FRONTEND=noninteractive apt-get install -y -q aapt android-framework-res unzip python3 >&2
  else
    echo "missing: apt-get install aapt android-framework-res unzip python3" >&2; exit 1
  fi
fi

# 0. unzip the AARs (main and test) next to themselves, and rewrite the aapt2-only
#    syntax in their res/ (see fix-aar-res.py)
unz() { if command -v unzip >/dev/null; then unzip -q -o "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi; }
fresh=()
for aar in $(find "$TARGET/aars" "$TARGET/aars-test" -name '*.aar' 2>/dev/null); do
  dir=${aar%.aar}
  if [ ! -f "$dir/.unzipped" ] || [ "$aar" -nt "$dir/.unzipped" ]; then
    rm -rf "$dir" && mkdir -p "$dir" && unz "$aar" "$dir" && fresh+=("$dir")
  fi
done
if [ ${#fresh[@]} -gt 0 ]; then
  python3 "$BASEDIR/tools/fix-aar-res.py" "${fresh[@]/%//res}"
  for dir in "${fresh[@]}"; do touch "$dir/.unzipped"; done
fi

# 1. framework resources added after API 29, with their real IDs (see framework-shim.sh);
#    ANDROID_FRAMEWORK_SHIM=false links against the API 29 framework-res.apk alone
SHIM=$TARGET/framework-shim/framework-shim.apk
shim_args=()
if [ "${ANDROID_FRAMEWORK_SHIM:-true}" = true ]; then
  if [ ! -f "$SHIM" ] || [ "$ANDROID_ALL" -nt "$SHIM" ]; then
    bash "$BASEDIR/tools/framework-shim.sh" "$ANDROID_ALL" "$FW" "$TARGET/framework-shim" >/dev/null
  fi
  shim_args=(-I "$SHIM")
fi

# 2. app res, staged: this aapt (Android 10) rejects res/navigation ("invalid resource
#    directory name"), so navigation graphs become xml resources (@navigation/x -> @xml/x;
#    code uses R.xml.x). NavInflater reads any XML resource, so nothing else changes.
STAGED=$TARGET/res-staged
rm -rf "$STAGED" && cp -r "$BASEDIR/src/main/res" "$STAGED"
for d in "$STAGED"/navigation*; do
  [ -d "$d" ] || continue
  x=$STAGED/xml${d#"$STAGED"/navigation}; mkdir -p "$x" && mv "$d"/* "$x"/ && rmdir "$d"
done
grep -rlZ '@navigation/' "$STAGED" | xargs -0r sed -i 's#@navigation/#@xml/#g'
python3 "$BASEDIR/tools/fix-aar-res.py" "$STAGED"     # same aapt2->aapt rewrites as for the AARs

#    libraries, in classpath order: res dirs and R packages
res_args=(-S "$STAGED")
packages=()
while IFS=: read -r g a type v scope file; do
  [ "$type" = aar ] || continue
  dir=$TARGET/aars/${g//.//}/$a/$v/$a-$v
  [ -f "$dir/AndroidManifest.xml" ] || { echo "not unpacked: $g:$a:$v ($dir)" >&2; exit 1; }
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
  # the library's R package = package attribute of its manifest
  pkg=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  # only libraries that have resources (an R.txt that is not empty) need an R class
  if [ -n "$pkg" ] && [ -s "$dir/R.txt" ]; then packages+=("$pkg"); fi
done < <(sed -n 's/^ *\([^ ]*:aar:[^ ]*\)$/\1/p' "$AAR_LIST")

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
asset_args=(); [ -d "$BASEDIR/src/main/assets" ] && asset_args=(-A "$BASEDIR/src/main/assets")

# 3. one aapt run: R.java for the app and every library package, and the resource apk
rm -rf "$GEN" && mkdir -p "$GEN"
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" "${res_args[@]}" "${asset_args[@]}" \
  -I "$FW" "${shim_args[@]}" \
  --min-sdk-version "$MIN_SDK" --target-sdk-version "$TARGET_SDK" \
  --extra-packages "$extra" \
  -J "$GEN" -F "$APK" 2>&1 | { grep -v -e 'is beyond type entryCount' -e '^ResourceType W' -e 'Package not found for resource #0101' || true; }

# aapt writes one full R.java per package (34 x 2.7 MB here), 80% of it Javadoc;
# dropping the comments cuts javac's time on them from ~11 s to ~6 s
python3 - "$GEN" <<'PY'
import os, re, sys
for d, _, fs in os.walk(sys.argv[1]):
    for f in fs:
        p = os.path.join(d, f)
        s = open(p, encoding='utf-8').read()
        open(p, 'w', encoding='utf-8').write(re.sub(r'/\*.*?\*/\s*', '', s, flags=re.S))
PY

# 4. where Robolectric finds the binary resources (read by DefaultManifestFactory)
mkdir -p "$(dirname "$CFG")"
cat > "$CFG" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
EOF
echo "aapt: $(( ${#res_args[@]} / 2 )) res dirs, $(printf '%s\n' "${packages[@]}" | sort -u | wc -l) library R packages -> $APK"
