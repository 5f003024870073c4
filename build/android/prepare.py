#!/usr/bin/env python3
"""Unpacks the AARs copied to TARGET/aars: their classes (and libs/*.jar) into TARGET/classes,
their resources into TARGET/aar-res with the edits Debian's aapt 1 needs. Then runs aapt on the
app's manifest and resources with all library resources, writing R.java for the app and every
library package to TARGET/generated-sources/r and the compiled resources to
TARGET/classes/app-resources.ap_, and writes Robolectric's test_config.properties.

Usage: prepare.py TARGET APP_MAIN_DIR
"""
import io
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"


def unpack_jar(data, classes):
    with zipfile.ZipFile(io.BytesIO(data)) as jar:
        for name in jar.namelist():
            if name.endswith("/") or name == "META-INF/MANIFEST.MF":
                continue
            dest = os.path.join(classes, name)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            with open(dest, "wb") as out:
                out.write(jar.read(name))


def fix_values(text):
    text = re.sub(r"<id name=", '<item type="id" name=', text)
    text = re.sub(r'<attr name="android:lStar"\s*/>', "", text)
    return re.sub(r'<attr format="[^"]*" name="(android:[^"]*)"', r'<attr name="\1"', text)


def newest(*paths):
    times = [os.path.getmtime(p) for p in paths if os.path.exists(p)]
    for path in paths:
        for folder, _, files in os.walk(path):
            times += [os.path.getmtime(os.path.join(folder, f)) for f in files]
    return max(times)


def main(target, app_main):
    classes = os.path.join(target, "classes")
    apk = os.path.join(classes, "app-resources.ap_")
    if os.path.exists(apk) and os.path.getmtime(apk) > newest(app_main + "/res", app_main + "/assets",
                                                              app_main + "/AndroidManifest.xml",
                                                              os.path.join(target, "aars"), __file__):
        return
    res_root = os.path.join(target, "aar-res")
    gen = os.path.join(target, "generated-sources", "r")
    shutil.rmtree(res_root, ignore_errors=True)
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(classes, exist_ok=True)
    os.makedirs(gen, exist_ok=True)
    res_dirs, packages = [], []
    aars = os.path.join(target, "aars")
    for aar in sorted(os.listdir(aars)):
        with zipfile.ZipFile(os.path.join(aars, aar)) as z:
            names = z.namelist()
            for name in names:
                if name == "classes.jar" or (name.startswith("libs/") and name.endswith(".jar")):
                    unpack_jar(z.read(name), classes)
            res_files = [n for n in names if n.startswith("res/") and not n.endswith("/")]
            if not res_files:
                continue
            manifest = z.read("AndroidManifest.xml").decode("utf-8")
            package = re.search(r'package="([^"]+)"', manifest).group(1)
            base = os.path.join(res_root, aar[:-4])
            for name in res_files:
                data = z.read(name)
                folder = name.split("/")[1]
                if name.endswith(".xml"):
                    text = data.decode("utf-8")
                    if folder.startswith("values"):
                        text = fix_values(text)
                    elif folder.startswith("layout"):
                        text = text.replace('"@id/', '"@+id/')
                    data = text.encode("utf-8")
                dest = os.path.join(base, name)
                os.makedirs(os.path.dirname(dest), exist_ok=True)
                with open(dest, "wb") as out:
                    out.write(data)
            res_dirs.append(os.path.join(base, "res"))
            if package not in packages:
                packages.append(package)
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-J", gen,
               "-M", os.path.join(app_main, "AndroidManifest.xml"),
               "-S", os.path.join(app_main, "res")]
    for res in res_dirs:
        command += ["-S", res]
    assets = os.path.join(app_main, "assets")
    if os.path.isdir(assets):
        command += ["-A", assets]
    command += ["-I", FRAMEWORK, "--extra-packages", ":".join(packages), "-F", apk]
    subprocess.run(command, check=True)
    config = os.path.join(classes, "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as out:
        out.write("android_merged_manifest=%s\n" % os.path.join(app_main, "AndroidManifest.xml"))
        out.write("android_merged_resources=%s\n" % os.path.join(app_main, "res"))
        out.write("android_merged_assets=%s\n" % assets)
        out.write("android_resource_apk=%s\n" % apk)
        out.write("android_custom_package=app.jalderel.android\n")


if __name__ == "__main__":
    main(os.path.abspath(sys.argv[1]), os.path.abspath(sys.argv[2]))
