#!/usr/bin/env python3
"""aapt 1 cannot merge an enum or flags attr that two AARs both define (exoplayer-ui and media3-ui
share their attrs): every definition after the first becomes a plain reference <attr name="x"/>.
Arguments: the rewritten res folders, in aapt's -S order."""
import glob, re, sys

BLOCK = re.compile(r'<attr((?:\s+\w+="[^"]*")*)\s*>\s*(?:<(?:enum|flag)\b[^>]*/>\s*)+</attr>')
seen = set()
for res in sys.argv[1:]:
    for f in sorted(glob.glob(res + '/values*/*.xml')):
        text = open(f, encoding='utf-8').read()
        def repl(m):
            name = re.search(r'name="([^"]*)"', m.group(1)).group(1)
            q = (f.split('/')[-2], name)
            if q in seen:
                return '<attr name="%s"/>' % name
            seen.add(q)
            return m.group(0)
        new = BLOCK.sub(repl, text)
        if new != text:
            open(f, 'w', encoding='utf-8').write(new)
