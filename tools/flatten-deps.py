#!/usr/bin/env python3
"""Dev tool, run by hand when the Android dependency list changes (not part of the build).

androidx POMs are not usable by Maven as they are: AARs are referenced as type jar,
Kotlin-multiplatform roots (ui-text, lifecycle-runtime, ...) have no artifact file, and hard
ranges like [2.4.1] clash.  This resolves the tree from POMs only, takes the highest version of
every artifact (as Gradle would), finds the real type (aar / jar / pom) of each, and writes them
as direct dependencies with <exclusions>*:*</exclusions> between the ANDROID-DEPS markers of
pom.xml.  Input: android-deps.txt, one groupId:artifactId:version per line.
usage: tools/flatten-deps.py [extra mvn args, e.g. -Dmaven.repo.local=...]"""
import os, re, subprocess, sys, xml.etree.ElementTree as ET

MVN = ['mvn', '-B', '-Dstyle.color=never'] + sys.argv[1:]
WORK = 'target/flatten'; os.makedirs(WORK, exist_ok=True)
tops = [l.split('#')[0].split() for l in open('android-deps.txt')]
# 'g:a:v nodeps': taken alone, its own dependencies are not followed (they would raise shared ones past what is served)
alone = [t[0].split(':') for t in tops if t and t[1:] == ['nodeps']]
tops = [t[0].split(':') for t in tops if t and len(t) == 1]
tops = [t for t in tops if len(t) == 3]
repo = subprocess.run(MVN + ['-q', 'help:evaluate', '-Dexpression=settings.localRepository', '-DforceStdout'],
                      capture_output=True, text=True).stdout.strip().splitlines()[-1]
repo = re.sub(r'\x1b\[[0-9;]*m', '', repo)

def vkey(v):
    return [(0, int(x), '') if x.isdigit() else (-1, 0, x) for x in re.split(r'[.\-]', v)]

def dep(g, a, v, t, excl=False):
    x = f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
    if t != 'jar': x += f'<type>{t}</type>'
    if excl: x += '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>'
    return x + '</dependency>\n'

def write_pom(deps, managed=''):
    open(f'{WORK}/pom.xml', 'w').write(f'''<project><modelVersion>4.0.0</modelVersion>
<groupId>tmp</groupId><artifactId>flatten</artifactId><version>0</version>
<dependencyManagement><dependencies>{managed}</dependencies></dependencyManagement>
<dependencies>{deps}</dependencies></project>''')

def mvn(*goal):
    r = subprocess.run(MVN + ['-f', f'{WORK}/pom.xml'] + list(goal), capture_output=True, text=True)
    return r.returncode, r.stdout

pins = {}
for it in range(100):
    managed = ''.join(dep(g, a, v, t) for (g, a), v in pins.items() for t in ('jar', 'aar', 'pom'))
    write_pom(''.join(dep(g, a, v, 'pom') for g, a, v in tops), managed)
    rc, out = mvn('org.apache.maven.plugins:maven-dependency-plugin:3.8.1:tree', '-Dverbose',
                  f'-DoutputFile={os.path.abspath(WORK)}/tree.txt')
    m = re.search(r'version conflict among \[(.*)\] -> \[Help', out)
    if m:
        for chain in re.split(r', (?=[\w.]+:[\w.-]+:\w+:)', m.group(1)):
            g, a, t, v = chain.split(' -> ')[-1].split(':', 3)
            v = v.strip('[]').split(',')[0]
            if (g, a) not in pins or vkey(v) > vkey(pins[(g, a)]): pins[(g, a)] = v
        continue
    m = re.search(r'No versions available for ([\w.\-]+):([\w.\-]+):\w+:\[', out)
    if m:   # a range the mirror does not serve: pin it to the version asked for at the top, else its group's
        g, a = m.group(1), m.group(2)
        cand = [v for tg, ta, v in tops if (tg, ta) in ((g, a), (g, a + '-android'), (g, a + '-jvm'))] or \
               [v for tg, ta, v in tops if tg == g] or [v for (pg, pa), v in pins.items() if pg == g]
        if cand and pins.get((g, a)) != max(cand, key=vkey):
            pins[(g, a)] = max(cand, key=vkey); print('pin', g, a, pins[(g, a)], file=sys.stderr); continue
    if rc: sys.exit(out[-4000:])
    seen = dict(pins)
    def see(g, a, v):
        v = v.strip('[]').split(',')[0]
        if (g, a) not in seen or vkey(v) > vkey(seen[(g, a)]): seen[(g, a)] = v
    for line in open(f'{WORK}/tree.txt').read().splitlines()[1:]:
        m = re.search(r'([\w.\-]+):([\w.\-]+):(\w+):(?:([\w.\-]+):)?([^:\s]+):(\w+)', line)
        if not m: continue
        g, a = m.group(1), m.group(2); see(g, a, m.group(5))
        for v in re.findall(r'(?:version managed from|omitted for conflict with) ([^;)\s]+)', line): see(g, a, v)
    # a pre-multiplatform artifact X next to X-android / X-jvm: raise X to that version (then X is a
    # KMP root with no classes, so old duplicate classes of X do not shadow the new ones)
    for (g, a), v in list(seen.items()):
        for suf in ('-android', '-jvm'):
            w = seen.get((g, a + suf))
            if w and vkey(w) > vkey(v): seen[(g, a)] = w
    for g, a, v in alone: seen[(g, a)] = v
    changed = {k: v for k, v in seen.items() if pins.get(k) != v}
    if not changed: break
    pins.update(changed)
