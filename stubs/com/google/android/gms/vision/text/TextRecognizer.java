// Stand-in for Google Play services text recognition (play-services-vision), whose OCR module no machine here has: Debian's tesseract reads the text.
package com.google.android.gms.vision.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class TextRecognizer {

    public static class Builder {
        public Builder(Context context) {
        }

        public TextRecognizer build() {
            return new TextRecognizer();
        }
    }

    // O RECONHECIMENTO FUNCIONA QUANDO O TESSERACT RODA
    public boolean isOperational() {
        try {
            return new ProcessBuilder("tesseract", "--version").redirectErrorStream(true)
                    .redirectOutput(ProcessBuilder.Redirect.DISCARD).start().waitFor() == 0;
        } catch (IOException | InterruptedException e) {
            return false;
        }
    }

    // UM TextBlock POR PARÁGRAFO (O TESSERACT SEPARA OS PARÁGRAFOS COM UMA LINHA VAZIA)
    public SparseArray<TextBlock> detect(Frame frame) {
        SparseArray<TextBlock> blocks = new SparseArray<>();
        try {
            File image = File.createTempFile("frame", ".png");
            FileOutputStream outputStream = new FileOutputStream(image);
            frame.getBitmap().compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.close();
            Process process = new ProcessBuilder("tesseract", image.getAbsolutePath(), "stdout", "-l", "por")
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            String text = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            process.waitFor();
            image.delete();
            for (String paragraph : text.split("\\n\\s*\\n")) {
                if (paragraph.trim().length() > 0) {
                    blocks.append(blocks.size(), new TextBlock(paragraph.trim()));
                }
            }
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        }
        return blocks;
    }

    public void release() {
    }
}
