#!/usr/bin/env bash
# Unpacks the AAR dependencies (classes onto the class path, res to aapt) and runs Debian's aapt
# over the app's and the libraries' resources: R.java for the app and each library package, and the
# resources apk that Robolectric reads through test_config.properties.
set -euo pipefail
target=$1
root=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
gen=$target/generated-sources/r
mkdir -p "$target/aar" "$target/classes" "$gen" "$target/generated-test-resources/com/android/tools"

res_args=(-S "$root/src/main/res")
packages=()
for aar in "$target"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$target/aar/$name
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        # aapt2's <id name=".."/> shorthand, which Debian's aapt (aapt 1) does not read.
        [ -d "$dir/res" ] && find "$dir/res" -name '*.xml' -path '*/values*' -exec sed -i 's|<id name=|<item type="id" name=|g' {} +
        [ -f "$dir/classes.jar" ] && unzip -qq -o "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*' 2>/dev/null || true
        for jar in "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qq -o "$jar" -d "$target/classes" -x 'META-INF/*' 2>/dev/null || true
        done
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done

extra=$(IFS=:; echo "${packages[*]}")
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
rm -rf "$gen"; mkdir -p "$gen"
aapt package -f -m --auto-add-overlay --non-constant-id \
    -M "$root/src/main/AndroidManifest.xml" -I "$framework" \
    "${res_args[@]}" "${assets[@]}" \
    --extra-packages "$extra" \
    -J "$gen" -F "$target/resources.ap_"

# This aapt writes every R non-final once --extra-packages is given; the app's own ids are constants
# (switch cases and annotations use them), the libraries' stay as written.
sed -i 's/public static int /public static final int /' "$gen/com/pribero/shouhulife/R.java"

cat > "$target/generated-test-resources/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.pribero.shouhulife
PROPS
