#!/usr/bin/env python3
"""aar_res.py CLASSPATH OUT_DIR FRAMEWORK_RES_APK
The resources of the Android libraries (AARs) on the class path, made ready for Debian's aapt (API 29
framework): for each jar whose .aar lies beside it, its res/ goes to OUT_DIR/<lib>/res with these changes:
aapt2-only syntax rewritten (<id>, <macro>, fraction dimens, forward @id references, formats on android:
attributes in styleables), resource folders for API levels above the framework's dropped, styleable
attributes the framework lacks dropped, attributes declared only by name defined. Writes OUT_DIR/res-dirs
(one res folder a line) and OUT_DIR/libs (package and R.txt path a line) for aapt.sh and r_libs.py."""
import os, re, subprocess, sys, zipfile, shutil

cp, out, fw = sys.argv[1], sys.argv[2], sys.argv[3]
FW_API = 29
aars = []
for jar in cp.split(os.pathsep):
    aar = jar[:-4] + '.aar' if jar.endswith('.jar') else None
    if aar and os.path.isfile(aar):
        aars.append(aar)
stamp = os.path.join(out, 'stamp')
key = '\n'.join(aars) + '\n' + str(os.path.getmtime(__file__))
if os.path.isfile(stamp) and open(stamp).read() == key:
    sys.exit(0)
shutil.rmtree(out, ignore_errors=True)
os.makedirs(out)

fw_attrs = set(re.findall(r'android:attr/([A-Za-z0-9_]+)',
                          subprocess.run(['aapt', 'dump', 'resources', fw], capture_output=True, text=True).stdout))

libs = []  # (name, package, {relpath: text-or-bytes}, rtxt)
for aar in aars:
    name = os.path.basename(aar)[:-4]
    with zipfile.ZipFile(aar) as z:
        names = z.namelist()
        res = {n[4:]: z.read(n) for n in names if n.startswith('res/') and not n.endswith('/')}
        if not res:
            continue
        pkg = re.search(rb'package="([^"]+)"', z.read('AndroidManifest.xml')).group(1).decode()
        rtxt = z.read('R.txt').decode() if 'R.txt' in names else ''
    libs.append((name, pkg, res, rtxt))

macros, defined = {}, set()
for _, _, res, _ in libs:
    for rel, data in res.items():
        if rel.startswith('values') and rel.endswith('.xml'):
            t = data.decode('utf-8')
            for m in re.finditer(r'<macro name="([^"]+)">(.*?)</macro>', t, re.S):
                macros[m.group(1)] = m.group(2).strip()
            for m in re.finditer(r'<attr\b([^>]*?)(/?)>', t):
                a = m.group(1)
                n = re.search(r'name="([^"]+)"', a)
                if n and ('format=' in a or m.group(2) == ''):
                    defined.add(n.group(1))

def resolve(v, depth=0):
    return re.sub(r'@macro/([A-Za-z0-9_.]+)',
                  lambda m: resolve(macros[m.group(1)], depth + 1) if depth < 10 and m.group(1) in macros else m.group(0), v)

def fix_styleable(m):
    seen, keep = set(), []
    for a in re.finditer(r'<attr\b[^>]*?(?:/>|>.*?</attr>)', m.group(2), re.S):
        n = re.search(r'name="([^"]+)"', a.group(0)).group(1)
        if n in seen or (n.startswith('android:') and n[8:] not in fw_attrs):
            continue
        seen.add(n)
        keep.append(a.group(0))
        if not n.startswith('android:') and n not in defined:
            undeclared.add(n)
    return m.group(1) + '\n'.join(keep) + m.group(3)

undeclared = set()
res_dirs, lib_lines = [], []
for name, pkg, res, rtxt in libs:
    base = os.path.join(out, name, 'res')
    for rel, data in res.items():
        folder = rel.split('/')[0]
        v = re.search(r'-v(\d+)$', folder) or re.search(r'-v(\d+)-', folder)
        if v and int(v.group(1)) > FW_API:
            continue
        path = os.path.join(base, rel)
        os.makedirs(os.path.dirname(path), exist_ok=True)
        if not rel.endswith('.xml'):
            open(path, 'wb').write(data)
            continue
        t = data.decode('utf-8')
        t = re.sub(r'<macro name="[^"]+">.*?</macro>\s*', '', t, flags=re.S)
        if '@macro/' in t:
            t = resolve(t)
        if folder.startswith('values'):
            t = re.sub(r'<dimen name="([^"]+)">([0-9.]+%p?)</dimen>',
                       r'<item name="\1" type="dimen" format="fraction">\2</item>', t)
            t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
            t = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', t)
            t = re.sub(r'(<attr\b[^>]*?)\s+format="[^"]*"([^>]*name="android:[^"]+")', r'\1\2', t)
            t = re.sub(r'(<attr\b[^>]*name="android:[^"]+")\s+format="[^"]*"', r'\1', t)
            t = re.sub(r'(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)', fix_styleable, t, flags=re.S)
        else:
            t = t.replace('"@id/', '"@+id/')
        open(path, 'w', encoding='utf-8').write(t)
    res_dirs.append(base)
    rpath = os.path.join(out, name, 'R.txt')
    open(rpath, 'w').write(rtxt)
    lib_lines.append(pkg + ' ' + rpath)

extra = os.path.join(out, 'declared-attrs', 'res', 'values')
os.makedirs(extra)
open(os.path.join(extra, 'attrs.xml'), 'w').write(
    '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n'
    + ''.join('    <attr name="%s" format="reference"/>\n' % n for n in sorted(undeclared)) + '</resources>\n')
res_dirs.append(os.path.dirname(extra))
open(os.path.join(out, 'res-dirs'), 'w').write('\n'.join(res_dirs) + '\n')
open(os.path.join(out, 'libs'), 'w').write('\n'.join(lib_lines) + '\n')
open(stamp, 'w').write(key)
