#!/bin/bash
# The Android half of the build, run by Maven in generate-sources (exec-maven-plugin) after
# maven-dependency-plugin copied the AARs to target/aar (main) and target/aar-test (test):
#  1. unpacks each AAR; its classes.jar and libs/*.jar go into target/classes (test-classes)
#  2. copies each AAR's res, rewritten for Debian's aapt 1 and the API 29 framework-res
#  3. merges the AAR manifests into the app's (tools/ManifestMerge.java)
#  4. aapt: the resource APK, and R classes (compiled into target/classes) for the app's
#     package, every AAR package, and each package with an R.java in src/main/java
#  5. writes com/android/tools/test_config.properties for Robolectric
# Needs bash, a JDK, and Debian's aapt, android-framework-res and unzip (installed if missing).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target; FW=/usr/share/android-framework-res/framework-res.apk
RES=src/main/res; MANIFEST=src/main/AndroidManifest.xml; A=$T/android
mkdir -p $T/classes $T/test-classes $A
if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null || [ ! -f $FW ]; then
  echo "android-prep: installing Debian's aapt, android-framework-res, unzip" >&2
  apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res unzip >/dev/null
fi

# 1. unpack (an AAR whose folder is newer is skipped)
for f in $T/aar/*.aar $T/aar-test/*.aar; do
  [ -e "$f" ] || continue
  d=${f%.aar}; [ -d "$d" ] && [ "$d" -nt "$f" ] && continue
  rm -rf "$d"; mkdir -p "$d"
  unzip -qqo "$f" classes.jar 'libs/*' 'res/*' 'assets/*' AndroidManifest.xml -d "$d" || [ $? = 11 ]
  case $f in $T/aar-test/*) out=$T/test-classes ;; *) out=$T/classes ;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    unzip -qqo "$j" -x 'META-INF/MANIFEST.MF' 'META-INF/*.kotlin_module' -d $out 2>/dev/null || [ $? = 11 ]
    for m in $(unzip -Z1 "$j" 'META-INF/*.kotlin_module' 2>/dev/null); do  # kotlinc needs each one
      mkdir -p $out/META-INF; unzip -p "$j" "$m" > "$out/${m%.kotlin_module}-$(basename "$d").kotlin_module"
    done
  done
  touch "$d"
done

# Steps 2-5 only when an input is newer than the last APK
given=$(grep -rlx --include=R.java 'public final class R {' src/main/java 2>/dev/null || true)
pkg=$(grep -o 'package="[^"]*"' $MANIFEST | head -1 | cut -d'"' -f2)
if [ -f $A/resources.ap_ ] && [ -f $T/classes/${pkg//.//}/R.class ] && [ -f $T/test-classes/com/android/tools/test_config.properties ] && [ -z "$(
     find $RES $MANIFEST src/main/assets $T/aar $T/aar-test tools $given pom.xml -newer $A/resources.ap_ 2>/dev/null | head -1)" ]; then
  exit 0
fi

# 2. AAR res, rewritten from AGP's aapt 2 dialect for aapt 1: <id name=x/> -> <item type="id">,
#    <dimen>30%</dimen> -> <item type="dimen">, @macro/x inlined, no format= on android:
#    attrs nor on enum/flags attrs (two AARs may define the same one), "@id/x" -> "@+id/x" outside values (no forward references in aapt 1), and no
#    folders for an API above framework-res's (29 on Debian 12: -v30, -v31...).
rm -rf $A/res; mkdir -p $A/res
api=$(aapt dump badging $FW | sed -n "s/^package: .*versionCode='\([0-9]*\)'.*/\1/p")
cat $T/aar*/*/res/values/*.xml 2>/dev/null | grep -o '<macro name="[^"]*">[^<]*</macro>' |
  sed 's#<macro name="\([^"]*\)">\([^<]*\)</macro>#s|@macro/\1"|\2"|g; s|@macro/\1<|\2<|g#' > $A/macros.sed || true
for r in $T/aar/*/res $T/aar-test/*/res; do
  [ -d "$r" ] || continue
  o=$A/res/$(basename "$(dirname "$r")"); mkdir -p "$o"; cp -r "$r"/. "$o"/
  for q in "$o"/*-v[0-9]*; do [ -d "$q" ] && [ "${q##*-v}" -gt "$api" ] && rm -rf "$q"; done
  find "$o" -name '*.xml' -print0 | xargs -0 -r sed -i -f $A/macros.sed -e '/<macro /d' \
    -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
    -e 's#<attr format="\(enum\|flags\)" name=#<attr name=#g' \
    -e 's#<dimen name="\([^"]*\)">\([0-9.]*%\)</dimen>#<item name="\1" type="dimen">\2</item>#g'
  find "$o" -path '*/values*' -prune -o -name '*.xml' -print0 | xargs -0 -r sed -i 's#"@id/#"@+id/#g'
