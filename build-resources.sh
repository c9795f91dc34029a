#!/bin/sh
# Build step run by Maven (maven-antrun-plugin, generate-sources) after it copied every AAR into
# target/aar: unpacks them, puts their classes on the class path, and links the app's and the
# libraries' resources with Debian's aapt2 into target/resources.ap_ (read by Robolectric) and the
# R classes in target/generated-sources/r. androidx.cardview.R is kept by hand in src/main/java, so
# its ids are handed to aapt2 as stable ids and no other R is made for that package.
set -e
out=target
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf $out/flat $out/generated-sources/r
mkdir -p $out/flat $out/classes $out/generated-sources/r
packages=
links=
for aar in $out/aar/*.aar; do
    name=$(basename "$aar" .aar)
    rm -rf "$out/aar/$name"
    unzip -q -o "$aar" -d "$out/aar/$name"
    [ -f "$out/aar/$name/classes.jar" ] && unzip -q -o "$out/aar/$name/classes.jar" -d $out/classes -x 'META-INF/*'
    if [ -n "$(ls "$out/aar/$name/res" 2>/dev/null)" ]; then
        aapt2 compile --dir "$out/aar/$name/res" -o "$out/flat/$name.zip"
        links="$links -R $out/flat/$name.zip"
        package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/aar/$name/AndroidManifest.xml" | head -n 1)
        [ "$package" = androidx.cardview ] || packages="$packages:$package"
    fi
done
awk '/ class (attr|color|dimen|style) / { type = $5 } / class styleable / { type = "" }
    type != "" && / int [A-Za-z_]+ = 0x/ { name = $5; if (type == "style") gsub("_", ".", name);
        sub(";", "", $7); print "com.elvezo.tronfaucetking:" type "/" name " = " $7 }' \
    src/main/java/androidx/cardview/R.java > $out/stable-ids.txt
aapt2 compile --dir src/main/res -o $out/flat/app.zip
aapt2 link -I $framework --manifest src/main/AndroidManifest.xml --auto-add-overlay $links \
    -R $out/flat/app.zip --extra-packages "${packages#:}" --stable-ids $out/stable-ids.txt \
    --java $out/generated-sources/r -o $out/resources.ap_
