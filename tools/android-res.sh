#!/bin/bash
set -euo pipefail
BASE=${1:?basedir}; JCP=${2:-}; T=$BASE/target   # $2: class path holding jetifier-processor
FW=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: apt-get install -y android-framework-res" >&2; exit 1; }
rm -rf "$T/aar" "$T/generated-sources/r"; mkdir -p "$T/aar" "$T/classes" "$T/test-classes" "$T/generated-sources/r"
# AARs still built on the old support library (android.support.*) are rewritten to androidx.* with Jetifier
rm -rf "$T/aar-files/jetified"; mkdir -p "$T/aar-files/jetified"; JET=()
for f in "$T"/aar-files/all/*.aar; do
  case "$(basename "$f")" in androidx.*|com.google.*) continue;; esac   # androidx.core keeps android.support.v4.os.ResultReceiver on purpose
  unzip -p "$f" classes.jar > "$T/aar-files/classes.tmp" 2>/dev/null || continue
  if { unzip -p "$T/aar-files/classes.tmp" 2>/dev/null || true; } | grep -qa 'android/support/'; then   # || true: grep -q closes the pipe early
    JET+=("$f" "$T/aar-files/jetified/$(basename "$f")")
  fi
done
rm -f "$T/aar-files/classes.tmp"
if [ ${#JET[@]} -gt 0 ]; then java -cp "$JCP" "$BASE/tools/Jetify.java" "${JET[@]}"; fi
RES=(); PKGS=(); declare -A LIBRTXT
for f in "$T"/aar-files/all/*.aar; do
  n=$(basename "$f" .aar); d="$T/aar/$n"; mkdir -p "$d"
  src="$f"; [ -f "$T/aar-files/jetified/$n.aar" ] && src="$T/aar-files/jetified/$n.aar"
  unzip -q -o "$src" -d "$d"
  if [ -f "$T/aar-files/main/$n.aar" ]; then out="$T/classes"; else out="$T/test-classes"; fi
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    unzip -qq -o "$j" -d "$out" -x META-INF/MANIFEST.MF 2>/dev/null || [ $? -eq 11 ]   # 11: nothing to exclude
  done
  if [ -d "$d/res" ] && [ "$out" = "$T/classes" ]; then
    RES+=(-S "$d/res")
    if [ -s "$d/R.txt" ]; then p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1); PKGS+=("$p"); LIBRTXT[$p]="$d/R.txt"; fi
  fi
done
# aapt v1 vs AAPT2-era library resources: <id name=..> tag, format= on android: attr refs, fraction dimens, forward @id refs
grep -rlE '<id name=|<attr format="[^"]*" name="android:|%</dimen>' "$T"/aar/*/res/values* 2>/dev/null | xargs -r sed -i -E \
  -e 's#<dimen name="([^"]*)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' \
  -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<id name="([^"]*)"[[:space:]]*></id>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g'
# androidx.core >= 1.7: android:lStar -> local attr android_lStar, same R field name
grep -rl '<attr name="android:lStar"' "$T"/aar/*/res/values*/ 2>/dev/null | xargs -r sed -i 's#<attr name="android:lStar"\s*/>#<attr name="android_lStar" format="float"/>#g'
# API 31+ qualified library resources (material's dynamic colours) are unknown to the API 29 framework-res
find "$T"/aar/*/res -mindepth 1 -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[1-9]|[4-9][0-9])' -print -exec rm -rf {} + | sed 's#^#dropped #'
grep -rl '"@id/' "$T"/aar/*/res/layout* 2>/dev/null | xargs -r sed -i 's#"@id/#"@+id/#g'
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" -S "$BASE/src/main/res" -A "$BASE/src/main/assets" "${RES[@]}" \
  -I "$FW" -J "$T/generated-sources/r" -F "$T/resources.ap_" --output-text-symbols "$T"
rm -f "$T/r-missing.txt"
# library R classes (the AARs' classes read them at run time): only each library's own R.txt symbols, ids from the merged table
for P in "${PKGS[@]}"; do
  lib=${LIBRTXT[$P]}; out="$T/generated-sources/r/${P//.//}/R.java"; mkdir -p "$(dirname "$out")"
  awk -v pkg="$P" -v missing="$T/r-missing.txt" '
    NR==FNR { k=$2" "$3; v=$0; sub(/^[^ ]+ [^ ]+ [^ ]+ /,"",v); val[k]=v; arr[k]=($1=="int[]"); next }
    { k=$2" "$3; if (!(k in val)) { print pkg " " k >> missing; next }
      if (!($2 in seen)) { seen[$2]=1; types[++nt]=$2 }
      decl[$2]=decl[$2] "    public static final " (arr[k] ? "int[] " : "int ") $3 " = " val[k] ";\n" }
    END { printf "package %s;\n\npublic final class R {\n", pkg
          for (i=1;i<=nt;i++) printf "  public static final class %s {\n%s  }\n", types[i], decl[types[i]]
          print "}" }' "$T/R.txt" "$lib" > "$out"
done
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$BASE/src/main/AndroidManifest.xml" | head -1)
P
echo "android-res: $(ls "$T"/aar-files/all/*.aar | wc -l) AARs, ${#PKGS[@]} library R classes, $( (cat "$T/r-missing.txt" 2>/dev/null || true) | wc -l) stale R.txt symbols skipped (target/r-missing.txt)"
