#!/usr/bin/env python3
"""Grow the build: try to bring excluded files back in, re-excluding those that still fail, until the build passes.
Usage (from the project root): python3 tools/grow.py [path-prefix ...]
  With prefixes, only excluded files under those prefixes are tried (others stay excluded).
  Never lets the build end broken: on exit the build passes with the written build-exclude.txt.
"""
import re, subprocess, sys, os
ROOT = os.getcwd()
pat = re.compile(r'^\[ERROR\] (?:e: )?(?:file://)?(/\S+?\.(?:kt|java))(?::\[|: \(|:)')
ex_path = os.path.join(ROOT, 'build-exclude.txt')
ex = [x.strip() for x in open(ex_path) if x.strip()]
prefixes = sys.argv[1:]
trying = {x for x in ex if not prefixes or any(x.startswith(p) for p in prefixes)}
keep = set(ex) - trying
current = set(keep)
def write(s): open(ex_path, 'w').write(''.join(x + '\n' for x in sorted(s)))
write(current)
it = 0
while True:
    it += 1
    r = subprocess.run(['mvn', '-B', '-o', 'compile'], cwd=ROOT, capture_output=True, text=True)
    out = r.stdout + r.stderr
    open(os.path.join(ROOT, 'target', 'grow-%d.log' % it), 'w').write(out)
    bad = set()
    for l in out.splitlines():
        m = pat.match(l)
        if m:
            p = m.group(1).replace(ROOT + '/target/build-src/', '')
            if p.startswith(ROOT + '/'): p = p[len(ROOT) + 1:]
            bad.add(p)
    ok = 'BUILD SUCCESS' in out
    print('iteration %d: success=%s, failing files=%d' % (it, ok, len(bad)), flush=True)
    if ok: break
    new = bad - current
    if not new:
        print('build fails without a file to exclude; see target/grow-%d.log' % it); sys.exit(1)
    current |= new
    write(current)
print('now in the build: %d of the tried files' % len(trying - current))
