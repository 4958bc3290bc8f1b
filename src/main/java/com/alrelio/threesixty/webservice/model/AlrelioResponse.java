package com.alrelio.threesixty.webservice.model;

/**
 * The envelope of every backend answer: success, a message, the payload and the error codes.
 * "sys1008" in errorCode means the session has expired.
 */
public class AlrelioResponse<T> {

    private boolean success;
    private String msg;
    private T data;
    private String statusCode;
    private String errorCode;
    private boolean isDataMask;
    private boolean isGsxDown;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /** The same message, under the name some callers read it by. */
    public String getMessage() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public boolean isDataMask() {
        return isDataMask;
    }

    public boolean isGsxDown() {
        return isGsxDown;
    }
}
