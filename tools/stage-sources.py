#!/usr/bin/env python3
"""Stages src/main/java minus the patterns of build/excluded.txt into target/staged/java, the
source root that kotlinc and javac read. One Ant-style pattern a line, relative to src/main/java
(com/zendevia/**, com/x/Y.kt); blank lines and lines starting with # are ignored. A file is copied
only when it changed, and staged files that are no longer wanted are removed."""
import os, re, shutil, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC, OUT = os.path.join(ROOT, 'src/main/java'), os.path.join(ROOT, 'target/staged/java')

def rx(pat):
    out, i = '', 0
    while i < len(pat):
        if pat.startswith('**/', i): out += '(?:.*/)?'; i += 3
        elif pat.startswith('**', i): out += '.*'; i += 2
        elif pat[i] == '*': out += '[^/]*'; i += 1
        elif pat[i] == '?': out += '[^/]'; i += 1
        else: out += re.escape(pat[i]); i += 1
    if pat.endswith('/'): out += '.*'
    return re.compile(out + r'\Z')

pats = [rx(l.strip()) for l in open(os.path.join(ROOT, 'build/excluded.txt'), encoding='utf-8')
        if l.strip() and not l.strip().startswith('#')]
os.makedirs(OUT, exist_ok=True)
wanted = set()
for d, _, fs in os.walk(SRC):
    for f in fs:
        rel = os.path.relpath(os.path.join(d, f), SRC).replace(os.sep, '/')
        if f.endswith(('.java', '.kt')) and not any(p.match(rel) for p in pats):
            wanted.add(rel)
n = 0
for rel in wanted:
    s, t = os.path.join(SRC, rel), os.path.join(OUT, rel)
    if not os.path.exists(t) or os.path.getmtime(s) > os.path.getmtime(t) or os.path.getsize(s) != os.path.getsize(t):
        os.makedirs(os.path.dirname(t), exist_ok=True)
        shutil.copy(s, t); n += 1
gone = 0
for d, _, fs in os.walk(OUT, topdown=False):
    for f in fs:
        rel = os.path.relpath(os.path.join(d, f), OUT).replace(os.sep, '/')
        if rel not in wanted:
            os.remove(os.path.join(d, f)); gone += 1
    if d != OUT and not os.listdir(d):
        os.rmdir(d)
print('stage-sources: %d files in the build (%d copied, %d removed)' % (len(wanted), n, gone))
