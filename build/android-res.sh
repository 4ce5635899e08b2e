#!/usr/bin/env bash
# Unpacks the AAR dependencies onto the class paths and runs Debian's aapt: R classes and the
# resources file (resources + assets) that Robolectric loads.
set -euo pipefail
base=$1 target=$2
gen=$target/generated-sources/aapt
res=(-S "$base/src/main/res")          # first -S wins; AAR res dirs are overlays
assets=()
if [ -d "$base/src/main/assets" ]; then assets+=(-A "$base/src/main/assets"); fi
pkgs=()
for scope in main test; do
  out=$target/classes
  [ "$scope" = test ] && out=$target/test-classes
  mkdir -p "$out"
  for f in "$target/aar/$scope"/*.aar; do
    [ -f "$f" ] || continue
    aar=${f%.aar}
    rm -rf "$aar" && unzip -qo "$f" -d "$aar"
    for jar in "$aar"/classes.jar "$aar"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d "$out"; fi
    done
    if [ -d "$aar/res" ]; then
      # AAPT2-built AARs use <id name=".."/>, which aapt v1 rejects
      find "$aar/res" -path '*/values*/*.xml' -exec \
        sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' {} +
      res+=(-S "$aar/res")
    fi
    if [ -d "$aar/assets" ]; then assets+=(-A "$aar/assets"); fi
    if [ -s "$aar/R.txt" ]; then
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n1)")
    fi
  done
done
rm -rf "$gen" && mkdir -p "$gen"
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk \
  "${res[@]}" "${assets[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$gen" -F "$target/resources.ap_"
