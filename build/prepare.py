#!/usr/bin/env python3
"""Prepares what Maven alone cannot do for this Android app (run before `mvn`; build/test and build/start call it).

1. Fetches the libraries of build/libraries.txt with Maven (no transitive resolution: the list is already flat).
2. Unpacks each AAR and joins every library's classes into target/libs/android-libs.jar (test-only ones into
   target/libs/test-libs.jar); the pom puts these jars on the class paths.
3. Compiles src/main/res with every library's res using Debian's aapt into target/resources.ap_ and writes the
   R classes (target/generated-sources/r) for the app's packages and the libraries' packages, except the
   packages whose R.java is part of the sources.
4. Writes Robolectric's com/android/tools/test_config.properties (target/robolectric).
"""
import os, re, shutil, subprocess, sys, zipfile, glob

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'com.is.android'


def libraries():
    out = []
    for line in open(os.path.join(ROOT, 'build', 'libraries.txt')):
        line = line.strip()
        if line and not line.startswith('#'):
            parts = line.split(':')
            out.append((parts[0], parts[1], parts[2], parts[3], len(parts) > 4 and parts[4] == 'test'))
    return out


def fetch(libs):
    items = ''.join(
        f'<artifactItem><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>{t}</type>'
        f'<destFileName>{g}_{a}.{t}</destFileName></artifactItem>' for g, a, v, t, _ in libs)
    os.makedirs(os.path.join(T, 'deps'), exist_ok=True)
    with open(os.path.join(T, 'deps', 'pom.xml'), 'w') as f:
        f.write(f'''<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>
<groupId>local</groupId><artifactId>deps</artifactId><version>1</version><packaging>pom</packaging>
<build><plugins><plugin><artifactId>maven-dependency-plugin</artifactId><version>3.6.1</version>
<configuration><outputDirectory>{T}/deps/files</outputDirectory><artifactItems>{items}</artifactItems></configuration>
</plugin></plugins></build></project>''')
    subprocess.run(['mvn', '-q', '-B', '-f', os.path.join(T, 'deps', 'pom.xml'), 'dependency:copy'], check=True)


def fix_res(src, dst):
    """Rewrites a library's res so that aapt 10 reads it."""
    shutil.copytree(src, dst)
    for path in glob.glob(os.path.join(dst, '**', '*.xml'), recursive=True):
        text = open(path, encoding='utf-8').read()
        new = re.sub(r'\s+android:lStar="[^"]*"', '', text)
        new = re.sub(r'<attr name="android:lStar"\s*/>|<item name="android:lStar">[^<]*</item>', '', new)
        if '/values' in path:
            new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
            new = re.sub(r'<macro\b[^>]*>.*?</macro>', '', new, flags=re.S)

            def styleable(m):
                seen, lines = set(), []
                for part in re.split(r'(<attr\b[^>]*?/>|<attr\b[^>]*?>.*?</attr>)', m.group(0), flags=re.S):
                    am = re.match(r'<attr\b[^>]*name="([^"]+)"', part)
                    if am:
                        if am.group(1) in seen:
                            continue
                        seen.add(am.group(1))
                        if am.group(1).startswith('android:'):
                            part = re.sub(r'\s+format="[^"]*"', '', part)
                    lines.append(part)
                return ''.join(lines)
            new = re.sub(r'<declare-styleable\b.*?</declare-styleable>', styleable, new, flags=re.S)
        elif '/layout' in path:
            new = new.replace('"@id/', '"@+id/')
        if new != text:
            open(path, 'w', encoding='utf-8').write(new)


def unpack(libs):
    main_jars, test_jars, res_dirs, packages = [], [], [], []
    for g, a, v, t, test in libs:
        f = os.path.join(T, 'deps', 'files', f'{g}_{a}.{t}')
        jars = test_jars if test else main_jars
        if t == 'jar':
            jars.append(f)
            continue
        d = os.path.join(T, 'aars', f'{g}_{a}')
        if not os.path.isdir(d):
            with zipfile.ZipFile(f) as z:
                z.extractall(d + '.raw')
            if os.path.isdir(os.path.join(d + '.raw', 'res')):
                fix_res(os.path.join(d + '.raw', 'res'), os.path.join(d + '.raw', 'res-fixed'))
            os.rename(d + '.raw', d)
        jars += [p for p in [os.path.join(d, 'classes.jar')] + glob.glob(os.path.join(d, 'libs', '*.jar'))
                 if os.path.exists(p)]
        if not test and os.path.isdir(os.path.join(d, 'res-fixed')) and os.listdir(os.path.join(d, 'res-fixed')):
            res_dirs.append(os.path.join(d, 'res-fixed'))
        manifest = os.path.join(d, 'AndroidManifest.xml')
        if not test and os.path.exists(manifest):
            m = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read())
            if m:
                packages.append(m.group(1))
    return main_jars, test_jars, res_dirs, packages


