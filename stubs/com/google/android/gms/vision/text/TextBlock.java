// Stand-in for Google Play services text recognition (play-services-vision), whose OCR module no machine here has: Debian's tesseract reads the text.
package com.google.android.gms.vision.text;

// UM PARÁGRAFO DO TEXTO RECONHECIDO
public class TextBlock {
    public final String value;

    public TextBlock(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
