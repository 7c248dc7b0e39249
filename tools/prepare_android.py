#!/usr/bin/env python3
"""The Android part of the Maven build, run in generate-sources: python3 tools/prepare_android.py <framework-res.apk>

1. Unpacks each AAR that maven-dependency-plugin copied to target/aar into target/aar-unpacked (the AARs built on the
   old support library are first turned into androidx ones by tools/Jetify.java), and their classes into
   target/classes, where Maven puts them on the compile and test class paths.
2. Runs Debian's aapt on src/main/res and the AARs' res: target/generated-sources/r/.../R.java (also as
   com.taobao.randy.R, for the Baichuan demo screen) and target/app.ap_.
3. Writes an R class for each AAR package from its own R.txt, with the app's final ids.
4. Writes com/android/tools/test_config.properties, which tells Robolectric where the manifest and resources are.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, 'target')
AARS = os.path.join(TARGET, 'aar')
UNPACKED = os.path.join(TARGET, 'aar-unpacked')
CLASSES = os.path.join(TARGET, 'classes')
R_SOURCES = os.path.join(TARGET, 'generated-sources', 'r')
APP_PACKAGE = 'com.evvivo.wcbjdcoupon'
# Served AARs whose bytecode and resources still name android.support.*.
JETIFY = ('com.melnykov.floatingactionbutton', 'com.afollestad.material-dialogs.core',
          'me.zhanghai.android.materialprogressbar', 'com.alibaba.android.vlayout', 'com.yanzhenjie.permission')


def fit_resources(res):
    """Three rewrites that let Debian's aapt (API 29) read the newer androidx resources."""
    for folder, _, files in os.walk(res):
        for name in files:
            if not name.endswith('.xml'):
                continue
            path = os.path.join(folder, name)
            with open(path, encoding='utf-8') as f:
                text = f.read()
            new = re.sub(r'<id name=("[^"]*")\s*/>', r'<item type="id" name=\1/>', text)
            new = re.sub(r'<id name=("[^"]*")\s*>\s*</id>', r'<item type="id" name=\1/>', new)
            new = re.sub(r'<attr [^>]*name="android:[^>]*>',
                         lambda m: re.sub(r'\s+format="[^"]*"', '', m.group(0)), new)
            if os.path.basename(folder).startswith('layout'):
                new = new.replace('"@id/', '"@+id/')
            if new != text:
                with open(path, 'w', encoding='utf-8') as f:
                    f.write(new)


def unpack():
    names = sorted(n for n in os.listdir(AARS) if n.endswith('.aar'))
    stamp = os.path.join(UNPACKED, '.aars')
    if os.path.exists(stamp) and open(stamp).read() == '\n'.join(names):
        return names
    shutil.rmtree(UNPACKED, ignore_errors=True)
    os.makedirs(UNPACKED)
    jetifier = os.path.join(TARGET, 'jetifier')
    classpath = os.pathsep.join(os.path.join(jetifier, j) for j in sorted(os.listdir(jetifier)))
    for name in names:
        aar = os.path.join(AARS, name)
        if name.startswith(JETIFY):
            fixed = os.path.join(UNPACKED, name)
            subprocess.run(['java', '-cp', classpath, os.path.join(ROOT, 'tools', 'Jetify.java'), aar, fixed],
                           check=True, stderr=subprocess.DEVNULL)
            aar = fixed
        out = os.path.join(UNPACKED, name[:-4])
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        if os.path.isdir(os.path.join(out, 'res')):
            fit_resources(os.path.join(out, 'res'))
    with open(stamp, 'w') as f:
        f.write('\n'.join(names))
    return names


