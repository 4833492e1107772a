#!/usr/bin/env bash
# Compiles the Kotlin files given (after the local repository and the compile class path) into target/classes,
# with the Java sources visible, before javac runs. (The Maven Kotlin plugin could not see nested classes of the
# unpacked AARs in its own output directory; the compiler run on its own can.)
set -euo pipefail
cd "$(dirname "$0")/.."
repo=$1; cp=$2; shift 2
k=$repo/org/jetbrains/kotlin
kcp=$k/kotlin-compiler/1.9.24/kotlin-compiler-1.9.24.jar:$k/kotlin-stdlib/1.9.24/kotlin-stdlib-1.9.24.jar
kcp=$kcp:$k/kotlin-script-runtime/1.9.24/kotlin-script-runtime-1.9.24.jar:$k/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar
kcp=$kcp:$repo/org/jetbrains/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar:$repo/org/jetbrains/annotations/13.0/annotations-13.0.jar
exec java -Xmx3g -cp "$kcp" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -jvm-target 1.8 -nowarn \
  -cp "$cp" -d target/classes -Xjava-source-roots=src/main/java,stubs/java,target/generated-sources/r "$@"
