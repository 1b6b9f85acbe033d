#!/bin/bash
# Dev tool, run by hand (not part of the build): moves every source file under src/main/java that doesn't compile
# to pending/<same path> (git mv), round by round, until kotlinc and javac both pass; `check` only prints kotlinc's errors.
# usage: tools/split.sh [check|split]      (run from the project root)
# Needs the AAR classes, R and the plugins in target/ first:
#   mvn -q clean generate-sources dependency:build-classpath -Dmdep.outputFile=target/cp.txt
# (clean: target/classes must hold only the AAR classes, no classes of files that moved)
set -u
MODE=${1:-check}; R=~/.m2/repository; T=target
[ -f $T/cp.txt ] && [ -d $T/generated-sources/r ] || { echo "run: mvn -q clean generate-sources dependency:build-classpath -Dmdep.outputFile=target/cp.txt"; exit 1; }
CCP=$(ls $R/org/jetbrains/kotlin/kotlin-compiler/2.1.0/kotlin-compiler-2.1.0.jar $R/org/jetbrains/kotlin/kotlin-stdlib/2.1.0/kotlin-stdlib-2.1.0.jar \
  $R/org/jetbrains/kotlin/kotlin-script-runtime/2.1.0/kotlin-script-runtime-2.1.0.jar $R/org/jetbrains/kotlin/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar \
  $R/org/jetbrains/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar \
  $R/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.6.4/kotlinx-coroutines-core-jvm-1.6.4.jar $R/org/jetbrains/annotations/13.0/annotations-13.0.jar | paste -sd:)
LIBCP=$T/classes:$(tr ':' '\n' < $T/cp.txt | grep -v '\.aar$' | paste -sd:)
SER=$R/org/jetbrains/kotlin/kotlin-serialization-compiler-plugin/2.1.0/kotlin-serialization-compiler-plugin-2.1.0.jar
kotlinc() { rm -rf $T/split-k; java -Xmx8g -Xss8m -cp $CCP org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -jvm-target 17 \
  -Xskip-metadata-version-check -Xnullability-annotations=@android.annotation:warn -Xplugin=$T/tools/compose-compiler-plugin.jar \
  -Xplugin=$T/tools/parcelize-compiler-plugin.jar -Xplugin=$SER -cp $LIBCP -d $T/split-k src/main/java stubs $T/generated-sources/r > $T/split-k.txt 2>&1; }
if [ "$MODE" = check ]; then kotlinc; grep -A3 ': error:' $T/split-k.txt; echo "$(grep -c ': error:' $T/split-k.txt) errors"; exit 0; fi
park() { while read -r f; do case "$f" in "$T"/generated-sources/r/*) f=src/main/java/${f#$T/generated-sources/r/};; esac
  [ -f "$f" ] || continue; case "$f" in src/main/java/*) ;; *) echo "error outside src/main/java: $f"; exit 2;; esac
  mkdir -p "pending/$(dirname "$f")"; git mv -k "$f" "pending/$f" 2>/dev/null || mv "$f" "pending/$f"; echo "$f" >> $T/split-moved.txt; done; }
: > $T/split-moved.txt; skipk=0; javamoved=0
for round in $(seq 1 80); do
  if [ $skipk = 0 ]; then kotlinc
    bad=$(grep ': error:' $T/split-k.txt | cut -d: -f1 | sort -u)
    if [ -z "$bad" ] && grep -q 'exception:' $T/split-k.txt; then   # a compiler crash names its file
      bad=$(grep -m1 -o 'File being compiled: [^ ]*\|While analysing [^:]*' $T/split-k.txt | sed 's|.*compiled: *||; s|.*analysing *||; s|^'"$PWD"'/||'); fi
    if [ -n "$bad" ]; then echo "round $round kotlinc: $(echo "$bad" | wc -l) files"; echo "$bad" | park || exit 2; continue; fi
  fi; skipk=0
  find src/main/java stubs $T/generated-sources/r -name '*.java' > $T/split-j.list; rm -rf $T/split-j; mkdir -p $T/split-j
  javac -nowarn -Xmaxerrs 100000 -XDshould-stop.ifError=FLOW -encoding UTF-8 -proc:none --release 17 -cp $T/split-k:$LIBCP \
    -d $T/split-j @$T/split-j.list > $T/split-j.txt 2>&1
  bad=$(grep -E '^[^ ]+\.java:[0-9]+: error:' $T/split-j.txt | cut -d: -f1 | sort -u)
  if [ -n "$bad" ]; then echo "round $round javac: $(echo "$bad" | wc -l) files"; echo "$bad" | park || exit 2; skipk=1; javamoved=1; continue; fi
  if [ $javamoved = 1 ]; then javamoved=0; continue; fi
  echo "clean: $(find src/main/java -type f | wc -l) files in the build, $(wc -l < $T/split-moved.txt) moved to pending/"; exit 0
done
