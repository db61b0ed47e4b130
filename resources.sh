#!/bin/sh
# Run by Maven: unpacks the AARs copied into target/aar (and aar-test), puts their classes beside the
# project's (and the tests'), and links all resources with aapt into R (target/r) and resources.ap_,
# which Robolectric loads as test_config.properties says.
set -e
cd target
mkdir -p classes test-classes/com/android/tools r
res= packages=
for aar in aar/*.aar aar-test/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
  case $aar in aar/*) classes=classes ;; *) classes=test-classes ;; esac
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d $classes
  [ -d "$dir/res" ] && [ $classes = classes ] && res="$res -S $dir/res"
  [ -s "$dir/R.txt" ] && packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
done
aapt package -f -m --auto-add-overlay --extra-packages "${packages#:}" -M ../src/main/AndroidManifest.xml \
  -S ../src/main/res $res -I /usr/share/android-framework-res/framework-res.apk -J r -F resources.ap_
cat > test-classes/com/android/tools/test_config.properties <<END
android_resource_apk=$PWD/resources.ap_
android_merged_manifest=$PWD/../src/main/AndroidManifest.xml
android_merged_assets=$PWD/../src/main/assets
android_custom_package=com.lanvidex.youtubeintegration
END
