package com.google.a;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.aztec.AztecWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.datamatrix.DataMatrixWriter;
import com.google.zxing.oned.CodaBarWriter;
import com.google.zxing.oned.Code128Writer;
import com.google.zxing.oned.Code39Writer;
import com.google.zxing.oned.EAN13Writer;
import com.google.zxing.oned.EAN8Writer;
import com.google.zxing.oned.ITFWriter;
import com.google.zxing.oned.UPCAWriter;
import com.google.zxing.pdf417.PDF417Writer;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Map;

/**
 * Chooses the encoder for the requested barcode format and hands the whole request to it.
 */
public final class e_2 implements Writer {

  @Override
  public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) throws WriterException {
    return encode(contents, format, width, height, null);
  }

  @Override
  public BitMatrix encode(String contents,
                          BarcodeFormat format,
                          int width,
                          int height,
                          Map<EncodeHintType,?> hints) throws WriterException {
    // A new encoder is made on every call, so no state carries over between calls.
    Writer writer;
        // A null format throws NullPointerException here, since a switch on a null enum does.
        switch (format) {
          case AZTEC:
            writer = new AztecWriter();
            break;
          case CODABAR:
            writer = new CodaBarWriter();
            break;
          case CODE_39:
            writer = new Code39Writer();
            break;
          case CODE_128:
            writer = new Code128Writer();
            break;
          case DATA_MATRIX:
            writer = new DataMatrixWriter();
            break;
          case EAN_8:
            writer = new EAN8Writer();
            break;
          case EAN_13:
            writer = new EAN13Writer();
            break;
          case ITF:
            writer = new ITFWriter();
            break;
          case PDF_417:
            writer = new PDF417Writer();
            break;
          case QR_CODE:
            writer = new QRCodeWriter();
            break;
          case UPC_A:
            writer = new UPCAWriter();
            break;
          // Other formats fail with IllegalArgumentException, not WriterException.
          default:
            throw new IllegalArgumentException("No encoder available for format " + format);
        }
        // Arguments pass through unchanged; any WriterException comes from the chosen encoder.
        return writer.encode(contents, format, width, height, hints);
  }
  
}