def copy_classes(names):
    stamp = os.path.join(CLASSES, '.aar-classes')
    if os.path.exists(stamp) and open(stamp).read() == '\n'.join(names):
        return
    os.makedirs(CLASSES, exist_ok=True)
    for name in names:
        out = os.path.join(UNPACKED, name[:-4])
        jars = [os.path.join(out, 'classes.jar')]
        libs = os.path.join(out, 'libs')
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith('.jar')]
        for jar in jars:
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(CLASSES, [m for m in z.namelist() if not m.startswith('META-INF/')])
    with open(stamp, 'w') as f:
        f.write('\n'.join(names))


def package_of(manifest):
    with open(manifest, encoding='utf-8') as f:
        return re.search(r'package="([^"]+)"', f.read()).group(1)


def run_aapt(framework, names):
    libraries = []
    for name in names:
        out = os.path.join(UNPACKED, name[:-4])
        res = os.path.join(out, 'res')
        r_txt = os.path.join(out, 'R.txt')
        has_res = os.path.isdir(res) and os.listdir(res)
        if has_res or (os.path.exists(r_txt) and os.path.getsize(r_txt)):
            libraries.append((package_of(os.path.join(out, 'AndroidManifest.xml')), res if has_res else None, r_txt))
    shutil.rmtree(R_SOURCES, ignore_errors=True)
    os.makedirs(R_SOURCES)
    symbols = os.path.join(TARGET, 'r-symbols')
    os.makedirs(symbols, exist_ok=True)
    command = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-I', framework,
               '-M', os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml'), '-S', os.path.join(ROOT, 'src', 'main', 'res')]
    for _, res, _ in libraries:
        if res:
            command += ['-S', res]
    assets = os.path.join(ROOT, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        command += ['-A', assets]
    # The Baichuan demo screen (com.taobao.randy.TestActivity) reads its own package's R.
    command += ['--extra-packages', 'com.taobao.randy']
    command += ['-J', R_SOURCES, '-F', os.path.join(TARGET, 'app.ap_'), '--output-text-symbols', symbols]
    result = subprocess.run(command, stderr=subprocess.PIPE, text=True)
    sys.stderr.write(''.join(l for l in result.stderr.splitlines(True) if 'libpng warning' not in l))
    if result.returncode:
        sys.exit(result.returncode)
    return libraries, os.path.join(symbols, 'R.txt')


def write_library_r(libraries, app_r_txt):
    """R for each library package, holding that library's own symbols with the app's final values."""
    values = {}
    with open(app_r_txt) as f:
        for line in f:
            kind, rtype, name, value = line.rstrip('\n').split(' ', 3)
            values[(rtype, name)] = (kind, value)
    done = {APP_PACKAGE}
    for package, _, r_txt in libraries:
        if package in done or not os.path.exists(r_txt):
            continue
        done.add(package)
        types = {}
        with open(r_txt) as f:
            for line in f:
                parts = line.split(' ', 3)
                if len(parts) == 4 and (parts[1], parts[2]) in values:
                    types.setdefault(parts[1], []).append(parts[2])
        lines = ['package %s;' % package, '', 'public final class R {']
        for rtype in sorted(types):
            lines.append('  public static final class %s {' % rtype)
            for name in types[rtype]:
                kind, value = values[(rtype, name)]
                java_type = 'int[]' if kind == 'int[]' else 'int'
                lines.append('    public static final %s %s = %s;' % (java_type, name, value))
            lines.append('  }')
        lines.append('}')
        folder = os.path.join(R_SOURCES, *package.split('.'))
        os.makedirs(folder, exist_ok=True)
        with open(os.path.join(folder, 'R.java'), 'w') as f:
            f.write('\n'.join(lines) + '\n')


def write_test_config():
    folder = os.path.join(TARGET, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\n' % os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml'))
        f.write('android_resource_apk=%s\n' % os.path.join(TARGET, 'app.ap_'))
        f.write('android_custom_package=%s\n' % APP_PACKAGE)


def main():
    names = unpack()
    copy_classes(names)
    libraries, app_r_txt = run_aapt(sys.argv[1], names)
    write_library_r(libraries, app_r_txt)
    write_test_config()


if __name__ == '__main__':
    main()
