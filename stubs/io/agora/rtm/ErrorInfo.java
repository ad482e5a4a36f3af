// Stand-in for the Agora RTM SDK (io.agora.rtm), relaying through the stand-in server (stubs/standin/RtmRelay).
package io.agora.rtm;

public class ErrorInfo {
    private int errorCode;
    private String errorDescription;

    public ErrorInfo(int errorCode, String errorDescription) {
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
    }

    /**
     * There is no getErrorDescription here, unlike the SDK.
     */
    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return "ErrorInfo{errorCode=" + errorCode + ", errorDescription='" + errorDescription + "'}";
    }
}
