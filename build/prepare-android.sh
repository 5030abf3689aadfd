#!/usr/bin/env bash
# Makes the Android parts of the build that Maven can't: unpacks each AAR that Maven resolved
# (their classes go into target/classes, or target/test-aar-classes for test-only AARs, kept out of
# target/test-classes so that surefire doesn't take their classes for tests), links the
# app's resources with aapt (R sources and a resource APK) and tells Robolectric where they are.
# Run by exec-maven-plugin in generate-sources: prepare-android.sh <target dir>.
set -euo pipefail
target=$1
base=$(cd "$target/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
[ -f "$framework" ] || { echo "missing $framework: apt-get install -y aapt android-framework-res" >&2; exit 1; }

split() { tr ':' '\n' < "$1" | grep -v '^$' || true; }
main_aars=$(split "$target/aars-main.txt")
test_only=$(comm -13 <(echo "$main_aars" | sort) <(split "$target/aars-test.txt" | sort))

mkdir -p "$target/classes" "$target/test-classes" "$target/test-aar-classes" "$target/generated-sources/r"
res_args=()
packages=()
unpack() { # unpack <aar> <classes dir>; sets $dir
    local rel=${1#*/repository/}
    dir="$target/aars/${rel%/*/*}"
    if [ ! -f "$dir/.done" ] || [ "$1" -nt "$dir/.done" ]; then
        rm -rf "$dir" && mkdir -p "$dir"
        unzip -q -o "$1" -d "$dir"
        touch "$dir/.done"
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"
    done
    return 0
}
for aar in $main_aars; do
    unpack "$aar" "$target/classes"
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
done
for aar in $test_only; do unpack "$aar" "$target/test-aar-classes"; done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
    -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_" \
    ${extra:+--extra-packages "$extra"}

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.jaltenor
PROPS
