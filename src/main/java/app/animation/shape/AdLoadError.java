/*
 * Holds the details of a failed ad load: the session id, name and extra from an AdContext, plus
 * the ad type, error code and a detail message. Error text can also be attached through
 * setErrorMessage, and the SDK's own code through setErrorCode. toString gives only the detail
 * unless every field that describes the session and the error is present.
 */
package app.animation.shape;

import android.text.TextUtils;

/**
 * 广告加载错误信息
 */
public class AdLoadError {

    public String sessionId;
    public String name, extra;
    public AdType adType;

    public AdErrorCode errorCode;

    public String detail;     // 错误详细信息

    public String errorMessage = null;

    /** The ad SDK's own error code, as text (BannerAd). */
    public String sdkErrorCode;

    @Override
    public String toString() {
        // sessionId is not part of this check, so the full format is used even when it is null.
        if ((TextUtils.isEmpty(name)
                || TextUtils.isEmpty(extra)
                || adType == null
                || errorCode == null
                || detail == null
        )) {
            // A null detail is replaced by decoded text rather than returned as null.
            return detail == null ? StringDecoder.decode("") : detail;
        } else {

            return String.format(StringDecoder.decode(""), detail, errorCode.code, adType.typeName, name, extra, sessionId);
        }
    }

    /**
     * Only detail is set, so name, extra, type and code stay null and toString takes the short
     * branch.
     */
    public AdLoadError(String message) {
        detail = message;
    }

    public AdLoadError(AdContext session, AdType adType, AdErrorCode errorCode, String message) {
        this(session, adType, errorCode, message, null);
    }

    /**
     * session must not be null, because it is dereferenced at once.
     */
    public AdLoadError(AdContext session, AdType adType, AdErrorCode errorCode, String message, AdLoadError prev) {
        this.sessionId = session.getSessionId();
        this.name = session.getName();
        this.extra = session.getExtra();
        this.adType = adType;
        this.errorCode = errorCode;
        this.detail = message;
    }

    public AdErrorCode getErrorCode() {
        return errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * This fills sdkErrorCode and leaves the errorCode field unchanged.
     */
    public void setErrorCode(String code) {
        sdkErrorCode = code;
    }

    public void setCause(AdLoadError error) {
    }

    public String getMessage() {
        return detail;
    }

    /**
     * Returns an empty string rather than null when no message was set.
     */
    public String getErrorMessage() {
        return errorMessage == null ? "" : errorMessage;
    }


}
