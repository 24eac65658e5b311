#!/bin/bash
# Links src/main/res with the AARs' res through Debian's aapt (v1) against Debian's framework-res.apk
# (API 29): writes R.java for the app and every AAR package, the resource package target/resources.ap_,
# and com/android/tools/test_config.properties for Robolectric's binary resources.
# aapt v1 can't read some AAR res as shipped; the copies in target/aar-res are adapted:
#  - aapt2-only <id name="x"/> becomes <item type="id" name="x"/>;
#  - constraintlayout re-declares android:translationX/Y/Z with a format (and twice): format dropped, duplicates removed;
#  - folders for API 30 and up use system attributes that API 29's framework lacks: left out;
#  - core's ColorStateListItem names android:lStar (API 31): left out, and R.styleable.ColorStateListItem_android_lStar,
#    which core's code reads, is pointed at the same styleable's lStar.
set -e
root="$1"; target="$2"
framework=/usr/share/android-framework-res/framework-res.apk
gen="$target/generated-sources/r"; res="$target/aar-res"
rm -rf "$gen" "$res"; mkdir -p "$gen" "$res"
manifest="$target/AndroidManifest.xml"
# The test activity that androidx.compose.ui:ui-test-manifest merges into a debug manifest.
sed 's#</application>#    <activity android:name="androidx.activity.ComponentActivity" android:exported="true"/>\n    </application>#' \
  "$root/src/main/AndroidManifest.xml" > "$manifest"
args=(); pkgs=()
for dir in "$root"/aars/target/aar/*/; do
  [ -d "$dir/res" ] || continue
  name=$(basename "$dir")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$(ls -A "$dir/res")" ] || continue
  cp -r "$dir/res" "$res/$name"
  find "$res/$name" -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])$' -exec rm -rf {} +
  find "$res/$name" -name '*.xml' -path '*/values*' -exec sed -i -E \
    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
    -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' \
    -e '/<attr name="android:lStar"/d' {} +
  for f in $(grep -rl '<declare-styleable' "$res/$name" || true); do
    awk '/<declare-styleable/{delete seen} /<attr name="android:/{ if ($0 in seen) next; seen[$0]=1 } {print}' "$f" > "$f.tmp" && mv "$f.tmp" "$f"
  done
  args+=(-S "$res/$name"); [ -n "$pkg" ] && pkgs+=("$pkg")
done
extra=$(printf '%s\n' "${pkgs[@]}" ai.priledex res resources | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay --non-constant-id -J "$gen" -M "$manifest" -S "$root/src/main/res" "${args[@]}" \
  --extra-packages "$extra" -I "$framework" $([ -d "$root/src/main/assets" ] && echo -A "$root/src/main/assets") -F "$target/resources.ap_"
for r in $(grep -rl 'ColorStateListItem_lStar' "$gen"); do
  grep -q 'ColorStateListItem_android_lStar' "$r" || \
    sed -i 's#^\(\s*\)public static int ColorStateListItem_lStar = \(.*\);#&\n\1public static int ColorStateListItem_android_lStar = \2;#' "$r"
done
conf="$target/test-resources-config/com/android/tools"; mkdir -p "$conf"
cat > "$conf/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$manifest
android_custom_package=group.sunfinance.momani.client
PROPS
