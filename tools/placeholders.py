#!/usr/bin/env python3
"""Placeholders for the missing art and sounds.

The game looks up its images by name in R.drawable (decoded with BitmapFactory, so they must be
real bitmaps) and its sounds by name as raw resources. The original art and music are not part
of this project, so this script writes a stand-in for every name the code and the master data ask
for:
  * src/main/res/drawable/<name>.png - one solid shape on transparent, its colour telling the kind
    apart (character, monster, place, event picture, art frame, digit, letter, other);
  * src/main/res/raw/<name>.wav      - 0.1 s of silence (8 kHz, 8-bit mono).
The names come from the Java code (listed below) and from the TSV master data in src/main/assets,
read anew on each run: run it again after the data changes.

Usage (from the project root): python3 tools/placeholders.py
Python 3 standard library only.
"""
import re
import struct
import wave
import zlib
from pathlib import Path

ROOT = Path(__file__).resolve().parent.parent
SRC = ROOT / "src/main/java/com/game/sh_crew/rebuildingsaga"
ASSETS = ROOT / "src/main/assets"
DRAWABLE = ROOT / "src/main/res/drawable"
RAW = ROOT / "src/main/res/raw"

# kind -> (RGBA colour, shape, width, height)
KINDS = {
    "character": ((60, 110, 230, 255), "circle", 32, 32),
    "monster":   ((210, 40, 40, 255), "circle", 32, 32),
    "place":     ((60, 170, 70, 255), "rect", 64, 40),
    "event":     ((230, 140, 30, 255), "rect", 64, 40),
    "art":       ((240, 220, 40, 255), "circle", 32, 32),
    "digit":     ((255, 255, 255, 255), "rect", 32, 32),
    "heal":      ((120, 240, 160, 255), "rect", 32, 32),
    "letter":    ((90, 220, 230, 255), "rect", 32, 32),
    "other":     ((128, 128, 128, 255), "rect", 32, 32),
}

# XML drawables already in res/drawable: never replaced.
XML_DRAWABLES = {p.stem for p in DRAWABLE.glob("*.xml")}
VALID_NAME = re.compile(r"^[a-z][a-z0-9_]*$")


def code_drawables():
    """Drawable names written in, or built by, the Java code."""
    names = {}
    # ProcessUtil.java:388-390 (new game portraits); MstGameEvent.java:217-248 (__main_*/__sub_*).
    for n in ("giovanni_b_left", "campanella_b_left", "giovanni_left", "giovanni_right",
              "campanella_left", "campanella_right"):
        names[n] = "character"
    # ProcessDisplayWalk.java:72-79: "image_walk_" + 0..4, and "image_walk_1" + 0..5 at square5.
    for i in range(5):
        names["image_walk_%d" % i] = "character"
    for i in range(6):
        names["image_walk_1%d" % i] = "character"
    # BattleViewController.java:472 "nothing", :968/:1126 "mask".
    names["nothing"] = "other"
    names["mask"] = "other"
    # BattleViewController.java:842-892: "p" + digit (damage), "pc" + digit (heal).
    for d in range(10):
        names["p%d" % d] = "digit"
        names["pc%d" % d] = "heal"
    # BattleViewController.java:842-845 and 1006-1052: "str_" + each char of "guard" and of every
    # ArtsAddType string (a space becomes "str_null").
    enum = (SRC / "RsCommon/Enum/ArtsAddType.java").read_text(encoding="utf-8")
    for text in ["guard"] + re.findall(r'\(\s*-?\d+\s*,\s*"([^"]*)"\s*\)', enum):
        for ch in text:
            names["str_" + ("null" if ch == " " else ch)] = "letter"
    return names


# (file, kind, columns holding drawable names, optional row filter)
DATA_COLUMNS = [
    ("MstCharactor", "character", [30, 31, 32, 33, 34], None),
    ("MstMonster", "monster", [23], None),
    ("MstArtsAction", "art", [3], None),
    ("MstTown", "place", [2], None),
    ("MstLocationAdd", "place", [2], lambda f: f[1] in ("0", "1")),
    ("MstGameEventDetail", "event", [3, 4, 5], None),
    ("MstGameEventAdd", "place", [2], lambda f: f[1] == "95"),
]


