#!/usr/bin/env bash
# The Android part of the Maven build (generate-sources): copies the sources that are in the build
# (src/main/java less the files named in left-out.txt, and the stand-ins in stubs/android) to
# target/src, unpacks the AARs' classes, links the app's and the libraries' resources with aapt v1
# into target/resources.ap_, and writes R for the app and for each library package (library R from
# its R.txt, values from the app's).
set -euo pipefail
cd "$(dirname "$0")/.."
mkdir -p "${1:-target}" && T=$(cd "${1:-target}" && pwd)
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/src $T/aar $T/gen $T/classes
mkdir -p $T/src $T/aar $T/gen $T/classes $T/test-classes

# Sources: every file not named (as a path or a folder prefix) in left-out.txt
sed -E 's/[[:space:]]*#.*//; /^$/d; s|^|^|; s|\.|\\.|g' left-out.txt > $T/left-out.re
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' \
  | grep -vE -f $T/left-out.re | tar -cf - -T - ) | tar -xf - -C $T/src
[ -d stubs/android ] && cp -r stubs/android/. $T/src/

# AARs: classes on the class path, res fixed for aapt v1
libres=()
for aar in $T/aars/*.aar $T/test-aars/*.aar; do
  d=$T/aar/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  out=$T/classes; [[ $aar == $T/test-aars/* ]] && out=$T/test-classes
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d $out -x 'META-INF/*' && { unzip -qo "$jar" 'META-INF/*.kotlin_module' -d $out 2>/dev/null || true; }
  done
  if [ -d "$d/res" ] && [[ $aar != $T/test-aars/* ]]; then
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g; s/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="\1"/g; s/<id name="([^"]*)"/<item type="id" name="\1"/g' {} +
    find "$d/res" -path '*/layout*/*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
    libres+=(-S "$d/res")
  fi
done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $FW -S src/main/res "${libres[@]}" -A src/main/assets \
  -J $T/gen -F $T/resources.ap_ --output-text-symbols $T

# R of each library package, with the app's final values
for d in $T/aar/*/; do
  [ -s "$d/R.txt" ] || continue
  pkg=$(sed -nE 's/.*package="([^"]+)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  mkdir -p "$T/gen/${pkg//.//}"
  awk -v pkg="$pkg" 'NR == FNR { v[$1 " " $2 " " $3] = $0; next }
    ($1 " " $2 " " $3) in v { split(v[$1 " " $2 " " $3], f, " "); l = v[$1 " " $2 " " $3];
      body[f[2]] = body[f[2]] "    public static " f[1] " " f[3] " = " substr(l, index(l, " " f[3] " ") + length(f[3]) + 2) ";\n" }
    END { printf "package %s;\n\npublic final class R {\n", pkg
          for (t in body) printf "  public static final class %s {\n%s  }\n", t, body[t]; print "}" }' \
    $T/R.txt "$d/R.txt" > "$T/gen/${pkg//.//}/R.java"
done
cp -r $T/gen/. $T/src/
