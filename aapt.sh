#!/bin/sh
# Unpacks the aars in target/aars into target/classes; Debian's aapt makes the R classes (the app's
# and each library's) and the resources apk that Robolectric reads.
set -e
cd target
res= pkgs=
for aar in aars/*.aar; do
  d=${aar%.aar}
  rm -rf "$d"
  unzip -qo "$aar" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d classes; fi
  for jar in "$d"/libs/*.jar; do if [ -f "$jar" ]; then unzip -qo "$jar" -d classes; fi; done
  if [ -d "$d/res" ]; then res="$res -S $d/res"; fi
  if [ -s "$d/R.txt" ]; then pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"; fi
done
mkdir -p r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res -A ../src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${pkgs#:}" -J r -F resources.ap_
