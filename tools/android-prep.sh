#!/bin/bash
# Runs in generate-sources. Input: target/aar/{main,test}/*.aar (from dependency:copy-dependencies).
# Output: AAR classes in target/classes (test-only AARs in target/test-classes),
#         R.java for the app + every AAR package in target/generated-sources/r, target/resources.ap_
set -euo pipefail
BASE=$1; T=$2; EXCLUDED=${3:-}
# the sources that are built: src/main/java less the first-commit files on pom.xml's exclusion list
rm -rf "$T/src-main"; cp -rs "$BASE/src/main/java" "$T/src-main"
for f in $EXCLUDED; do rm -f "$T/src-main/$f"; done
FW=/usr/share/android-framework-res/framework-res.apk
GEN=$T/generated-sources/r
X=$T/aar-x
# every build starts from empty class dirs: a class of a file that has left the build must not linger
rm -rf "$GEN" "$X" "$T/classes" "$T/kotlin-classes" "$T/test-classes" "$T/kotlin-test-classes"; mkdir -p "$GEN" "$X" "$T/classes" "$T/test-classes"
# the app's res plus the generated pins (tools/Pins.java) that keep the first commit's numbers
rm -rf "$T/res-app"; cp -r "$BASE/src/main/res" "$T/res-app"
res=(-S "$T/res-app")
libres=()
pkgs=()
for scope in main test; do
  out=$T/classes; [ $scope = test ] && out=$T/test-classes
  for aar in "$T"/aar/$scope/*.aar; do
    [ -e "$aar" ] || continue
    n=$(basename "$aar")
    # copy-dependencies puts main AARs into test/ too: keep only the test-only ones there
    [ $scope = test ] && [ -e "$T/aar/main/$n" ] && continue
    d=$X/$scope/${n%.aar}; mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] || continue
      # old support-library AAR: rewrite its references to androidx
      # (no grep -q here: with pipefail, unzip's SIGPIPE after an early grep exit reads as "no match")
      if unzip -p "$j" | grep -a 'android/support/' >/dev/null; then
        java -cp "$T/tools/*" "$BASE/tools/Jetify.java" "$j"; echo "jetified $n"
      fi
      unzip -qq -o "$j" -x 'META-INF/*' -d "$out" 2>/dev/null || [ $? -eq 11 ]
    done
    if [ $scope = main ]; then
      if [ -d "$d/res" ]; then
        # API 31+ qualified dirs reference framework resources that the API-29 framework-res lacks
        find "$d/res" -mindepth 1 -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[1-9]|[4-9][0-9])($|-.*)' -exec rm -rf {} +
        # aapt v1 vs. aapt2-era AAR values: <id name=x/> -> <item type="id" .../>;
        # no format= on android: attrs inside declare-styleable
        find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
          -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
          -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
          -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' \
          -e 's#<dimen name="([^"]+)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
        # forward references (@id/x before @+id/x) are fine for aapt2, not for aapt v1
        find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
        res+=(-S "$d/res"); libres+=("$d/res")
      fi
      # an R class only for libraries whose code uses resources (non-empty R.txt)
      p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
      [ -n "$p" ] && [ -s "$d/R.txt" ] && pkgs+=("$p=$d/R.txt")
    fi
  done
done
J=$BASE/src/main/java/com
java "$BASE/tools/Pins.java" "$T/res-app/values/zz_pins.xml" "$BASE/src/main/res" \
  "$J/cylerix/android/keepclean/lite/R\$id.java" "$J/cylerix/android/battery/R\$id.java" \
  "$J/cylerix/android/battery/R\$string.java" "$J/google/android/material/R\$dimen.java" -- "${libres[@]}"
assets=(); [ -d "$BASE/src/main/assets" ] && assets=(-A "$BASE/src/main/assets")
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" -I "$FW" "${res[@]}" "${assets[@]}" \
  -J "$GEN" --output-text-symbols "$T" \
  -F "$T/resources.ap_"
# library R classes: only what each library's R.txt lists (what its bytecode reads), values from the app table
java "$BASE/tools/SlimR.java" "$T/R.txt" "$GEN" "${pkgs[@]}"
echo "android-prep: ${#pkgs[@]} library R classes, apk $(stat -c %s "$T/resources.ap_") bytes"
# the app's own library packages read the app's table under their own names (R, and ButterKnife's R2)
APPR=$GEN/com/cylerix/android/keepclean/lite/R.java
for pc in com.cylerix.android.battery:R com.pelrivik.android.base:R com.pelrivik.android.base:R2 com.syvitia.libs.statistics:R; do
  p=${pc%:*}; c=${pc#*:}; mkdir -p "$GEN/${p//.//}"
  sed -e "s/^package .*;/package $p;/" -e "s/public final class R /public final class $c /" "$APPR" > "$GEN/${p//.//}/$c.java"
done
