// Stand-in for the app's own server (not available): the pictures and the font file that the local
// server in SealServer serves. Pictures are drawn with java.awt in headless mode: plain placeholders
// (one shape in one colour), calligraphy placeholders of one character, and the fun seal (the text in red
// inside a red square frame). The font is a copy of a machine font holding the CJK glyphs.
package sealserver;

import com.alibaba.fastjson.JSONObject;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.imageio.ImageIO;

final class Pictures {
    /** Machine fonts tried in turn. */
    private static final String[] FONT_FILES = {
        "/usr/share/fonts/truetype/droid/DroidSansFallbackFull.ttf",
        "src/main/assets/fonts/7263527f67e0d2d52d41bc9956aa4411.ttf",
    };
    /** Calligraphy placeholder styles: plain, bold, italic, bold italic, outline, cut out. */
    static final int WORD_STYLES = 6;
    /**
     * Pictures listed per character: each style in three sizes, more than one page of the 15 the app
     * asks for, so a member who is not a lifetime member meets the refused second page.
     */
    static final int WORD_PICS = 3 * WORD_STYLES;

    private File fontFile;
    private byte[] fontBytes;
    private Font baseFont;

    static {
        System.setProperty("java.awt.headless", "true");
    }

    synchronized File fontFile() {
        if (fontFile == null) {
            for (String f : FONT_FILES) {
                if (new File(f).isFile()) {
                    fontFile = new File(f);
                    break;
                }
            }
        }
        return fontFile;
    }

    /** The bytes of the served font file, or null when the machine has none. */
    synchronized byte[] fontBytes() throws IOException {
        if (fontBytes == null && fontFile() != null) {
            fontBytes = Files.readAllBytes(fontFile().toPath());
        }
        return fontBytes;
    }

    private synchronized Font font() {
        if (baseFont == null) {
            try {
                baseFont = fontFile() != null ? Font.createFont(Font.TRUETYPE_FONT, fontFile()) : new Font(Font.SERIF, Font.PLAIN, 12);
            } catch (Exception e) {
                baseFont = new Font(Font.SERIF, Font.PLAIN, 12);
            }
        }
        return baseFont;
    }

    /**
     * A placeholder from its definition in pics.json: {w, h, shape (rect, square, ring, oval, disc), color,
     * text}. Frames are drawn on a transparent ground, so the app can tint them like real seal backgrounds.
     */
    byte[] placeholder(JSONObject def) throws IOException {
        int w = def.getIntValue("w");
        int h = def.getIntValue("h");
        Color color = parse(def.getString("color"));
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = graphics(img);
        g.setColor(color);
        int line = Math.max(4, Math.min(w, h) / 25);
        g.setStroke(new BasicStroke(line));
        String shape = def.getString("shape");
        switch (shape == null ? "rect" : shape) {
            case "square":
                g.drawRect(line / 2, line / 2, w - line, h - line);
                break;
            case "ring":
                g.drawOval(line / 2, line / 2, w - line, h - line);
                break;
            case "oval":
                g.drawOval(line / 2, h / 6, w - line, h * 2 / 3);
                break;
            case "disc":
                g.fillOval(0, 0, w, h);
                break;
            default:
                g.fillRect(0, 0, w, h);
                break;
        }
        String text = def.getString("text");
        if (text != null && !text.isEmpty()) {
            boolean filled = "rect".equals(shape) || "disc".equals(shape) || shape == null;
            g.setColor(filled ? contrast(color) : color);
            Font f = font().deriveFont(Font.PLAIN, Math.min(h / 5f, w * 0.8f / Math.max(1, text.length())));
            g.setFont(f);
            Rectangle2D r = f.getStringBounds(text, g.getFontRenderContext());
            g.drawString(text, (float) (w - r.getWidth()) / 2, (float) (h - r.getHeight()) / 2 - (float) r.getY());
        }
        g.dispose();
        return png(img);
    }

    /**
     * Picture n (below WORD_PICS) of one character: style n % WORD_STYLES, glyph box smaller for each
     * further n / WORD_STYLES; black on transparent, 300x300.
     */
    byte[] word(String word, int n) throws IOException {
        int size = 300;
        int style = n % WORD_STYLES;
        int inset = 30 + 20 * (n / WORD_STYLES);
        BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = graphics(img);
        int awtStyle = style == 1 ? Font.BOLD : style == 2 ? Font.ITALIC : style == 3 ? Font.BOLD | Font.ITALIC : Font.PLAIN;
        Shape glyph = glyphIn(word, font().deriveFont(awtStyle, 200f), new Rectangle2D.Double(inset, inset, size - 2 * inset, size - 2 * inset), g.getFontRenderContext());
        g.setColor(Color.BLACK);
        if (style == 4) {
            g.setStroke(new BasicStroke(6));
            g.draw(glyph);
        } else if (style == 5) {
            g.fillRect(20, 20, 260, 260);
            g.setComposite(java.awt.AlphaComposite.Clear);
            g.fill(glyph);
        } else {
            g.fill(glyph);
        }
        g.dispose();
        return png(img);
    }

    /**
     * The fun seal: the text in red inside a red square frame, read in columns from the right, top to
     * bottom (four characters make a 2x2 grid).
     */
    byte[] joySeal(String text) throws IOException {
        int size = 600;
        int border = 30;
        Color red = new Color(0xD8, 0x1E, 0x06);
        BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = graphics(img);
        g.setColor(red);
        g.setStroke(new BasicStroke(border));
        g.drawRect(border / 2, border / 2, size - border, size - border);
        int[] cps = text.codePoints().toArray();
        int n = Math.max(1, cps.length);
        int rows = n == 1 ? 1 : 2;
        int cols = (n + rows - 1) / rows;
        double inner = size - 2 * border - 20;
        double cw = inner / cols;
        double ch = inner / rows;
        Font f = font().deriveFont(Font.PLAIN, 200f);
        for (int i = 0; i < cps.length; i++) {
            int col = cols - 1 - i / rows;
            int row = i % rows;
            double x = border + 10 + col * cw;
            double y = border + 10 + row * ch;
            String c = new String(Character.toChars(cps[i]));
            g.fill(glyphIn(c, f, new Rectangle2D.Double(x + 6, y + 6, cw - 12, ch - 12), g.getFontRenderContext()));
        }
        g.dispose();
        return png(img);
    }

    /** The outline of text stretched to fill the box. */
    private static Shape glyphIn(String text, Font f, Rectangle2D box, FontRenderContext frc) {
        GlyphVector gv = f.createGlyphVector(frc, text);
        Shape outline = gv.getOutline();
        Rectangle2D b = outline.getBounds2D();
        if (b.getWidth() <= 0 || b.getHeight() <= 0) {
            return outline;
        }
        AffineTransform t = new AffineTransform();
        t.translate(box.getX(), box.getY());
        t.scale(box.getWidth() / b.getWidth(), box.getHeight() / b.getHeight());
        t.translate(-b.getX(), -b.getY());
        return t.createTransformedShape(outline);
    }

    private static Graphics2D graphics(BufferedImage img) {
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        return g;
    }

    private static Color parse(String hex) {
        if (hex == null) {
            return Color.GRAY;
        }
        long v = Long.parseLong(hex.replace("#", ""), 16);
        return hex.length() > 7 ? new Color((int) v, true) : new Color((int) v);
    }

    private static Color contrast(Color c) {
        int lum = (c.getRed() * 299 + c.getGreen() * 587 + c.getBlue() * 114) / 1000;
        return lum > 140 ? Color.BLACK : Color.WHITE;
    }

    private static byte[] png(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
