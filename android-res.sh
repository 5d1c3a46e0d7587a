#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): unpacks the AARs that maven-dependency-plugin
# copied to target/aars. Their classes.jar and libs/*.jar go onto the class path (target/classes),
# and Debian's aapt compiles their res with the app's into the R sources and the resources apk that
# Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")"
res=()
mkdir -p target/classes
for aar in target/aars/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir"
  unzip -qo "$aar" -d "$dir"
  if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    # support-v4's own classes.jar is empty, which unzip reports as an error.
    if [ -f "$jar" ] && [ "$(unzip -Z1 "$jar" 2>/dev/null | wc -l)" -gt 0 ]; then
      unzip -qo "$jar" -d target/classes
    fi
  done
done
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages android.support.v7.appcompat:android.support.compat:android.support.coordinatorlayout:android.support.mediacompat:cn.pedant.SweetAlert:com.pnikosis.materialishprogress \
  -J target/generated-sources/r -F target/resources.ap_
