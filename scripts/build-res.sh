#!/bin/sh
# Builds the resource table that Robolectric reads, OUTDIR/aapt/resources.ap_, from src/main/res and
# src/main/AndroidManifest.xml with Debian's aapt. A public.xml made from R.java gives each resource
# that res/ defines the id that R.java holds; the build fails where an id still differs.
# Usage: build-res.sh BASEDIR OUTDIR
set -e
export LC_ALL=C
base="$1"; out="$2/aapt"; res="$1/src/main/res"
rjava="$base/src/main/java/com/bradelia/fialadventure2/R.java"
rm -rf "$out"; mkdir -p "$out/public/values"
# type/name of each resource that res/ defines: a file res/TYPE[-qualifiers]/NAME.ext, or <TYPE name="NAME">
{ for f in "$res"/*/*.*; do d=${f%/*}; d=${d##*/}; d=${d%%-*}; n=${f##*/}; [ "$d" = values ] || echo "$d/${n%%.*}"; done
  sed -n 's/.*<\([a-z]*\) name="\([^"]*\)".*/\1\/\2/p' "$res"/values*/*.xml; } | sort -u > "$out/defined"
# type/name and id of each field of R.java
awk '/static final class/ { type = $5 } /public static int/ { gsub(/[;=]/, " "); printf "%s/%s 0x%08x\n", type, $4, $5 }' "$rjava" | sort > "$out/wanted"
{ echo '<resources>'
  join "$out/defined" "$out/wanted" | awk '{ split($1, t, "/"); printf "<public type=\"%s\" name=\"%s\" id=\"%s\"/>\n", t[1], t[2], $2 }'
  echo '</resources>'; } > "$out/public/values/public.xml"
aapt package -f --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$res" -S "$out/public" \
	-I /usr/share/android-framework-res/framework-res.apk -F "$out/resources.ap_"
aapt dump resources "$out/resources.ap_" | sed -n 's/^ *spec resource \(0x[0-9a-f]*\) [^:]*:\([^:]*\): .*/\2 \1/p' | sort > "$out/have"
join "$out/have" "$out/wanted" | awk '$2 != $3 { print "id differs from R.java: " $0; bad = 1 } END { exit bad }'
echo "build-res: $(wc -l < "$out/have") resources, ids as in R.java"
