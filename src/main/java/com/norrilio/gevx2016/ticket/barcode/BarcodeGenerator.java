/*
 * Turns a registration id into a black-and-white bitmap, either a QR code or a Code 128 barcode
 * depending on the event's ticket type. A single lazily created instance is shared. encode maps
 * the ticket type to a ZXing format, and encodeBitmap renders it at sizes read from integer
 * resources. encodeBitmap then copies the bit matrix into ARGB pixels.
 */
package com.norrilio.gevx2016.ticket.barcode;

import android.content.Context;
import android.graphics.Bitmap;

import com.actigage.leads.R;
import com.norrilio.gevx2016.engine.api.model.EventConfigResponse;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;

public class BarcodeGenerator {

    private static BarcodeGenerator instance;

    private BarcodeGenerator() {

    }

    /**
     * Both null checks run inside the same class lock, and the inner synchronized re-enters a lock
     * already held. Every call therefore takes the lock, and at most one instance is created.
     */
    public static BarcodeGenerator getInstance() {
        synchronized (BarcodeGenerator.class) {
            if (instance == null) {
                synchronized (BarcodeGenerator.class) {
                    if (instance == null) {
                        instance = new BarcodeGenerator();
                    }
                }
            }
        }

        return instance;
    }


    public Bitmap encode(Context context, String registrationId, EventConfigResponse.ETicketType eTicketType) throws WriterException {

        BarcodeFormat barcodeType;
        // Switching on a null ticket type throws NullPointerException.
        switch (eTicketType) {
            case QR:
                barcodeType = BarcodeFormat.QR_CODE;
                break;
            case BAR:
                barcodeType = BarcodeFormat.CODE_128;
                break;
            default:
                throw new IllegalArgumentException("Only QR and Barcode can be processed.");
        }

        return encodeBitmap(context, registrationId, barcodeType);

    }

    private Bitmap encodeBitmap(Context context, String contents, BarcodeFormat
            format) throws WriterException {
        // UTF-8 lets non-ASCII ids be encoded, and margin 0 drops the quiet zone ZXing would add
        // around the code.
        Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 0);

        // All three sizes are read for either format.
        int qrWidth = context.getResources().getInteger(R.integer.width_qr_code);
        int barWidth = context.getResources().getInteger(R.integer.width_bar_code);
        int barHeight = context.getResources().getInteger(R.integer.height_bar_code);

        BitMatrix result;
        try {
            if (format == BarcodeFormat.QR_CODE) {
                // QR codes get a square area of qrWidth by qrWidth.
                result = new MultiFormatWriter().encode(contents, format, qrWidth, qrWidth, hints);
            } else {
                result = new MultiFormatWriter().encode(contents, format, barWidth, barHeight, hints);
            }
        } catch (IllegalArgumentException iae) {
            return null;
        }

        // The bitmap takes its size from the matrix rather than from the requested dimensions.
        int width = result.getWidth();
        int height = result.getHeight();
        int[] pixels = new int[width * height];

        for (int y = 0; y < height; y++) {
            // Pixels are stored row by row: with width 200, the pixel at x=3, y=2 sits at index
            // 2*200+3=403.
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                // Set modules become opaque black and all others opaque white.
                pixels[offset + x] = result.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        // A stride equal to width matches the row-by-row layout of the pixel array.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

        return bitmap;
    }
}
