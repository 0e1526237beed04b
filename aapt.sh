#!/bin/bash
# Android glue for Maven, run by exec-maven-plugin at generate-sources, after
# dependency:copy-dependencies has put the AARs in target/aars/<scope>/. It
#  1. unpacks each AAR and puts its classes.jar (and libs/*.jar) into target/classes
#     (compile/runtime scope) or target/test-classes (test scope),
#  2. compiles src/main/res + the AARs' res/ with Debian's aapt (aapt1) against API 29
#     framework-res into R.java files (app package + each library package that had an R)
#     under target/generated-sources/r, and into the resource APK target/resources.ap_,
#  3. writes Robolectric's com/android/tools/test_config.properties (binary resources).
set -euo pipefail
cd "$(dirname "$0")"
T=$PWD/target
rm -rf "$T/aar" && mkdir -p "$T/aar" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
res=(-S src/main/res) pkgs=
for f in "$T"/aars/{compile,runtime,test}/*.aar; do
  [ -e "$f" ] || continue
  d=$T/aar/$(basename "$f" .aar); out=$T/classes
  [[ $f == */test/* ]] && out=$T/test-classes
  unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -e "$j" ] && unzip -qo "$j" -d "$out"; done
  [ "$out" = "$T/classes" ] || continue
  if [ -d "$d/res" ]; then
    # aapt1 knows <item type="id" name=".."/> but not the newer <id name=".."/> (lifecycle, savedstate)
    find "$d/res" -path '*/values*/*.xml' -exec sed -i 's#<id \(name="[^"]*"\) */>#<item type="id" \1/>#g' {} +
    res+=(-S "$d/res")
  fi
  [ -s "$d/R.txt" ] || continue          # the library's classes use its R only if it had one
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
  [ "$pkg" = androidx.cardview ] || pkgs="$pkgs${pkgs:+:}$pkg"   # androidx.cardview.R is kept by hand in src
done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -n1)
echo "aapt --extra-packages $pkgs"
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" -F "$T/resources.ap_" \
  --extra-packages "$pkgs"
{
  echo "android_merged_manifest=$PWD/src/main/AndroidManifest.xml"
  echo "android_resource_apk=$T/resources.ap_"
  echo "android_custom_package=$app_pkg"
  if [ -d src/main/assets ]; then echo "android_merged_assets=$PWD/src/main/assets"; fi
} > "$T/test-classes/com/android/tools/test_config.properties"
