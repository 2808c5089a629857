#!/usr/bin/env python3
"""Build steps that Maven has no plugin for, run by exec-maven-plugin before the compile.

1. AARs (copied to target/aars by maven-dependency-plugin): their classes.jar (and libs/*.jar) are unpacked
   (classes, their resource entries, and the .kotlin_module files through which Kotlin finds top-level functions)
   into target/classes, which is on the compile and test class paths; their res/ is rewritten for Debian's
   older aapt into target/aar-res.
2. aapt links src/main/res with the libraries' res against framework-res.apk: R for the app's packages and each
   library's package (compiled into target/classes) and target/resources.ap_, which Robolectric loads.
3. The native stand-ins in stubs/native are built with gcc into target/native.
4. The sources to compile: src/main/java and stubs/ less the paths in build-exclude.txt (all of them with ALL=1)
   are mirrored into target/build-src. With ALL=1 (the -Pall report), target/classes keeps the classes of the last
   build, so that the report's javac sees the Kotlin classes that compiled.
"""
import hashlib, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
# R classes that the sources import, beside the manifest's own package.
APP_R_PACKAGES = ['com.elmedor', 'com.elmedor.mpbba', 'com.elmedor.mppoker', 'com.elmedor.casinog',
                  'com.salesforce.android.smi.ui', 'com.lansano.otpublishers.headless', 'com.ixrevan.sns',
                  'com.evdedex.messaging']


def stamp_ok(name, key):
    p = os.path.join(T, 'stamps', name)
    return os.path.exists(p) and open(p).read() == key


def stamp(name, key):
    os.makedirs(os.path.join(T, 'stamps'), exist_ok=True)
    open(os.path.join(T, 'stamps', name), 'w').write(key)


def tree_key(*dirs):
    h = hashlib.sha1()
    for d in dirs:
        for base, _, files in sorted(os.walk(d)):
            for f in sorted(files):
                p = os.path.join(base, f)
                h.update(('%s %d %d\n' % (p, os.path.getsize(p), os.path.getmtime(p))).encode())
    return h.hexdigest()


def rewrite_res(text, macros):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<macro name="[^"]*">[^<]*</macro>', '', text)
    text = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
    text = re.sub(r'\s*android:lStar="[^"]*"', '', text)
    text = re.sub(r'<attr name="android:lStar"\s*/>', '', text)
    text = re.sub(r'<attr ([^>]*?)format="[^"]*"\s*([^>]*name="android:)', r'<attr \1\2', text)
    text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
    text = text.replace('@id/', '@+id/')
    text = re.sub(r'<dimen name="m3_fab_corner_size">30%</dimen>',
                  '<item name="m3_fab_corner_size" type="dimen" format="fraction">30%</item>', text)
    return text


def aars():
    aar_dir = os.path.join(T, 'aars')
    names = sorted(f for f in os.listdir(aar_dir) if f.endswith('.aar')) if os.path.isdir(aar_dir) else []
    classes = os.path.join(T, 'classes')
    os.makedirs(classes, exist_ok=True)
    packages, res_dirs = [], []
    key = ','.join(names) + ';resources'  # the jars' resource entries are copied too
    fresh = not stamp_ok('aars', key) or not os.path.exists(os.path.join(T, 'lib-classes.txt'))
    lib = set()
    for n in names:
        out = os.path.join(T, 'aar-res', n[:-4])
        with zipfile.ZipFile(os.path.join(aar_dir, n)) as z:
            manifest = z.read('AndroidManifest.xml').decode('utf-8', 'replace')
            packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
            if fresh:
                for inner in [i for i in z.namelist() if i == 'classes.jar' or re.match(r'libs/[^/]+\.jar$', i)]:
                    with z.open(inner) as jf, zipfile.ZipFile(jf) as jz:
                        for e in jz.namelist():
                            if (not e.endswith('/') and not e.startswith('META-INF/')) or e.endswith('.kotlin_module'):
                                lib.add(e)
                                dest = os.path.join(classes, e)
                                os.makedirs(os.path.dirname(dest), exist_ok=True)
                                with open(dest, 'wb') as f:
                                    f.write(jz.read(e))
                entries = [e for e in z.namelist() if e.startswith('res/') and not e.endswith('/')]
                if os.path.isdir(out):
                    shutil.rmtree(out)
                values = [e for e in entries if e.endswith('.xml') and '/values' in e]
                macros = {}
                for e in values:
                    for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', z.read(e).decode('utf-8')):
                        macros[m.group(1)] = m.group(2)
                for e in entries:
                    folder = e.split('/')[1]
                    if re.search(r'-v(\d+)', folder) and int(re.search(r'-v(\d+)', folder).group(1)) >= 30:
                        continue
                    dest = os.path.join(out, e)
                    os.makedirs(os.path.dirname(dest), exist_ok=True)
                    data = z.read(e)
                    if e.endswith('.xml'):
                        data = rewrite_res(data.decode('utf-8'), macros).encode('utf-8')
                    with open(dest, 'wb') as f:
                        f.write(data)
        if os.path.isdir(os.path.join(out, 'res')):
            res_dirs.append(os.path.join(out, 'res'))
    if fresh:
        open(os.path.join(T, 'lib-classes.txt'), 'w').write(''.join(e + '\n' for e in sorted(lib)))
        stamp('aars', key)
    return packages, res_dirs


LSTAR = 0x01010647  # android.R.attr.lStar (API 31), unknown to Debian's framework-res


