#!/bin/sh
# Starts the example: builds the mod and the stand-in host, then runs the game (net.minecraft.client.main.Main)
# in target/game with the mixins applied, one host action a line from standard input.
set -e
cd "$(dirname "$0")"
mvn -q -B compile </dev/null >&2
mkdir -p target/game
cd target/game
exec java -Xshare:off -Djava.system.class.loader=net.fabricmc.loader.launch.MixinClassLoader -cp "../classes:$(cat ../classpath.txt)" net.minecraft.client.main.Main
