#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to $1/aar:
# classes.jar (and libs/*.jar) into $1/classes, res/ into $1/aar-res/NAME/res (with the three
# rewrites aapt 10 needs, shared/deps.md), and each AAR's package into $1/aar-res/packages.txt.
set -euo pipefail
target=$1
cd "$target"
mkdir -p classes aar-res
stamp=aar-res/.done
if [ -f "$stamp" ] && [ -z "$(find aar -newer "$stamp" -name '*.aar')" ]; then exit 0; fi
rm -rf aar-res/* work
: > aar-res/packages.txt
for aar in aar/*.aar; do
  name=$(basename "$aar" .aar)
  w=work/$name
  mkdir -p "$w"
  unzip -q -o "$aar" -d "$w"
  for jar in "$w"/classes.jar "$w"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d classes -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class' 'META-INF/versions/*' 2>/dev/null || [ $? -le 1 ]
  done
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$w/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && echo "$pkg" >> aar-res/packages.txt
  if [ -d "$w/res" ] && [ -n "$(ls -A "$w/res")" ]; then
    mkdir -p "aar-res/$name"
    cp -r "$w/res" "aar-res/$name/res"
    # 1. <id name="x"/> -> <item type="id" name="x"/>
    find "aar-res/$name/res" -path '*/values*' -name '*.xml' -exec sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' {} +
    # 2. no format= on android: attrs inside declare-styleable
    find "aar-res/$name/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's/<attr format="[^"]*" (name="android:[^"]*")/<attr \1/g; s/(<attr name="android:[^"]*") format="[^"]*"/\1/g' {} +
    # 3. forward @id/ references in layouts -> @+id/
    find "aar-res/$name/res" -path '*/layout*' -name '*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
  fi
done
# Agora's engine loads native code that isn't here: its RtcEngine is the stand-in of stubs/; so is
# ChannelMediaOptions, whose 3.4.0 class lacks the publish switches the app sets
rm -f classes/io/agora/rtc/RtcEngine.class classes/io/agora/rtc/RtcEngine\$*.class classes/io/agora/rtc/models/ChannelMediaOptions.class
sort -u -o aar-res/packages.txt aar-res/packages.txt
rm -rf work
touch "$stamp"
