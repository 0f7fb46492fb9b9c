/*
 * STAND-IN for the native image engine libffaipii.so (bound by com/elsadex/i2wrapper/I2Wrapper.java
 * through JNA). The real engine can't be had. Built by src/build/aapt-package.sh with the machine's gcc.
 * - AIPII_Initialize is the engine's licence check: this stand-in holds no licence and ALWAYS REFUSES
 *   (returns AIPII_ERR_LICENSE, nonzero; I2Wrapper/AutoCorrectionService treat nonzero as failure).
 *   Analysis and enhancement need a passed licence check, so here they answer AIPII_ERR_LICENSE too;
 *   what they would do with a licence is written below them.
 * - AIPII_AnalyzeImage writes plain statistics of the input image into the analysis signature
 *   ("<w>x<h> rgb <meanR>,<meanG>,<meanB>" for pixels in memory, "<w>x<h> jpeg <bytes>" for a JPEG file).
 * - AIPII_EnhanceImageExtend copies the input image to the output unchanged (file to file, memory to
 *   memory; pixels in memory to a file are written as a 24-bit BMP).
 * - AIPII_SetEnhanceParamExtend gives the neutral preset (no correction) for the requested output type.
 * Struct layouts follow com/elsadex/i2wrapper/jnaclasses (Java char = wchar_t, byte = char).
 */
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <wchar.h>

#define AIPII_OK 0
#define AIPII_ERR_LICENSE 10001
#define AIPII_ERR_PARAM 10002
#define AIPII_ERR_IO 12004

typedef struct { int type; const wchar_t *file; unsigned char *buf; int fileFormat, memFormat, width, height; } AIPW_Image;
typedef struct { wchar_t signature[50]; wchar_t inputProfileFile[1024]; } AIPWII_AnalysisData;
typedef struct { int c, m, y; } CmyKey;
typedef struct { int r, g, b; } RgbKey;
typedef struct { RgbKey rgb; CmyKey cmy; } RgbCmyKey;
typedef struct { char setupSwitch; int autoWhiteBalanceLevel, autoExposureLevel; CmyKey dcmy[3]; int gamma;
                 int hypertone[3]; } SetupUserParam;
typedef struct { int monotoneLevel; CmyKey monotoneBalance; } MonotoneParam;
typedef struct { int shadowGamma, middleGamma, highlightGamma; CmyKey shadowBalance, middleBalance, highlightBalance;
                 int chroma, mode; char whiteKeep; } ColorTable;
typedef struct { MonotoneParam monotone; int sceneCurve; ColorTable colorTable; int chroma; char colorCorrection;
                 int skinColor[4]; RgbCmyKey rgbcmy[3]; } PreferenceUserParam;
typedef struct { double magnify; char beautifulSkin; int beautifulSkinPower; char sharpness; int sharpnessPower;
                 char noiseReduction; int noiseReductionPower; int textureEnhance, textureEnhancePower;
                 char softFocus; int softFocusPower; } StructureUserParam;
typedef struct { int outputType; char autoRedEye; SetupUserParam setup; PreferenceUserParam preference;
                 StructureUserParam structure; } AIPWII_EnhanceParamExtend;

static int licensed = 0; /* set only by a passed licence check, which this stand-in never gives */

int AIPII_Initialize(const wchar_t *licenceId) {
    (void) licenceId; /* no licence can be verified here: always refused */
    return AIPII_ERR_LICENSE;
}

static FILE *open_w(const wchar_t *path, const char *mode) {
    char p[4096]; size_t n = 0;
    if (path == NULL) return NULL;
    for (; *path && n + 4 < sizeof p; path++) { /* UTF-8 encode */
        unsigned c = (unsigned) *path;
        if (c < 0x80) p[n++] = (char) c;
        else if (c < 0x800) { p[n++] = (char) (0xC0 | c >> 6); p[n++] = (char) (0x80 | (c & 0x3F)); }
        else if (c < 0x10000) { p[n++] = (char) (0xE0 | c >> 12); p[n++] = (char) (0x80 | ((c >> 6) & 0x3F)); p[n++] = (char) (0x80 | (c & 0x3F)); }
        else { p[n++] = (char) (0xF0 | c >> 18); p[n++] = (char) (0x80 | ((c >> 12) & 0x3F)); p[n++] = (char) (0x80 | ((c >> 6) & 0x3F)); p[n++] = (char) (0x80 | (c & 0x3F)); }
    }
    p[n] = 0;
    return fopen(p, mode);
}

/* bytes per pixel and row stride of an image in memory, as JNA_AIPW_Image.convertToJava sizes it */
static int mem_layout(const AIPW_Image *im, int *bpp) {
    if (im->memFormat == 3 || im->memFormat == 19) { *bpp = 3; return (3 * im->width + 3) & -4; }
    *bpp = (im->memFormat == 6 || im->memFormat == 7) ? 4 : im->memFormat == 8 ? 1 : 3;
    return im->width * *bpp;
}

