package com.alrelio.threesixty.common.bottomSheet.models;

/**
 * What a bottom sheet shows: its text (the title, or the message set after it), the confirm
 * (positive) and cancel (negative) button texts, an optional local image, and the tag handed back
 * when a button is clicked.
 */
public class BottomSheetInfo {
    private String title;
    private String confirmText;
    private String cancelText;
    private String imagePath;
    private Object tag;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** The sheet shows one text: the message takes the title's place. */
    public void setMessage(String message) {
        this.title = message;
    }

    public String getConfirmText() {
        return confirmText;
    }

    public void setPositiveText(String text) {
        this.confirmText = text;
    }

    public String getCancelText() {
        return cancelText;
    }

    public void setNegativeText(String text) {
        this.cancelText = text;
    }

    public String getImagePath() {
        return imagePath;
    }

    public Object getTag() {
        return tag;
    }
}