def join_jars(jars, out):
    os.makedirs(os.path.dirname(out), exist_ok=True)
    seen = set()
    with zipfile.ZipFile(out + '.tmp', 'w', zipfile.ZIP_DEFLATED) as z:
        for jar in jars:
            with zipfile.ZipFile(jar) as src:
                for info in src.infolist():
                    n = info.filename
                    if n in seen or n.endswith('/') or re.match(r'META-INF/[^/]*\.(SF|RSA|DSA)$', n) \
                            or n.startswith('META-INF/versions/') or n == 'module-info.class':
                        continue
                    seen.add(n)
                    z.writestr(info, src.read(n))
    os.replace(out + '.tmp', out)


def app_r_packages():
    """Packages whose R the sources use, less the app package and those whose R.java the sources hold."""
    src = os.path.join(ROOT, 'src', 'main', 'java')
    used, held = set(), set()
    for path in glob.glob(os.path.join(src, '**', '*.*'), recursive=True):
        if os.path.basename(path) == 'R.java':
            held.add(os.path.relpath(os.path.dirname(path), src).replace(os.sep, '.'))
            continue
        if path.endswith(('.kt', '.java')):
            text = open(path, encoding='utf-8').read()
            used.update(re.findall(r'\b((?:com|fr)(?:\.[a-z][a-z0-9_]*){1,})\.R\b', text))
            pkg = re.search(r'^package\s+([\w.`]+)', text, re.M)
            if pkg and not re.search(r'^import [\w.]+\.R;?$', text, re.M) and re.search(r'(?<![\w.])R\.(?:string|drawable|color|id|layout|dimen|style|raw|font|integer|array|bool|plurals|mipmap|anim|animator|menu|xml|attr|styleable)\b', text):
                used.add(pkg.group(1).replace('`', ''))
    return sorted(used - held - {APP_PACKAGE})


def aapt(res_dirs, packages):
    gen = os.path.join(T, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml'), '-I', FRAMEWORK, '-J', gen,
           '-F', os.path.join(T, 'resources.ap_'), '-S', os.path.join(ROOT, 'src', 'main', 'res')]
    for d in res_dirs:
        cmd += ['-S', d]
    assets = os.path.join(ROOT, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    extra = sorted(set(packages + app_r_packages()) - {APP_PACKAGE})
    cmd += ['--extra-packages', ':'.join(extra)]
    subprocess.run(cmd, check=True)
    # aapt 10 knows no android:lStar (API 31), which fix_res drops; androidx code still reads the styleable
    # index <X>_android_lStar, so it gets the index of the library's own lStar attribute.
    for path in glob.glob(os.path.join(gen, '**', 'R.java'), recursive=True):
        text = open(path, encoding='utf-8').read()
        new = re.sub(r'(public static (?:final )?int (\w+)_lStar\s*=\s*(\d+);)',
                     lambda m: m.group(1) if f'{m.group(2)}_android_lStar' in text
                     else f'{m.group(1)} public static final int {m.group(2)}_android_lStar={m.group(3)};', text)
        if new != text:
            open(path, 'w', encoding='utf-8').write(new)


def robolectric_config():
    d = os.path.join(T, 'robolectric', 'com', 'android', 'tools')
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'test_config.properties'), 'w') as f:
        f.write(f'android_resource_apk={T}/resources.ap_\n'
                f'android_merged_manifest={ROOT}/src/main/AndroidManifest.xml\n'
                f'android_custom_package={APP_PACKAGE}\n'
                f'android_merged_assets={ROOT}/src/main/assets\n')


def main():
    libs = libraries()
    stamp = os.path.join(T, 'libs', '.fetched')
    listing = open(os.path.join(ROOT, 'build', 'libraries.txt')).read()
    if not os.path.exists(stamp) or open(stamp).read() != listing:
        fetch(libs)
        main_jars, test_jars, _, _ = unpack(libs)
        join_jars(main_jars, os.path.join(T, 'libs', 'android-libs.jar'))
        join_jars(test_jars, os.path.join(T, 'libs', 'test-libs.jar'))
        open(stamp, 'w').write(listing)
    _, _, res_dirs, packages = unpack(libs)
    aapt(res_dirs, packages)
    robolectric_config()


if __name__ == '__main__':
    sys.exit(main())
