/*
 * Turns a source's numeric error code into text: -1 gives "no ad", and any other code, such as
 * 10011, gives "unknown error 10011".
 */
package com.selnevik.liby.adspace.base;

/**
 * Readable messages for the error codes the sources report.
 */
public final class MltErrorCode {

    public static String getErrorMessage(int code) {
        switch (code) {
            case -1:
                return "no ad";
            default:
                return "unknown error " + code;
        }
    }
}
