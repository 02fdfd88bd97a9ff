#!/bin/sh
# Unpacks the AARs, links all resources with aapt into the apk Robolectric reads, makes R, runs the tests.
set -e
mvn -q dependency:copy-dependencies -DincludeTypes=aar
mkdir -p target/gen
for aar in target/dependency/*.aar; do
  d=${aar%.aar}; unzip -qo $aar -d $d; unzip -qo $d/classes.jar -d target/classes
  [ -d $d/res ] && res="$res -S $d/res"
  pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages ${pkgs#:} -J target/gen -F target/app.apk
javac -encoding utf8 -d target/classes $(find target/gen -name '*.java')
mvn test
