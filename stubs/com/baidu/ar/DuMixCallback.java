// Stand-in for Baidu AR DuMix's DuMixCallback: the beauty engine's setup, case and release reports.
package com.baidu.ar;

public interface DuMixCallback {
    void onSetup(boolean success, DuMixInput duMixInput, DuMixOutput duMixOutput);

    void onCaseCreate(boolean success, String caseId, String casePath);

    void onCaseDestroy();

    void onRelease();

    void onError(DuMixErrorType errorType, String errorMessage, String caseId);
}
