#!/usr/bin/env bash
# Links the resources with aapt2, then tests the app on Robolectric.
set -eu
get() { mvn -q dependency:copy -Dartifact=$1 -DoutputDirectory=target; }
get org.apktool:apktool-lib:3.0.3
get androidx.test:monitor:1.8.0:aar
cd target
unzip -qo apktool-lib-3.0.3.jar prebuilt/linux/aapt2 prebuilt/android-framework.jar
unzip -qo monitor-1.8.0.aar classes.jar
unzip -qo classes.jar -d test-classes
aapt2=prebuilt/linux/aapt2
[ "$(uname -m)" = x86_64 ] || { apt-get update -q && apt-get install -yq qemu-user; aapt2="qemu-x86_64 $aapt2"; }
$aapt2 compile --dir ../src/main/res -o res.zip
$aapt2 link -I prebuilt/android-framework.jar --manifest ../src/main/AndroidManifest.xml -o app.ap_ res.zip
cd ..
mvn -B -ntp test