print(f'{len(pins)} artifacts after {it + 1} tree runs', file=sys.stderr)

def pom_type(g, a, v):
    p = f'{repo}/{g.replace(".", "/")}/{a}/{v}/{a}-{v}.pom'
    s = open(p).read()
    pk = re.search(r'<packaging>(\w+)</packaging>', s)
    pk = pk.group(1) if pk else 'jar'
    if re.search(rf'<artifactId>{re.escape(a)}-(android|jvm)</artifactId>', s): return 'pom'   # KMP root
    return {'bundle': 'jar'}.get(pk, pk)

SKIP = {('org.jetbrains.kotlin', 'kotlin-stdlib-common'), ('org.jetbrains.kotlin', 'kotlin-stdlib-jdk7'),
        ('org.jetbrains.kotlin', 'kotlin-stdlib-jdk8')}
for (g, a), v in list(pins.items()):   # a KMP root that its -android/-jvm artifact stands for
    if ((g, a + '-android') in pins or (g, a + '-jvm') in pins) and \
            not os.path.exists(f'{repo}/{g.replace(".", "/")}/{a}/{v}/{a}-{v}.pom'):
        del pins[(g, a)]
missing = [f'{g}:{a}:{v}' for (g, a), v in pins.items()
           if not os.path.exists(f'{repo}/{g.replace(".", "/")}/{a}/{v}/{a}-{v}.pom')]
if missing:
    sys.exit('POM not served; add a newer version of these to android-deps.txt:\n  ' + '\n  '.join(missing))
types = {k: pom_type(*k, v) for k, v in pins.items() if k not in SKIP}
for it in range(4):   # verify that each artifact file exists; flip the type of those that do not
    write_pom(''.join(dep(g, a, pins[(g, a)], t, True) for (g, a), t in sorted(types.items())))
    rc, out = mvn('org.apache.maven.plugins:maven-dependency-plugin:3.8.1:resolve')
    if rc == 0: break
    bad = re.findall(r'([\w.\-]+):([\w.\-]+):(\w+):([\w.\-]+)(?=[,:] )', out.split('could not be resolved:', 1)[-1].split(' -> ')[0])
    if not bad: sys.exit(out[-4000:])
    for g, a, t, v in bad:
        types[(g, a)] = {'jar': 'aar', 'aar': 'pom'}.get(t, 'jar'); print('type', g, a, t, '->', types[(g, a)], file=sys.stderr)
else:
    sys.exit('could not settle types:\n' + out[-3000:])

frag = ''.join('      ' + dep(g, a, '${kotlin.version}' if g == 'org.jetbrains.kotlin' else pins[(g, a)], t, True)
               for (g, a), t in sorted(types.items()) if t != 'pom')
pom = open('pom.xml').read()
pom = re.sub(r'(<!-- ANDROID-DEPS-BEGIN.*?-->\n).*?[ \t]*(<!-- ANDROID-DEPS-END -->)',
             lambda m: m.group(1) + frag + '    ' + m.group(2), pom, flags=re.S)
open('pom.xml', 'w').write(pom)
print(f'wrote {frag.count("<dependency>")} dependencies into pom.xml', file=sys.stderr)
