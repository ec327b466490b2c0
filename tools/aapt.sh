#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks each AAR that target/aars holds, puts its classes in
# target/classes, and has Debian's aapt compile the manifest and res/ (the app's first, then each
# AAR's) into target/resources.ap_ and the R classes of the app and of each AAR package.
# androidx.cardview keeps the R.java the project ships (its ids are pinned by public.xml).
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
rm -rf "$t/aar" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/classes" "$t/generated-sources/r"
res=(-S src/main/res)
packages=()
for aar in "$t"/aars/*.aar; do
    dir="$t/aar/$(basename "$aar" .aar)"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$t/classes"; fi
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        # constraintlayout re-declares android: attrs with a format, which aapt v1 refuses.
        find "$dir/res" -name '*.xml' -path '*values*' \
            -exec sed -i -E 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
        res+=(-S "$dir/res")
    fi
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    if [ "$pkg" != androidx.cardview ]; then packages+=("$pkg"); fi
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$t/generated-sources/r" --extra-packages "$extra" -F "$t/resources.ap_"
# aapt writes each attr's javadoc into every R.java; without it javac takes half the time.
find "$t/generated-sources/r" -name R.java -exec perl -0777 -pi -e 's!/\*.*?\*/!!gs' {} +
