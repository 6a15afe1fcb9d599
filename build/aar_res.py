#!/usr/bin/env python3
"""aar_res.py: the resources of the AAR libraries, for Debian's aapt (framework API 29), as AGP would merge them.

  aar_res.py prep OUT FW_RES_APK AAR...
      Copies each AAR's res/ to OUT/<aar>/res in a form aapt 1 reads (no translations, no -v30+ folders,
      macros expanded, <id>/<dimen>% tags rewritten, forward @id references made @+id, android: attributes
      that the API 29 framework lacks left out of declare-styleables and noted), keeps its R.txt, and writes
      OUT/libraries.txt ('package dir' lines). Skipped when OUT/stamp already names the same AARs.
  aar_res.py r R_JAVA_DIR R_TXT OUT ANDROID_ALL_JAR EXTRA_PACKAGES(colon separated)
      After aapt wrote R.java of the manifest package and R.txt: strips R.java's comments, copies it to every
      extra package (same ids), and writes each library's R (the symbols of its R.txt, final ids; styleables
      with the noted android: attributes put back, ids from android-all's android.R.attr).
"""
import os, re, shutil, subprocess, sys, zipfile

MAXV = 29
KEEP_QUALIFIERS = {'land', 'port', 'night', 'ldrtl', 'ldltr', 'small', 'normal', 'large', 'xlarge', 'long',
                   'notlong', 'round', 'notround', 'car', 'desk', 'television', 'watch', 'anydpi', 'nodpi'}


def keep_dir(name):
    for p in name.split('-')[1:]:
        m = re.match(r'^v(\d+)$', p)
        if m and int(m.group(1)) > MAXV:
            return False
        if (re.match(r'^[a-z]{2,3}$', p) and p not in KEEP_QUALIFIERS) or p.startswith('b+') or re.match(r'^r[A-Z]{2}$', p):
            return False  # a translation
    return True


def fix_values(text, fw_attrs, macros, dropped):
    for n, v in re.findall(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', text, flags=re.S):
        macros[n] = v.strip()
    text = re.sub(r'<macro\b[^>]*>.*?</macro>|<macro\b[^>]*/>', '', text, flags=re.S)
    text = re.sub(r'<(staging-public-group|public-group|overlayable)\b.*?</\1>', '', text, flags=re.S)
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen\s+name="([^"]+)"\s*>([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>', text)

    def styleable(m):
        block, seen, out = m.group(0), set(), []
        name = re.search(r'<declare-styleable\s+name="([^"]+)"', block).group(1)
        for part in re.split(r'(?=<attr\b)', block):
            a = re.match(r'<attr\b[^>]*\bname="([^"]+)"[^>]*/>', part)
            if a:
                attr = a.group(1)
                if attr in seen or (attr.startswith('android:') and attr[8:] not in fw_attrs):
                    if attr not in seen:
                        dropped.append((name, attr[8:]))
                    part = part[part.index('/>') + 2:]
                elif attr.startswith('android:'):  # a framework attribute takes no format here
                    part = re.sub(r'\sformat="[^"]*"', '', part, count=1)
                seen.add(attr)
            out.append(part)
        return ''.join(out)
    return re.sub(r'<declare-styleable\b.*?</declare-styleable>', styleable, text, flags=re.S)


def prep(out, fw_apk, aars):
    os.makedirs(out, exist_ok=True)
    stamp = os.path.join(out, 'stamp')
    key = '\n'.join(aars) + '\n' + open(__file__).read()
    if os.path.exists(stamp) and open(stamp).read() == key:
        return
    dump = subprocess.run(['aapt', 'dump', 'resources', fw_apk], capture_output=True, text=True).stdout
    fw_attrs = set(re.findall(r'spec resource 0x0101\w{4} android:attr/(\w+)', dump))
    libs, dropped_all = [], []
    for aar in aars:
        z = zipfile.ZipFile(aar)
        names = [n for n in z.namelist() if n.startswith('res/') and n.count('/') == 2 and not n.endswith('/')]
        if not names and not ('R.txt' in z.namelist() and z.read('R.txt').strip()):
            continue
        pkg = re.search(r'package="([^"]+)"', z.read('AndroidManifest.xml').decode()).group(1)
        d = os.path.join(out, os.path.basename(aar)[:-4])
        shutil.rmtree(d, ignore_errors=True)
        macros, files = {}, []
        for n in names:
            folder = n.split('/')[1]
            if not keep_dir(folder):
                continue
            data = z.read(n)
            if folder.startswith('values') and n.endswith('.xml'):
                dropped = []
                data = fix_values(data.decode('utf-8'), fw_attrs, macros, dropped).encode('utf-8')
                dropped_all += dropped
            dst = os.path.join(d, n)
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            open(dst, 'wb').write(data)
            files.append((folder, dst))
        for _ in range(5):
            macros = {k: re.sub(r'@macro/(\w+)', lambda m: macros.get(m.group(1), m.group(0)), v) for k, v in macros.items()}
        for folder, dst in files:
            if not dst.endswith('.xml'):
                continue
            t = open(dst, encoding='utf-8').read()
            t2 = re.sub(r'@macro/(\w+)', lambda m: macros.get(m.group(1), m.group(0)), t)
            if not folder.startswith('values'):
                t2 = t2.replace('="@id/', '="@+id/')
            if t2 != t:
                open(dst, 'w', encoding='utf-8').write(t2)
        if 'R.txt' in z.namelist():
            os.makedirs(d, exist_ok=True)
            open(os.path.join(d, 'R.txt'), 'wb').write(z.read('R.txt'))
        libs.append((pkg, d))
    with open(os.path.join(out, 'libraries.txt'), 'w') as f:
        for pkg, d in libs:
            f.write('%s %s\n' % (pkg, d))
    with open(os.path.join(out, 'dropped-attrs.txt'), 'w') as f:
        for s, a in sorted(set(dropped_all)):
            f.write('%s %s\n' % (s, a))
    open(stamp, 'w').write(key)