def data_drawables(names):
    """Adds the drawable names found in the master data (an empty last field repeats the line
    above, so skipping it loses nothing)."""
    for table, kind, columns, keep in DATA_COLUMNS:
        path = ASSETS / (table + ".tsv")
        if not path.exists():
            print("missing %s (skipped)" % path.name)
            continue
        for line in path.read_text(encoding="utf-8").splitlines():
            fields = line.split("\t")
            if keep and (len(fields) < 2 or not keep(fields)):
                continue
            for c in columns:
                name = fields[c].strip() if c < len(fields) else ""
                if name and name != "__SAME__" and not name.startswith(("__main_", "__sub_")):
                    names.setdefault(name, kind)


def sound_names():
    """Raw sound names: every LocationId bgm, the battle tracks and the effects."""
    enum = (SRC / "RsCommon/Enum/LocationId.java").read_text(encoding="utf-8")
    names = {b for b in re.findall(r'\(\s*"[^"]*"\s*,\s*"([^"]*)"\s*\)', enum) if b}
    # Music.java:177-203 (battle bgm); startOnce calls in Battle.java:703/712/771/967,
    # BattleViewController.java:1344/1351/1358, ProcessBase.java:162,
    # ProcessClickFellowAddOk.java:70, ProcessClickShopDetailOk.java:83.
    names |= {"battle_01", "battle_02", "battle_03", "battle_04", "battle_05", "battle_06",
              "battle_boss_01", "battle_end_01", "cursor04", "cursor05", "gameover",
              "attack_01", "heal_01", "guard", "fellow", "buyandsell"}
    return names


def png(width, height, rgba, shape):
    """A PNG of one filled circle or rectangle on a transparent ground."""
    clear = b"\0\0\0\0"
    solid = bytes(rgba)
    r = min(width, height) / 2 - 1
    rows = []
    for y in range(height):
        row = bytearray(b"\0")  # filter type 0
        for x in range(width):
            if shape == "circle":
                inside = (x + 0.5 - width / 2) ** 2 + (y + 0.5 - height / 2) ** 2 <= r * r
            else:
                inside = 1 <= x < width - 1 and 1 <= y < height - 1
            row += solid if inside else clear
        rows.append(bytes(row))

    def chunk(tag, data):
        return (struct.pack(">I", len(data)) + tag + data
                + struct.pack(">I", zlib.crc32(tag + data) & 0xFFFFFFFF))

    header = struct.pack(">IIBBBBB", width, height, 8, 6, 0, 0, 0)  # 8-bit RGBA
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", header)
            + chunk(b"IDAT", zlib.compress(b"".join(rows), 9)) + chunk(b"IEND", b""))


def write_wav(path):
    with wave.open(str(path), "wb") as w:
        w.setnchannels(1)
        w.setsampwidth(1)  # 8-bit unsigned: 0x80 is silence
        w.setframerate(8000)
        w.writeframes(b"\x80" * 800)  # 0.1 s


def main():
    drawables = code_drawables()
    data_drawables(drawables)
    DRAWABLE.mkdir(parents=True, exist_ok=True)
    RAW.mkdir(parents=True, exist_ok=True)

    written = 0
    for name, kind in sorted(drawables.items()):
        if not VALID_NAME.match(name) or name in XML_DRAWABLES:
            print("skipped drawable name %r (invalid or an XML drawable)" % name)
            continue
        rgba, shape, width, height = KINDS[kind]
        (DRAWABLE / (name + ".png")).write_bytes(png(width, height, rgba, shape))
        written += 1

    sounds = 0
    for name in sorted(sound_names()):
        if not VALID_NAME.match(name):
            print("skipped sound name %r (invalid)" % name)
            continue
        write_wav(RAW / (name + ".wav"))
        sounds += 1

    print("wrote %d drawables in %s and %d sounds in %s"
          % (written, DRAWABLE.relative_to(ROOT), sounds, RAW.relative_to(ROOT)))


if __name__ == "__main__":
    main()
