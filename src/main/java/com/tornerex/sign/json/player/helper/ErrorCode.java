/*
 * Codes the player adapters put into their error messages ("... [Code::FileNotFound]") and pass
 * to VideoUtils.layoutWarning. Each value is its own name, so a logged code reads as what went
 * wrong.
 */
package com.tornerex.sign.json.player.helper;

public class ErrorCode {
    public static final String NodeMediaError = "NodeMediaError";
    public static final String FileNotFound = "FileNotFound";
    public static final String ImageError = "ImageError";
    public static final String PlaybackException = "PlaybackException";
    public static final String NameFilePathNullAndEmpty = "NameFilePathNullAndEmpty";
    public static final String Exception = "Exception";
    public static final String IOExceptionMapping = "IOExceptionMapping";
    public static final String FolderNotFound = "FolderNotFound";
    public static final String JSONException = "JSONException";
    public static final String JSONExceptionArray = "JSONExceptionArray";
    public static final String WebViewError = "WebViewError";
    public static final String ClockError = "ClockError";
    public static final String ObjectIsNull = "ObjectIsNull";
    public static final String TextContentError = "TextContentError";
}