int AIPII_AnalyzeImage(AIPW_Image *in, int flag, AIPWII_AnalysisData *an, const wchar_t *poet, void *tag, void *face) {
    (void) flag; (void) poet; (void) tag; (void) face;
    if (!licensed) return AIPII_ERR_LICENSE;
    if (in == NULL || an == NULL) return AIPII_ERR_PARAM;
    if (in->type == 1) {
        int bpp, stride, x, y, c; double sum[3] = {0, 0, 0};
        if (in->buf == NULL || in->width <= 0 || in->height <= 0) return AIPII_ERR_PARAM;
        stride = mem_layout(in, &bpp);
        for (y = 0; y < in->height; y++)
            for (x = 0; x < in->width; x++)
                for (c = 0; c < 3; c++) sum[c] += in->buf[(size_t) y * stride + (size_t) x * bpp + (bpp == 1 ? 0 : c)];
        double n = (double) in->width * in->height;
        swprintf(an->signature, 50, L"%dx%d rgb %d,%d,%d", in->width, in->height,
                 (int) (sum[0] / n + 0.5), (int) (sum[1] / n + 0.5), (int) (sum[2] / n + 0.5));
        return AIPII_OK;
    }
    FILE *f = open_w(in->file, "rb");
    if (f == NULL) return AIPII_ERR_IO;
    long size = 0; int w = 0, h = 0, a, b;
    /* size of the first JPEG start-of-frame marker (SOF0..SOF15 less DHT/JPG/DAC) */
    while ((a = fgetc(f)) != EOF) {
        size++;
        if (a != 0xFF || w) continue;
        b = fgetc(f); size++;
        if (b >= 0xC0 && b <= 0xCF && b != 0xC4 && b != 0xC8 && b != 0xCC) {
            unsigned char s[7];
            if (fread(s, 1, 7, f) == 7) { h = s[3] << 8 | s[4]; w = s[5] << 8 | s[6]; size += 7; }
        }
    }
    fclose(f);
    swprintf(an->signature, 50, L"%dx%d jpeg %ld", w, h, size);
    return AIPII_OK;
}

int AIPII_EnhanceImageExtend(AIPW_Image *in, AIPW_Image *out, AIPWII_AnalysisData *an, AIPWII_EnhanceParamExtend *p,
                             const wchar_t *poet) {
    (void) an; (void) p; (void) poet;
    if (!licensed) return AIPII_ERR_LICENSE;
    if (in == NULL || out == NULL) return AIPII_ERR_PARAM;
    if (in->type == 1 && (in->buf == NULL || in->width <= 0 || in->height <= 0)) return AIPII_ERR_PARAM;
    if (out->type == 1) { /* into memory: needs pixels in memory */
        int bpp, stride;
        if (in->type != 1) return AIPII_ERR_PARAM;
        stride = mem_layout(in, &bpp);
        size_t n = (size_t) stride * in->height;
        out->buf = malloc(n); /* handed to the caller, which copies it out */
        if (out->buf == NULL) return AIPII_ERR_PARAM;
        memcpy(out->buf, in->buf, n);
        out->width = in->width; out->height = in->height; out->memFormat = in->memFormat;
        return AIPII_OK;
    }
    FILE *o = open_w(out->file, "wb");
    if (o == NULL) return AIPII_ERR_IO;
    int rc = AIPII_OK;
    if (in->type == 1) { /* pixels -> 24-bit BMP, bottom-up rows of B,G,R padded to 4 bytes */
        int bpp, stride = mem_layout(in, &bpp), row = (3 * in->width + 3) & -4, x, y;
        unsigned size = 54u + (unsigned) row * in->height;
        unsigned char hd[54] = {'B', 'M'}, *line = calloc(1, row);
        unsigned v[] = {size, 0, 54, 40, (unsigned) in->width, (unsigned) in->height};
        for (x = 0; x < 6; x++) memcpy(hd + 2 + 4 * x, &v[x], 4);
        hd[26] = 1; hd[28] = 24;
        fwrite(hd, 1, 54, o);
        for (y = in->height - 1; y >= 0; y--) {
            for (x = 0; x < in->width; x++) {
                const unsigned char *s = in->buf + (size_t) y * stride + (size_t) x * bpp;
                line[3 * x] = s[bpp == 1 ? 0 : 2]; line[3 * x + 1] = s[bpp == 1 ? 0 : 1]; line[3 * x + 2] = s[0];
            }
            fwrite(line, 1, row, o);
        }
        free(line);
        out->width = in->width; out->height = in->height;
    } else { /* file -> file, byte for byte */
        FILE *i = open_w(in->file, "rb");
        char buf[65536]; size_t n;
        if (i == NULL) rc = AIPII_ERR_IO;
        else { while ((n = fread(buf, 1, sizeof buf, i)) > 0) fwrite(buf, 1, n, o); fclose(i); }
    }
    if (fclose(o) != 0 && rc == AIPII_OK) rc = AIPII_ERR_IO;
    return rc;
}

int AIPII_SetEnhanceParamExtend(int flag, AIPWII_EnhanceParamExtend *p) {
    if (p == NULL) return AIPII_ERR_PARAM;
    memset(p, 0, sizeof *p); /* neutral preset: every adjustment off / zero */
    p->outputType = flag;
    return AIPII_OK;
}
