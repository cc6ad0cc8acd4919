#!/usr/bin/env bash
# Android resource step for a plain-Maven build (no Gradle, no Android SDK).
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin copied every
# AAR dependency to target/aar-files/. It:
#   1. installs Debian's aapt + android-framework-res if missing (root only), and stages
#      src/main/java without the files README lists as not yet in the build,
#   2. unpacks each AAR to target/aars/<group.artifact>/ and merges its classes.jar
#      (and libs/*.jar) into target/classes, so javac/kotlinc/surefire see them,
#   3. rewrites aapt2-only syntax that aapt1 rejects (in copies, never in src/),
#   4. runs aapt1 -> target/generated-sources/r/<app pkg>/R.java + target/resources.ap_,
#   5. writes a slim R.java for every AAR package (only that AAR's R.txt symbols,
#      ids taken from the app's R.txt),
#   6. writes target/test-classes/com/android/tools/test_config.properties for Robolectric.
set -euo pipefail
cd "${1:-.}"
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
MANIFEST=src/main/AndroidManifest.xml
GEN=$T/generated-sources/r

# 1. tools ----------------------------------------------------------------------------
if ! command -v aapt >/dev/null 2>&1 || [ ! -f "$FRAMEWORK" ]; then
  if [ "$(id -u)" = 0 ] && command -v apt-get >/dev/null 2>&1; then
    echo "[android-resources] installing aapt android-framework-res with apt-get"
    apt-get update -qq >/dev/null
    DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res >/dev/null
  else
    echo "[android-resources] need Debian packages: apt-get install -y aapt android-framework-res" >&2
    exit 1
  fi
fi
unz() { # unz ZIP DESTDIR  (unzip if present, else the JDK's jar)
  if command -v unzip >/dev/null 2>&1; then unzip -q -o "$1" -d "$2"
  else local z; z=$(cd "$(dirname "$1")" && pwd)/$(basename "$1"); (mkdir -p "$2" && cd "$2" && jar xf "$z"); fi
}

# 1b. stage src/main/java minus the files not yet in the build (README's list) ----
rm -rf $T/staged-java; mkdir -p $T; cp -r src/main/java $T/staged-java
sed -n '/^## Not yet in the build/,/^## [^N]/p' README.md | sed -n 's/^- `\([^`]*\)`.*/\1/p' | while read -r f; do rm -rf "$T/staged-java/$f"; done

# 2. unpack AARs, merge their classes into target/classes ------------------------------
rm -rf $T/aars $T/res-app "$GEN" $T/r-txt
mkdir -p $T/aars $T/classes "$GEN" $T/r-txt
for aar in $T/aar-files/*.aar; do
  d=$T/aars/$(basename "$aar" .aar)
  unz "$aar" "$d"
  [ -f "$d/classes.jar" ] && unz "$d/classes.jar" $T/classes
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unz "$j" $T/classes; done
done
rm -f $T/classes/META-INF/MANIFEST.MF

# 3. aapt1 compatibility rewrites -----------------------------------------------------
#  a) <id name="x"/> (aapt2 syntax)              -> <item type="id" name="x"/>
#  b) <attr format=".." name="android:x"/> inside declare-styleable: aapt1 calls that a
#     redefinition of the framework attr -> drop the format
#  c) forward references "@id/x" (defined later by @+id/x) -> "@+id/x" in XML files
#  d) res/navigation* is not a type aapt1 knows: staged as res/xml*, @navigation/ -> @xml/,
#     and R.navigation is re-added to R.java below
cp -r src/main/res $T/res-app
NAV_NAMES=""
for nd in $T/res-app/navigation*; do
  [ -d "$nd" ] || continue
  xd=$T/res-app/xml${nd#$T/res-app/navigation}
  mkdir -p "$xd"
  for f in "$nd"/*.xml; do NAV_NAMES="$NAV_NAMES $(basename "$f" .xml)"; mv "$f" "$xd/"; done
  rmdir "$nd"
done
find $T/aars/*/res $T/res-app -path '*/values*' -name '*.xml' -print0 2>/dev/null | xargs -0 -r sed -i -E \
  -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
  -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'
find $T/aars/*/res $T/res-app -name '*.xml' ! -path '*/values*' -print0 2>/dev/null | xargs -0 -r sed -i -E \
  -e 's#"@id/#"@+id/#g' -e 's#"@navigation/#"@xml/#g'

# 4. aapt1 -----------------------------------------------------------------------------
ARGS=(-S $T/res-app)
for d in $T/aars/*; do [ -d "$d/res" ] && ARGS+=(-S "$d/res"); done
[ -d src/main/assets ] && ARGS+=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M $MANIFEST "${ARGS[@]}" -I "$FRAMEWORK" \
  -J "$GEN" -F $T/resources.ap_ --output-text-symbols $T/r-txt
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $MANIFEST | head -1)
APP_R=$GEN/${APP_PKG//.//}/R.java
if [ -n "$NAV_NAMES" ]; then   # R.navigation.<name> = R.xml.<name>
  { echo "    public static final class navigation {"
    for n in $NAV_NAMES; do awk -v n="$n" '$2=="xml" && $3==n {print "        public static final int " n "=" $4 ";"}' $T/r-txt/R.txt; done
    echo "    }"; } > $T/r-txt/navigation.java
  sed -i -e '$d' "$APP_R"; cat $T/r-txt/navigation.java >> "$APP_R"; echo "}" >> "$APP_R"
fi

# 5. slim R.java per AAR package ---------------------------------------------------------
#    (aapt --extra-packages would write the full ~37k-line R into every one of ~40 packages)
for d in $T/aars/*; do
  [ -s "$d/R.txt" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ] || continue
  out=$GEN/${pkg//.//}/R.java; mkdir -p "$(dirname "$out")"
  cat "$d/R.txt" >> "$out.txt"
done
STALE=0
for txt in $(find "$GEN" -name 'R.java.txt'); do
  pkg=$(dirname "${txt#$GEN/}"); pkg=${pkg//\//.}
  n=$(awk -v pkg="$pkg" -v out="${txt%.txt}" '
    FNR==NR { k=$2" "$3; if ($1=="int[]") { v=$0; sub(/^[^{]*/,"",v); val[k]=v } else val[k]=$4; next }
    { k=$2" "$3; if (seen[k]++) next
      if (!(k in val)) { stale++; next }   # symbol of an older dependency version: not in this table
      if ($1=="int[]") line="        public static int[] " $3 " = " val[k] ";"
      else             line="        public static int " $3 " = " val[k] ";"
      body[$2]=body[$2] line "\n" }
    END { print "package " pkg ";\npublic final class R {" > out
          for (t in body) { print "    public static final class " t " {" > out; printf "%s", body[t] > out; print "    }" > out }
          print "}" > out
          print stale+0 }
  ' $T/r-txt/R.txt "$txt")
  STALE=$((STALE + n)); rm "$txt"
done

# 6. Robolectric build-system config ------------------------------------------------------
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/$MANIFEST
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$APP_PKG
EOF
echo "[android-resources] $(ls -d $T/aars/* | wc -l) AARs, $(find "$GEN" -name R.java | wc -l) R classes ($STALE stale AAR R.txt symbols skipped), $T/resources.ap_ ok"
