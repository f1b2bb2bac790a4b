#!/bin/sh
# Run by Maven (exec-maven-plugin, generate-sources, cwd = ${project.basedir}) right after
# dependency:copy-dependencies has put every AAR into target/aars. It
#  1. unpacks each AAR's classes.jar (+ libs/*.jar) into target/classes, so javac, kotlinc and surefire see them;
#  2. makes the AAR res readable by Debian's aapt (aapt1, API-29 framework-res);
#  3. runs aapt over app res + AAR res: R.java for the app package and for every AAR package
#     (compiled into target/classes) and the binary resource APK target/resources.ap_ (incl. assets);
#  4. writes Robolectric's com/android/tools/test_config.properties into target/test-classes.
set -eu
T=target; X=$T/aar-x; FW=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
# nothing changed since the last run (same aars, res, assets and manifest): keep its output
if [ -f "$T/resources.ap_" ] && [ -f "$T/classes/com/brinora/R.class" ] && \
   [ -z "$(find src/main/res src/main/AndroidManifest.xml "$T/aars" $( [ -d src/main/assets ] && echo src/main/assets) -newer "$T/resources.ap_" 2>/dev/null | head -1)" ]; then
  echo "aar-prep: up to date"; exit 0
fi
rm -rf "$X" "$T/r-src" "$T/assets"; mkdir -p "$X" "$T/classes" "$T/r-src" "$T/assets" "$T/test-classes/com/android/tools"
[ -d src/main/assets ] && cp -R src/main/assets/. "$T/assets/"
RES=""; PKGS=""
for aar in "$T"/aars/*.aar; do
  d="$X/$(basename "$aar" .aar)"
  unzip -q -o "$aar" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$T/classes"; done
  [ -d "$d/res" ] && RES="$RES -S $d/res"
  [ -d "$d/assets" ] && cp -R "$d/assets/." "$T/assets/"
  [ -s "$d/R.txt" ] && PKGS="$PKGS $(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
done
# framework-res.apk is API 29: drop AAR resource dirs qualified -v30 and up, and turn the API-31 attr
# android:lStar (core's ColorStateListItem styleable) into a local attr with the same R field name.
find "$X" -path '*/res/*' -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)$' -prune -exec rm -rf {} +
# aapt1 rejects aapt2-only syntax: <id name=>, fraction <dimen>, android: attrs re-declared with format,
# forward @id/ references, <macro> (inline its value wherever @macro/name is used).
VALS=$(find "$X" -path '*/res/values*' -name '*.xml')
[ -n "$VALS" ] && sed -i -E 's/<id name=/<item type="id" name=/; s/<attr name="android:lStar"\/>/<attr name="android_lStar" format="float"\/>/;
  s|<dimen name="([^"]*)">([0-9.]+%p?)</dimen>|<item name="\1" type="dimen">\2</item>|;
  s/<attr format="[^"]*" (name="android:)/<attr \1/; s/<attr (name="android:[^"]*") format="[^"]*"/<attr \1/' $VALS
find "$X" -path '*/res/*' -name '*.xml' ! -path '*/res/values*' -exec sed -i 's|"@id/|"@+id/|g' {} +
MAC=$([ -n "$VALS" ] && grep -l '<macro ' $VALS || true)
if [ -n "$MAC" ]; then
  sed -n 's|.*<macro name="\([^"]*\)">\(.*\)</macro>.*|s\|@macro/\1\\b\|\2\|g|p' $MAC > "$X/macros.sed"
  sed -i '/<macro /d' $MAC
  grep -rl '@macro/' "$X" --include='*.xml' | xargs -r sed -i -f "$X/macros.sed"
fi
PKGS=$(echo $PKGS | tr ' ' '\n' | sort -u | paste -sd: -)
APPRES=""; [ -d src/main/res ] && APPRES="-S src/main/res"
ASSETS=""; [ -n "$(ls -A "$T/assets")" ] && ASSETS="-A $T/assets"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $APPRES $RES $ASSETS \
  -I "$FW" -J "$T/r-src" --extra-packages "$PKGS" -F "$T/resources.ap_"
javac -nowarn -encoding UTF-8 -d "$T/classes" $(find "$T/r-src" -name R.java)
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_resource_apk=$(pwd)/$T/resources.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_custom_package=$APP_PKG
P
echo "aar-prep: $(ls "$T"/aars/*.aar | wc -l) aars, R for $APP_PKG + $(echo "$PKGS" | tr ':' '\n' | wc -l) library packages"
