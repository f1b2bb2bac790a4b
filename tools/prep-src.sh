#!/bin/sh
# Run by Maven (exec-maven-plugin, generate-sources, cwd = ${project.basedir}).
# Copies src/main/java and stubs/lib (stand-ins for outside code) into target/src, the one source root
# that kotlinc and javac compile, less every file named in tools/excluded.txt (one path a line,
# relative to src/main/java; '#' starts a comment). README.md says why each file is left out.
set -eu
T=target/src
rm -rf "$T"; mkdir -p "$T"
cp -R src/main/java/. "$T/"
[ -d stubs/lib ] && cp -R stubs/lib/. "$T/"
sed -e 's/#.*//' -e 's/[[:space:]]*$//' tools/excluded.txt | grep -v '^$' | while read -r f; do
  rm -f "$T/$f"
done
echo "prep-src: $(find "$T" -name '*.java' -o -name '*.kt' | wc -l) source files"
