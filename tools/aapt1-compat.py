#!/usr/bin/env python3
"""Rewrite an AAR's res/ (in place) into what Debian's aapt v1 accepts.
  <id name="x"/>            -> <item type="id" name="x"/>
  <font name="x">v</font>   -> <item type="font" name="x">v</item>                 (places 6)
  <macro name="m">v</macro> -> removed, every @macro/m replaced by v      (material 1.6+)
  duplicate <attr> in one <declare-styleable> -> first kept                (constraintlayout 2.0)
  <attr format=".." name="android:x"/> -> no format (aapt1: "has already been defined")
  <dimen name="x">30%</dimen> -> <item type="dimen" format="fraction">      (material 1.12)
  @id/x in layouts etc.     -> @+id/x (aapt2 creates ids on use, aapt1 only with +)   (material)
  files using <aapt:attr>   -> replaced by an empty <shape/> stub        (animated vectors; they lose
                               their animation -- fine under Robolectric)
With --framework LIST (public framework resources "type/name", one a line, from `aapt dump resources`
of the -I apk), references to what that framework lacks (newer API levels, e.g. android:lStar = API 31
with framework-res.apk = API 29) are removed:
  android:x="..." XML attribute, x unknown        -> dropped        (color-v31 selectors: android:lStar)
  <item name="android:x">..</item> in a style     -> dropped
  <attr name="android:x"/> in a declare-styleable -> <attr name="android_x" format=ANY/>: a local placeholder,
                               so that R.styleable.S_android_x still exists (library code reads it on
                               SDK >= x's API level, e.g. ColorStateListInflaterCompat); nothing sets it
  @android:color/x, x unknown                     -> #FFFF00FF placeholder (material's dynamic colors,
                               values-v31/-v34, color-v31: @android:color/system_*)
usage: aapt1-compat.py [--framework LIST] RES_DIR..."""
import os, re, sys
args = sys.argv[1:]
fw = None
if args[:1] == ['--framework']:
    fw = set(open(args[1], encoding='utf-8').read().split()); args = args[2:]
    fw_attrs = {r[5:] for r in fw if r.startswith('attr/')}
ANY = 'reference|string|integer|boolean|color|float|dimension|fraction'
dropped = {}
def count(kind, name):
    dropped.setdefault(kind, {}); dropped[kind][name] = dropped[kind].get(name, 0) + 1
def drop_unknown(t, values):
    """remove/replace references to framework resources that fw lacks (see docstring)"""
    def attr(m):
        if m.group(2) in fw_attrs: return m.group(0)
        count('xml attr', m.group(2)); return ''
    def item(m):
        if m.group(1) in fw_attrs: return m.group(0)
        count('style item', m.group(1)); return ''
    def decl(m):
        if m.group(1) in fw_attrs: return m.group(0)
        count('styleable attr', m.group(1))
        return '<attr name="android_%s" format="%s"/>' % (m.group(1), ANY)
    def ref(m):
        if m.group(1) + '/' + m.group(2) in fw or m.group(1) != 'color': return m.group(0)
        count('@android:color ref', m.group(2)); return '#FFFF00FF'
    if values:
        t = re.sub(r'\s*<item\s+name="android:([\w.]+)"[^>]*?(?:/>|>.*?</item>)', item, t, flags=re.S)
        t = re.sub(r'<attr\s+name="android:([\w.]+)"\s*/>', decl, t)
    else:
        t = re.sub(r'(\s+)android:([\w.]+)\s*=\s*"[^"]*"', attr, t)
    return re.sub(r'@android:([\w-]+)/([\w.]+)', ref, t)
for res in args:
    files = [os.path.join(d, f) for d, _, fs in os.walk(res) for f in fs if f.endswith('.xml')]
    macros = {}
    for f in files:
        if '/values' in f:
            for n, v in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding='utf-8').read()):
                macros[n] = v.strip()
    def expand(v, depth=0):
        return re.sub(r'@macro/([\w.]+)', lambda m: expand(macros[m.group(1)], depth + 1), v) if depth < 10 else v
    for f in files:
        s = open(f, encoding='utf-8').read(); t = s
        if 'aapt:attr' in s:
            t = ('<?xml version="1.0" encoding="utf-8"?>\n'
                 '<shape xmlns:android="http://schemas.android.com/apk/res/android" />\n')
        else:
            t = re.sub(r'<id name="([^"]*)"\s*/>', r'<item type="id" name="\1"/>', t)
            t = re.sub(r'<font name="([^"]*)">([^<]*)</font>', r'<item type="font" name="\1">\2</item>', t)
            t = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', t)
            if macros: t = expand(t)
            if '/values' in f:
                def dedupe(m):
                    seen = set()
                    def one(a):
                        if a.group(1) in seen: return ''
                        seen.add(a.group(1)); return a.group(0)
                    return re.sub(r'\s*<attr name="([^"]+)"\s*/>', one, m.group(0))
                t = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', t)
                t = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', t)
                t = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                           r'<item name="\1" type="dimen" format="fraction">\2</item>', t)
                t = re.sub(r'<declare-styleable\b.*?</declare-styleable>', dedupe, t, flags=re.S)
            else:
                t = t.replace('"@id/', '"@+id/')
            if fw is not None: t = drop_unknown(t, '/values' in f)
        if t != s: open(f, 'w', encoding='utf-8').write(t)
if dropped:
    print('aapt1-compat: %s: not in framework:' % ' '.join(args), '; '.join(
        '%s %d (%s%s)' % (k, sum(v.values()), ', '.join(sorted(v)[:4]), ', ...' if len(v) > 4 else '')
        for k, v in sorted(dropped.items())))
