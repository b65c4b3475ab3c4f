// Stand-in for Baidu OCR's error type (the stand-in never fails, so none is made).
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {
}
