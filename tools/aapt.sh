#!/bin/bash
# Unpacks the .aar libraries that maven-dependency-plugin copied to $1, puts their classes into the
# build output ($3; the test-only ones into $4), and compiles their res/ with the app's through aapt:
# R.java files go to $2, the resource table to $1/resources.ap_ (read by Robolectric).
set -e
aars=$1 gen=$2 classes=$3 testclasses=$4
cd "$(dirname "$0")/.."
mkdir -p "$gen" "$classes" "$testclasses"
res=() pkgs=()
for aar in "$aars"/*.aar "$aars"/test/*.aar; do
  dir=${aar%.aar}
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    # this aapt rejects <id name="x"/>
    [ -d "$dir/res" ] && find "$dir/res" -name '*.xml' -exec sed -i 's/<id name="\([^"]*\)"\/>/<item type="id" name="\1"\/>/g' {} +
  fi
  case $aar in */test/*) out=$testclasses ;; *) out=$classes ;; esac
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out" -x 'META-INF/*'
  case $aar in */test/*) continue ;; esac
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m -J "$gen" -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" --auto-add-overlay \
  --extra-packages "$extra" -I /usr/share/android-framework-res/framework-res.apk -F "$aars/resources.ap_"
