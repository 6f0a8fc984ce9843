#!/usr/bin/env python3
"""Rewrites android-deps.xml, the flat and pinned closure of android/aar-roots.txt.

Why: Maven takes the nearest version, Android POMs often name an AAR as a jar and pin
exact ranges, and the registry here serves only some versions. So this collects the graph
with `dependency:tree -Dverbose` (no downloads of jars), pins the highest requested version
of each group:artifact (as Gradle does), moves a version whose POM is not served up to the
lowest served one above it, repeats until stable, then lists every artifact once, with its
real type, its own dependencies excluded. Run it after editing the roots (needs python3,
mvn); the build itself reads only android-deps.xml."""
import os, re, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
WORK = os.path.join(ROOT, 'target', 'aar-lock')
REPO = os.environ.get('M2_REPO', os.path.expanduser('~/.m2/repository'))
TREE = 'org.apache.maven.plugins:maven-dependency-plugin:3.8.1:tree'
NODE = re.compile(r'^[|\s+\\-]*(\(?)([^:\s()]+):([^:\s]+):([^:\s]+):(?:([^:\s]+):)?([^:\s]+):([a-z]+)(.*)$')

def vkey(v):
    key = []
    for p in re.split(r'[.\-]', v):
        m = re.match(r'^(\d+)$', p)
        key.append((1, int(p), '') if m else
                   (0, {'alpha': 0, 'beta': 1, 'rc': 2}.get(re.sub(r'\d+', '', p.lower()), 3), p))
    return key + [(0.5,)]

def vmax(a, b):
    return a if b is None or vkey(a) >= vkey(b) else b

def stable(v):
    return not re.search(r'alpha|beta|rc|dev|snapshot', v, re.I)

def dep(g, a, v, t='jar', scope='compile', excl=False):
    s = '<dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version>' % (g, a, v)
    s += '<type>%s</type>' % t if t != 'jar' else ''
    s += '<scope>%s</scope>' % scope if scope != 'compile' else ''
    s += ('<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion>'
          '</exclusions>') if excl else ''
    return s + '</dependency>'

