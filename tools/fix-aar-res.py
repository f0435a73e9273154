#!/usr/bin/env python3
"""Rewrite aapt2-only syntax in an unpacked AAR's res/ so that aapt (v1) accepts it.

AARs are built with aapt2, and their res/values*/values.xml may use syntax that
the old aapt rejects:
  * <id name="x"/>                      -> <item type="id" name="x"/>
    ("Found tag id where item is expected"; activity, lifecycle, savedstate, ...)
  * <macro name="m">value</macro> with @macro/m references (material >= 1.7):
    macros are compile-time text substitution, so every @macro/m is replaced by its
    value and the <macro> elements are dropped ("Found tag macro where item is expected")
  * <attr format="dimension" name="android:translationX"/> in a <declare-styleable>
    (constraintlayout 2.2): a framework attr cannot get a format in aapt ("Attribute
    ... has already been defined"), so the format is dropped; repeated attrs too
  * @id/x used before (or without) any @+id/x, e.g. app:checkedButton="@id/b" above
    android:id="@+id/b" (material), or app:startDestination="@id/first" in a nav graph:
    aapt2 creates the id, aapt fails ("No resource found that matches the given name"),
    so every id that res/ mentions is declared in values/aapt1-ids.xml
  * <dimen name="d">30%</dimen> (material 1.12): aapt wants fractions in a typed item
    ("Fraction types not allowed") -> <item name="d" type="dimen" format="fraction">30%</item>
The files are changed in place. usage: fix-aar-res.py <res-dir>...
"""
import os, re, sys

ID_RE = re.compile(r'<id\s+name="([^"]+)"\s*(?:/>|>\s*</id>)')
MACRO_RE = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>\s*', re.S)
STYLEABLE_RE = re.compile(r'(<declare-styleable\b[^>]*>)(.*?)(</declare-styleable>)', re.S)
ATTR_SELF_RE = re.compile(r'\s*<attr\s+(?:format="[^"]*"\s+)?name="([^"]+)"(?:\s+format="[^"]*")?\s*/>')
ID_REF_RE = re.compile(r'@\+?id/([A-Za-z0-9_.]+)')


def dedupe_styleable(m):
    seen = set()

    def one(a):
        if a.group(1) in seen:
            return ''
        seen.add(a.group(1))
        if a.group(1).startswith('android:'):
            return re.sub(r'\s+format="[^"]*"', '', a.group(0))
        return a.group(0)
    return m.group(1) + ATTR_SELF_RE.sub(one, m.group(2)) + m.group(3)


def fix(res):
    files = [os.path.join(d, f) for d, _, fs in os.walk(res) for f in fs if f.endswith('.xml')]
    texts = {}
    for f in files:
        with open(f, encoding='utf-8') as fh:
            texts[f] = fh.read()
    macros = {}
    for f, t in texts.items():
        if '<macro' in t:
            for m in MACRO_RE.finditer(t):
                macros[m.group(1)] = m.group(2).strip()
            texts[f] = MACRO_RE.sub('', t)
    # macros may refer to other macros
    for _ in range(10):
        changed = False
        for k, v in macros.items():
            nv = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), v)
            if nv != v:
                macros[k], changed = nv, True
        if not changed:
            break
    n = 0
    for f, t in texts.items():
        if macros and '@macro/' in t:
            t = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], t)
        if '<id' in t:
            t = ID_RE.sub(r'<item type="id" name="\1"/>', t)
        if '%</dimen>' in t:
            t = re.sub(r'<dimen\s+name="([^"]+)"\s*>([^<]*%)</dimen>',
                       r'<item name="\1" type="dimen" format="fraction">\2</item>', t)
        if '<declare-styleable' in t:
            t = STYLEABLE_RE.sub(dedupe_styleable, t)
        with open(f, 'r', encoding='utf-8') as fh:
            before = fh.read()
        if t != before:
            with open(f, 'w', encoding='utf-8') as fh:
                fh.write(t)
            n += 1
    # declare every id mentioned anywhere (forward references)
    ids = set()
    for f, t in texts.items():
        ids.update(ID_REF_RE.findall(t))
    if ids:
        os.makedirs(os.path.join(res, 'values'), exist_ok=True)
        with open(os.path.join(res, 'values', 'aapt1-ids.xml'), 'w', encoding='utf-8') as fh:
            fh.write('<resources>\n' + ''.join(f'  <item type="id" name="{i}"/>\n' for i in sorted(ids))
                     + '</resources>\n')
    return n


if __name__ == '__main__':
    for res in sys.argv[1:]:
        if os.path.isdir(res):
            fix(res)
