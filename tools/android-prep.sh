#!/usr/bin/env bash
# Maven generate-sources step: AAR classes onto the class path, aapt -> R.java + resource apk,
# Robolectric's test_config.properties.   usage: android-prep.sh <basedir> <build dir>
set -euo pipefail
BASE=$1; T=$2
# framework resources aapt links against (-I): Debian's framework-res.apk (package android-framework-res, API 29)
FRAMEWORK=${AAPT_FRAMEWORK:-/usr/share/android-framework-res/framework-res.apk}
X=$T/aars/x
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$X"
# its public resources (attr/lStar, color/system_accent1_0 ...): aapt1-compat.py drops AAR references to others
FWLIST=$T/aars/framework-res.txt
aapt dump resources "$FRAMEWORK" | sed -n 's/^ *spec resource 0x[0-9a-f]* android:\([^:]*\): flags=0x[4-7c-f].*/\1/p' \
  | sort -u > "$FWLIST.new"
[ -s "$FWLIST.new" ] || { echo "android-prep: no resources in $FRAMEWORK" >&2; exit 1; }
# the exploded AARs were made for another framework: redo them
cmp -s "$FWLIST.new" "$FWLIST" || rm -rf "$X"/*
mv "$FWLIST.new" "$FWLIST"

# 1. explode each AAR once; classes.jar + libs/*.jar: compile/runtime ones -> target/classes,
#    test-only ones (androidx.test:monitor ...) -> target/test-classes
for aar in "$T"/aars/test/*.aar; do
  n=$(basename "$aar" .aar)
  if [ ! -d "$X/$n" ]; then
    unzip -qo "$aar" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' -d "$X/$n" 2>/dev/null || true
    # aapt2-only syntax that Debian's aapt (v1) rejects: <id>, <macro>, <aapt:attr>; attrs/colors newer than $FRAMEWORK
    [ -d "$X/$n/res" ] && python3 "$BASE/tools/aapt1-compat.py" --framework "$FWLIST" "$X/$n/res"
  fi
  if [ -e "$T/aars/main/$n.aar" ]; then out=$T/classes; else out=$T/test-classes; fi
  for j in "$X/$n"/classes.jar "$X/$n"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$out"
  done
done

# 2. aapt: app res first (wins), then every compile AAR's res as overlay; an R class per AAR package
RES=(-S "$BASE/src/main/res"); PKGS=()
for aar in "$T"/aars/main/*.aar; do
  d=$X/$(basename "$aar" .aar)
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && PKGS+=("$p")
  [ -d "$d/res" ] && RES+=(-S "$d/res")
done
# more packages that code reads an R of (a second app module, stand-in libraries): tools/extra-r-packages.txt
EXTRA=$(printf '%s\n' "${PKGS[@]}" $(grep -v '^#' "$BASE/tools/extra-r-packages.txt" 2>/dev/null) | sort -u | paste -sd: -)
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" "${RES[@]}" \
  -I "$FRAMEWORK" $( [ -d "$BASE/src/main/assets" ] && echo -A "$BASE/src/main/assets") \
  --extra-packages "$EXTRA" \
  -J "$T/generated-sources/r" -F "$T/app-resources.ap_"

# 3. tell Robolectric where the manifest and the binary resources are
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/app-resources.ap_
android_custom_package=$(grep -o 'package="[^"]*"' "$BASE/src/main/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
PROPS
echo "android-prep: ${#PKGS[@]} AAR packages, $(( ${#RES[@]} / 2 )) res dirs"
