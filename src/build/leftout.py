#!/usr/bin/env python3
"""Finds the source files that do not compile yet and writes them into pom.xml's LEFT OUT excludes.
Run from the project root after `mvn generate-sources` (needs target/generated-sources/r, target/classes with the AAR classes)
and `mvn dependency:build-classpath -Dmdep.outputFile=target/cp.txt`. Compiles with javac again and again, leaving out
every file with an error, until the rest compiles."""
import os, re, subprocess, sys, tempfile
JAVAC = os.path.join(os.environ.get('JAVA_HOME', '/usr'), 'bin', 'javac')
roots = ['src/main/java', 'stubs/java', 'target/generated-sources/r']
never = {'src/main/java/de/dravirix/app/R.java'}
files = [os.path.join(d, f) for r in roots for d, _, fs in os.walk(r) for f in fs if f.endswith('.java')]
files = [f for f in files if f not in never]
cp = 'target/classes:' + open('target/cp.txt').read().strip()
out = []
while True:
    with tempfile.TemporaryDirectory() as d:
        open(os.path.join(d, 'files'), 'w').write('\n'.join(files))
        r = subprocess.run([JAVAC, '--release', '17', '-proc:none', '-nowarn', '-Xmaxerrs', '100000', '-encoding', 'UTF-8',
                            '-implicit:none', '-cp', cp, '-d', d, '@' + os.path.join(d, 'files')], capture_output=True, text=True)
    bad = {m for m in re.findall(r'^(\S+\.java):\d+: error', r.stderr, re.M)}
    if r.returncode == 0 or not bad:
        if r.returncode: sys.exit(r.stderr[-3000:])
        break
    files = [f for f in files if f not in bad]
    if any(b.startswith('target/') for b in bad): sys.exit(r.stderr[-3000:])
    out += [b for b in bad]
rel = lambda f: next(f[len(r) + 1:] for r in roots if f.startswith(r + '/'))
ex = ''.join(f'            <exclude>{rel(f)}</exclude>\n' for f in sorted(set(out)))
# Tests: compiled against what compiles of the main code; a test whose code is left out is left out too.
tests = [os.path.join(d, f) for d, _, fs in os.walk('src/test/java') for f in fs if f.endswith('.java')]
tout = []
with tempfile.TemporaryDirectory() as d:
    subprocess.run([JAVAC, '--release', '17', '-proc:none', '-nowarn', '-encoding', 'UTF-8', '-cp', cp, '-d', d + '/main']
                   + files, capture_output=True, text=True, check=True)
    tcp = d + '/main:target/classes:' + open('target/cp-test.txt').read().strip()
    while tests:
        r = subprocess.run([JAVAC, '--release', '17', '-proc:none', '-nowarn', '-Xmaxerrs', '100000', '-encoding', 'UTF-8',
                            '-cp', tcp, '-d', d + '/test'] + tests, capture_output=True, text=True)
        bad = set(re.findall(r'^(\S+\.java):\d+: error', r.stderr, re.M))
        if r.returncode == 0 or not bad: break
        tests = [f for f in tests if f not in bad]
        tout += bad
tex = ''.join(f'            <testExclude>{f[len("src/test/java/"):]}</testExclude>\n' for f in sorted(tout))
pom = open('pom.xml').read()
pom = re.sub(r'(<!-- LEFT OUT:[^\n]*\n)(.*?)(          </excludes>)', lambda m: m.group(1) + ex + m.group(3), pom, flags=re.S)
pom = re.sub(r'(<!-- TESTS LEFT OUT:[^\n]*\n)(.*?)(          </testExcludes>)', lambda m: m.group(1) + tex + m.group(3), pom, flags=re.S)
open('pom.xml', 'w').write(pom)
print(f'leftout: {len(tout)} tests and {len(set(out))} files left out, {len([f for f in files if f.startswith("src/main/java/")])} compile')
