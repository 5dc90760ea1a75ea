#!/usr/bin/env bash
# Lays out the app's sources in $1/build-src: a link to each file of src/main/java that
# build/files.d/*.txt names (or the lists in $MEET_FILES; one path or glob a line, # for comments),
# relative to src/main/java, or to the root for stand-ins (lines starting with stubs/), and the R classes that build/aapt.sh makes.
set -euo pipefail
shopt -s globstar nullglob
root=$(cd "$(dirname "$0")/.." && pwd)
out=$1/build-src
rm -rf "$out"; mkdir -p "$out" "$root/stubs"
n=0
while read -r pattern; do
  # a line starting with stubs/ names stand-ins (relative to the root), any other a file of src/main/java
  case $pattern in stubs/*) pattern=${pattern#stubs/}; cd "$root/stubs" ;; *) cd "$root/src/main/java" ;; esac
  for f in $pattern; do
    [ -f "$f" ] || continue
    mkdir -p "$out/$(dirname "$f")"
    ln -sf "$PWD/$f" "$out/$f"
    n=$((n+1))
  done
done < <(cat ${MEET_FILES:-"$root"/build/files.d/*.txt} | sed 's/#.*//; s/^[[:space:]]*//; s/[[:space:]]*$//' | grep -v '^$')
echo "build-src: $n files"
# the tests named in build/tests.txt (or $MEET_TESTS; relative to src/test/java): those whose code is on the list
rm -rf "$1/test-src"; mkdir -p "$1/test-src"
cd "$root/src/test/java"
while read -r pattern; do
  for f in $pattern; do
    mkdir -p "$1/test-src/$(dirname "$f")"
    ln -sf "$PWD/$f" "$1/test-src/$f"
  done
done < <(sed 's/#.*//; s/^[[:space:]]*//; s/[[:space:]]*$//' "${MEET_TESTS:-$root/build/tests.txt}" | grep -v '^$')
rm -rf "$1/r-gen"; mkdir -p "$1/r-gen"
bash "$root/build/aapt.sh" "$1" "$1/r-gen"
# an R class that the project writes itself stays; aapt's fills the rest
cd "$1/r-gen"
for f in **/R.java; do
  [ -e "$out/$f" ] || { mkdir -p "$out/$(dirname "$f")"; cp "$f" "$out/$f"; }
done
