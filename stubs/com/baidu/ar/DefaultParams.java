// Stand-in for Baidu AR DuMix's DefaultParams: which filters the beauty engine turns on.
package com.baidu.ar;

public class DefaultParams {
    private boolean useFaceFilter;
    private boolean useBeautyFilter;
    private boolean useMakeupFilter;
    private boolean useTextureIO;

    public void setUseFaceFilter(boolean use) {
        useFaceFilter = use;
    }

    public void setUseBeautyFilter(boolean use) {
        useBeautyFilter = use;
    }

    public void setUseMakeupFilter(boolean use) {
        useMakeupFilter = use;
    }

    public void setUseTextureIO(boolean use) {
        useTextureIO = use;
    }
}
