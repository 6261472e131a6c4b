#!/usr/bin/env bash
# Unpacks the support AARs onto the class path and lets Debian's aapt make R and the resources apk
# that Robolectric reads. $1 is the YouTube Data API base URL (string app_url).
set -euo pipefail
cd "$(dirname "$0")/target"
mkdir -p aar classes test-classes/com/android/tools generated-sources/r res/values
res=()
for f in aars/*.aar; do
  d=aar/$(basename "$f" .aar)
  [ -d "$d" ] || unzip -qo "$f" -d "$d"
  unzip -qo "$d/classes.jar" -d classes
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d classes; done
  [ -d "$d/res" ] && res+=(-S "$d/res")
done
echo "<resources><string name=\"app_url\">$1</string></resources>" > res/values/app_url.xml
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res -S res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r -F resources.ap_ \
  --extra-packages android.support.v7.appcompat:android.support.v7.cardview:android.support.v7.recyclerview:android.support.design:android.support.transition:android.support.compat:android.support.coordinatorlayout
cat > test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/../src/main/AndroidManifest.xml
android_resource_apk=$PWD/resources.ap_
android_custom_package=com.ixmelia.hindisong
P