done
python3 tools/dedupe-attrs.py $A/res/*
#    A layout that two AARs both hold, with different content (exoplayer-ui's and media3-ui's
#    exo_player_view...): aapt 1 keeps the first, so each later copy gets a name of its own,
#    which its package's R (step 4) gives under the layout's name.
declare -A seen_layout; : > $A/layout-renames.txt
for o in $A/res/*; do
  for f in "$o"/layout*/*.xml; do
    [ -f "$f" ] || continue; k=${f#$o/}
    [ -z "${seen_layout[$k]:-}" ] && { seen_layout[$k]=$f; continue; }
    cmp -s "$f" "${seen_layout[$k]}" && continue
    n=$(basename "$f" .xml); b=$(basename "$o"); m=${n}__$(echo "$b" | tr -c 'a-zA-Z0-9\n' '_')
    for g in "$o"/layout*/$n.xml; do mv "$g" "$(dirname "$g")/$m.xml"; done
    { grep -rlZ "@layout/$n\b" "$o" || true; } | xargs -0 -r sed -i "s#@layout/$n\b#@layout/$m#g"
    p=$(grep -ho 'package="[^"]*"' $T/aar*/$b/AndroidManifest.xml | head -1 | cut -d'"' -f2)
    echo "$p $n $m" >> $A/layout-renames.txt
  done
done
#    android: attrs that framework-res lacks (lStar...): a styleable keeps its R field through
#    a local attr named android_X (same field name); XML attributes and style items are dropped.
fw=$A/fw-attrs.txt
[ -s $fw ] || aapt dump resources $FW | sed -n 's#.* android:attr/\([A-Za-z0-9_]*\):.*#\1#p' | sort -u > $fw
for x in $( (grep -rhoE '(<attr name="|<item name="| )android:[A-Za-z0-9_]+' $A/res || true) |
            sed 's/.*android://' | sort -u | comm -23 - $fw); do
  echo "android-prep: android:$x is not in framework-res $api: replaced" >&2
  { grep -rlZ "android:$x\b" $A/res || true; } | xargs -0 -r sed -i \
    -e "s#<attr name=\"android:$x\"\s*/>#<attr name=\"android_$x\" format=\"float|integer|boolean|color|dimension|string|reference\"/>#g" \
    -e "/<item name=\"android:$x\"/d" -e "s# android:$x=\"[^\"]*\"##g"
done

# 3. one manifest: the app's, plus every AAR's components and permissions
java tools/ManifestMerge.java $A/AndroidManifest.xml $MANIFEST $T/aar/*/AndroidManifest.xml $T/aar-test/*/AndroidManifest.xml

# 4. The resource APK, and R classes compiled into target/classes: the same R (what aapt
#    --extra-packages writes) for the app, each AAR package, EXTRA_R_PACKAGES, and each
#    package whose R.java is given in src/main/java (its numbers are not kept: aapt 1 must
#    give type 0x01 to attr; the pom keeps the given R.java out of javac).
given_pkgs=$(for f in $given; do sed -n 's/^package \(.*\);/\1/p' "$f"; done)
rm -rf $A/r $A/assets; mkdir -p $A/r $A/assets
for a in $T/aar/*/assets $T/aar-test/*/assets src/main/assets; do [ -d "$a" ] && cp -r "$a"/. $A/assets/; done
aapt package -f -m --auto-add-overlay -M $A/AndroidManifest.xml -I $FW -A $A/assets -F $A/resources.ap_ -J $A/r \
  -S $RES $(for d in $A/res/*; do echo "-S $d"; done)
for p in $( { for m in $T/aar/*/AndroidManifest.xml $T/aar-test/*/AndroidManifest.xml; do
                [ -d "$(dirname "$m")/res" ] && grep -o 'package="[^"]*"' "$m" | head -1 | cut -d'"' -f2; done
              echo "${EXTRA_R_PACKAGES:-} $given_pkgs" | tr ': ' '\n\n'; } | grep . | sort -u | grep -vxF "$pkg"); do
  mkdir -p $A/r/${p//.//}; sed "s/^package $pkg;/package $p;/" $A/r/${pkg//.//}/R.java > $A/r/${p//.//}/R.java
done
while read -r p n m; do  # a renamed layout (step 2) under its own name in its package's R
  v=$(sed -n "s/.* $m=\(0x[0-9a-f]*\);/\1/p" $A/r/${pkg//.//}/R.java)
  sed -i "/class layout /,/^    }/ s/\( $n=\)0x[0-9a-f]*;/\1$v;/" $A/r/${p//.//}/R.java
done < $A/layout-renames.txt
javac -nowarn -encoding UTF-8 -d $T/classes $(find $A/r -name R.java)

# 5. Robolectric reads com/android/tools/test_config.properties from the test class path
mkdir -p $T/test-classes/com/android/tools
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$PWD/$A/AndroidManifest.xml" "$PWD/$A/resources.ap_" "$pkg" > $T/test-classes/com/android/tools/test_config.properties
