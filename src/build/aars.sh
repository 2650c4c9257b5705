#!/bin/bash
# Unpacks every AAR that Maven copied into target/aar-files and makes the R classes with aapt,
# for the app (com.vipspar.androidapp) and for every library whose AAR carries resources.
# Run by pom.xml in target/ with: <basedir> <framework-res.apk>
set -e
base=$1; framework=$2
rm -rf aars generated-sources/r; mkdir -p aars generated-sources/r
pkgs=''; res=''
for f in aar-files/*.aar; do
  n=$(basename "$f" .aar); mkdir -p "aars/$n"; unzip -qo "$f" -d "aars/$n"
  if [ -n "$(ls -A "aars/$n/res" 2>/dev/null)" ]; then
    res="$res -S aars/$n/res"
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "aars/$n/AndroidManifest.xml" | head -1)"
  fi
done
# shimmer and the slider both declare an enum attribute "shape" with other values, which aapt
# refuses: shimmer's declaration takes the slider's values too, and the slider refers to it.
perl -pi -e 's#(<attr format="enum" name="shape">.*?)</attr>#$1<enum name="oval" value="0"/><enum name="rect" value="1"/></attr>#' aars/com.facebook.shimmer.*/res/values/values.xml
perl -pi -e 's#<attr format="enum" name="shape">.*?</attr>#<attr name="shape"/>#' aars/com.daimajia.slider.*/res/values/values.xml
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" $res \
  -A "$base/src/main/assets" -I "$framework" --extra-packages "${pkgs#:}" \
  -J generated-sources/r -F resources.ap_
