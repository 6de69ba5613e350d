#!/usr/bin/env python3
"""Android build step run by Maven in generate-sources (see BUILD-NOTES in the README).

1. Unpacks each AAR's classes into target/classes (main) or target/test-classes (test-only AARs).
2. Links src/main/res with the AARs' res using Debian's aapt (v1) into target/resources.ap_,
   pinning every resource that the first-commit R classes name to the id they give it, and fails
   when a pin did not hold.
3. Writes the R classes of the library packages and Robolectric's test_config.properties.
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

BASE = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else ".")
TARGET = os.path.join(BASE, "target")
WORK = os.path.join(TARGET, "android")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.altador.casttv"
SRC_R = [
    "src/main/java/com/altador/casttv/R.java",
    "src/main/java/com/altador/ads/R.java",
    "src/main/java/info/garbetia/screenstream/mjpeg/R.java",
]
OWN_PACKAGES = {"com.altador.casttv", "com.altador.ads", "info.garbetia.screenstream.mjpeg"}


def run(*cmd):
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit("failed: " + " ".join(cmd[:3]))
    return result.stdout


def unpack_classes(aar, dest):
    with zipfile.ZipFile(aar) as z:
        inner = [n for n in z.namelist() if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar"))]
        for name in inner:
            jar_path = os.path.join(WORK, "jar.tmp")
            with open(jar_path, "wb") as f:
                f.write(z.read(name))
            with zipfile.ZipFile(jar_path) as jar:
                for entry in jar.namelist():
                    if entry.endswith("/"):
                        continue
                    out = entry
                    if entry.startswith("META-INF/") and entry.endswith(".kotlin_module"):
                        out = "META-INF/" + os.path.basename(aar)[:-4] + "_" + os.path.basename(entry)
                    elif entry.startswith("META-INF/"):
                        continue
                    path = os.path.join(dest, out)
                    os.makedirs(os.path.dirname(path), exist_ok=True)
                    with open(path, "wb") as f:
                        f.write(jar.read(entry))


def fix_values(text):
    text = re.sub(r"<id\s+name=", "<item type=\"id\" name=", text)

    def styleable(m):
        body = m.group(2)
        body = re.sub(r"(<attr\s+)format=\"[^\"]*\"\s+(name=\"android:[^\"]*\")", r"\1\2", body)
        body = re.sub(r"(<attr\s+name=\"android:[^\"]*\")\s+format=\"[^\"]*\"", r"\1", body)
        seen = set()
        out = []
        for part in re.split(r"(<attr\b[^>]*?(?:/>|>.*?</attr>))", body, flags=re.S):
            name = re.match(r"<attr\b[^>]*name=\"([^\"]+)\"", part)
            if name:
                if name.group(1) in seen:
                    continue
                seen.add(name.group(1))
            out.append(part)
        return m.group(1) + "".join(out) + m.group(3)

    return re.sub(r"(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)", styleable, text, flags=re.S)


def unpack_res(aar):
    name = os.path.basename(aar)[:-4]
    dest = os.path.join(WORK, "aar", name)
    package = None
    with zipfile.ZipFile(aar) as z:
        names = z.namelist()
        if "AndroidManifest.xml" in names:
            m = re.search(r"package=\"([^\"]+)\"", z.read("AndroidManifest.xml").decode())
            package = m.group(1) if m else None
        if "R.txt" in names:
            os.makedirs(dest, exist_ok=True)
            with open(os.path.join(dest, "R.txt"), "wb") as f:
                f.write(z.read("R.txt"))
        res = [n for n in names if n.startswith("res/") and not n.endswith("/")]
        for entry in res:
            path = os.path.join(dest, entry)
            os.makedirs(os.path.dirname(path), exist_ok=True)
            data = z.read(entry)
            folder = entry.split("/")[1]
            if entry.endswith(".xml"):
                text = data.decode("utf-8")
                if folder.startswith("values"):
                    text = fix_values(text)
                elif folder.startswith("layout"):
                    text = text.replace("\"@id/", "\"@+id/")
                data = text.encode("utf-8")
            with open(path, "wb") as f:
                f.write(data)
    res_dir = os.path.join(dest, "res")
    return package, (res_dir if os.path.isdir(res_dir) else None), os.path.join(dest, "R.txt")


def lstar_package():
    folder = os.path.join(WORK, "lstar")
    os.makedirs(os.path.join(folder, "res", "values"), exist_ok=True)
    with open(os.path.join(folder, "res", "values", "attrs.xml"), "w") as f:
        f.write('<resources>\n  <attr name="lStar" format="float"/>\n'
                '  <public type="attr" name="lStar" id="0x01010647"/>\n</resources>\n')
    with open(os.path.join(folder, "AndroidManifest.xml"), "w") as f:
        f.write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    apk = os.path.join(folder, "lstar.apk")
    run("aapt", "package", "-f", "-x", "-M", os.path.join(folder, "AndroidManifest.xml"),
        "-S", os.path.join(folder, "res"), "-F", apk)
    return apk


def link(res_dirs, out_dir, apk, lstar):
    os.makedirs(out_dir, exist_ok=True)
    cmd = ["aapt", "package", "-f", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(BASE, "src/main/AndroidManifest.xml"),
           "-I", FRAMEWORK, "-I", lstar, "-J", out_dir, "--output-text-symbols", out_dir, "-F", apk]
    for d in res_dirs:
        cmd += ["-S", d]
    run(*cmd)
    return read_symbols(os.path.join(out_dir, "R.txt"))


def read_symbols(path):
    symbols = {}
    with open(path) as f:
        for line in f:
            parts = line.split(None, 3)
            if len(parts) == 4:
                symbols[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return symbols


def source_pins():
    pins = {}
    for rel in SRC_R:
        kind = None
        with open(os.path.join(BASE, rel)) as f:
            for line in f:
                m = re.search(r"static final class (\w+)", line)
                if m:
                    kind = m.group(1)
                    continue
                m = re.search(r"public static (?:final )?int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;", line)
                if m and kind not in ("attr", "styleable"):
                    pins[(kind, m.group(1))] = int(m.group(2), 0)
    return pins


def style_names(res_dirs):
    names = {}
    for d in res_dirs:
        for path in glob.glob(os.path.join(d, "values*", "*.xml")):
            with open(path, encoding="utf-8") as f:
                for m in re.finditer(r"<style\s+name=\"([^\"]+)\"", f.read()):
                    names.setdefault(m.group(1).replace(".", "_"), m.group(1))
    return names


def write_pins(pins, symbols, styles, folder):
    os.makedirs(os.path.join(folder, "values"), exist_ok=True)
    lines = ["<resources>"]
    for (kind, name), value in sorted(pins.items()):
        if (kind, name) not in symbols:
            continue
        xml_name = styles.get(name, name) if kind == "style" else name
        if kind == "id":
            lines.append('  <item type="id" name="%s"/>' % name)
        lines.append('  <public type="%s" name="%s" id="0x%08x"/>' % (kind, xml_name, value))
    lines.append("</resources>")
    with open(os.path.join(folder, "values", "public.xml"), "w") as f:
        f.write("\n".join(lines) + "\n")


def write_library_r(package, names_files, symbols, out_root):
    by_type = {}
    for names_file in names_files:
        with open(names_file) as f:
            for line in f:
                parts = line.split(None, 3)
                if len(parts) == 4 and (parts[1], parts[2]) in symbols:
                    by_type.setdefault(parts[1], []).append(parts[2])
    if not by_type:
        return
    out = ["package %s;" % package, "", "public final class R {"]
    for kind in sorted(by_type):
        out.append("  public static final class %s {" % kind)
        for name in sorted(set(by_type[kind])):
            java_type, value = symbols[(kind, name)]
            if java_type == "int[]":
                out.append("    public static final int[] %s = %s;" % (name, value))
            else:
                out.append("    public static final int %s = %s;" % (name, value))
        out.append("  }")
    out.append("}")
    path = os.path.join(out_root, *package.split("."), "R.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w") as f:
        f.write("\n".join(out) + "\n")


def main():
    os.makedirs(WORK, exist_ok=True)
    main_aars = sorted(glob.glob(os.path.join(TARGET, "aar", "main", "*.aar")))
    test_aars = sorted(glob.glob(os.path.join(TARGET, "aar", "test", "*.aar")))
    # Unpacked once per clean build: a later Kotlin compile reads the same classes.
    marker = os.path.join(TARGET, "classes", "androidx", "appcompat", "app", "AppCompatActivity.class")
    if not os.path.exists(marker):
        for aar in main_aars:
            unpack_classes(aar, os.path.join(TARGET, "classes"))
        for aar in test_aars:
            unpack_classes(aar, os.path.join(TARGET, "test-classes"))

    libraries = [unpack_res(aar) for aar in main_aars]
    lib_res = [res for _, res, _ in libraries if res]
    own_res = [os.path.join(BASE, "src/main/res")]
    lstar = lstar_package()

    first = link(own_res + lib_res, os.path.join(WORK, "pass1"), os.path.join(WORK, "pass1.ap_"), lstar)
    pins = source_pins()
    pin_dir = os.path.join(WORK, "pins")
    write_pins(pins, first, style_names(own_res + lib_res), pin_dir)

    apk = os.path.join(TARGET, "resources.ap_")
    symbols = link([pin_dir] + own_res + lib_res, os.path.join(WORK, "pass2"), apk, lstar)
    wrong = ["%s/%s wanted 0x%08x got %s" % (k, n, v, symbols[(k, n)][1])
             for (k, n), v in sorted(pins.items())
             if (k, n) in symbols and int(symbols[(k, n)][1], 0) != v]
    if wrong:
        sys.exit("resource ids that did not keep their pinned value:\n" + "\n".join(wrong))

    r_root = os.path.join(TARGET, "generated-sources", "r")
    shutil.rmtree(r_root, ignore_errors=True)
    packages = {}
    for package, _, names_file in libraries:
        if package and package not in OWN_PACKAGES and os.path.exists(names_file):
            packages.setdefault(package, []).append(names_file)
    for package, names_files in packages.items():
        write_library_r(package, names_files, symbols, r_root)

    config = os.path.join(TARGET, "test-classes", "com", "android", "tools", "test_config.properties")
    os.makedirs(os.path.dirname(config), exist_ok=True)
    with open(config, "w") as f:
        f.write("android_merged_manifest=%s\n" % os.path.join(BASE, "src/main/AndroidManifest.xml"))
        f.write("android_resource_apk=%s\n" % apk)
        f.write("android_custom_package=%s\n" % APP_PACKAGE)


if __name__ == "__main__":
    main()
