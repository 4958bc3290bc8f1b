#!/usr/bin/env python3
"""The build's generate-sources step (run by Maven; arguments: the build folder, and "true" to
compile the whole tree).

1. Lays the sources to compile into the build folder's src/: src/main/java and stubs/, less the files that
   excluded-sources.txt names (paths under src/main/java), unless the whole tree is asked for.
2. Compiles src/main/res and the resources of every AAR (unpacked by build/aars.groovy) with
   Debian's aapt2, links them into app.apk against framework-res.apk and the add-on in
   build/android-addon, and writes R.java for the app, the project's other R packages and every
   library package into the build folder's src/.
3. Hands the apk to Robolectric through com/android/tools/test_config.properties.
"""
import os, re, shutil, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.abspath(sys.argv[1])
SRC = os.path.join(TARGET, "src")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.alrelio.threesixty"


def run(*args):
    result = subprocess.run(args, capture_output=True, text=True)
    if result.returncode != 0:
        sys.exit("%s failed:\n%s%s" % (args[0], result.stdout, result.stderr))
    return result.stdout


def lay_sources(whole):
    excluded = set()
    if not whole:
        with open(os.path.join(ROOT, "excluded-sources.txt")) as f:
            excluded = {line.strip() for line in f if line.strip() and not line.startswith("#")}
    wanted = {}
    for base in ("src/main/java", "stubs"):
        top = os.path.join(ROOT, base)
        for folder, _, files in os.walk(top):
            for name in files:
                path = os.path.join(folder, name)
                rel = os.path.relpath(path, top)
                if name.endswith((".java", ".kt")) and not (base == "src/main/java" and rel in excluded):
                    wanted[rel] = path
    for folder, _, files in os.walk(SRC):
        for name in files:
            rel = os.path.relpath(os.path.join(folder, name), SRC)
            if rel not in wanted and not name == "R.java":
                os.remove(os.path.join(SRC, rel))
                # classes of a source left out would still satisfy javac and kotlinc
                shutil.rmtree(os.path.join(TARGET, "classes"), ignore_errors=True)
    for rel, path in wanted.items():
        out = os.path.join(SRC, rel)
        with open(path, "rb") as f:
            data = f.read()
        if os.path.exists(out):
            with open(out, "rb") as f:
                if f.read() == data:
                    continue
        os.makedirs(os.path.dirname(out), exist_ok=True)
        with open(out, "wb") as f:
            f.write(data)


def inline_macros(res, fixed):
    """aapt2 10 knows no <macro>: copies res to fixed, each macro's value put where it is named."""
    shutil.rmtree(fixed, ignore_errors=True)
    shutil.copytree(res, fixed)
    texts, macros = {}, {}
    for folder, _, files in os.walk(fixed):
        for name in files:
            if name.endswith(".xml"):
                path = os.path.join(folder, name)
                with open(path, encoding="utf-8") as f:
                    texts[path] = f.read()
                macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', texts[path]))
    if not macros:
        return
    for path, text in texts.items():
        text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
        for _ in range(3):
            text = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], text)
        with open(path, "w", encoding="utf-8") as f:
            f.write(text)


def library_resources():
    """Compiled resources and R packages of the AARs, dependencies before their dependents."""
    zips, packages = [], []
    with open(os.path.join(TARGET, "aar", "list.txt")) as f:
        folders = [line.strip() for line in f if line.strip()]
    for folder in folders:
        manifest = os.path.join(folder, "AndroidManifest.xml")
        if os.path.exists(manifest):
            with open(manifest, encoding="utf-8") as f:
                package = re.search(r'package="([^"]+)"', f.read())
            rtxt = os.path.join(folder, "R.txt")
            if package and os.path.exists(rtxt) and os.path.getsize(rtxt) > 0:
                packages.append(package.group(1))
        res = os.path.join(folder, "res")
        if not os.path.isdir(res) or not os.listdir(res):
            continue
        flat = os.path.join(folder, "res.zip")
        if not os.path.exists(flat):
            fixed = os.path.join(folder, "res-fixed")
            inline_macros(res, fixed)
            run("aapt2", "compile", "--dir", fixed, "-o", flat)
        zips.append(flat)
    return zips, packages


def project_r_packages():
    """The R packages the sources name: imported, written out, or their own package's R unimported."""
    found = set()
    pattern = re.compile(r"\bimport\s+([a-z][\w.]*)\.R\s*(?:;|$)|\b([a-z][\w]*(?:\.[a-z][\w]*)+)\.R\.[a-z]", re.M)
    for folder, _, files in os.walk(SRC):
        for name in files:
            if name.endswith((".java", ".kt")) and name != "R.java":
                with open(os.path.join(folder, name), encoding="utf-8", errors="replace") as f:
                    text = f.read()
                imports = [m.group(1) or m.group(2) for m in pattern.finditer(text)]
                found.update(imports)
                package = re.search(r"^\s*package\s+([\w.]+)", text, re.M)
                if package and re.search(r"(?<![\w.])R\.[a-z]+\.", text) and not re.search(r"\bimport\s+[\w.]+\.R\b", text):
                    found.add(package.group(1))
    return found


def link_resources():
    res_dir = os.path.join(TARGET, "res")
    os.makedirs(res_dir, exist_ok=True)
    addon = os.path.join(res_dir, "android-addon.apk")
    if not os.path.exists(addon):
        folder = os.path.join(ROOT, "build", "android-addon")
        run("aapt", "package", "-x", "-f", "-M", os.path.join(folder, "AndroidManifest.xml"),
            "-S", os.path.join(folder, "res"), "-I", FRAMEWORK, "-F", addon)
    app = os.path.join(res_dir, "app.zip")
    if os.path.exists(app):
        os.remove(app)
    run("aapt2", "compile", "--dir", os.path.join(ROOT, "src", "main", "res"), "-o", app)
    zips, packages = library_resources()
    packages = sorted((set(packages) | project_r_packages()) - {APP_PACKAGE, "android"})
    args = ["aapt2", "link", "-I", FRAMEWORK, "-I", addon, "--auto-add-overlay", "--no-version-vectors",
            "--manifest", os.path.join(ROOT, "src", "main", "AndroidManifest.xml"),
            "-o", os.path.join(TARGET, "app.apk"), "--java", SRC, "--extra-packages", ":".join(packages)]
    assets = os.path.join(ROOT, "src", "main", "assets")
    if os.path.isdir(assets):
        args += ["-A", assets]
    if zips:
        args += zips[:1] + [arg for z in zips[1:] for arg in ("-R", z)]
    run(*args + ["-R", app])


def hand_to_robolectric():
    folder = os.path.join(TARGET, "test-classes", "com", "android", "tools")
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, "test_config.properties"), "w") as f:
        f.write("android_resource_apk=%s\n" % os.path.join(TARGET, "app.apk"))
        f.write("android_merged_manifest=%s\n" % os.path.join(ROOT, "src", "main", "AndroidManifest.xml"))
        f.write("android_custom_package=%s\n" % APP_PACKAGE)


if __name__ == "__main__":
    lay_sources(len(sys.argv) > 2 and sys.argv[2] == "true")
    link_resources()
    hand_to_robolectric()
