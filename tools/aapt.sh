#!/bin/bash
# Links the app's resources with those of the AARs through Debian's aapt, writes one R into
# package app.res (and one R per library package), compiles the R classes into target/classes,
# and unpacks the AARs' classes there, where kotlinc, javac and the tests see them.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$t/aar" "$t/r-gen"
mkdir -p "$t/aar" "$t/r-gen" "$t/classes" "$t/test-classes"
unpack() { # aar, folder its classes go to
    local d="$t/aar/$(basename "$1" .aar)"
    unzip -qo "$1" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$2"
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2"; done
    return 0
}
res=(-S src/main/res)
packages=()
for a in "$t"/aars/*.aar; do
    unpack "$a" "$t/classes"
    d="$t/aar/$(basename "$a" .aar)"
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        res+=(-S "$d/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
done
for a in "$t"/test-aars/*.aar; do [ -f "$a" ] && unpack "$a" "$t/test-classes"; done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
    -I "$framework" --extra-packages "$(IFS=:; echo "${packages[*]}")" --custom-package app.res \
    -J "$t/r-gen" -F "$t/app.ap_"
javac -nowarn -d "$t/classes" $(find "$t/r-gen" -name '*.java')