def mvn(deps, managed, *args):
    os.makedirs(WORK, exist_ok=True)
    with open(os.path.join(WORK, 'pom.xml'), 'w') as f:
        f.write('<project><modelVersion>4.0.0</modelVersion>'
                '<groupId>local</groupId><artifactId>aar-lock</artifactId><version>1</version>'
                '<dependencyManagement><dependencies>\n%s\n</dependencies></dependencyManagement>'
                '<dependencies>\n%s\n</dependencies></project>\n' % ('\n'.join(managed), '\n'.join(deps)))
    r = subprocess.run(['mvn', '-B', '-f', os.path.join(WORK, 'pom.xml')] + list(args),
                       stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
    return r.returncode, r.stdout

def served(gas):
    """Versions the registry lists for each group:artifact (a range query stores its metadata)."""
    mvn([dep(*ga.split(':'), '[0,)', 'pom', excl=True) for ga in gas], [], '-q', TREE)
    res = {}
    for ga in gas:
        g, a = ga.split(':')
        p = os.path.join(REPO, g.replace('.', '/'), a, 'maven-metadata-central.xml')
        res[ga] = re.findall(r'<version>([^<]+)</version>', open(p).read()) if os.path.exists(p) else []
    return res

def collect(roots, pins):
    """Pins (in place) and returns {group:artifact: version} of the closure of roots."""
    for it in range(60):
        managed = [dep(*ga.split(':'), v, t) for ga, v in sorted(pins.items()) for t in ('jar', 'aar')]
        out_file = os.path.join(WORK, 'tree.txt')
        if os.path.exists(out_file):
            os.remove(out_file)
        rc, out = mvn([dep(g, a, pins[g + ':' + a], 'aar') for g, a in roots], managed,
                      TREE, '-Dverbose', '-DoutputFile=' + out_file)
        bump = {}
        if rc != 0:
            m = re.search(r'Could not resolve version conflict among \[(.*)\]', out)
            if not m:
                sys.exit(out)
            for chain in re.split(r',\s(?=[A-Za-z])', m.group(1).split('] -> [Help')[0]):
                g, a, t, v = chain.split(' -> ')[-1].split(':', 3)
                rng = v.strip('[]()').split(',')
                bump[g + ':' + a] = vmax(rng[-1] or rng[0], bump.get(g + ':' + a))
        else:
            chosen, wanted = {}, {}
            for line in open(out_file).read().splitlines()[1:]:
                m = NODE.match(line)
                if not m:
                    continue
                omitted, g, a, t, c, v, sc, rest = m.groups()
                if sc in ('test', 'provided', 'system') or 'optional' in rest:
                    continue
                ga = g + ':' + a
                req = re.search(r'version managed from ([^;)\s]+)', rest)
                req = req.group(1) if req else v
                bounds = [b for b in req.strip('[]()').split(',') if b]
                wanted[ga] = vmax(max(bounds, key=vkey), wanted.get(ga))
                if not omitted:
                    chosen[ga] = vmax(v, chosen.get(ga))
            for ga, v in list(chosen.items()):  # Gradle's constraints: a POM's dependencyManagement
                for cg, ca, cv in constraints(*ga.split(':'), v):
                    if cg + ':' + ca in chosen:
                        wanted[cg + ':' + ca] = vmax(cv, wanted.get(cg + ':' + ca))
            target = {ga: vmax(wanted.get(ga, v), v) for ga, v in chosen.items()}
            missing = {g + ':' + a: v for g, a, v in
                       re.findall(r'The POM for ([^:\s]+):([^:\s]+):\S*?([^:\s]+) is missing', out)}
            missing = {ga: v for ga, v in missing.items() if target.get(ga) == v}
            if missing:
                sv = served(sorted(missing))
                for ga, v in missing.items():
                    up = sorted([x for x in sv[ga] if stable(x) and vkey(x) >= vkey(v)], key=vkey)
                    if not up:
                        sys.exit('%s:%s is not served, nor any later stable version: %s' % (ga, v, sv[ga]))
                    print('  %s:%s is not served: using %s' % (ga, v, up[0]))
                    target[ga] = up[0]
            bump = {ga: v for ga, v in target.items() if v != chosen[ga]}
            if not bump:
                print('pass %d: %d artifacts, stable' % (it + 1, len(chosen)))
                return chosen
        bump = {ga: v for ga, v in bump.items() if pins.get(ga) != v}
        if not bump:
            sys.exit(out)
        print('pass %d: pinning %s' % (it + 1, ' '.join('%s:%s' % kv for kv in sorted(bump.items()))))
        pins.update(bump)
    sys.exit('no fixed point')

def constraints(g, a, v):
    p = os.path.join(REPO, g.replace('.', '/'), a, v, '%s-%s.pom' % (a, v))
    m = re.search(r'<dependencyManagement>(.*?)</dependencyManagement>', open(p).read(), re.S) \
        if os.path.exists(p) else None
    return re.findall(r'<groupId>([^<$]+)</groupId>\s*<artifactId>([^<$]+)</artifactId>\s*'
                      r'<version>([^<$\[\]()]+)</version>', m.group(1)) if m else []

def packaging(g, a, v):
    p = os.path.join(REPO, g.replace('.', '/'), a, v, '%s-%s.pom' % (a, v))
    m = re.search(r'<packaging>\s*(\w+)\s*</packaging>', open(p).read()) if os.path.exists(p) else None
    return m.group(1) if m else 'jar'

def main():
    roots = []
    for line in open(os.path.join(ROOT, 'android', 'aar-roots.txt')):
        w = line.split('#')[0].split()
        if w:
            g, a, v = w[-1].split(':')
            roots.append((w[0] if len(w) > 1 else 'compile', g, a, v))
    pins = {g + ':' + a: v for s, g, a, v in roots}
    every = collect([(g, a) for s, g, a, v in roots], pins)
    main_set = collect([(g, a) for s, g, a, v in roots if s == 'compile'], pins)
    arts = [(ga, every[ga], 'compile' if ga in main_set else 'test') for ga in sorted(every)
            if not (ga.endswith('-jvm') and ga[:-4] + '-android' in every)]  # Gradle takes -android only
    types = {}
    for ga, v, s in arts:
        types[ga] = {'pom': None, 'aar': 'aar'}.get(packaging(*ga.split(':'), v), 'jar')
    for attempt in range(3):  # does the file exist? flip aar <-> jar, then drop
        arts = [x for x in arts if types[x[0]]]
        rc, out = mvn([dep(*ga.split(':'), v, types[ga], s, True) for ga, v, s in arts], [],
                      '-q', 'org.apache.maven.plugins:maven-dependency-plugin:3.8.1:resolve')
        if rc == 0:
            break
        bad = re.findall(r'([\w.\-]+:[\w.\-]+):(?:aar|jar):[\w.\-]+',
                         out.split('could not be resolved:', 1)[-1].split(': ')[0])
        if not bad:
            sys.exit(out)
        for ga in bad:
            types[ga] = {'aar': 'jar', 'jar': 'aar'}[types[ga]] if attempt == 0 else None
            print('  %s: %s' % (ga, 'no file, dropped' if not types[ga] else 'type ' + types[ga]))
    arts = [x for x in arts if x[0] != 'com.google.dagger:dagger-lint-aar']  # lint rules only
    lines = []
    for ga, v, s in arts:
        g, a = ga.split(':')
        f = os.path.join(REPO, g.replace('.', '/'), a, v, '%s-%s.%s' % (a, v, types[ga]))
        if types[ga] == 'jar' and not any(n.endswith('.class') for n in zipfile.ZipFile(f).namelist()):
            continue  # a Kotlin multiplatform root: metadata only, its -android artifact is listed
        lines.append('    ' + dep(g, a, v, types[ga], s, True))
    with open(os.path.join(ROOT, 'android-deps.xml'), 'w') as f:
        f.write('<?xml version="1.0" encoding="UTF-8"?>\n<!-- GENERATED by tools/aar-lock.py from '
                'android/aar-roots.txt; do not edit. -->\n<project>\n'
                '  <modelVersion>4.0.0</modelVersion>\n  <groupId>local</groupId><artifactId>android-deps</artifactId>'
                '<version>1</version><packaging>pom</packaging>\n  <dependencies>\n%s\n  </dependencies>\n'
                '</project>\n' % '\n'.join(lines))
    print('wrote android-deps.xml: %d artifacts, %d of them AARs' %
          (len(lines), sum(' <type>aar' in l.replace('<type>', ' <type>') for l in lines)))

main()