def read_rtxt(path):
    """R.txt -> {(type, name): value-string}, keeping order."""
    syms = {}
    for line in open(path):
        m = re.match(r'(int(?:\[\])?) (\w+) (\w+) (.*)$', line.strip())
        if m:
            syms[(m.group(2), m.group(3))] = (m.group(1), m.group(4))
    return syms


def android_attr_ids(jar):
    out = subprocess.run(['javap', '-classpath', jar, '-constants', 'android.R$attr'], capture_output=True, text=True).stdout
    return {n: int(v) for n, v in re.findall(r'public static final int (\w+) = (-?\d+);', out)}


def rjava(rdir, rtxt, out, android_jar, extra):
    main_pkg = None
    for root, _, files in os.walk(rdir):
        if 'R.java' in files:
            src = open(os.path.join(root, 'R.java')).read()
            main_pkg = re.search(r'^package ([\w.]+);', src, re.M).group(1)
            src = re.sub(r'/\*.*?\*/', '', src, flags=re.S)
            src = re.sub(r'\n\s*\n', '\n', src)
            open(os.path.join(root, 'R.java'), 'w').write(src)
            break
    for pkg in [p for p in extra.split(':') if p and p != main_pkg]:
        d = os.path.join(rdir, *pkg.split('.'))
        os.makedirs(d, exist_ok=True)
        open(os.path.join(d, 'R.java'), 'w').write(src.replace('package %s;' % main_pkg, 'package %s;' % pkg, 1))
    final = read_rtxt(rtxt)
    dropped = {}
    for line in open(os.path.join(out, 'dropped-attrs.txt')):
        s, a = line.split()
        dropped.setdefault(s, []).append(a)
    fw_ids = android_attr_ids(android_jar) if dropped else {}
    # the styleables with their framework attributes put back, re-sorted by id as aapt sorts them;
    # in R.txt each 'int[] styleable X' line is followed by its 'int styleable X_attr index' lines
    styleables, current = {}, None
    for (t, name), (kind, value) in final.items():
        if t != 'styleable':
            continue
        if kind == 'int[]':
            ids = [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', value)]
            current = name
            styleables[name] = [(i, []) for i in ids]
        elif current and name.startswith(current + '_'):
            styleables[current][int(value)][1].append(name)
    for name, entries in styleables.items():
        for a in dropped.get(name, []):
            if a in fw_ids:
                entries.append((fw_ids[a], [name + '_android_' + a]))
        entries.sort(key=lambda e: e[0] & 0xffffffff)
    libs = {}
    for line in open(os.path.join(out, 'libraries.txt')):
        pkg, d = line.split()
        if os.path.exists(os.path.join(d, 'R.txt')):
            libs.setdefault(pkg, set()).update(read_rtxt(os.path.join(d, 'R.txt')).keys())
    for pkg, keys in sorted(libs.items()):
        if pkg == main_pkg or pkg in extra.split(':'):
            continue
        types = {}
        for t, name in sorted(keys):
            if t == 'styleable':
                if name in styleables:
                    types.setdefault(t, []).append('public static final int[] %s = { %s };' % (
                        name, ', '.join('0x%08x' % (e[0] & 0xffffffff) for e in styleables[name])))
                    for i, (_, ks) in enumerate(styleables[name]):
                        for k in ks:
                            if ('styleable', k) in keys:
                                types[t].append('public static final int %s = %d;' % (k, i))
                continue
            v = final.get((t, name))
            if v and v[0] == 'int':
                types.setdefault(t, []).append('public static final int %s = %s;' % (name, v[1]))
        lines = ['package %s;' % pkg, '', '/** Resource ids of the library, as the app\'s build numbered them. */',
                 'public final class R {']
        for t in sorted(types):
            lines.append('  public static final class %s {' % t)
            lines += ['    ' + x for x in sorted(set(types[t]))]
            lines.append('  }')
        lines.append('}')
        d = os.path.join(rdir, *pkg.split('.'))
        os.makedirs(d, exist_ok=True)
        open(os.path.join(d, 'R.java'), 'w').write('\n'.join(lines) + '\n')


if __name__ == '__main__':
    if sys.argv[1] == 'prep':
        prep(sys.argv[2], sys.argv[3], sys.argv[4:])
    else:
        rjava(*sys.argv[2:7])
