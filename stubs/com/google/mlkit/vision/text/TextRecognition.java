// Stand-in for ML Kit text recognition (com.google.mlkit:text-recognition): its on-device model doesn't run on
// the JVM. The image is read for real, on a worker thread, by Debian's OCR, tesseract (packages tesseract-ocr
// and tesseract-ocr-eng): a camera frame's luminance (Y) plane or a bitmap's pixels go to it as a greymap, read
// as sparse text (labels anywhere in the picture, as ML Kit finds them), and the words it finds come back as
// ML Kit's blocks, lines and elements with their boxes.
package com.google.mlkit.vision.text;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.Image;

import com.google.android.gms.common.Feature;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.odml.image.MlImage;
import com.google.mlkit.vision.common.InputImage;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class TextRecognition {

    public static TextRecognizer getClient(TextRecognizerOptionsInterface options) {
        return new Tesseract();
    }

    /** Recognition runs off the caller's thread, as ML Kit's does, and its result comes later. */
    private static final Executor WORKER = Executors.newSingleThreadExecutor(task -> {
        Thread worker = new Thread(task, "text-recognition");
        worker.setDaemon(true);
        return worker;
    });

    private static final class Tesseract implements TextRecognizer {

        @Override
        public Task<Text> process(InputImage image) {
            return Tasks.call(WORKER, () -> read(image));
        }

        /** Runs tesseract on the image's grey levels and builds the text from its word table. */
        private static Text read(InputImage image) throws IOException, InterruptedException {
            int width = image.getWidth();
            int height = image.getHeight();
            File file = File.createTempFile("frame", ".pgm");
            try {
                try (OutputStream out = Files.newOutputStream(file.toPath())) {
                    out.write(("P5\n" + width + " " + height + "\n255\n").getBytes(StandardCharsets.US_ASCII));
                    out.write(grey(image));
                }
                ProcessBuilder command = new ProcessBuilder("tesseract", file.getPath(), "-", "--psm", "11", "tsv");
                command.environment().put("OMP_THREAD_LIMIT", "1");
                Process tesseract = command.redirectError(ProcessBuilder.Redirect.DISCARD).start();
                List<String> rows = new ArrayList<>();
                try (BufferedReader reader = new BufferedReader(
                        new InputStreamReader(tesseract.getInputStream(), StandardCharsets.UTF_8))) {
                    for (String row; (row = reader.readLine()) != null; ) rows.add(row);
                }
                if (tesseract.waitFor() != 0) throw new IOException("tesseract failed on the image");
                return text(rows);
            } finally {
                file.delete();
            }
        }

        /** The image's luminance, a byte a pixel, row by row. */
        private static byte[] grey(InputImage image) {
            int width = image.getWidth();
            int height = image.getHeight();
            byte[] grey = new byte[width * height];
            Image frame = image.getMediaImage();
            if (frame != null) {
                Image.Plane y = frame.getPlanes()[0];
                ByteBuffer buffer = y.getBuffer().duplicate();
                for (int row = 0; row < height; row++) {
                    buffer.position(row * y.getRowStride());
                    buffer.get(grey, row * width, width);
                }
                return grey;
            }
            int[] pixels = new int[width * height];
            image.getBitmapInternal().getPixels(pixels, 0, width, 0, 0, width, height);
            for (int i = 0; i < pixels.length; i++) {
                int c = pixels[i];
                grey[i] = (byte) ((299 * Color.red(c) + 587 * Color.green(c) + 114 * Color.blue(c)) / 1000);
            }
            return grey;
        }

        /**
         * Tesseract's TSV rows (level, page, block, paragraph, line, word, left, top, width, height, confidence,
         * text): its words, grouped by line, and the lines by block.
         */
        private static Text text(List<String> rows) {
            Map<String, List<String[]>> lines = new LinkedHashMap<>();
            for (String row : rows) {
                String[] cells = row.split("\t", -1);
                if (cells.length < 12 || !"5".equals(cells[0]) || cells[11].trim().isEmpty()) continue;
                lines.computeIfAbsent(cells[2] + "/" + cells[3] + "/" + cells[4], key -> new ArrayList<>()).add(cells);
            }
            Map<String, List<Text.Line>> blocks = new LinkedHashMap<>();
            for (List<String[]> words : lines.values()) {
                List<Text.Element> elements = new ArrayList<>();
                List<String> texts = new ArrayList<>();
                Rect box = null;
                float confidence = 0;
                for (String[] word : words) {
                    Rect wordBox = box(word);
                    float wordConfidence = Float.parseFloat(word[10]) / 100;
                    elements.add(new Text.Element(word[11], wordBox, corners(wordBox), "en", null, 0,
                            wordConfidence, Collections.emptyList()));
                    texts.add(word[11]);
                    if (box == null) box = wordBox; else box.union(wordBox);
                    confidence += wordConfidence / words.size();
                }
                blocks.computeIfAbsent(words.get(0)[2], key -> new ArrayList<>()).add(new Text.Line(
                        String.join(" ", texts), box, corners(box), "en", null, elements, 0, confidence));
            }
            List<Text.TextBlock> textBlocks = new ArrayList<>();
            List<String> texts = new ArrayList<>();
            for (List<Text.Line> blockLines : blocks.values()) {
                List<String> lineTexts = new ArrayList<>();
                Rect box = new Rect(blockLines.get(0).getBoundingBox());
                for (Text.Line line : blockLines) {
                    lineTexts.add(line.getText());
                    box.union(line.getBoundingBox());
                }
                String blockText = String.join("\n", lineTexts);
                textBlocks.add(new Text.TextBlock(blockText, box, corners(box), "en", null, blockLines));
                texts.add(blockText);
            }
            return new Text(String.join("\n", texts), textBlocks);
        }

        private static Rect box(String[] word) {
            int left = Integer.parseInt(word[6]);
            int top = Integer.parseInt(word[7]);
            return new Rect(left, top, left + Integer.parseInt(word[8]), top + Integer.parseInt(word[9]));
        }

        /** A box's corners clockwise from its top left, as ML Kit gives them for upright text. */
        private static List<Point> corners(Rect box) {
            return List.of(new Point(box.left, box.top), new Point(box.right, box.top),
                    new Point(box.right, box.bottom), new Point(box.left, box.bottom));
        }

        @Override public Task<Text> process(MlImage image) {
            return Tasks.forException(new UnsupportedOperationException("MlImage"));
        }

        @Override public Task<Text> process(Bitmap bitmap, int rotationDegrees) {
            return process(InputImage.fromBitmap(bitmap, rotationDegrees));
        }

        @Override public Task<Text> process(Image image, int rotationDegrees) {
            return process(InputImage.fromMediaImage(image, rotationDegrees));
        }

        @Override public Task<Text> process(Image image, int rotationDegrees, Matrix matrix) {
            return process(InputImage.fromMediaImage(image, rotationDegrees, matrix));
        }

        @Override public Task<Text> process(ByteBuffer buffer, int width, int height, int rotationDegrees, int format) {
            return process(InputImage.fromByteBuffer(buffer, width, height, rotationDegrees, format));
        }

        @Override
        public int getDetectorType() {
            return TYPE_TEXT_RECOGNITION;
        }

        @Override
        public Feature[] getOptionalFeatures() {
            return new Feature[0];
        }

        @Override
        public void close() {
        }
    }
}
