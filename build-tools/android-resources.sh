#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AndroidX AARs that maven-dependency-plugin
# copied, puts their classes on the class path, compiles the app's and the AARs' resources with
# Debian's aapt into target/resources.ap_ (read by Robolectric), and writes the R classes of the app
# and of each library package.
set -euo pipefail

target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
gen=$target/generated-sources/r
rm -rf "$target/aar" "$target/res-app" "$gen" "$target/rtxt"
mkdir -p "$target/aar" "$gen" "$target/rtxt" "$target/classes" "$target/test-classes"

# Unpacks one AAR and copies its classes (META-INF/*.kotlin_module included) into a classes folder.
unpack() {
  local aar=$1 out=$2 d
  d=$target/aar/$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$out"
  done
  return 0
}

res_args=()
for aar in "$target"/aars/main/*.aar; do
  unpack "$aar" "$target/classes"
  d=$target/aar/$(basename "$aar" .aar)
  [ -d "$d/res" ] || continue
  # aapt 1 rejects four aapt2-only forms; rewrite them.
  find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]+)" ?/>#<item type="id" name="\1"/>#g' \
    -e 's#(<attr name="android:[^"]+") format="[^"]*"#\1#g' \
    -e 's#<attr format="[^"]*" (name="android:[^"]+")#<attr \1#g' {} +
  find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
  res_args+=(-S "$d/res")
done
for aar in "$target"/aars/test/*.aar; do
  [ -f "$aar" ] && unpack "$aar" "$target/test-classes"
done

# The app's resources: navigation graphs go to xml/, which aapt 1 knows; NavInflater reads them
# with getXml either way.
cp -r "$base/src/main/res" "$target/res-app"
if [ -d "$target/res-app/navigation" ]; then
  mkdir -p "$target/res-app/xml"
  mv "$target/res-app/navigation"/* "$target/res-app/xml/"
  rmdir "$target/res-app/navigation"
fi
find "$target/res-app" -name '*.xml' -exec sed -i 's#@navigation/#@xml/#g' {} +

aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  -S "$target/res-app" "${res_args[@]}" -J "$gen" -F "$target/resources.ap_" \
  --output-text-symbols "$target/rtxt"

# One R class per library package, holding that library's symbols with the app's values.
declare -A symbols
for d in "$target"/aar/*/; do
  [ -s "$d/R.txt" ] || continue
  pkg=$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  symbols[$pkg]="${symbols[$pkg]:-} $d/R.txt"
done
for pkg in "${!symbols[@]}"; do
  out=$gen/${pkg//.//}
  mkdir -p "$out"
  # shellcheck disable=SC2086
  sort -u -k2,2 -k3,3 ${symbols[$pkg]} | awk -v pkg="$pkg" '
    BEGIN { print "package " pkg ";\n\npublic final class R {" }
    NR == FNR { key = $2 " " $3; value = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", value); app[key] = value; next }
    {
      key = $2 " " $3
      if (!(key in app)) next
      if ($2 != type) { if (type != "") print "  }"; print "  public static final class " $2 " {"; type = $2 }
      print "    public static final " $1 " " $3 " = " app[key] ";"
    }
    END { if (type != "") print "  }"; print "}" }
  ' "$target/rtxt/R.txt" - > "$out/R.java"
done
