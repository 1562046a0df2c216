#!/usr/bin/env bash
# Build step run by Maven at generate-sources (see pom.xml):
# 1. links the sources named in build/sources.txt into target/src (the one source root that
#    Kotlin and javac compile; the rest of src/main/java stays out of the build until listed);
# 2. unpacks the AARs that copy-dependencies put in target/aars: classes into target/classes,
#    res dirs collected for aapt;
# 3. runs aapt once over src/main/res and every AAR's res, making R for every package that
#    imports one, and target/resources.ap_ for Robolectric;
# 4. writes target/hosts, the hosts file of the test runs: stubs/hosts with the stand-in servers'
#    names on a loopback address of this checkout's own, so that checkouts side by side can run
#    their servers at once.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
rm -rf "$T/src" && mkdir -p "$T/src" "$T/classes" "$T/aar" "$T/generated-sources/r"

# 1. sources
(cd src/main/java && shopt -s globstar nullglob && while read -r pattern; do
    [[ -z "$pattern" || "$pattern" == \#* ]] && continue
    for f in $pattern; do
        [[ -f "$f" ]] || continue
        mkdir -p "../../../$T/src/$(dirname "$f")"
        ln -sf "$PWD/$f" "../../../$T/src/$f"
    done
done < ../../../build/sources.txt)

# 2. AARs
res_args=()
packages=()
for aar in "$T"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$T/aar/$name"
    if [[ ! -d "$dir" ]]; then
        mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        if [[ -d "$dir/res" ]]; then
            # aapt 1 rejects three AAPT2-isms: patch the unpacked copies.
            find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's/<id name=/<item type="id" name=/g' {} +
            find "$dir/res" -path '*/values*' -name '*.xml' -exec perl -0pi -e 's/(<attr name="android:[A-Za-z]+")\s+format="[^"]*"/$1/g; s/<attr format="[^"]*" (name="android:[A-Za-z]+")/<attr $1/g' {} +
            find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i -E 's/"@id\//"@+id\//g' {} +
        fi
    fi
    if [[ -f "$dir/classes.jar" ]]; then
        (cd "$T/classes" && unzip -qo "../aar/$name/classes.jar")
    fi
    if [[ -d "$dir/res" ]] && [[ -n "$(ls -A "$dir/res")" ]]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done

# every project package that imports an R
while read -r p; do packages+=("$p"); done < <(grep -RhoE '^import [a-z][a-zA-Z0-9_.]*\.R(;)?$' "$T/src" stubs 2>/dev/null \
    | sed -E 's/^import (.*)\.R;?$/\1/' | sort -u)
while read -r p; do packages+=("$p"); done < <(grep -RlE '\bR\.(id|layout|string|drawable|style|color|dimen|array|raw|font|attr|bool|integer|anim|xml)\.' "$T/src" 2>/dev/null \
    | xargs -r grep -h '^package ' | sed -E 's/^package ([^ ;]+).*/\1/' | sort -u)
extra=$(printf '%s\n' "${packages[@]}" | grep -v '^de.welrotro.android.mobileapp$' | sort -u | paste -sd: -)

aapt package -f -m --auto-add-overlay \
    -J "$T/generated-sources/r" \
    -M src/main/AndroidManifest.xml \
    -S src/main/res "${res_args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$extra" \
    -F "$T/resources.ap_"

# 4. hosts
n=$(pwd | cksum | cut -d' ' -f1)
sed -E "/ localhost$/! s/^127\.0\.0\.1 /127.$((n >> 16 & 255)).$((n >> 8 & 255)).$((n & 255 | 1)) /" stubs/hosts > "$T/hosts"
