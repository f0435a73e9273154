#!/usr/bin/env bash
# Builds a small "android" resource package holding the public framework resources
# that API 30-35 added (android:lStar, android:windowSplashScreen*, @android:color/system_*,
# ...) with their real public IDs, so that Debian's aapt, whose framework-res.apk is
# API 29, can link libraries that reference them. It is passed to aapt as a second -I.
# Only the IDs matter: the app's resource apk refers to framework resources by ID,
# and at test time Robolectric supplies the real API 35 framework (android-all).
#
# usage: framework-shim.sh <android-all.jar> <framework-res.apk> <out-dir>
# result: <out-dir>/framework-shim.apk
set -euo pipefail
ANDROID_ALL=$1 FW=$2 OUT=$3
AAPT=${AAPT:-aapt}
mkdir -p "$OUT/res/values"

# names (type/name, '.' -> '_') that API 29 already has
"$AAPT" dump resources "$FW" 2>/dev/null \
  | sed -nE 's/^ +spec resource 0x[0-9a-f]+ android:([a-z]+)\/([^:]+):.*/\1 \2/p' \
  | awk '{ gsub(/\./, "_", $2); print $1 "/" $2 }' | sort -u > "$OUT/api29.txt"

# public IDs of API 35 from android.R$<type> in android-all
TYPES="attr id style string dimen color drawable integer bool"
classes=(); for t in $TYPES; do classes+=("android.R\$$t"); done
javap -constants -cp "$ANDROID_ALL" "${classes[@]}" > "$OUT/r35.txt"

awk -v api29="$OUT/api29.txt" -v pub="$OUT/res/values/public.xml" -v defs="$OUT/res/values/defs.xml" '
  BEGIN { while ((getline l < api29) > 0) have[l] = 1
          print "<resources>" > pub; print "<resources>" > defs }
  /class android\.R\$/ { t = $0; sub(/.*android\.R\$/, "", t); sub(/[ {].*/, "", t); next }
  /public static final int / {
    if ($6 != "=") next                      # fields without a constant value (flagged APIs)
    name = $5; id = $7; sub(/;$/, "", id)
    if ((t "/" name) in have) next
    if (t == "style") gsub(/_/, ".", name)     # R.style.Theme_X_Y is style "Theme.X.Y"
    printf "  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", t, name, id > pub
    if (t == "attr")          printf "  <attr name=\"%s\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>\n", name > defs
    else if (t == "id")       printf "  <item type=\"id\" name=\"%s\"/>\n", name > defs
    else if (t == "style")    printf "  <style name=\"%s\" parent=\"\"/>\n", name > defs
    else if (t == "string")   printf "  <string name=\"%s\">x</string>\n", name > defs
    else if (t == "dimen")    printf "  <dimen name=\"%s\">0dp</dimen>\n", name > defs
    else if (t == "color")    printf "  <color name=\"%s\">#ff000000</color>\n", name > defs
    else if (t == "drawable") printf "  <drawable name=\"%s\">#00000000</drawable>\n", name > defs
    else if (t == "integer")  printf "  <integer name=\"%s\">0</integer>\n", name > defs
    else if (t == "bool")     printf "  <bool name=\"%s\">false</bool>\n", name > defs
    n++
  }
  END { print "</resources>" > pub; print "</resources>" > defs; print n " framework resources added after API 29" }
' "$OUT/r35.txt"

echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$OUT/AndroidManifest.xml"
# -x: package id 0x01 (framework), like framework-res.apk
"$AAPT" package -f -x -M "$OUT/AndroidManifest.xml" -S "$OUT/res" -F "$OUT/framework-shim.apk"
