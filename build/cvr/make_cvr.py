# Writes the Compose resources' .cvr files under src/main/assets/composeResources from texts.py, at the
# byte offsets and sizes the hand-written accessors give (the format components-resources 1.9.3 reads:
# a "version:0" line, then one "string|<key>|<base64 of the UTF-8 text>" line per entry, read by
# offset and size). New keys go into free stretches and after the last entry; it prints where.
import base64, itertools, os, re
from texts import COMMON, COMMON_NEW, APP, APP_NEW, LOAN, LOAN_NEW

root = os.path.join(os.path.dirname(os.path.abspath(__file__)), "../..")
src, assets = root + "/src/main/java/", root + "/src/main/assets/"

def line(key, text):
    return f"string|{key}|{base64.b64encode(text.encode()).decode()}".encode()

def declared(path):
    s = open(src + path).read()
    pat = r'"string:([^"]+)".*?"(composeResources/[^"]+)",\s*(?:offset\s*=\s*)?(\d+)L?,\s*(?:size\s*=\s*)?(\d+)L?'
    return sorted((int(o), int(n), k, p) for k, p, o, n in re.findall(pat, s, re.S))

def build(accessor_files, texts, new):
    entries = [e for f in accessor_files for e in declared(f)]
    path = entries[0][3]
    out, new = bytearray(b"version:0\n"), dict(new)
    for off, size, key, p in sorted(entries):
        assert p == path
        if len(out) < off:  # a stretch no declared key uses: fill it with new keys that fit exactly
            gap, keys = off - len(out), list(new)
            for n in range(1, len(keys) + 1):
                pick = next((c for c in itertools.combinations(keys, n)
                             if sum(len(line(k, new[k])) + 1 for k in c) == gap), None)
                if pick: break
            assert pick, f"nothing fits the {gap} bytes at {len(out)}"
            for k in pick:
                l = line(k, texts.setdefault(k, new.pop(k)))
                print(f"NEW {k} {len(out)} {len(l)}"); out += l + b"\n"
        l = line(key, texts[key])
        assert len(out) == off and len(l) == size, (key, len(out), off, len(l), size)
        out += l + b"\n"
    for k, t in new.items():
        l = line(k, t); print(f"NEW {k} {len(out)} {len(l)}"); out += l + b"\n"
    os.makedirs(os.path.dirname(assets + path), exist_ok=True)
    open(assets + path, "wb").write(out)

build(["app/resources/CommonStrings.kt"], COMMON, COMMON_NEW)
build(["app/resources2/StringResources.kt"], APP, APP_NEW)
build(["app/loan/strings/LoanStrings.kt"], LOAN, LOAN_NEW)
