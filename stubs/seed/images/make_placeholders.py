# Writes the solid-colour placeholder PNGs that stand in for the sites' uploaded pictures (run from this folder).
import struct, zlib

def png(name, w, h, rgb):
    chunk = lambda t, d: struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d))
    raw = b''.join(b'\x00' + bytes(rgb) * w for _ in range(h))
    with open(name, 'wb') as f:
        f.write(b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 2, 0, 0, 0))
                + chunk(b'IDAT', zlib.compress(raw, 9)) + chunk(b'IEND', b''))

for name, w, h, rgb in [
        ('slide1.png', 320, 160, (230, 120, 30)), ('slide2.png', 320, 160, (183, 28, 28)), ('slide3.png', 320, 160, (46, 125, 50)),
        ('gallery1.png', 160, 120, (21, 101, 192)), ('gallery2.png', 160, 120, (106, 27, 154)), ('gallery3.png', 160, 120, (0, 131, 143)),
        ('gallery4.png', 160, 120, (249, 168, 37)), ('gallery5.png', 160, 120, (93, 64, 55)), ('gallery6.png', 160, 120, (84, 110, 122)),
        ('event1.png', 160, 100, (239, 108, 0)), ('event2.png', 160, 100, (198, 40, 40)), ('event3.png', 160, 100, (56, 142, 60)),
        ('avatar.png', 96, 96, (158, 158, 158)), ('officer.png', 96, 96, (255, 143, 0)), ('placeholder.png', 320, 160, (189, 189, 189))]:
    png(name, w, h, rgb)
