#!/usr/bin/env bash
# Puts the Android libraries into the build: the classes of each AAR into target/classes (test-only
# AARs into target/test-classes), LinePageIndicator's sources from the ViewPagerIndicator apklib, and
# the resources of the app, the stand-ins and the libraries through aapt into R (final ids) and the
# resources apk that Robolectric reads (com/android/tools/test_config.properties).
set -euo pipefail
cd "$(dirname "$0")/../.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r $T/generated-sources/apklib

res=(-S src/main/res)
[ -d stubs/res ] && res+=(-S stubs/res)
packages=()
for lib in $T/aar/*.aar $T/aar/*.apklib; do
    dir=$T/libs/$(basename "$lib")
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -qo "$lib" -d "$dir"
        [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d $T/classes
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
for lib in $T/test-aar/*.aar; do
    unzip -qo "$lib" classes.jar -d $T/libs/test && unzip -qo $T/libs/test/classes.jar -d $T/test-classes
done
vpi=$T/libs/$(basename $T/aar/*.apklib)/src/com/viewpagerindicator
mkdir -p $T/generated-sources/apklib/com/viewpagerindicator
cp $vpi/LinePageIndicator.java $vpi/PageIndicator.java $T/generated-sources/apklib/com/viewpagerindicator/

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -I $FRAMEWORK \
    -J $T/generated-sources/r --custom-package co.renmevex.android.pro --extra-packages "$extra" \
    -F $T/resources.ap_
# The sources already hold the app's Manifest class.
rm -f $T/generated-sources/r/co/renmevex/android/pro/Manifest.java

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=co.renmevex.android.pro
PROPS