def add_lstar(path):
    """Puts android:lStar back into ColorStateListItem (dropped for aapt), whose index androidx reads."""
    text = open(path).read()
    m = re.search(r'(int\[\] ColorStateListItem = \{)([^}]*)\}', text)
    if not m or 'ColorStateListItem_android_lStar' in text:
        return
    ids = [int(x, 16) for x in re.findall(r'0x[0-9a-f]+', m.group(2))]
    pos = sum(1 for i in ids if i < LSTAR)
    ids.insert(pos, LSTAR)
    text = text[:m.start(2)] + ', '.join('0x%08x' % i for i in ids) + text[m.end(2):]
    text = re.sub(r'(int ColorStateListItem_\w+ = )(\d+);',
                  lambda n: n.group(1) + str(int(n.group(2)) + (int(n.group(2)) >= pos)) + ';', text)
    text = text.replace('int ColorStateListItem_alpha', 'int ColorStateListItem_android_lStar = %d;\n'
                        '        public static final int ColorStateListItem_alpha' % pos, 1)
    open(path, 'w').write(text)


def link(packages, res_dirs):
    manifest = os.path.join(ROOT, 'src/main/AndroidManifest.xml')
    res = os.path.join(ROOT, 'src/main/res')
    assets = os.path.join(ROOT, 'src/main/assets')
    key = tree_key(res, assets) + tree_key(*res_dirs) + str(os.path.getmtime(manifest)) + ','.join(APP_R_PACKAGES)
    if stamp_ok('aapt', key):
        return
    own = re.search(r'package="([^"]+)"', open(manifest).read()).group(1)
    gen = os.path.join(T, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    extra = sorted(set(packages + APP_R_PACKAGES) - {own})
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-M', manifest,
           '-I', FRAMEWORK, '-J', gen, '-F', os.path.join(T, 'resources.ap_'), '--extra-packages', ':'.join(extra),
           ] + [a for d in [res] + res_dirs if os.path.isdir(d) for a in ('-S', d)]
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    if subprocess.run(cmd).returncode:
        sys.exit('aapt failed')
    sources = [os.path.join(b, f) for b, _, fs in os.walk(gen) for f in fs if f.endswith('.java')]
    for s in sources:
        add_lstar(s)
    r_classes = os.path.join(T, 'r-classes')
    shutil.rmtree(r_classes, ignore_errors=True)
    subprocess.run(['javac', '-nowarn', '-d', r_classes, '-encoding', 'UTF-8'] + sources, check=True)
    props = os.path.join(T, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(props, exist_ok=True)
    with open(os.path.join(props, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_merged_assets=%s\n'
                'android_custom_package=%s\n' % (manifest, os.path.join(T, 'resources.ap_'), assets, own))
    stamp('aapt', key)


def natives():
    src = os.path.join(ROOT, 'stubs', 'native')
    out = os.path.join(T, 'native')
    os.makedirs(out, exist_ok=True)
    java_home = os.environ.get('JAVA_HOME') or os.path.dirname(os.path.dirname(os.path.realpath(shutil.which('javac'))))
    for f in sorted(os.listdir(src)) if os.path.isdir(src) else []:
        if f.endswith('.c'):
            lib = os.path.join(out, 'lib%s.so' % f[:-2])
            if not os.path.exists(lib) or os.path.getmtime(lib) < os.path.getmtime(os.path.join(src, f)):
                subprocess.run(['gcc', '-shared', '-fPIC', '-O2', '-I', os.path.join(java_home, 'include'),
                                '-I', os.path.join(java_home, 'include', 'linux'), '-o', lib,
                                os.path.join(src, f)], check=True)


def sources():
    excluded = set()
    if os.environ.get('ALL') != '1':
        excluded = {l.strip() for l in open(os.path.join(ROOT, 'build-exclude.txt')) if l.strip()
                    and not l.startswith('#')}
    dest = os.path.join(T, 'build-src')
    wanted = set()
    for top in ('src/main/java', 'stubs'):
        for base, _, files in os.walk(os.path.join(ROOT, top)):
            for f in files:
                rel = os.path.relpath(os.path.join(base, f), ROOT)
                if (f.endswith('.java') or f.endswith('.kt')) and rel not in excluded:
                    wanted.add(rel)
    for base, _, files in os.walk(dest):
        for f in files:
            rel = os.path.relpath(os.path.join(base, f), dest)
            if rel not in wanted:
                os.remove(os.path.join(base, f))
    for rel in wanted:
        s, d = os.path.join(ROOT, rel), os.path.join(dest, rel)
        if not os.path.exists(d) or os.path.getmtime(d) != os.path.getmtime(s):
            os.makedirs(os.path.dirname(d), exist_ok=True)
            shutil.copy2(s, d)


def prune():
    """Leaves in target/classes only the libraries' and R's classes, so that no class of a file that left the
    build stays behind; the compilers then write the project's classes anew."""
    classes = os.path.join(T, 'classes')
    r_classes = os.path.join(T, 'r-classes')
    keep = {l.rstrip('\n') for l in open(os.path.join(T, 'lib-classes.txt'))}
    for base, _, files in os.walk(r_classes):
        for f in files:
            rel = os.path.relpath(os.path.join(base, f), r_classes)
            keep.add(rel)
            dest = os.path.join(classes, rel)
            if not os.path.exists(dest) or os.path.getmtime(dest) != os.path.getmtime(os.path.join(base, f)):
                os.makedirs(os.path.dirname(dest), exist_ok=True)
                shutil.copy2(os.path.join(base, f), dest)
    for base, _, files in os.walk(classes):
        for f in files:
            if os.path.relpath(os.path.join(base, f), classes) not in keep:
                os.remove(os.path.join(base, f))


if __name__ == '__main__':
    natives()
    sources()
    link(*aars())
    if os.environ.get('ALL') != '1':
        prune()
