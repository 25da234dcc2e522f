#!/bin/bash
# Puts the AARs that Maven copied to target/aar on the class path and links their res/ with the
# app's res/ through aapt: R.java for the app and each library package, the resource apk, and the
# test_config.properties that points Robolectric at them.
# Usage: android-libs.sh TARGET_DIR FRAMEWORK_RES_APK
set -e
target=$1
framework=$2
res_args=()
packages=()
for aar in "$target"/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$target/aar-unpacked/$name"
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    # androidx.test comes with Robolectric: test class path only (surefire adds that folder).
    classes="$target/classes"
    case "$name" in androidx.test*) classes="$target/aar-test-classes" ;; esac
    if [ -f "$dir/classes.jar" ]; then
        unzip -qo "$dir/classes.jar" -d "$classes"
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -I "$framework" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
# The app keeps its own Manifest.java; aapt writes one for the declared permission.
rm -f "$target/generated-sources/r/prod/lemondev/gralpy/Manifest.java"
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=prod.lemondev.gralpy
PROPS
