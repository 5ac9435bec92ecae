#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin). "main": puts each aar's classes into target/classes and lets
# Debian's aapt build the resource apk and the R classes; "test": puts the test aars' classes into
# target/test-classes.
set -e -o pipefail
cd "$(dirname "$0")"
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

# Unzips the jars of one aar into $2. The WeChat SDK's classes are version 51 without stack map
# frames; they are relabelled as version 50 so that the JVM verifies them with its older verifier.
extract() {
    local aar=$1 out=$2 tmp=$T/aar-tmp
    rm -rf "$tmp" && mkdir -p "$tmp" "$out"
    unzip -qo "$aar" 'classes.jar' 'libs/*.jar' -d "$tmp" 2>/dev/null || true
    for jar in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
    done
    if [[ $aar == *wechat* ]]; then
        find "$out/com/tencent" -name '*.class' -print0 | xargs -0 perl -0777 -pi -e \
            'substr($_, 7, 1) = "\x32" if substr($_, 6, 2) eq "\x00\x33" && index($_, "StackMapTable") < 0'
    fi
    rm -rf "$tmp"
}

if [ "$1" = test ]; then
    for aar in $T/test-aars/*.aar; do
        # Those that main also has are in target/classes already
        [ -e "$aar" ] && [ ! -e $T/aars/$(basename "$aar") ] || continue
        stamp=$T/test-classes/.$(basename "$aar").done
        [ -e "$stamp" ] || { extract "$aar" $T/test-classes; touch "$stamp"; }
    done
    exit 0
fi

res_args=(-S src/main/res -S stubs/res)
packages=com.lanrenia.smsdk.api:com.bravavik.android
for aar in $T/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/aar-res/$name
    stamp=$T/classes/.$name.done
    if [ ! -e "$stamp" ]; then
        extract "$aar" $T/classes
        rm -rf "$dir" && mkdir -p "$dir"
        unzip -qo "$aar" 'res/*' AndroidManifest.xml -d "$dir" 2>/dev/null || true
        touch "$stamp"
    fi
    [ -n "$(ls -A "$dir/res" 2>/dev/null)" ] && res_args+=(-S "$dir/res")
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$pkg" ] && packages=$packages:$pkg
done

gen=$T/r-tmp
rm -rf "$gen" && mkdir -p "$gen" $T/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res_args[@]}" \
    -I "$FRAMEWORK" -J "$gen" -F $T/app.ap_ --extra-packages "$packages"
# Only changed R files are copied, so javac does not recompile everything on each build.
(cd "$gen" && find . -name R.java) | while read -r f; do
    cmp -s "$gen/$f" "$T/generated-sources/r/$f" || { mkdir -p "$(dirname "$T/generated-sources/r/$f")"; cp "$gen/$f" "$T/generated-sources/r/$f"; }
done
