// Stand-in for Baidu AR DuMix's DuMixErrorType: the kind of engine error (this stand-in reports none).
package com.baidu.ar;

public enum DuMixErrorType {
}
