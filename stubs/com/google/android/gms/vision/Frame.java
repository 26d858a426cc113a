// Stand-in for Google Play services text recognition (play-services-vision), whose OCR module no machine here has: Debian's tesseract reads the text.
package com.google.android.gms.vision;

import android.graphics.Bitmap;

public class Frame {
    public Bitmap bitmap;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public static class Builder {
        public final Frame frame = new Frame();

        public Builder setBitmap(Bitmap bitmap) {
            frame.bitmap = bitmap;
            return this;
        }

        public Frame build() {
            return frame;
        }
    }
}
